/*
 * Mutable checked flag, which is false until set.
 */
package com.torbevo.max.event;

public class ToggleEvent {
    private boolean checked;

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
