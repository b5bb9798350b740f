/*
 * Error event value holding either literal text or a string resource id, plus an optional title
 * resource and a presentable flag. Only the first constructor can leave presentable false.
 */
package com.evladex.customerandroid.api;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;

/**
 * Custom error message wrapper class.
 */
public class ErrorMessage {

    private String message;
    private int messageRes;
    private int titleRes;
    private boolean presentable;

    public ErrorMessage(String message, boolean isPresentableString) {
        this.message = message;
        this.presentable = isPresentableString;
    }

    public ErrorMessage(String errorMsg, int titleRes) {
        this.message = errorMsg;
        this.titleRes = titleRes;
        presentable = true;
    }

    public ErrorMessage(int messageRes) {
        this.presentable = true;
        this.messageRes = messageRes;
    }

    public String getMessage() {
        // The text is resolved once and cached in message. When messageRes is 0, as after a string
        // constructor given null, it falls back to err_unknown.
        if (message == null) {
            // translate the message
            message = this.messageRes != 0 ? EvlaDexApplication.getInstance().getString(messageRes)
                    : EvlaDexApplication.getInstance().getString(R.string.err_unknown);
        }
        return message;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isPresentable() {
        return presentable;
    }
}
