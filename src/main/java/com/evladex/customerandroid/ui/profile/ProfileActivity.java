/*
 * Shows the signed-in customer's profile: name, email, phone and credit, plus a sponsoring entry
 * that may be hidden. onCreate binds the views, injects the tracker and presenter, and logs the
 * visit. Each onResume then calls presenter.start, which fills the view back through showProfile
 * and setSponsoringVisible. The click handlers open the edit, favorites and passengers screens,
 * pass the other entries to navigateTo, and ask for confirmation before handing logout to the
 * presenter.
 */
package com.evladex.customerandroid.ui.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.ui.favorites.FavoritesActivity;
import com.evladex.customerandroid.ui.passengers.PassengersActivity;
import com.evladex.customerandroid.ui.profile.edit.ProfileEditActivity;
import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.taxistrasbourg.R;

public class ProfileActivity extends BaseActivity implements ProfileView {

    TextView userNameTV;
    TextView userEmailTV;
    TextView userPhoneNbTV;
    TextView userCreditTV;
    /**
     * Also acts as a click target; it is shown or hidden on every start according to the company
     * config.
     */
    TextView mySponsoring;
    /**
     * Both this and presenter are null until injectDependencies runs in onCreate.
     */
    AnalyticsTracker tracker;
    ProfilePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        ButterKnife.bind(this);

        // Injection must come before logProfile, since tracker is null until then.
        injectDependencies();
        tracker.logProfile();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_edit:
                openProfileEdit();
                return true;
            default:
                // Any item other than edit is left to the base activity.
                return super.onOptionsItemSelected(item);
        }
    }

    private void openProfileEdit() {
        Intent intent = new Intent(this, ProfileEditActivity.class);
        // The favorites and passengers intents carry the same extra.
        intent.putExtra("SHOW_BACK", true);
        startActivity(intent);
    }

    // Profile specification view

    @Override
    public void showProfile(String userName, String email, String phone, String credit) {
        userNameTV.setText(userName);
        userEmailTV.setText(email);
        userPhoneNbTV.setText(phone);
        userCreditTV.setText(credit);
    }

    @Override
    public void setSponsoringVisible(boolean isSponsoring){
        // GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
        mySponsoring.setVisibility(isSponsoring ? View.VISIBLE : View.GONE);
    }

    // Dependency injection

    protected void injectDependencies() {
        // The module holds this activity as its ProfileView, so the presenter draws straight into
        // it.
        ProfileComponent component = DaggerProfileComponent.builder()
                .appComponent(EvlaDexApplication.getAppComponent())
                .profilePresenterModule(new ProfilePresenterModule(this))
                .userModule(EvlaDexApplication.getInstance().getAccountStore())
                .build();
        component.inject(this);
    }

    // Model interaction

    public void logoutUser() {
        AlertDialog.Builder alertDialogBuilder = DialogUtils.createAlertDialogBuilder(this);

        alertDialogBuilder.setTitle(R.string.logout_popup_title);
        alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The dialog is dismissed before logout runs, so it does not stay on screen while
                // the presenter posts its event.
                dialog.dismiss();
                presenter.logout();
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // if this button is clicked, just close
                // the dialog box and do nothing
                dialog.dismiss();
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    public void myBookingsClicked() {
        // Bookings, payment and sponsoring go through the base navigateTo with a menu id, while
        // favorites and passengers start their activities here.
        navigateTo(R.id.menu_my_bookings, true, null);
    }

    public void myFavoritesClicked() {
        Intent intent = new Intent(this, FavoritesActivity.class);
        intent.putExtra("SHOW_BACK", true);
        startActivity(intent);
    }
    public void myPassengersClicked() {
        Intent intent = new Intent(this, PassengersActivity.class);
        intent.putExtra("SHOW_BACK", true);
        startActivity(intent);
    }

    public void myPaymentClicked() {
        navigateTo(R.id.menu_my_payment, true, null);
    }

    public void mySponsoringClicked() {
        navigateTo(R.id.menu_my_sponsoring, true, null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so returning from the edit screen reloads the
        // customer and redraws the profile.
        presenter.start();
    }
}
