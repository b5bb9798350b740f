/*
 * Shows the customer's passengers in a list and lets the user add, pick or change them. onCreate
 * reads the selection flag and the current passenger id from the intent, then builds the component
 * so the presenter receives those values. The presenter loads passengers on every resume. It calls
 * back through PassengersView to set the adapter, open the edit screen, show option and
 * confirmation dialogs, or close the screen.
 */
package com.evladex.customerandroid.ui.passengers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.adapter.PassengerAdapter;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.ui.passengers.edit.PassengerEditActivity;
import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.taxistrasbourg.R;

public class PassengersActivity extends BaseActivity implements PassengersView {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that.
     */
    RecyclerView passengersRv;

    PassengersPresenter presenter;

    AnalyticsTracker tracker;

    /**
     * Both default to 0 and false. They must be set from the intent before injectDependencies,
     * which copies them into the presenter module.
     */
    private int currentPassengerId;
    private boolean selectionMode;

    /**
     * The module captures currentPassengerId and selectionMode at this moment, so later changes to
     * these fields never reach the presenter.
     */
    protected void injectDependencies() {
        DaggerPassengersComponent.builder()
                .appComponent(EvlaDexApplication.getAppComponent())
                .presenterModule(new PassengersPresenterModule(this, currentPassengerId, selectionMode))
                .userModule(EvlaDexApplication.getInstance().getAccountStore())
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.passengers_activity);
        ButterKnife.bind(this);

        // Without extras the defaults remain. A missing key in extras that are present also yields
        // false or 0.
        if (getIntent().getExtras() != null) {
            selectionMode = getIntent().getExtras().getBoolean("SELECTION");
            currentPassengerId = getIntent().getExtras().getInt("CURRENT_PASSENGER_ID");
        }

        // Must come after the extras are read and before the tracker is used at the end of
        // onCreate.
        injectDependencies();


        passengersRv.setLayoutManager(new LinearLayoutManager(this));
        passengersRv.setHasFixedSize(true);
        passengersRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        tracker.logPassengersList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_passengers, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != R.id.action_add)
            return super.onOptionsItemSelected(item);
        // A null passenger opens the edit screen without the passenger extra.
        openPassengerEdit(null);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads passengers each time the screen returns to the foreground, so changes made in
        // the edit screen show up.
        presenter.start();
    }

    /**
     * Called when loading passengers fails; it does nothing.
     */
    @Override
    public void hideEmptyState() {

    }

    @Override
    public void setPassengerAdapter(PassengerAdapter adapter) {
        passengersRv.setAdapter(adapter);
    }


    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void refreshList() {
        // Only asks for a new layout; the presenter notifies the adapter before calling this.
        passengersRv.requestLayout();
    }

    @Override
    public void openPassengerEdit(DefaultPassenger passenger) {
        Intent passengerEditIntent = new Intent(this, PassengerEditActivity.class);
        passengerEditIntent.putExtra("SHOW_BACK", true);
        if (passenger != null)
            passengerEditIntent.putExtra("com.evladex.customerandroid.extras.PASSENGER", passenger);
        startActivity(passengerEditIntent);
    }

    @Override
    public void showOptionsDialog(Integer[] options, DialogInterface.OnClickListener optionsListener) {
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        String[] titles = new String[options.length];
        // Titles keep the order of options, so the listener's which index points back to the same
        // entry. For the presenter's update, delete, cancel list, which 1 is R.string.delete.
        for (int i=0;i<options.length;i++){
            titles[i] = getString(options[i]);
        }
        builder.setItems(titles, optionsListener);
        Dialog dialog = builder.create();
        // Requested after create and before show, so the dialog has no title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }




    @Override
    public void showDeleteConfirmation() {
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(R.string.confirm_passenger_deletion);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The presenter deletes whichever passenger is selected in its adapter.
                presenter.deletePassenger();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

}
