/*
 * Holds one int result, which reads 0 until setResult stores another value.
 */
package com.torbevo.max.model.response;

public class ReportPostResponse {

    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
