package com.example.fmd.util.exception;

import java.io.IOException;

/**
 * A response whose envelope code is not a success code; thrown from the response converter.
 */
public class ApiException extends IOException {
    private final int code;
    private final boolean success;

    public ApiException(int code, String message, boolean success) {
        super(message);
        this.code = code;
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }
}
