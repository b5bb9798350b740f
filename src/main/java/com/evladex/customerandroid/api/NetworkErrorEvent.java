package com.evladex.customerandroid.api;

/**
 * Event which will be dispatched when network operation fails because of connection issues (no internet, timeout etc)
 */
public class NetworkErrorEvent {
}
