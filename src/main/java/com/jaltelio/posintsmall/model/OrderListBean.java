/*
 * Holds one order summary and its goods in private fields with getters only.
 */
package com.jaltelio.posintsmall.model;

import java.util.List;

/** One order of the order list (also the buy-now result). */
public class OrderListBean {
    private String id;
    private String orderSn;
    private int orderStatus;
    private List<OrderGoods> orderGoodsEntityList;

    public String getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public List<OrderGoods> getOrderGoodsEntityList() {
        return orderGoodsEntityList;
    }

    @Override
    public String toString() {
        // Only id, orderSn and orderStatus are printed; the goods list is left out.
        return "OrderListBean{id=" + id + ", orderSn=" + orderSn + ", orderStatus=" + orderStatus + "}";
    }

    /**
     * OrderDetailBean also uses this type for its goods.
     */
    public static class OrderGoods {
        private String goodsName;
        private String listPicUrl;
        private int buyPoints;

        public String getGoodsName() {
            return goodsName;
        }

        public String getListPicUrl() {
            return listPicUrl;
        }

        public int getBuyPoints() {
            return buyPoints;
        }
    }
}
