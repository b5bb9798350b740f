/*
 * Saves a card in stages: it tokenizes the card through the customer's token provider, sends the
 * token to the API, then either shows a 3-D Secure or payment page or polls the payment status. A
 * FlagState(true) event is posted on the default EventBus when work begins, and every path that
 * ends the work posts FlagState(false). Polling re-queries every 500 ms while the status is
 * PROCESSING, until the time since polling began reaches the configured limit. The transaction ref
 * from the add-card reply and the poll start time are the state shared between these callbacks.
 */
package com.evladex.customerandroid.ui.payment.edit;

import android.os.Handler;
import android.text.TextUtils;

import com.evladex.customerandroid.AppConstants;
import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.callback.ResponseCallback;
import com.evladex.customerandroid.api.ErrorMessage;
import com.evladex.customerandroid.payment.ThreeDSecure;
import com.evladex.customerandroid.payment.request.PaymentRequest;
import com.evladex.customerandroid.payment.request.PaymentStatus;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.events.FlagState;
import com.evladex.taxistrasbourg.R;
import com.stripe.android.model.Card;
import org.greenrobot.eventbus.EventBus;

class PaymentsEditPresenterImpl implements PaymentsEditPresenter, ApiService.CardSelectCallback, ApiService.CardDetailsCallback {

    private PaymentsEditView paymentsView;
    private ApiService apiService;
    private Customer customer;
    /**
     * Set when a polling round begins, not on each re-query, so the time limit covers the whole
     * round.
     */
    private long startTimeMillis;
    /**
     * Stays 0 until onCard stores the reference from the add-card reply.
     */
    private int transactionRef;

    PaymentsEditPresenterImpl(PaymentsEditView view, CachingRideRepository rideRepository, Customer customer) {
        this.paymentsView = view;
        this.apiService = rideRepository;
        this.customer = customer;
    }

    @Override
    public void start() {

    }

    @Override
    public void pollPaymentStatus() {
        EventBus.getDefault().post(new FlagState(true));
        startTimeMillis = System.currentTimeMillis();
        // This presenter is the callback, so the reply arrives in onPaymentStatus.
        apiService.loadPaymentStatus(customer.getIdentifier(), transactionRef, this);
    }

    @Override
    public void savePaymentCard(Card card, String tag) {

        EventBus.getDefault().post(new FlagState(true));

        // Tokenizing happens before any API call; a failure here ends the flow with a generic
        // invalid-payment message.
        customer.getPaymentTokenProvider().createToken(card, new ResponseCallback() {

            @Override
            public void onSuccess(PaymentRequest request) {
                apiService.addCard(customer.getIdentifier(), request, PaymentsEditPresenterImpl.this);
            }

            @Override
            public void onError(Exception e) {
                EventBus.getDefault().post(new FlagState(false));
                EventBus.getDefault().post(new ErrorMessage(R.string.invalid_payment_state_err));
            }
        });
    }

    @Override
    public void onCard(ThreeDSecure response) {
        // The transaction ref is sent with every status fetch that follows.
        this.transactionRef = response.getTransactionRef();
        // Without 3-D Secure the card is checked by polling straight away; with it, polling waits
        // until the page reports completion.
        if(response.isGot3DSecure()){
            handlePaymentResponse(response);
        } else {
            pollPaymentStatus();
        }
    }

    private void handlePaymentResponse(ThreeDSecure response) {
        // The busy flag is cleared before a page is shown, so the user can interact with it.
        EventBus.getDefault().post(new FlagState(false));
        // Compared case-sensitively; a method other than POST or GET shows nothing after the flag
        // is cleared.
        if(response.getS3DCallMethod().equals("POST")) {
            paymentsView.showThreeDsPage(response.getS3DMd(), response.getS3DPaRequest(), response.getS3DIssuerUrl(), response.getS3DReturnUrl());
        } else if(response.getS3DCallMethod().equals("GET")){
            paymentsView.showPaymentPage(response.getS3DIssuerUrl(), response.getS3DReturnUrl());
        }
    }

    @Override
    public void onPaymentStatus(PaymentStatus status) {

        switch (status.getStatus()) {
            case SUCCESS:
                EventBus.getDefault().post(new FlagState(false));
                // When the screen is not resumed, the flag is still cleared but the view is not
                // told of the success.
                if (paymentsView.isConnected()) {
                    paymentsView.onSuccess();
                }
                break;
            case PROCESSING:

                // If the processing continues for longer than otherwise expected, display an error
                if (System.currentTimeMillis() - startTimeMillis >= AppConstants.MIN_DELAY_SECONDS * 1000.0) {
                    EventBus.getDefault().post(new FlagState(false));
                    EventBus.getDefault().post(new ErrorMessage(R.string.err_unknown));
                } else {
                    // A Handler made with no arguments posts to the current thread's looper, so
                    // this callback must run on a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The payment is in processing status
                            // Need a re-query for the payment state.
                            apiService.loadPaymentStatus(customer.getIdentifier(), transactionRef, PaymentsEditPresenterImpl.this);
                        }
                    }, 500);
                }
                break;
            case FAILED:
                EventBus.getDefault().post(new FlagState(false));
                // An empty or null server error falls back to the app's invalid-payment-state
                // text.
                String message = TextUtils.isEmpty(status.getError()) ?
                        EvlaDexApplication.getInstance().getString(R.string.invalid_payment_state_err) : status.getError();
                EventBus.getDefault().post(new ErrorMessage(message, true));
                break;

        }
    }
}
