/*
 * Callback receiving mobile, PIN and first and last name together.
 */
package com.evladex.customerandroid.listeners;

public interface CredentialsListener {

    void onCredentialsEntered(String mobile, String pin, String firstName, String lastName);
}
