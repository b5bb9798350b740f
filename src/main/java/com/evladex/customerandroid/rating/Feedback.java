package com.evladex.customerandroid.rating;

/**
 * Holds information about the submitted review.
 * */
public class Feedback {
    /**
     * Fixed at 1; no constructor or setter changes it.
     */
    private int rate;
    private String comment;

    private int channel = 1;

    public Feedback(int rate, String comment) {
        this.rate = rate;
        this.comment = comment;
    }
}
