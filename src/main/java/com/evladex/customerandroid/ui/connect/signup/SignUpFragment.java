/*
 * Drives the sign-up screen, which registers a customer either with a password or with a Google or
 * Facebook identity token. onCreateView binds the views, injects the presenter and tracker, and
 * sets up only the social providers whose ids are present in the company config. A successful
 * social login stores idToken and loginProvider and prefills the form; signUp then reads the form
 * and sends it to the password or the social call on the presenter depending on whether idToken is
 * set. The presenter answers through the SignUpView methods here (errors, loading, check boxes,
 * navigation).
 */
package com.evladex.customerandroid.ui.connect.signup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.helper.ZendeskHelper;
import com.evladex.customerandroid.ui.booking.BookingActivity;
import com.evladex.customerandroid.ui.booking.options.OptionsActivity;
import com.evladex.customerandroid.ui.connect.ConnectModule;
import com.evladex.customerandroid.ui.connect.DaggerConnectComponent;
import com.evladex.customerandroid.ui.connect.login.CountrySelectorFragment;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;
import com.evladex.customerandroid.ui.passengers.PassengersActivity;
import com.evladex.customerandroid.ui.splash.SplashPresenterImpl;
import com.evladex.customerandroid.util.ActivityUtils;
import com.evladex.taxistrasbourg.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpFragment extends CountrySelectorFragment implements SignUpView {

    /**
     * Request code for the Google sign-in activity; onActivityResult handles this code itself and
     * passes every other code to the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 0;

    public static final String TAG = SignUpFragment.class.getSimpleName();

    @Inject
    SignUpPresenter presenter;

    @Inject
    AnalyticsTracker tracker;

    @BindView(R.id.form_first_name)
    EditText firstName;

    @BindView(R.id.form_last_name)
    EditText lastName;

    @BindView(R.id.form_email)
    EditText email;

    @BindView(R.id.form_password)
    EditText password;

    @BindView(R.id.form_password_confirm)
    EditText passwordConfirm;

    @BindView(R.id.form_phone_number)
    EditText phoneNumber;

    @BindView(R.id.form_referral_code)
    EditText referralCode;

    @BindView(R.id.form_email_input_layout)
    TextInputLayout emailInputLayout;

    @BindView(R.id.form_password_input_layout)
    TextInputLayout passwordInputLayout;

    @BindView(R.id.form_first_name_input_layout)
    TextInputLayout firstNameInputLayout;

    @BindView(R.id.form_last_name_input_layout)
    TextInputLayout lastNameInputLayout;

    @BindView(R.id.form_password_confirm_input_layout)
    TextInputLayout passwordConfirmInputLayout;

    @BindView(R.id.form_phone_number_input_layout)
    TextInputLayout phoneInputLayout;

    @BindView(R.id.form_referral_code_input_layout)
    TextInputLayout referralInputLayout;

    @BindView(R.id.form_tos_check_box)
    CheckBox tosCheckBox;

    @BindView(R.id.form_communication_consent)
    CheckBox communicationConsentBox;

    @BindView(R.id.form_age_check_box)
    CheckBox ageCheckBox;

    @BindView(R.id.form_btn_sign_up)
    Button signupButton;

    @BindView(R.id.google_sign_up_button)
    Button googleButton;

    @BindView(R.id.facebook_sign_up_button)
    Button facebookButton;

    @BindView(R.id.confirm_progress)
    ProgressBar progressBar;

    @BindView(R.id.login_error_message)
    TextView loginErrorTextView;

    /**
     * Created only when a Facebook app id is configured; it receives the activity results that the
     * Facebook login returns.
     */
    CallbackManager callbackManager;
    GoogleSignInClient googleClient;
    GoogleSignInOptions googleOptions;

    /**
     * Remembers the last visibility hint so that onCreateView can log the screen when the hint
     * arrived before the tracker was injected.
     */
    private boolean userVisible;

    /**
     * Set by a successful Google or Facebook login; while non-empty, signUp takes the social path
     * and the password fields are not sent.
     */
    private String idToken;
    /**
     * "Google" or "Facebook", matching whichever login last set idToken.
     */
    private String loginProvider;
    ProgressDialog progressDialog;

    public SignUpFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before injection so the presenter created through ConnectModule(this)
        // meets a fragment whose fields are already set.
        View view = inflater.inflate(R.layout.signup_fragment, container, false);
        ButterKnife.bind(this, view);

        DaggerConnectComponent.builder()
                .connectModule(new ConnectModule(this))
                .appComponent(EvlaDexApplication.getAppComponent())
                .build()
                .injectSignUp(this);

        // Covers the case where setUserVisibleHint(true) ran before injection, when tracker was
        // still null and nothing was logged there.
        if (userVisible) {
            tracker.logSignUpScreen();
        }

        // An empty Facebook app id removes that button from the layout entirely; otherwise the SDK
        // is set up with this id.
        String facebookAppId = EvlaDexApplication.getAppComponent().getCompanyConfig().getExternalAuthentication().getFacebookAppId();

        if (TextUtils.isEmpty(facebookAppId)) {
            facebookButton.setVisibility(View.GONE);
        } else {
            setupFacebookLogin(facebookAppId);
        }

        // Same rule for Google: no client id means no Google button.
        String googleClientId = EvlaDexApplication.getAppComponent().getCompanyConfig().getExternalAuthentication().getGoogleAndroidClientId();
        if (TextUtils.isEmpty(googleClientId)) {
            googleButton.setVisibility(View.GONE);
        } else {
            setupGoogleLogin(googleClientId);
        }

        return view;
    }

    /**
     * Points the Facebook SDK at the company's app id, registers the login callback, and wires the
     * button to start a read-permission login on this fragment.
     */
    private void setupFacebookLogin(String appId) {
        FacebookSdk.setApplicationId(appId);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // After login succeeds, a dialog is shown while the profile is fetched with a
                // Graph "me" request for email, first and last name.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Retrieving data");
                progressDialog.show();

                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        progressDialog.dismiss();
                        Log.i(TAG, response.toString());

                        // The Facebook access token becomes the idToken sent with
                        // registerWithSocial.
                        idToken = loginResult.getAccessToken().getToken();
                        loginProvider = "Facebook";

                        fillFromFacebookProfile(object);
                    }
                });

                Bundle parameters = new Bundle();
                parameters.putString("fields", "email, first_name, last_name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "Login attempt cancelled.");
            }

            @Override
            public void onError(FacebookException error) {
                Log.i(TAG, "Login attempt failed.");

            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginManager.getInstance().logInWithReadPermissions(SignUpFragment.this, Arrays.asList("email", "public_profile"));
            }
        });
    }

    /**
     * Requests an ID token for the configured client id plus the e-mail, so the account returned
     * later carries both.
     */
    private void setupGoogleLogin(String clientId) {
        googleOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();

        googleClient = GoogleSignIn.getClient(getActivity(), googleOptions);

        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchGoogleSignIn();
            }
        });
    }

    /**
     * Hides the button of the named provider; a null provider throws, because a switch on a String
     * dereferences it, and any other value leaves both buttons shown.
     */
    private void applyProviderVisibility(String provider) {
        switch (provider) {
            case "Facebook":
                facebookButton.setVisibility(View.GONE);
                break;
            case "Google":
                googleButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the login error text with the provider name put into the string resource.
     */
    private void showLoginError(String provider) {
        loginErrorTextView.setText(getString(R.string.login_error_message, provider));
        loginErrorTextView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the Facebook login held by LoginManager, so the next visit does not start already
        // logged in.
        LoginManager.getInstance().logOut();
    }

    /**
     * Copies only the profile fields present in the JSON into the form, then hides the password
     * inputs; a JSONException skips the remaining steps, including hiding the passwords.
     */
    private void fillFromFacebookProfile(JSONObject object) {
        try {
            if (object.has("first_name"))
                firstName.setText(object.getString("first_name"));
            if (object.has("last_name"))
                lastName.setText(object.getString("last_name"));
            if (object.has("email"))
                email.setText(object.getString("email"));
            hidePasswordFields();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void launchGoogleSignIn() {
        Intent signInIntent = googleClient.getSignInIntent();
        // The result comes back in onActivityResult with RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        } else {
            // Any other request code is taken to be the Facebook login result and is handed to its
            // callback manager, which in turn calls the callback registered in setupFacebookLogin.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started on each resume, not only once.
        presenter.start();
    }

    @OnClick(R.id.form_btn_sign_up)
    public void signUp() {

        // Errors from an earlier attempt are cleared first, so only the presenter's new error
        // calls show anything.
        emailInputLayout.setErrorEnabled(false);
        firstNameInputLayout.setErrorEnabled(false);
        lastNameInputLayout.setErrorEnabled(false);
        phoneInputLayout.setErrorEnabled(false);

        emailInputLayout.setError(null);
        firstNameInputLayout.setError(null);
        lastNameInputLayout.setError(null);
        phoneInputLayout.setError(null);

        // with a social id token register through the provider, else register with password
        if (!TextUtils.isEmpty(idToken)) {
            ActivityUtils.hideKeyboard(getActivity(), getView());
            presenter.registerWithSocial(
                    firstName.getText().toString(),
                    lastName.getText().toString(),
                    email.getText().toString(),
                    idToken, loginProvider,
                    dialingCode, phoneNumber.getText().toString(),
                    referralCode.getText().toString(),
                    tosCheckBox.isChecked(),
                    ageCheckBox.isChecked(),
                    communicationConsentBox.isChecked()
            );
        } else {
            // reset errors
            passwordInputLayout.setErrorEnabled(false);
            // Password errors are cleared only on this path, since the social path hides the
            // password fields.
            passwordConfirmInputLayout.setErrorEnabled(false);

            passwordInputLayout.setError(null);
            passwordConfirmInputLayout.setError(null);
            ActivityUtils.hideKeyboard(getActivity(), getView());
            presenter.registerWithPassword(
                    firstName.getText().toString(),
                    lastName.getText().toString(),
                    email.getText().toString(), dialingCode,
                    phoneNumber.getText().toString(),
                    password.getText().toString(),
                    passwordConfirm.getText().toString(),
                    referralCode.getText().toString(),
                    tosCheckBox.isChecked(),
                    ageCheckBox.isChecked(),
                    communicationConsentBox.isChecked()
            );
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled, so the token and form
     * are changed only on success.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            idToken = account.getIdToken();
            loginProvider = "Google";
            firstName.setText(account.getGivenName());
            lastName.setText(account.getFamilyName());
            email.setText(account.getEmail());
            // A Google account signs up without a password, so those inputs are removed.
            hidePasswordFields();
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.i(TAG, "Google signInResult:failed code=" + e.getStatusCode());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        // The tracker is null before onCreateView injects it, so an early hint only records
        // userVisible here.
        if (userVisible && tracker != null) {
            tracker.logSignUpScreen();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // INVISIBLE rather than GONE keeps the button's space, so the progress bar appears in
        // place without the layout shifting.
        signupButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showEmailError() {
        // Each error method enables the error on its input layout, sets the message and ends
        // loading so the user can correct and retry.
        emailInputLayout.setErrorEnabled(true);
        emailInputLayout.setError(getString(R.string.email_err));
        setLoading(false);
    }

    @Override
    public void showFirstNameError() {
        firstNameInputLayout.setErrorEnabled(true);
        firstNameInputLayout.setError(getString(R.string.first_name_err));
        setLoading(false);
    }

    @Override
    public void showLastNameError() {
        lastNameInputLayout.setErrorEnabled(true);
        lastNameInputLayout.setError(getString(R.string.last_name_err));
        setLoading(false);
    }

    @Override
    public void showPasswordError() {
        passwordInputLayout.setErrorEnabled(true);
        passwordInputLayout.setError(getString(R.string.password_err));
        setLoading(false);
    }

    @Override
    public void showPhoneError() {
        phoneInputLayout.setErrorEnabled(true);
        phoneInputLayout.setError(getString(R.string.phone_number_err));
        setLoading(false);
    }

    @Override
    public void showPasswordConfirmError() {
        passwordConfirmInputLayout.setErrorEnabled(true);
        passwordConfirmInputLayout.setError(getString(R.string.password_confirm_err));
        setLoading(false);
    }

    @Override
    public boolean isFragmentAttached() {
        // Lets the presenter check that the fragment is still added before it touches the view
        // after asynchronous work.
        return isAdded();
    }

    @Override
    public void openDeepLinkDestination() {
        // Logs the completed sign-up, then navigates with the shared static method.
        tracker.logSignUp();
        openDeepLinkDestination(getActivity());
    }

    /**
     * The dashboard, or the deep link's destination; the log-in page opens it too. A session has
     * just begun: push and help follow the new customer.
     */
    public static void openDeepLinkDestination(Activity activity) {
        // Push and help-desk state are started or reset first, because a customer session begins
        // here whichever screen follows.
        SplashPresenterImpl.startPushService();
        ZendeskHelper.getInstance().reset();
        String deepLink = null;
        Integer editBookingId = null;

        // Bundle.getInt returns 0 when the key is missing, so editBookingId is 0 rather than null
        // whenever extras exist without a booking id.
        if(activity.getIntent().getExtras() != null) {
            deepLink = activity.getIntent().getExtras().getString("com.evladex.customerandroid.DEEP_LINK");
            editBookingId = activity.getIntent().getExtras().getInt("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID");
        }

        // With no deep link, the dashboard opens as a new task that clears the current one, so
        // back does not return to the sign-up screens.
        if (TextUtils.isEmpty(deepLink)) {
            Intent intent = new Intent(activity, DashBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            Intent backStack = new Intent(activity, DashBoardActivity.class);
            Intent bookingBackStack;
            TaskStackBuilder stackBuilder;
            // A deep link value matching neither case starts nothing.
            switch (deepLink) {
                case "DEEP_LINK_PAYMENTS":
                    // open Booking view on top of Dashboard
                    bookingBackStack = new Intent(activity, BookingActivity.class);
                    bookingBackStack.putExtra("com.evladex.customerandroid.extras.EXTRA_CONTINUE_BOOKING_ID", editBookingId);
                    bookingBackStack.putExtra("SHOW_BACK", true);

                    stackBuilder = TaskStackBuilder.create(activity);
                    stackBuilder.addNextIntent(backStack);
                    stackBuilder.addNextIntent(bookingBackStack);
                    // The last intent added is on top: the booking opens over the dashboard, and
                    // back returns to the dashboard.
                    stackBuilder.startActivities();
                    break;
                case "DEEP_LINK_PASSENGERS":
                    // open Dashboard with Booking view on top of Dashboard
                    bookingBackStack = new Intent(activity, BookingActivity.class);
                    bookingBackStack.putExtra("com.evladex.customerandroid.extras.EXTRA_CONTINUE_BOOKING_ID", editBookingId);
                    bookingBackStack.putExtra("SHOW_BACK", true);

                    // add options for later back events
                    Intent optionsBackStack = new Intent(activity, OptionsActivity.class);
                    optionsBackStack.putExtra("SHOW_BACK", true);
                    // The ride options from the incoming intent are passed on so the options
                    // screen can rebuild its state when the user goes back to it.
                    optionsBackStack.putParcelableArrayListExtra(OptionsActivity.EXTRA_RIDE_OPTIONS,
                            activity.getIntent().getExtras().getParcelableArrayList(OptionsActivity.EXTRA_RIDE_OPTIONS));

                    Intent passengersBackStack = new Intent(activity, PassengersActivity.class);
                    passengersBackStack.putExtra("SHOW_BACK", true);
                    passengersBackStack.putExtra("SELECTION", true);

                    // Stack order is dashboard, booking, options, passengers; passengers shows
                    // first and each back press reveals the previous one.
                    stackBuilder = TaskStackBuilder.create(activity);
                    stackBuilder.addNextIntent(backStack);
                    stackBuilder.addNextIntent(bookingBackStack);
                    stackBuilder.addNextIntent(optionsBackStack);
                    stackBuilder.addNextIntent(passengersBackStack);
                    stackBuilder.startActivities();
                    break;
            }
        }
    }

    @Override
    public void setCheckBoxVisibility(final int ageVisibility, final int tosVisibility, final int consentVisibility) {
        ageCheckBox.setVisibility(ageVisibility);
        tosCheckBox.setVisibility(tosVisibility);
        communicationConsentBox.setVisibility(consentVisibility);

        // The sign-up button is enabled only when each of the age and terms boxes is checked
        // exactly when it is visible; for example, with age VISIBLE and terms GONE, the button is
        // enabled while age is checked and terms is unchecked. The consent box never affects the
        // result but also re-runs the check.
        final CompoundButton.OnCheckedChangeListener checkBoxListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                signupButton.setEnabled(ageCheckBox.isChecked() == (ageVisibility == View.VISIBLE)
                        && tosCheckBox.isChecked() == (tosVisibility == View.VISIBLE));
            }
        };

        tosCheckBox.setOnCheckedChangeListener(checkBoxListener);
        ageCheckBox.setOnCheckedChangeListener(checkBoxListener);
        communicationConsentBox.setOnCheckedChangeListener(checkBoxListener);

        // set the initial button state
        signupButton.setEnabled(ageCheckBox.isChecked() == (ageVisibility == View.VISIBLE)
                && tosCheckBox.isChecked() == (tosVisibility == View.VISIBLE));

    }

    @Override
    public void setTosText(SpannableStringBuilder spannable) {
        tosCheckBox.setText(spannable);
        // LinkMovementMethod makes the link spans in the terms text respond to taps.
        tosCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setAgeText(String text) {
        ageCheckBox.setText(text);
    }

    @Override
    public void setCommunicationConsentText(String text) {
        communicationConsentBox.setText(text);
    }

    /**
     * Prefills the form from another provider's identity, hides that provider's button and shows
     * the login error naming it; socialProvider must be non-null because of the switch in
     * applyProviderVisibility.
     */
    public void fillForm(String providerId, String name, String surname, String socialProvider) {
        email.setText(providerId);
        firstName.setText(name);
        lastName.setText(surname);

        applyProviderVisibility(socialProvider);
        showLoginError(socialProvider);
    }

    private void hidePasswordFields() {
        // GONE removes both password inputs from the layout, which the social sign-up does not
        // need.
        passwordInputLayout.setVisibility(View.GONE);
        passwordConfirmInputLayout.setVisibility(View.GONE);
    }
}
