/*
 * Validates the log-in form, asks CachingRideRepository to log in, and drives LoginView from the
 * answers, which come back through the callback methods implemented here. A successful log-in
 * takes two steps: onLogin stores the session and requests the customer, then onCustomer opens the
 * dashboard. A failure at either step ends loading and shows a log-in error.
 */
package com.evladex.customerandroid.ui.connect.login;

import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.AccessTokenRequest;
import com.evladex.customerandroid.user.CredentialsRequest;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.GoogleLoginRequest;
import com.evladex.customerandroid.user.LoginResponse;
import com.evladex.customerandroid.util.EmailValidator;
import com.evladex.customerandroid.util.JwtUtils;

/**
 * Logs in with e-mail and password, or with a Facebook or Google token, then stores the session
 * and loads the customer before leaving; also sends the reset-password e-mail.
 */
public class LoginPresenterImpl implements LoginPresenter, ApiService.ContactCallback, ApiService.SelectionCallback,
        ApiService.ChoiceCallback {

    private final LoginView view;
    private final CachingRideRepository requestManager;

    public LoginPresenterImpl(LoginView view, CachingRideRepository requestManager) {
        this.view = view;
        this.requestManager = requestManager;
    }

    /**
     * Shows the e-mail error as a side effect, so callers need not report the failure themselves.
     */
    private boolean isEmailValid(String email) {
        if (!EmailValidator.isValidEmail(email)) {
            view.showEmailError();
            return false;
        }
        return true;
    }

    @Override
    public void loginWithPassword(String email, String password) {
        // Both checks always run, so a bad e-mail and a short password are flagged together.
        boolean isFormValid = isEmailValid(email);
        // Four characters or fewer fail: "abcd" is rejected, "abcde" passes.
        if (password.length() < 5) {
            view.showPasswordError();
            isFormValid = false;
        }
        if (isFormValid) {
            view.setLoading(true);
            requestManager.loginWithEmail(new CredentialsRequest(email, password), this);
        }
    }

    @Override
    public void loginWithSocial(String provider, String token) {
        view.setLoading(true);
        // Any provider other than exactly "Facebook" is sent as a Google log-in.
        if ("Facebook".equals(provider)) {
            requestManager.loginWithFacebook(new AccessTokenRequest(token), this);
        } else {
            requestManager.loginWithGoogle(new GoogleLoginRequest(token), this);
        }
    }

    @Override
    public void resetPassword(String email) {
        // No loading state is shown for the reset; the answer arrives in onReject or onAccept.
        if (isEmailValid(email)) {
            requestManager.resetPassword(email, this);
        }
    }

    @Override
    public void onLogin(LoginResponse loginData) {
        // The session is saved before the customer request starts; the customer is loaded with the
        // value JwtUtils parses from the same JWT.
        requestManager.saveSession(new UserSession(loginData.getJwt(), loginData.getUserToken()));
        requestManager.loadCustomer(JwtUtils.parseJwtValue(loginData.getJwt()), this, true);
    }

    @Override
    public void onLoginError(String message) {
        view.setLoading(false);
        view.showLoginError(message);
    }

    @Override
    public void onCustomer(Customer customer) {
        view.setLoading(false);
        // The answer can arrive after the page is gone, so navigation happens only while the
        // fragment is still attached.
        if (view.isFragmentAttached()) {
            view.openDashboard();
        }
    }

    @Override
    public void onCustomerFailed() {
        view.setLoading(false);
        view.showLoginError("");
    }

    /**
     * The reset request succeeded.
     */
    @Override
    public void onReject() {
        view.showResetPasswordSent(true);
    }

    @Override
    public void onAccept() {
        view.showResetPasswordSent(false);
    }
}
