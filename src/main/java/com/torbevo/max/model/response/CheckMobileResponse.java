/*
 * Carries a single codeId string, which stays null until setCodeId is called.
 */
package com.torbevo.max.model.response;

public class CheckMobileResponse {

    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }
}
