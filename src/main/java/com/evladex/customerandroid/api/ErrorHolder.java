package com.evladex.customerandroid.api;

/**
 * Class which holds an error
 */
public class ErrorHolder {

    /**
     * Never assigned in this class, so getError() returns null unless set elsewhere.
     */
    private ErrorMessage error;

    public ErrorMessage getError() {
        return error;
    }
}
