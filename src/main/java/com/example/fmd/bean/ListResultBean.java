/*
 * Holds one page of a list response: the records array plus the total count.
 */
package com.example.fmd.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class  ListResultBean<T>{
    /**
     * 接口返回的list
     */
    @SerializedName("records")
    public ArrayList<T> records;
    /**
     * 总数
     */
    @SerializedName("total")
    public int total;
}
