/*
 * Mutable enabled flag, false by default, whose field is visible within the package.
 */
package com.torbevo.max.event;

public class SwitchState {
    boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
