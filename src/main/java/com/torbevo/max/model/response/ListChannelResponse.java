/*
 * Wraps one list of ChannelEntity items, returned as the same list reference that was set.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.ChannelEntity;

import java.util.List;

public class ListChannelResponse {

    private List<ChannelEntity> channels;

    public List<ChannelEntity> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelEntity> channels) {
        this.channels = channels;
    }
}
