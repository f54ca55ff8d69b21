/*
 * Plain data holder for one project. It stores strings for the id, name, end time and cover, and
 * doubles for the target and current amounts. Each field is null or 0.0 until set.
 */
package com.example.fmd.main.model;

/**
 * One crowdfunding project of the home list. Amounts are double (progress uses Math.round).
 */
public class CrowdfundRecordsBean {
    private String id;
    private String name;
    /**
     * Double division does not throw. With a target of 0.0, current/target is Infinity, or NaN
     * when current is also 0.0.
     */
    private double targetAmount;
    private double currentAmount;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String endTime;
    private String cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public double getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
