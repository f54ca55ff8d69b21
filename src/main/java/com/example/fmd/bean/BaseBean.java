/*
 * Adds the JSON result payload to the inherited HttpStatus fields.
 */
package com.example.fmd.bean;

import com.example.fmd.net.HttpStatus;
import com.google.gson.annotations.SerializedName;

public class BaseBean<T> extends HttpStatus{
    @SerializedName("result")
    public T result;
}
