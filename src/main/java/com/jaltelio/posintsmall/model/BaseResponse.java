package com.jaltelio.posintsmall.model;

/**
 * The server's envelope: code (200 on success), success, message, and the payload "result".
 */
public class BaseResponse<T> {
    public int code;
    public boolean success;
    public String message;
    public T result;
}
