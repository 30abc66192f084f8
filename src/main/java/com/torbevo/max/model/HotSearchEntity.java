/*
 * Holds one trending search entry: the keyword, a type string and an optional Ext holding a user
 * id.
 */
package com.torbevo.max.model;

public class HotSearchEntity {

    private String keyword;
    private String type;
    private Ext ext;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }

    /**
     * Being a static nested class, Ext can be created and deserialized on its own, without an
     * enclosing HotSearchEntity. Its userId reads as 0 until set.
     */
    public static class Ext {

        private long userId;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
