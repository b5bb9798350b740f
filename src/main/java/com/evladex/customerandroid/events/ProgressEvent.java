/*
 * Carries a string resource id for the message, a maximum that is 100 when the one-argument
 * constructor is used, and a progress value that setProgress can change after construction.
 */
package com.evladex.customerandroid.events;

/**
 * Progress of the driver search while a booking is being confirmed, posted on the EventBus.
 */
public class ProgressEvent {

    private final int messageRes;
    private final int max;
    private int progress;

    public ProgressEvent(int messageRes) {
        this(messageRes, 100);
    }

    public ProgressEvent(int messageRes, int max) {
        this.messageRes = messageRes;
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
