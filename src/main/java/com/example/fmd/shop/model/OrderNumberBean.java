/*
 * Holds order counts parsed from JSON with Gson, one int per status key. Only the numeric keys
 * shown here are read, and any other keys in the payload are ignored.
 */
package com.example.fmd.shop.model;

import com.google.gson.annotations.SerializedName;

//各状态的订单数，按状态码区分
public class OrderNumberBean {
    /**
     * Gson matches the JSON key "101" to this field, so the Java name can change freely but the
     * string must match the server key exactly. If the key is absent, the field stays 0.
     */
    @SerializedName(value = "101")
    private int orderCount101;
    @SerializedName(value = "201")
    private int orderCount201;
    @SerializedName(value = "202")
    private int orderCount202;
    @SerializedName(value = "300")
    private int orderCount300;
    @SerializedName(value = "301")
    private int orderCount301;

    /**
     * The key "0" is mapped the same way as the others. An absent key and a real count of zero
     * both read as 0 here.
     */
    @SerializedName(value = "0")
    private int orderCount0;

    /**
     * The getters and setters only read and write the fields, without checks, so a negative value
     * set in code is kept as it is.
     */
    public int getOrderCount101() {
        return orderCount101;
    }

    public void setOrderCount101(int orderCount101) {
        this.orderCount101 = orderCount101;
    }

    public int getOrderCount201() {
        return orderCount201;
    }

    public void setOrderCount201(int orderCount201) {
        this.orderCount201 = orderCount201;
    }

    public int getOrderCount202() {
        return orderCount202;
    }

    public void setOrderCount202(int orderCount202) {
        this.orderCount202 = orderCount202;
    }

    public int getOrderCount300() {
        return orderCount300;
    }

    public void setOrderCount300(int orderCount300) {
        this.orderCount300 = orderCount300;
    }

    public int getOrderCount301() {
        return orderCount301;
    }

    public void setOrderCount301(int orderCount301) {
        this.orderCount301 = orderCount301;
    }

    public int getOrderCount0() {
        return orderCount0;
    }

    public void setOrderCount0(int orderCount0) {
        this.orderCount0 = orderCount0;
    }
}
