package com.jaltelio.posintsmall.model;

/** Body of a buy-now order; fromType 3 is the points mall. */
public class OrderBean {
    public AddressBean checkedAddress;
    public int fromType;
    public String goodsId;
    public int goodsNum;
    public String postscript;
}
