/*
 * Wraps the Zendesk support SDK in a lazily created, process-wide singleton. When the
 * zendesk_enabled resource is true, the singleton configures the SDK from string resources and
 * keeps a Zendesk identity built from the logged-in customer or from an email the user typed. The
 * Zendesk-backed entry points need a known email; when none is stored they open askEmail, whose OK
 * button saves a valid address, rebuilds the identity and calls back into the same entry point.
 * The email and fullName fields are the state these paths share, and reset drops the singleton so
 * the next getInstance re-reads the account store. The static showPhoneDialog works without the
 * instance and dials either the Zendesk help number or the company contact number.
 */
package com.evladex.customerandroid.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.callback.CompletionCallback;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.ui.contact.ContactActivity;
import com.evladex.customerandroid.util.ActivityUtils;
import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.customerandroid.util.EmailValidator;
import com.evladex.customerandroid.util.AppVersionUtils;
import com.evladex.taxistrasbourg.R;
import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration;
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.support.SupportActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ZendeskHelper {
    /**
     * Shared instance, created on the first getInstance call and cleared by reset.
     */
    private static ZendeskHelper instance;
    /**
     * Identity last pushed to the SDK; stays null when there is neither a logged-in customer nor a
     * saved email.
     */
    private Identity identity;
    /**
     * Set only by initZendesk, so it holds the SDK singleton only when Zendesk was enabled at
     * construction.
     */
    private ZendeskConfig zendeskConfig;
    private String fullName;
    /**
     * Address checked by hasEmail; it comes from the logged-in customer or from the askEmail
     * dialog, and it survives logout until reset.
     */
    private String email;

    private ZendeskHelper() {
        // Checked once at construction, so a disabled build never initialises the SDK for this
        // instance.
        if (isEnabled()) {
            initZendesk();
        }
    }

    public static ZendeskHelper getInstance() {
        // Lazy creation; when Zendesk is enabled, the first call also reads the current customer
        // through initZendesk.
        if (instance == null) {
            instance = new ZendeskHelper();
        }
        return instance;
    }

    private void initZendesk() {
        Resources r = EvlaDexApplication.getInstance().getResources();
        zendeskConfig = ZendeskConfig.INSTANCE;
        // Reads the URL, application id and OAuth client id from resources; this must run before
        // setIdentity is called in updateIdentity.
        zendeskConfig.init(EvlaDexApplication.getInstance(),
                r.getString(R.string.zendesk_url),
                r.getString(R.string.zendesk_application_id),
                r.getString(R.string.zendesk_oauth_client_id));
        zendeskConfig.setDeviceLocale(Locale.getDefault());
        // Pushes an identity at once, so a logged-in customer's name and email are known before
        // any support screen opens.
        updateIdentity();
    }

    private void updateIdentity() {
        // A logged-in customer takes priority over a typed address: the email field is overwritten
        // with the customer's address.
        Customer customer = EvlaDexApplication.getInstance().getAccountStore().getUser();
        if (customer != null) {
            // Joins given and family name with one space; for example, given "A" and family "B"
            // become "A B".
            fullName = customer.getGivenName() + " " + customer.getFamilyName();
            email = customer.getEmail();
            identity = new AnonymousIdentity.Builder().withNameIdentifier(fullName).withEmailIdentifier(email).build();
        } else {
            //No customer logged in - but we want to keep the email we saved
            if (email != null && !TextUtils.isEmpty(email))
                identity = new AnonymousIdentity.Builder().withEmailIdentifier(email).build();
            else
                return;
        }
        // Reached only when an identity was just built; the early return above leaves the SDK
        // identity untouched when there is nothing to send.
        zendeskConfig.setIdentity(identity);
    }

    public boolean hasEmail() {
        // Returns false for both null and empty strings.
        return !TextUtils.isEmpty(email);
    }

    public boolean isEnabled() {
        Resources r = EvlaDexApplication.getInstance().getResources();
        // Read from resources on every call, so each entry point follows the build's
        // configuration.
        return r.getBoolean(R.bool.zendesk_enabled);
    }

    public void showFeedback(final Activity activity) {
        // Plain feedback is feedback with an empty info list, so only the app version line is
        // attached.
        showFeedbackWithInfo(activity, new ArrayList<String>());
    }

    public void showSupport(final Activity activity) {
        // Disabled builds ignore the request silently.
        if (!isEnabled())
            return;

        if (!hasEmail()) {
            // After a valid email is entered, the callback re-enters showSupport, which then
            // passes hasEmail and opens the support screen.
            askEmail(activity, new CompletionCallback() {
                @Override
                public void onComplete() {
                    showSupport(activity);
                }
            });
        } else {
            new SupportActivity.Builder().show(activity);
        }
    }

    public void reset() {
        // Clears the static reference so the next getInstance builds a fresh helper and re-runs
        // SDK setup from the current account; the fields are also cleared on this object for
        // callers still holding it.
        instance = null;
        email = null;
        fullName = null;
    }

    public void askEmail(final Activity activity, final CompletionCallback callback) {
        // The input is built in code with full width and wrap-content height, and it is the
        // dialog's only view.
        final EditText editText = new EditText(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(params);

        Resources r = EvlaDexApplication.getInstance().getResources();

        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(activity);
        builder.setTitle(r.getString(R.string.please_enter_email));
        builder.setView(editText);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // This local shadows the field, which is why the field is written through
                // ZendeskHelper.this below.
                String email = editText.getText().toString();
                if (EmailValidator.isValidEmail(email)) {
                    // Stored before updateIdentity so that, with no customer logged in, the
                    // anonymous identity is built from this address.
                    ZendeskHelper.this.email = email;
                    updateIdentity();
                    // The callback runs only for valid input; an invalid address only shows a
                    // snackbar, and the caller's follow-up step does not run.
                    callback.onComplete();
                } else {
                    ActivityUtils.showSnackbar(activity, R.string.invalid_format_email);
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel ends the flow without calling back.
                dialog.dismiss();
            }
        });

        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.show();
    }

    public static void showPhoneDialog(final Activity activity, boolean useZendeskPhone) {
        Resources r = EvlaDexApplication.getInstance().getResources();
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(activity);

        String phoneNumber;
        // Zendesk mode takes the number from a resource string; otherwise it comes from the
        // company contact settings in the app component.
        if (useZendeskPhone)
            phoneNumber = r.getString(R.string.zendesk_help_phone);
        else
            phoneNumber = EvlaDexApplication.getAppComponent().getCompanyConfig().getSaasCompanyContact().getPhone();

        // Zendesk mode shows a banner image instead of the number; the other mode builds the title
        // from the call string, a space and the number.
        if (useZendeskPhone) {
            builder.setTitle(r.getString(R.string.call));
            ImageView image = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            image.setLayoutParams(params);
            image.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.marcel_phone_banner));
            builder.setView(image);
        } else
            builder.setTitle(r.getString(R.string.call) + " " + phoneNumber);

        // Final copy needed so the anonymous listener can capture the chosen number.
        final String phoneNb = phoneNumber;
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // OK dials whichever number was chosen above.
                ActivityUtils.dialPhone(activity, phoneNb);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setIcon(R.drawable.ic_warning);
        builder.show();
    }

    public void showContactDialog(final Activity activity) {
        // The chooser opens directly when Zendesk is disabled (no email needed) or when an email
        // is already known; only an enabled build without an email asks for one first and then
        // re-enters this method.
        if (!isEnabled() || hasEmail()) {
            Resources r = EvlaDexApplication.getInstance().getResources();
            AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(activity);

            builder.setTitle(r.getString(R.string.menu_contact_us));
            builder.setMessage(r.getString(R.string.contact_dialog_desc));
            builder.setPositiveButton(R.string.phone, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The Zendesk help number is used exactly when Zendesk is enabled.
                    showPhoneDialog(activity, isEnabled());
                }
            });

            builder.setNegativeButton(R.string.email, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Without Zendesk, the email choice opens the app's own ContactActivity with
                    // SHOW_BACK set to false; with Zendesk, it opens the Zendesk feedback form.
                    if (!isEnabled()) {
                        Intent intent = new Intent(activity, ContactActivity.class);
                        intent.putExtra("SHOW_BACK", false);
                        activity.startActivity(intent);
                    } else {
                        showFeedback(activity);
                    }
                }
            });

            builder.setIcon(R.drawable.ic_warning);
            builder.show();
        } else {
            askEmail(activity, new CompletionCallback() {
                @Override
                public void onComplete() {
                    showContactDialog(activity);
                }
            });
        }
    }

    public void showFeedbackWithInfo(final Activity activity, final List<String> infoLines) {
        // Returns silently when Zendesk is disabled, including from the contact dialog path.
        if (!isEnabled()) return;

        if (!hasEmail()) {
            // Same re-entry pattern as showSupport, carrying the same infoLines through to the
            // retry.
            askEmail(activity, new CompletionCallback() {
                @Override
                public void onComplete() {
                    showFeedbackWithInfo(activity, infoLines);
                }
            });
        } else {
            ContactZendeskActivity.startActivity(activity, new BaseZendeskFeedbackConfiguration() {
                @Override
                public String getAdditionalInfo() {
                    // Adds one line per info entry and then the version line; for example,
                    // ["A","B"] gives "A\nB\n" followed by the app_version label, " : " and the
                    // version.
                    String text = new String();
                    for (String info : infoLines)
                        text += info + "\n";
                    text += activity.getResources().getString(R.string.app_version) + " : " + AppVersionUtils.getVersion(false);

                    return text;
                }

                @Override
                public String getRequestSubject() {
                    // Every ticket sent from this form has the fixed subject "Request".
                    return "Request";
                }

            });
        }
    }
}
