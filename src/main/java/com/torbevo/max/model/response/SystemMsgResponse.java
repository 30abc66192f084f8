/*
 * Carries a list of system messages and a total, each a plain field with a getter and setter.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.SysMessageEntity;

import java.util.List;

public class SystemMsgResponse {

    private List<SysMessageEntity> sysMessages;
    /**
     * Independent of the list, so a list of three entries can carry any total the setter was
     * given.
     */
    private int total;

    public List<SysMessageEntity> getSysMessages() {
        return sysMessages;
    }

    public void setSysMessages(List<SysMessageEntity> sysMessages) {
        this.sysMessages = sysMessages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
