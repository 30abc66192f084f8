/*
 * Carries six mutable values: a type string, a numeric id, a title, a url, a nickname and an
 * avatar string, each read and written through a plain accessor with no checks.
 */
package com.torbevo.max.model;

public class PushEntity {

    private String type;
    /**
     * The id is a primitive long, so an unset instance reports 0 rather than null, unlike the five
     * String fields, which start as null.
     */
    private long id;
    private String title;
    private String url;
    private String nickname;
    private String avatar;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
