/*
 * Mutable holder for a keyword string, which is null until set.
 */
package com.torbevo.max.event;

public class KeywordEvent {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
