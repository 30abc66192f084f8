/*
 * Pairs an error message string with an int code; the code reads 0 and the message null until they
 * are set.
 */
package com.torbevo.max.model.response;

public class ErrorResponse {

    private String error;
    private int code;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
