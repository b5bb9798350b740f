/*
 * Runs the sign-up screen: validates the form, sends a sign-up request by e-mail/password or by a
 * Facebook or Google token, then logs the new customer in and opens the next screen. Control
 * passes from registerWithPassword or registerWithSocial to requestManager.signUp, then to
 * onSignedUp, which sends a login request, then to onLogin, which saves the session and reloads
 * the customer. pendingCode, socialProvider, socialToken and pendingUserId carry state between
 * these calls, so the callbacks depend on the register call having run first. start fills the
 * static texts and checkbox visibility from the company configuration, and must run before
 * anything that reads context.
 */
package com.evladex.customerandroid.ui.connect.signup;

import io.fabric.sdk.android.Fabric;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.AccessTokenRequest;
import com.evladex.customerandroid.user.CredentialsRequest;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.ExternalAuthentication;
import com.evladex.customerandroid.user.FacebookAuth;
import com.evladex.customerandroid.user.GoogleAuth;
import com.evladex.customerandroid.user.GoogleLoginRequest;
import com.evladex.customerandroid.user.LoginResponse;
import com.evladex.customerandroid.user.SignUpRequest;
import com.evladex.customerandroid.api.ErrorMessage;
import com.evladex.taxistrasbourg.R;

import org.greenrobot.eventbus.EventBus;
import com.crashlytics.android.Crashlytics;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * The presenter passes itself as the callback to signUp, the login calls and loadCustomer, so the
 * callback methods below are how each step hands over to the next.
 */
public class SignUpPresenter2 implements SignUpPresenter, ApiService.PassengerCallback, ApiService.ContactCallback, ApiService.SelectionCallback {

    private SignUpView view;
    private CachingRideRepository requestManager;
    private CompanyConfig configProvider;
    /**
     * Holds the password from registerWithPassword. onSignedUp uses it to choose the
     * email/password login path, and that path wins over socialProvider when both are set.
     */
    private String pendingCode;
    /**
     * Only set in start(); the terms link and its click handler read it, so it is null until start
     * has run.
     */
    Context context;
    /**
     * Provider name and id token from registerWithSocial, kept so onSignedUp can request the
     * matching login.
     */
    private String socialProvider;
    private String socialToken;
    /**
     * Set in onSignedUp and read in onLogin. The login that leads to onLogin is only sent
     * from onSignedUp.
     */
    private int pendingUserId;

    public SignUpPresenter2(SignUpView v, CachingRideRepository r, CompanyConfig c) {
        view = v;
        requestManager = r;
        configProvider = c;
    }

    @Override
    public void registerWithPassword(String firstName, String lastName, String email, String countryCode,
                                     String phone, String password, String passwordConfirm, String referralCode, boolean isTosChecked, boolean isAgeConfirmed, boolean isConsentChecked) {
        // Nothing is sent and loading is not shown unless every field passes; the validator has
        // already shown each field error.
        if (validateEmailForm(firstName, lastName, email, countryCode, phone, password, passwordConfirm)) {
            final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            String e164Number;
            try {
                // Converts the local number to E.164 (a leading plus, country code and digits
                // only) using countryCode as the default region. If parsing fails, the exception
                // is logged (only when Fabric is initialised) and an empty number is sent.
                e164Number = phoneUtil.format(phoneUtil.parse(phone, countryCode), PhoneNumberUtil.PhoneNumberFormat.E164);
            } catch (NumberParseException exception) {
                if (Fabric.isInitialized()) {
                    Crashlytics.logException(exception);
                }
                e164Number = "";
            }
            SignUpRequest request = new SignUpRequest(firstName, lastName, email, e164Number, password, referralCode,isTosChecked, isAgeConfirmed, isConsentChecked );
            // Must be set before the callback arrives, because onSignedUp reads it to pick the
            // login request.
            pendingCode = password;
            requestManager.signUp(request, this);
            view.setLoading(true);
        }
    }

    private boolean validateEmailForm(String firstName, String lastName, String email, String countryCode, String phoneNumber, String password, String passwordConfirm) {
        // All checks run, none returns early, so the user sees every invalid field's error in one
        // pass rather than one at a time.
        boolean isFormValid = true;
        /* checks for correct email address */
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showEmailError();
            isFormValid = false;
        }

        /* checks for correct password, at least 5 chars long */
        if (password == null || password.length() < 5) {
            view.showPasswordError();
            isFormValid = false;
        }

