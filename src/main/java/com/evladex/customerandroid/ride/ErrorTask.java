/*
 * Runnable, posted by JsBridge to the main thread, that reports failure to the bridge's callback
 * with a plain Exception.
 */
package com.evladex.customerandroid.ride;

class ErrorTask implements Runnable {

    final JsBridge jsBridge;

    ErrorTask(final JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void run(){
        jsBridge.callback.onError(new Exception());
    }
}
