package com.torbevo.max.model;

/**
 * Holds a key and a token as two plain strings, with no validation or expiry handling.
 */
public class ImageUploadOption {

    private String key;
    private String token;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
