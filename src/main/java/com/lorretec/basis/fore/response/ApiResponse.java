package com.lorretec.basis.fore.response;

/**
 * The code and msg fields describe the call. data holds the typed payload and starts as null.
 */
public class ApiResponse<T> {

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
