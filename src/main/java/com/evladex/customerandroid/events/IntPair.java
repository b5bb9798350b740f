package com.evladex.customerandroid.events;

/**
 * Holds a start and end value plus a separate count that starts at 0.
 */
public class IntPair {

    private int start;
    private int end;
    private int count;


    /**
     * Constructor for single int
     * @param start - int value
     */
    public IntPair(int start) {
        this.start = start;
    }

    /**
     * Constructor for int pair
     * @param start - int value
     * @param end - int value
     */
    public IntPair(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public int getCount() {
        return count;
    }

    /**
     * Count is never set by a constructor, so it stays 0 until this is called.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
