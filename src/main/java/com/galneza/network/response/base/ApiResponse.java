/*
 * Gson fills code, msg and data by field name. An answer without code leaves it 0, so isSuccess is
 * false.
 */
package com.galneza.network.response.base;

/**
 * The channel server's answer: code 1 is success, msg says why not, data is the payload.
 */
public class ApiResponse<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 1;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return msg;
    }
}
