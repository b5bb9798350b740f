/*
 * Lists the customer's payment methods and lets the user act on one: set it as default, rename it,
 * delete it, or add a new one. The activity is the passive view for a presenter built by
 * PaymentsModule. Each resume calls presenter.start, which loads the methods and returns them
 * through showCards into the adapter. A tap on a method goes to the presenter, which asks back for
 * the options dialog, the rename dialog or the delete confirmation. The buttons in those dialogs
 * call presenter methods.
 */
package com.evladex.customerandroid.ui.payment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.adapter.PaymentAdapter;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.ui.payment.edit.PaymentsEditActivity;
import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.taxistrasbourg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The debitCard selection page lists all the available debitCard of the user.
 * It is possible to select a debitCard as default.
 */
public class PaymentsActivity extends BaseActivity implements PaymentsView {
    /**
     * presenter and tracker stay null until injectDependencies runs in onCreate; adapter is
     * created there with an empty list.
     */
    PaymentsPresenter presenter;
    RecyclerView payments;
    AnalyticsTracker tracker;
    PaymentAdapter adapter;

    /**
     * Same injection as ChangePasswordActivity, plus a PaymentsModule that holds this activity as
     * the view. Sets presenter and tracker.
     */
    protected void injectDependencies() {
        PaymentsActivitySubcomponentImpl.PaymentsActivitySubcomponentBuilder builder =
                PaymentsActivitySubcomponentImpl.builder();
        builder.setAppComponent(EvlaDexApplication.getAppComponent());
        builder.setPaymentsModule(new PaymentsModule(this));
        builder.setCustomerModule(EvlaDexApplication.getInstance()
                .getAccountStore());
        builder.build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payments_activity);
        ButterKnife.bind(this);
        injectDependencies();
        payments.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; each showCards call passes the loaded list to setMethods.
        adapter = new PaymentAdapter(this, new ArrayList<>());
        payments.setAdapter(adapter);
        tracker.logPaymentsList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payments, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add action is handled here; any other id falls through to the base class.
        if (item.getItemId() == R.id.action_add) {
            openPaymentEdit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start runs on every resume, so the list reloads after returning from
        // PaymentsEditActivity.
        presenter.start();
        // mNavigationView may be null. Each resume replaces the listener, which calls
        // presenter.onProfileHeaderClicked to toggle the profile drawer.
        if (mNavigationView != null) {
            mNavigationView.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onProfileHeaderClicked();
                }
            });
        }

    }

    private void openPaymentEdit() {
        Intent intent = new Intent(this, PaymentsEditActivity.class);
        // Extra the edit screen receives; true is passed here.
        intent.putExtra("SHOW_BACK", true);
        startActivity(intent);
    }

    @Override
    public void showDeleteConfirmation() {
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(R.string.confirm_payment_card_deletion);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteCard();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create()
                .show();
    }

    @Override
    public void showCardOptions(Integer[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder alertDialog = DialogUtils.createAlertDialogBuilder(this);
        String[] options = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            options[i] = getString(items[i]);
        }
        alertDialog.setItems(options, listener);
        Dialog dialog = alertDialog.create();
        // Called between create and show, before the dialog's content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    @Override
    public void onPaymentMethodSelected(PaymentMethod selectedCard) {
        presenter.onCardSelected(selectedCard);
    }

    @Override
    public void showCards(List<PaymentMethod> cards) {
        adapter.setMethods(cards);
    }

    @Override
    public void showRenameDialog(String tagOrEmpty) {
        AlertDialog.Builder alert = DialogUtils.createAlertDialogBuilder(this);
        final LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_rename_card_tag, null);
        EditText editText = view.findViewById(R.id.card_tag_edit);
        editText.setHint(tagOrEmpty);

        alert.setView(view);

        alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.renameCard(((EditText) view.findViewById(R.id.card_tag_edit)).getText()
                        .toString());
            }
        });
        alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.create()
                .show();
    }

    /**
     * Called from the presenter's onEmpty; nothing is shown.
     */
    @Override
    public void onError() {
    }

    @Override
    public boolean isConnected() {
        return resumed;
    }
}
