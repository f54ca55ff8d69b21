package com.example.fmd.shop.model;

/**
 * Result of launching a bargain: the amount cut by the first cut.
 */
public class HaggleLaunchBean {
    private double amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
