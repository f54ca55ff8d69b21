/*
 * Holds one bargain's end time as text and its two prices as doubles, with plain getters and
 * setters.
 */
package com.example.fmd.shop.model;

/**
 * A running bargain: end time, goods price and the price reached so far.
 */
public class HaggleDetailBean {
    private String endTime;
    /**
     * Doubles carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004, so format prices
     * before showing them.
     */
    private double goodsPrice;
    private double currentPrice;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }
}
