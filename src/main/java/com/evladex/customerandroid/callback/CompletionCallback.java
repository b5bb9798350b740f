package com.evladex.customerandroid.callback;

/**
 * Interface to notify that processing is completed.
 */
public interface CompletionCallback {
    /**
     * No result is passed, so callers learn only that processing ended.
     */
    void onComplete();
}
