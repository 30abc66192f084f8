/*
 * Mutable holder for a text string, which is null until set.
 */
package com.torbevo.max.event;

public class TextEvent {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
