/*
 * Event carrying one flag, finished, which stays false until setFinished sets it.
 */
package com.torbevo.max.event;

public class RegisterFinishEvent {

    private boolean finished;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
