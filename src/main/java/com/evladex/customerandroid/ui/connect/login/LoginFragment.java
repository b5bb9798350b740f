/*
 * Builds the log-in page and hands every user action to LoginPresenter, which answers through the
 * LoginView methods implemented here. onCreateView looks up the widgets, has Dagger inject
 * presenter and tracker, then wires the buttons; each social button shows only when the company
 * config has its id. Google and Facebook both come back through onActivityResult: request code
 * RC_SIGN_IN goes to the Google branch, any other code to Facebook's CallbackManager, whose
 * callback then calls the presenter. Loading swaps the log-in button for the progress bar.
 */
package com.evladex.customerandroid.ui.connect.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.config.auth.ExternalAuthConfig;
import com.evladex.customerandroid.ui.connect.ConnectModule;
import com.evladex.customerandroid.ui.connect.DaggerConnectComponent;
import com.evladex.customerandroid.ui.connect.signup.SignUpFragment;
import com.evladex.taxistrasbourg.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

/**
 * Log-in page of the connect screen: e-mail and password, Facebook or Google, and the forgotten
 * password e-mail. The social buttons show only when the company config names their app ids.
 */
public class LoginFragment extends Fragment implements LoginView {

    /**
     * Request code of the Google sign-in activity; onActivityResult uses it to tell the Google
     * result from Facebook's.
     */
    private static final int RC_SIGN_IN = 0;

    /**
     * Package-private and non-final so LoginFragment_MembersInjector can assign both fields; they
     * are null until injectLogin runs in onCreateView.
     */
    LoginPresenter presenter;
    AnalyticsTracker tracker;

    private EditText email;
    private EditText password;
    private TextInputLayout emailInputLayout;
    private TextInputLayout passwordInputLayout;
    private Button loginButton;
    private ProgressBar progressBar;
    private TextView loginErrorTextView;
    /**
     * Created only when the Facebook button is set up, so it stays null when the config has no
     * Facebook app id.
     */
    private CallbackManager callbackManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        email = view.findViewById(R.id.form_email);
        password = view.findViewById(R.id.form_password);
        emailInputLayout = view.findViewById(R.id.form_email_input_layout);
        passwordInputLayout = view.findViewById(R.id.form_password_input_layout);
        loginButton = view.findViewById(R.id.form_btn_login);
        progressBar = view.findViewById(R.id.confirm_progress);
        loginErrorTextView = view.findViewById(R.id.login_error_message);

        // Injection must happen before tracker.logLoginScreen below and before any click can reach
        // presenter, since both fields are null until then.
        DaggerConnectComponent.builder()
                .connectModule(new ConnectModule(this))
                .appComponent(EvlaDexApplication.getAppComponent())
                .build()
                .injectLogin(this);
        tracker.logLoginScreen();

        // Old errors are cleared first so a new attempt shows only the errors the presenter
        // reports for it.
        loginButton.setOnClickListener(v -> {
            clearErrors();
            presenter.loginWithPassword(email.getText().toString(), password.getText().toString());
        });
        // The reset also reads the e-mail field; the presenter validates it and shows the e-mail
        // error when it is not valid.
        view.findViewById(R.id.forgot_password).setOnClickListener(v -> {
            clearErrors();
            presenter.resetPassword(email.getText().toString());
        });

        ExternalAuthConfig auth = EvlaDexApplication.getAppComponent().getCompanyConfig().getExternalAuthentication();
        Button facebookButton = view.findViewById(R.id.facebook_login_button);
        Button googleButton = view.findViewById(R.id.google_login_button);
        // A missing config object and an empty id both hide the button; TextUtils.isEmpty treats
        // null as empty.
        if (auth == null || TextUtils.isEmpty(auth.getFacebookAppId())) {
            facebookButton.setVisibility(View.GONE);
        } else {
            setupFacebookLogin(auth.getFacebookAppId(), facebookButton);
        }
        if (auth == null || TextUtils.isEmpty(auth.getGoogleAndroidClientId())) {
            googleButton.setVisibility(View.GONE);
        } else {
            // requestIdToken with the configured client id makes the sign-in result carry the ID
            // token the presenter sends on; requestEmail adds the account's e-mail.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(auth.getGoogleAndroidClientId())
                    .requestEmail()
                    .build();
            googleButton.setOnClickListener(v -> startActivityForResult(
                    GoogleSignIn.getClient(getActivity(), options).getSignInIntent(), RC_SIGN_IN));
        }
        return view;
    }

    private void setupFacebookLogin(String appId, Button facebookButton) {
        // The app id from the company config is set on the SDK before the callback is registered
        // and before any log-in can start.
        FacebookSdk.setApplicationId(appId);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook access token string goes to the presenter, which turns loading on.
                presenter.loginWithSocial("Facebook", loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showLoginError("Facebook");
            }
        });
        // Asks for the email and public_profile read permissions; the outcome arrives through
        // onActivityResult and callbackManager.
        facebookButton.setOnClickListener(v -> LoginManager.getInstance()
                .logInWithReadPermissions(LoginFragment.this, Arrays.asList("email", "public_profile")));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code other than RC_SIGN_IN is handed to Facebook, and only when its
        // callback manager exists.
        if (requestCode == RC_SIGN_IN) {
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, so only a
                // signed-in account reaches getIdToken.
                presenter.loginWithSocial("Google", GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException.class).getIdToken());
            } catch (ApiException e) {
                // cancelled or failed: the form stays as it is
            }
        } else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void clearErrors() {
        emailInputLayout.setError(null);
        passwordInputLayout.setError(null);
        loginErrorTextView.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // INVISIBLE rather than GONE keeps the space of both views, so the layout does not shift
        // when loading toggles.
        loginButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showEmailError() {
        emailInputLayout.setError(getString(R.string.email_err));
        // Also ends any loading state, so the button is usable again.
        setLoading(false);
    }

    @Override
    public void showPasswordError() {
        passwordInputLayout.setError(getString(R.string.password_err));
        setLoading(false);
    }

    @Override
    public void showLoginError(String message) {
        // The message is inserted into R.string.login_error_message, e.g. "Facebook" after a
        // Facebook SDK error; loading is not touched here, the presenter ends it itself.
        loginErrorTextView.setText(getString(R.string.login_error_message, message));
        loginErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResetPasswordSent(boolean sent) {
        // true shows the reset_password_sent text, false the generic default_err text.
        Toast.makeText(getActivity(), sent ? R.string.reset_password_sent : R.string.default_err, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isFragmentAttached() {
        // The presenter checks this before navigating, since the customer answer can arrive after
        // the fragment was removed.
        return isAdded();
    }

    /** As the sign-up page does: the dashboard, or with a deep link the screen it names. */
    @Override
    public void openDashboard() {
        tracker.logLogin();
        SignUpFragment.openDeepLinkDestination(getActivity());
    }
}
