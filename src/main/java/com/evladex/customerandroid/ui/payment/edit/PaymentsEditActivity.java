/*
 * Screen for adding a payment card: the user types card details into a Stripe card widget or scans
 * them with card.io, and saveCard attaches the holder name and passes the card and optional tag to
 * the presenter. Views are bound and dependencies injected in onCreate, before anything uses them,
 * and the presenter is started on every resume. When the presenter asks for a 3-D Secure or
 * payment page, it is shown in a web view over the container, and finishing that page makes the
 * presenter poll the payment status again. On success the screen either returns RESULT_OK to its
 * caller or navigates back.
 */
package com.evladex.customerandroid.ui.payment.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.util.PaymentWebView;
import com.evladex.taxistrasbourg.R;
import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputWidget;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

public class PaymentsEditActivity extends BaseActivity implements PaymentsEditView {

    PaymentsEditPresenter presenter;

    AnalyticsTracker analyticsTracker;


    CardInputWidget cardInput;

    EditText cardHolderNameET;

    EditText cardTagET;

    private boolean forResult;
    private int toolbarTitleRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payments_edit_activity);

        // Must follow setContentView, because binding looks up the card widget and text fields in
        // the inflated layout.
        ButterKnife.bind(this);
        // Fills analyticsTracker and presenter; the analytics call below would fail on a null
        // field if it ran before this.
        injectDependencies();
        // When true, success finishes with a result instead of going back; callers that don't set
        // the extra get false.
        forResult = getIntent().getBooleanExtra("FOR_RESULT", false);
        // Toolbar title resource, applied in onStart; defaults to the new-card title when the
        // caller passes none.
        toolbarTitleRes = getIntent().getIntExtra("TOOLBAR_TITLE", R.string.toolbar_title_new_card);
        analyticsTracker.logAddCreditCard();
    }

    protected void injectDependencies() {
        PaymentsEditComponentImpl.builder()
                .setAppComponent(EvlaDexApplication.getAppComponent())
                .setPaymentsEditModule(new PaymentsEditModule(this))
                .setUserModule(EvlaDexApplication.getInstance().getAccountStore())
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so start may be called several times for one
        // activity instance.
        presenter.start();
    }

    @Override
    public void onSuccess() {
        analyticsTracker.logAddPaymentInfo();
        // A caller that asked for a result gets RESULT_OK with an empty intent; otherwise the
        // screen goes back as the Up button would.
        if (forResult) {
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used in scanCard; results without a scan extra are
        // ignored.
        if (requestCode == 1 && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

            cardInput.setCardNumber(scanResult.getFormattedCardNumber());

            int month = scanResult.expiryMonth;
            // Only a month of 1 to 12 updates the expiry; for example, a scanned month of 0 leaves
            // whatever expiry the user typed.
            if(month >= 1 && month <= 12){
                cardInput.setExpiryDate(scanResult.expiryMonth, scanResult.expiryYear);
            }

            cardInput.setCvcCode(scanResult.cvv);
            cardHolderNameET.setText(scanResult.cardholderName);
        }
    }

    public void scanCard() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);

        // Asking card.io for expiry, CVV and holder name lets onActivityResult fill every field on
        // this form.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, true);

        startActivityForResult(scanIntent, 1);
    }

    public void saveCard() {

        // The Stripe widget returns null when its input is incomplete or invalid; either failure
        // marks both fields with the error background, even if only one is wrong.
        if(cardInput.getCard() == null || TextUtils.isEmpty(cardHolderNameET.getText())){
            cardInput.setBackgroundResource(R.drawable.bg_form_field_err);
            cardHolderNameET.setBackgroundResource(R.drawable.bg_form_field_err);
        } else {
            // Copy the entered card and attach the card holder name to it
            Card.Builder builder = cardInput.getCard().toBuilder();
            builder.name(cardHolderNameET.getText().toString());
            Card card = builder.build();
            // The tag is sent as typed and may be an empty string.
            presenter.savePaymentCard(card, cardTagET.getText().toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The base activity may have no action bar; the title and Up arrow are set only when one
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(toolbarTitleRes);
        }
    }

    @Override
    public void showThreeDsPage(String md, String paRequest, String issuerUrl, String returnUrl) {

        // The page is inflated into the container view, so it overlays this form rather than
        // opening a new screen.
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // When the page completes, polling resumes.
        PaymentWebView.showThreeDsPage(findViewById(R.id.container), inflater, md, paRequest, issuerUrl, returnUrl, new PaymentWebView.PaymentCallback() {
            @Override
            public void onComplete() {
                presenter.pollPaymentStatus();
            }
        });
    }

    /**
     * Used for the GET flow, where the presenter passes only the issuer URL and return URL.
     */
    @Override
    public void showPaymentPage(String url, String returnUrl) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        PaymentWebView.showPaymentPage(findViewById(R.id.container), inflater, url, returnUrl, new PaymentWebView.PaymentCallback() {
            @Override
            public void onComplete() {
                presenter.pollPaymentStatus();
            }
        });
    }

    @Override
    public boolean isConnected() {
        // The presenter checks this before calling onSuccess, so success arriving while the screen
        // is not resumed causes no navigation.
        return resumed;
    }
}
