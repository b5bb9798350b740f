/*
 * The actions the log-in page hands over: password log-in, social log-in with a provider token,
 * and a reset-password request.
 */
package com.evladex.customerandroid.ui.connect.login;

public interface LoginPresenter {

    void loginWithPassword(String email, String password);

    /**
     * provider is "Facebook" or "Google", token the provider's access or id token.
     */
    void loginWithSocial(String provider, String token);

    void resetPassword(String email);
}
