/*
 * Shows the app's about screen. After ButterKnife binds the views and injectDependencies fills the
 * customer, company config and tracker, it makes the social, website and terms links visible only
 * when their URLs are non-empty, and it fills the version label. Clicks routed by the view binding
 * open those links in other apps, open the store page, or share a plain-text block of build and
 * server details. The drawer menu and the header click depend on whether a customer is logged in.
 */
package com.evladex.customerandroid.ui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserModule;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.util.CurrencyFormatter;
import com.evladex.customerandroid.util.DrawableUtils;
import com.evladex.taxistrasbourg.R;

/**
 * About screen. Views are filled by ButterKnife; customer, appConfig and tracker are filled by
 * injectDependencies.
 */
public class AboutActivity extends BaseActivity {

    /**
     * Must be set before setupLinks runs; it is public so the injector can assign it.
     */
    public CompanyConfig appConfig;
    /**
     * Null when no user is logged in; it chooses the menu variant in onCreate and the header click
     * action in onResume.
     */
    public Customer customer;
    /**
     * The view fields are package-visible so the binding class in this package can assign them.
     */
    View facebook;
    View twitter;
    View websiteContainer;
    ViewGroup debugInfoContainer;
    Button shareDebugInfo;
    TextView appVersion;
    FrameLayout tosLinkContainer;
    TextView tosLink;
    AnalyticsTracker tracker;

    private String getVersionText() {
        // Builds six newline-separated "label - value" lines from fixed build values and
        // resources; this is the text sent by shareDebugInfo.
        String version = "Version name - " + "4.6.1" + '\n' +
                "Version code - " + "1904060100" + '\n' +
                "Company name - " + getString(R.string.saas_company_name) + '\n' +
                "Company id - " + getResources().getInteger(R.integer.saas_company_id) + '\n' +
                "Api url - " + getString(R.string.api_path) + '\n' +
                "Auth url - " + getString(R.string.auth_path);
        return version;
    }

    private void setupLinks() {
        // Link views are only ever made visible here, never hidden, so whatever visibility they
        // start with stays when a URL is empty.
        if (!TextUtils.isEmpty(getString(R.string.facebook_url))) {
            facebook.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(getString(R.string.twitter_url))) {
            twitter.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(appConfig.getHomeUrl())) {
            websiteContainer.setVisibility(View.VISIBLE);
        }

        appVersion.setText(getString(R.string.version, "4.6.1"));

        // The container gets a click listener only when a terms link exists.
        if (!TextUtils.isEmpty(appConfig.getDataProtection().getTosLink())) {
            tosLinkContainer.setVisibility(View.VISIBLE);
            tosLinkContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-read at click time, so the current config value is opened.
                    String url = appConfig.getDataProtection().getTosLink();
                    if (!TextUtils.isEmpty(url)) {
                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                            url = "http://" + url;

                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.setData(Uri.parse(url));
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // A null result means no app can open the link, so a toast with
                        // err_unknown is shown instead of calling startActivity.
                        if (myIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(myIntent);
                        } else {
                            Toast.makeText(AboutActivity.this, getResources().getString(R.string.err_unknown), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    public void facebookAction() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.facebook_url)));
        startActivity(intent);
    }

    protected void injectDependencies() {
        // A new component is built on each call, wired to the application component and the
        // account store.
        AboutComponentImpl.AboutComponentBuilder builder = AboutComponentImpl.builder();
        builder.appComponent(EvlaDexApplication.getAppComponent());

        UserModule userModule = EvlaDexApplication.getInstance().getAccountStore();
        builder.userModule(userModule);

        AboutComponent aboutComponent = builder.build();
        // Fields are assigned synchronously, so they can be used as soon as this returns.
        aboutComponent.injectMembers(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        // Binding must come first, because shareDebugInfo and the link views are null until this
        // call.
        ButterKnife.bind(this);

        shareDebugInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_share_black_24dp), null);

        // Injection must come before setupLinks, which reads appConfig, and before the customer
        // check below.
        injectDependencies();
        setupLinks();

        if (customer == null)
            showUnconnectedMenu();
        else {
            String credit = "";
            // Credit is shown only when strictly positive; a zero or negative balance leaves the
            // string empty.
            if (customer.getCreditBalance() > 0.0f)
                credit = CurrencyFormatter.formatCredit(customer.getCreditBalance(), customer.getCurrencyObject().getSymbol());

            showConnectedMenu(customer.getGivenName() + " " + customer.getFamilyName(), credit);
        }

        tracker.logAbout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNavigationView != null) {
            // Set in onResume, so the header listener is re-attached each time the screen returns
            // to the foreground.
            mNavigationView.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the customer captured by injection in onCreate.
                    if (customer == null)
                        showConnectScreen();
                    else
                        toggleProfileDrawer();
                }
            });
        }
    }

    public void rateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.google_play_url)));
        startActivity(intent);
    }

    public void shareDebugInfo() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getVersionText());
        // Plain-text ACTION_SEND, letting the user pick an app that accepts text.
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    public void twitterAction() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.twitter_url)));
        startActivity(intent);
    }

    public void websiteAction() {
        String url = appConfig.getHomeUrl();
        // Same scheme rule as the terms link; a URL that still fails isValidUrl is ignored without
        // feedback.
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        if (URLUtil.isValidUrl(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }
}
