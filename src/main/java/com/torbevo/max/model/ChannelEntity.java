/*
 * Groups a numbered, titled channel with the ordered list of ColumnEntity items it contains.
 */
package com.torbevo.max.model;

import java.util.List;

public class ChannelEntity {

    private int channelNo;
    private String channelName;
    private String channelSubtitle;
    /**
     * The setter stores the caller's list itself, not a copy. Later changes the caller makes to
     * that list show through the getter.
     */
    private List<ColumnEntity> columns;

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelSubtitle() {
        return channelSubtitle;
    }

    public void setChannelSubtitle(String channelSubtitle) {
        this.channelSubtitle = channelSubtitle;
    }

    public List<ColumnEntity> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnEntity> columns) {
        this.columns = columns;
    }
}
