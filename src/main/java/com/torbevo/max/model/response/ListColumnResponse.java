/*
 * Exposes a list of channel entities under the name groups; it is null until setGroups stores the
 * given list.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.ChannelEntity;

import java.util.List;

public class ListColumnResponse {

    private List<ChannelEntity> groups;


    public List<ChannelEntity> getGroups() {
        return groups;
    }

    public void setGroups(List<ChannelEntity> groups) {
        this.groups = groups;
    }

}
