/*
 * Injection entry point for the follow-driver activity.
 */
package com.evladex.customerandroid.ui.booking.follow;

interface FollowDriverComponent {
    void inject(FollowDriverActivity activity);
}