        /* checks for correct password confirmation */
        if (!TextUtils.equals(password, passwordConfirm)) {
            view.showPasswordConfirmError();
            isFormValid = false;
        }

        if (TextUtils.isEmpty(firstName)) {
            view.showFirstNameError();
            isFormValid = false;
        }

        if (TextUtils.isEmpty(lastName)) {
            view.showLastNameError();
            isFormValid = false;
        }

        // A number must both parse for the given region and be a valid number there. A parse
        // exception counts the same as an invalid number, and both show the phone error.
        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            if (!phoneUtil.isValidNumber(phoneUtil.parse(phoneNumber, countryCode))) {
                view.showPhoneError();
                isFormValid = false;
            }
        } catch (NumberParseException e) {
            view.showPhoneError();
            isFormValid = false;
        }
        return isFormValid;
    }



    @Override
    public void registerWithSocial(String firstName, String lastName, String email, String idToken, String provider, String countryCode,
                                                             String phone, String referralCode, boolean isTosChecked, boolean isAgeConfirmed, boolean isConsentChecked) {
        // Same rules as the e-mail form, but with no password checks, since the provider token
        // replaces the password.
        if (validateSocialForm(firstName, lastName, email, countryCode, phone)) {
            String e164Number;
            final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                e164Number = phoneUtil.format(phoneUtil.parse(phone, countryCode), PhoneNumberUtil.PhoneNumberFormat.E164);
            } catch (NumberParseException exception) {
                if (Fabric.isInitialized()) {
                    Crashlytics.logException(exception);
                }
                e164Number = "";
            }


            // Only "Facebook" and "Google" build a request. These strings must match the cases in
            // onSignedUp exactly.
            switch (provider) {
                case "Facebook": {
                    // Facebook gets only the id token; Google is also told the client platform,
                    // "android".
                    ExternalAuthentication auth = new ExternalAuthentication(new FacebookAuth(idToken));
                    SignUpRequest request = new SignUpRequest(firstName, lastName, email, auth, e164Number, referralCode, isTosChecked,  isAgeConfirmed,  isConsentChecked);
                    requestManager.signUp(request, this);
                    break;
                }

                case "Google" : {
                    ExternalAuthentication auth = new ExternalAuthentication(new GoogleAuth("android", idToken));
                    SignUpRequest request = new SignUpRequest(firstName, lastName, email, auth, e164Number, referralCode, isTosChecked, isAgeConfirmed,  isConsentChecked);
                    requestManager.signUp(request, this);
                    break;
                }
            }

            // Stored so onSignedUp can log in with the same provider and idToken once the customer
            // exists.
            socialProvider = provider;
            socialToken = idToken;
            // a password from an earlier e-mail sign-up is not this account's
            pendingCode = null;
            view.setLoading(true);
        }
    }

    /**
     * Runs every check so all errors show at once, and returns true only if none failed.
     */
    private boolean validateSocialForm(String firstName, String lastName, String email, String countryCode, String phoneNumber) {
        boolean isFormValid = true;
        /* checks for correct email address */
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showEmailError();
            isFormValid = false;
        }

        if (TextUtils.isEmpty(firstName)) {
            view.showFirstNameError();
            isFormValid = false;
        }

        if (TextUtils.isEmpty(lastName)) {
            view.showLastNameError();
            isFormValid = false;
        }

        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            if (!phoneUtil.isValidNumber(phoneUtil.parse(phoneNumber, countryCode))) {
                view.showPhoneError();
                isFormValid = false;
            }
        } catch (NumberParseException e) {
            view.showPhoneError();
            isFormValid = false;
        }
        return isFormValid;
    }

    @Override
    public void onSignedUp(Customer customer) {
        // The new customer becomes the app's current user before any login, and its id is kept for
        // the reload in onLogin.
        EvlaDexApplication.getInstance().setCurrentUser(customer);
        pendingUserId = customer.getIdentifier();
        // A non-empty pendingCode means the e-mail form was used, so it logs in with the e-mail
        // the server returned and the stored password. Otherwise the stored provider picks the
        // token login.
        if (!TextUtils.isEmpty(pendingCode)) {
            /* user registered with email/password
               Request access token */
            CredentialsRequest request = new CredentialsRequest(customer.getEmailAddress(), pendingCode);
            requestManager.loginWithEmail(request, this);
        } else if (!TextUtils.isEmpty(socialProvider)) {

          /* user registered with social network
                 Request access token */
            switch (socialProvider) {
                case "Facebook":
                    AccessTokenRequest accessTokenRequest = new AccessTokenRequest(socialToken);
                    requestManager.loginWithFacebook(accessTokenRequest, this);
                    break;
                case "Google":
                    GoogleLoginRequest googleRequest = new GoogleLoginRequest(socialToken);
                    requestManager.loginWithGoogle(googleRequest, this);
                    break;
            }
        }
        // Loading is turned off as soon as the login request is sent, without waiting for onLogin
        // or onLoginError.
        view.setLoading(false);
    }

    @Override
    public void onCustomerFailed() {
    }

    @Override
    public void onLogin(LoginResponse loginData) {
        // The session is built from the JWT and user token and saved before loadCustomer runs with
        // the id stored in onSignedUp.
        UserSession session = new UserSession(loginData.getJwt(), loginData.getUserToken());
        requestManager.saveSession(session);
        requestManager.loadCustomer(pendingUserId, this, false);
        // It navigates only while the fragment is attached, so a screen the user has left is not
        // asked to open the next destination.
        if (view.isFragmentAttached()) {
            view.openDeepLinkDestination();
        }
    }

    @Override
    public void onCustomer(Customer customer) {
    }

    @Override
    public void onLoginError(String errorMsg) {
        // The second argument is true only when the message has text. Null or "" gives false.
        EventBus.getDefault().post(new ErrorMessage(errorMsg, !TextUtils.isEmpty(errorMsg)));
    }

    @Override
    public void start() {
        // The application context is used, not an activity, so intents started from it need
        // FLAG_ACTIVITY_NEW_TASK (set in the terms click handler).
        context = EvlaDexApplication.getInstance().getApplicationContext();
        view.detectCountry();
        updateFieldVisibility();

        String lang =  context.getResources().getConfiguration().locale.getLanguage();
        setupTermsText();
        showPhoneHint(lang);
        showCountryName(lang);
    }

    private void setupTermsText() {

        // The terms text is built as before + " " + link + " " + after, and only the link part is
        // made clickable.
        String before_tos = context.getResources().getString(R.string.form_tos);
        String tos_link = context.getResources().getString(R.string.form_tos_link);
        String after_tos = context.getResources().getString(R.string.form_tos_after, configProvider.getCommercialName());

        final String tos_text = before_tos + " " + tos_link + " " + after_tos;


        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(tos_text);
        ssBuilder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                String url = SignUpPresenter2.this.configProvider.getDataProtection().getTosLink();
                if(!TextUtils.isEmpty(url)) {
                    String newUrl = url;
                    if (!newUrl.startsWith("http://") && !newUrl.startsWith("https://"))
                        newUrl = "http://" + newUrl;
                    Intent openTermsIntent = new Intent(Intent.ACTION_VIEW);
                    openTermsIntent.setData(Uri.parse(newUrl));
                    openTermsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no app can open the link, a short generic error toast shows instead of
                    // starting the activity.
                    if (openTermsIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(openTermsIntent);
                    } else {
                        Toast.makeText(context, context.getString(R.string.err_unknown), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        },  tos_text.indexOf(tos_link), tos_text.indexOf(tos_link) + String.valueOf(tos_link).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setTosText(ssBuilder);
    }

    private void showPhoneHint(String lang) {
        // The communication consent text is picked by the device language code from start, for
        // example "fr".
        String phone_hint =  configProvider.getDataProtection().getCommunicationConsent().getTextForLanguage(lang);
        view.setCommunicationConsentText(phone_hint);
    }

    private void updateFieldVisibility() {
        // Each flag comes straight from the data-protection config, and true maps to VISIBLE,
        // false to GONE. The view gets three values in order: from isAgeConfirmationActive, then
        // isTosAgreementActive, then isConsentActive.
        boolean isConsentVisible = configProvider.getDataProtection().isAgeConfirmationActive();
        boolean isAgeVisible = configProvider.getDataProtection().isTosAgreementActive();
        boolean isSponsorVisible = configProvider.getDataProtection().isConsentActive();
         view.setCheckBoxVisibility(isConsentVisible ? View.VISIBLE : View.GONE, isAgeVisible ? View.VISIBLE : View.GONE, isSponsorVisible ? View.VISIBLE : View.GONE);
    }


    private void showCountryName(String lang) {

        // Sets the age confirmation text in the device language on the view.
        String age_text =  configProvider.getDataProtection().getAgeConfirmation().getTextForLanguage(lang);
        view.setAgeText(age_text);
    }

}
