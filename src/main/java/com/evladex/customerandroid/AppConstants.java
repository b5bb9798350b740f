/*
 * Holds delay bounds in seconds: MAX is 240/4.0 = 60.0, and MIN is half of it, 30.0.
 */
package com.evladex.customerandroid;

public class AppConstants {

    public static final Double MAX_DELAY_SECONDS = 240/4.0;
    public static final Double MIN_DELAY_SECONDS = MAX_DELAY_SECONDS/2;
}
