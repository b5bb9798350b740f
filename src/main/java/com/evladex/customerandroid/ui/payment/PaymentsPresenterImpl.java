/*
 * Presenter behind the payments list: it loads the customer's payment methods through the
 * repository, builds the action menu for a tapped method and runs the chosen action. selectedCard
 * and options are shared state. onCardSelected sets both, and onClick, renameCard, deleteCard and
 * setDefaultCard read them, so a method must be selected first. onDone reloads the list, onEmpty
 * reports view.onError, and loaded methods reach the view through onPaymentMethods only while it
 * is resumed.
 */
package com.evladex.customerandroid.ui.payment;

import android.content.DialogInterface;

import com.evladex.customerandroid.analytics2.BatchHelper;
import com.evladex.customerandroid.analytics2.EventNames;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.payment.PaymentCard;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.payment.mean.PaymentMean;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.util.CurrencyFormatter;
import com.evladex.taxistrasbourg.R;

import java.util.ArrayList;
import java.util.List;

class PaymentsPresenterImpl implements PaymentsPresenter, ApiService.OrdersCallback, DialogInterface
        .OnClickListener, ApiService.DoneCallback {
    private PaymentsView view;
    private ApiService apiService;
    private Customer customer;
    /**
     * Resource ids of the rows currently offered, in dialog row order; null until the first
     * onCardSelected.
     */
    private Integer[] options;
    private PaymentMethod selectedCard;

    PaymentsPresenterImpl(PaymentsView view,
                          CachingRideRepository apiService,
                          Customer customer) {
        this.view = view;
        this.apiService = apiService;
        this.customer = customer;
    }

    @Override
    public void onProfileHeaderClicked() {
        view.toggleProfileDrawer();
    }

    @Override
    public void onDone() {
        apiService.loadPayments(customer.getIdentifier(), this);
    }

    @Override
    public void onCardSelected(PaymentMethod selectedCard) {
        // Rows depend on the method: define_as_default appears only when it is not already the
        // default, and rename and delete only when it wraps a card. Example: a default method with
        // no card gives [cancel]; a non-default card gives [define_as_default, rename_card_tag,
        // delete, cancel].
        this.selectedCard = selectedCard;
        List<Integer> cardOptions = new ArrayList<>();
        if (!this.selectedCard.isDefault()) {
            cardOptions.add(R.string.define_as_default);
        }
        if (this.selectedCard.getCard() != null) {
            cardOptions.add(R.string.rename_card_tag);
            cardOptions.add(R.string.delete);
            cardOptions.add(R.string.cancel);
        } else {
            cardOptions.add(R.string.cancel);
        }

        // Sizing the array first lets toArray fill it in place.
        options = new Integer[cardOptions.size()];
        options = cardOptions.toArray(options);

        view.showCardOptions(options, this);
    }

    @Override
    public void renameCard(String tag) {
        // Only the tag is set on the new PaymentCard, which is sent with the selected card's id.
        PaymentCard paymentCard = new PaymentCard();
        paymentCard.setTag(tag);
        apiService.updateCard(customer.getIdentifier(),
                selectedCard.getCard().getIdOrZero(),
                paymentCard,
                this);
    }

    private void setDefaultCard() {
        PaymentMean paymentMean = new PaymentMean();
        // A method without a card sends no payment-mean id, and a company id of 0 is left unset.
        if (this.selectedCard.getCard() != null) {
            paymentMean.setPaymentMeanId(this.selectedCard.getCard().getIdOrZero());
        }
        if (this.selectedCard.getCompanyId() != 0) {
            paymentMean.setCompanyId(this.selectedCard.getCompanyId());
        }
        paymentMean.setDefault(true);
        paymentMean.setPaymentType(this.selectedCard.getPaymentType());

        apiService.setDefaultPayment(
                customer.getIdentifier(),
                paymentMean,
                this.selectedCard.getPKey(),
                this
        );
    }

    @Override
    public void onEmpty() {
        view.onError();
    }

    @Override
    public void deleteCard() {
        // The cast types this as a DoneCallback for the call; onDone here reloads the list.
        apiService.deleteCard(customer.getIdentifier(),
                selectedCard.getCard().getIdOrZero(),
                (ApiService.DoneCallback) this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row index and is looked up in options. Cancel and any unknown id
        // only dismiss the dialog.
        if (options != null) {
            switch (options[which]) {
                case R.string.define_as_default:
                    setDefaultCard();
                    break;
                case R.string.rename_card_tag:
                    view.showRenameDialog(selectedCard.getCard().getTagOrEmpty());
                    break;
                case R.string.delete:
                    view.showDeleteConfirmation();
                    break;
                case R.string.cancel:
                default:
                    dialog.dismiss();
                    break;
            }
        }
    }

    @Override
    public void start() {
        // A null customer means no signed-in account: only the unconnected menu shows and nothing
        // is loaded. A credit balance of 0 or below leaves the credit text empty; above 0, it is
        // formatted with the currency symbol.
        if (customer == null) {
            view.showUnconnectedMenu();
        } else {
            String mCreditValue = "";
            if (customer.getCreditBalance() > 0) {
                mCreditValue = CurrencyFormatter.formatCredit(customer.getCreditBalance(),
                        customer.getCurrencyObject()
                                .getSymbol());
            }
            view.showConnectedMenu(customer.getGivenName() + " " + customer.getFamilyName(),
                    mCreditValue);
            apiService.loadPayments(customer.getIdentifier(), this);
        }
    }

    @Override
    public void onPaymentMethods(List<PaymentMethod> cards) {
        // Results that arrive while the view reports not connected are dropped, and so is the
        // analytics event. Otherwise the event records TRUE when at least one method came back and
        // FALSE for an empty list.
        if (view.isConnected()) {
            view.showCards(cards);
            BatchHelper.getInstance()
                    .trackEvent(EventNames.hasCreditCard,
                            cards.size() > 0 ? "TRUE" : "FALSE");
        }
    }
}
