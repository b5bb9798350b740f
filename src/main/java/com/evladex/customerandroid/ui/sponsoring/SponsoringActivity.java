/*
 * Referral screen: it shows the customer's referral code, the referral and sponsor discounts from
 * the company config and the currency symbol, and it lets the customer share through Facebook or
 * through other apps. onCreate binds views, injects the customer, config and tracker, picks the
 * connected or unconnected menu depending on whether a customer is present, and sets up the
 * Facebook share dialog. A null customer leaves the sponsoring texts unset and turns share into a
 * no-op. The shared link and text come from the app-wide company config, not from the injected
 * field.
 */
package com.evladex.customerandroid.ui.sponsoring;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.appsflyer.AppsFlyerEventNames;
import com.evladex.customerandroid.appsflyer.AppsFlyerTracker;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.util.CurrencyFormatter;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;
import com.evladex.taxistrasbourg.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class SponsoringActivity extends BaseActivity implements NavigationCallbacks {

    TextView sponsoringPhrase1;
    TextView sponsoringPhrase2;
    TextView sponsoringTitleCode;
    TextView currencySymbol;
    public CompanyConfig companyConfig;
    public Customer customer;
    /**
     * Created in onCreate; onActivityResult forwards every result to it so the share dialog's
     * outcome reaches the callback registered there.
     */
    private CallbackManager callbackManager;
    ShareDialog shareDialog;

    AnalyticsTracker tracker;

    private void showSponsoringInfo() {
        // Without a customer, none of the four views is set.
        if (customer == null)
            return;
        sponsoringTitleCode.setText(getString(R.string.sponsoring_code_title, customer.getReferralCodeText()));

        // companyConfig is never null here; the component checks it before injecting.
        sponsoringPhrase1.setText(getString(R.string.sponsoring_phrase_1, getString(com.zendesk.sdk.R.string.app_name), companyConfig.getDiscountForReferral()));
        sponsoringPhrase2.setText(getString(R.string.sponsoring_phrase_2, companyConfig.getDiscountForSponsor()));
        currencySymbol.setText(customer.getCurrencyObject().getSymbol());
        // The text colour is changed only on API 23 (M) and above; older devices keep the view's
        // existing colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            currencySymbol.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

    }

    /**
     * Performs injection; must run after ButterKnife.bind and before customer is read in
     * onCreate.
     */
    protected void injectDependencies() {
        SponsoringComponent
                .builder()
                .appComponent(EvlaDexApplication.getAppComponent())
                .userModule(EvlaDexApplication.getInstance().getAccountStore())
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sponsoring_activity);
        ButterKnife.bind(this);
        injectDependencies();


        if (customer == null) {
            showUnconnectedMenu();
        } else {
            // The credit text stays empty unless the balance is positive. For example, a balance
            // of 0 gives an empty string, while 5.5 is formatted with the currency symbol by
            // CurrencyFormatter.
            String creditValue = "";
            if (customer.getCreditBalance() > 0f) {
                creditValue = CurrencyFormatter.formatCredit(customer.getCreditBalance(), customer.getCurrencyObject().getSymbol());
            }
            showConnectedMenu(customer.getGivenName() + " " + customer.getFamilyName(), creditValue);
        }
        // This runs in both menu branches and returns at once when the customer is null.
        showSponsoringInfo();
        tracker.logSponsoring();

        // The SDK is initialised before the callback manager and share dialog that rely on it are
        // created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // A completed Facebook share closes this screen; a cancel does nothing, and an
                // error only shows a toast.
                finish();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(EvlaDexApplication.getInstance(), R.string.err_facebook_share, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header click listener is set on every resume, and only when a navigation view
        // exists; setting it again replaces the earlier listener.
        if (mNavigationView != null)
            mNavigationView.getHeaderView(0).setOnClickListener(view -> {
                toggleProfileDrawer();
            });
    }

    private void shareViaIntents() {
        // Builds one explicit ACTION_SEND intent for each app that handles plain-text sharing,
        // skipping any app whose package name contains facebook in any letter case, so Facebook is
        // reached only through the dialog path. Example: three handlers, one of them a Facebook
        // app, give two targeted intents.
        List<Intent> targetedShareIntents = new ArrayList<>();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        // This generic intent is only used to query handlers; it is never started.
        share.putExtra(Intent.EXTRA_TEXT, EvlaDexApplication.getAppComponent().getCompanyConfig().getPreviewImgRegistration());
        share.putExtra(Intent.EXTRA_SUBJECT, EvlaDexApplication.getAppComponent().getCompanyConfig().getMetaDescriptionRegistration());
        share.setType("text/plain");
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        // With no handlers, or only Facebook ones, no chooser is shown and nothing happens.
        if (!resInfo.isEmpty()) {
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (!packageName.toLowerCase().contains("facebook")) {

                    Intent targetedShareIntent = new Intent();
                    // Setting both the component and the package pins each intent to exactly the
                    // resolved activity.
                    targetedShareIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                    targetedShareIntent.setAction(Intent.ACTION_SEND);
                    targetedShareIntent.setType("text/plain");
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, EvlaDexApplication.getAppComponent().getCompanyConfig().getPreviewImgRegistration());
                    targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, EvlaDexApplication.getAppComponent().getCompanyConfig().getMetaDescriptionRegistration());
                    targetedShareIntent.setPackage(packageName);
                    targetedShareIntents.add(targetedShareIntent);
                }
            }
            if (!targetedShareIntents.isEmpty()) {
                // The first targeted intent seeds the chooser and the rest are offered as initial
                // intents.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
                // EXTRA_INITIAL_INTENTS needs a Parcelable array, hence toArray(new
                // Parcelable[0]); with three targeted intents, for example, two go here.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
                startActivity(chooserIntent);
            }
        }
    }

    private void shareViaFacebook() {
        // Nothing happens when the dialog cannot show link content. The content URL and quote come
        // from the company config's registration fields.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = (new ShareLinkContent.Builder())
                    .setContentUrl(Uri.parse(EvlaDexApplication.getAppComponent().getCompanyConfig().getPreviewImgRegistration()))
                    .setQuote(EvlaDexApplication.getAppComponent().getCompanyConfig().getMetaDescriptionRegistration())
                    .build();
            shareDialog.show(content);
        }
    }

    public void share() {
        // Without a customer this returns early, so neither the dialog nor the tracking event
        // happens.
        if (customer == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{getString(R.string.share_facebook), getString(R.string.share_generic)}, (dialog, which) -> {
            // Index 0 is the Facebook item and 1 the generic one, matching the array order above;
            // any other value does nothing.
            switch (which) {
                case 0:
                    shareViaFacebook();
                    break;
                case 1:
                    shareViaIntents();
                    break;
            }
        });
        builder.create().show();
        // The sharing event is tracked when the dialog is shown, before any choice and whatever
        // that choice is.
        AppsFlyerTracker.getInstance(EvlaDexApplication.getInstance()).trackEvent(AppsFlyerEventNames.eventSharingEvent);

    }
}
