/*
 * Pairs an order's header fields in OrderInfo with its goods, using OrderListBean.OrderGoods for
 * the items so that list and detail screens read goods through the same type. Both classes offer
 * getters only.
 */
package com.jaltelio.posintsmall.model;

import java.util.List;

/** One order with its goods. */
public class OrderDetailBean {
    private OrderInfo orderInfo;
    /**
     * The item type is the same as OrderListBean's orderGoodsEntityList, but the JSON key here is
     * orderGoods.
     */
    private List<OrderListBean.OrderGoods> orderGoods;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public List<OrderListBean.OrderGoods> getOrderGoods() {
        return orderGoods;
    }

    public static class OrderInfo {
        private String id;
        private String orderSn;
        private int orderStatus;
        private String shippingNo;
        /**
         * The delivery details are flat strings here rather than an AddressBean, so showing a full
         * address means joining province, city, district and address.
         */
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;
        private String addTime;

        public String getId() {
            return id;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getShippingNo() {
            return shippingNo;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
