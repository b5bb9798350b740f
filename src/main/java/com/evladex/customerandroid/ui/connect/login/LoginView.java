/*
 * Callbacks through which LoginPresenterImpl updates the log-in page; LoginFragment implements
 * them on its form widgets.
 */
package com.evladex.customerandroid.ui.connect.login;

/**
 * Log-in view
 */
public interface LoginView {

    void setLoading(boolean isLoading);

    void showEmailError();

    void showPasswordError();

    void showLoginError(String message);

    void showResetPasswordSent(boolean sent);

    boolean isFragmentAttached();

    void openDashboard();
}
