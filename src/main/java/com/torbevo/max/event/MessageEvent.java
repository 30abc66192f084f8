/*
 * Mutable holder for a message string, which is null until set.
 */
package com.torbevo.max.event;

public class MessageEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
