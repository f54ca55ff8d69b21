package com.example.fmd.shop.model;

/**
 * Result of toggling a collection: type is "add" or "delete".
 */
public class AddOrDeleteBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
