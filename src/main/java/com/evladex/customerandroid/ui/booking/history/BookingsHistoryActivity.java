/*
 * Hosts a two-tab pager of booking lists, with one tab for upcoming bookings and one for past
 * bookings. Each tab is a BookingsListFragment with its own presenter. onCreate binds the views,
 * links the tabs to the pager and injects the activity's presenter. When the launching intent
 * flags an unconfirmed booking, it also shows a one-button notice. The view callbacks here do
 * nothing, because the fragments display the lists.
 */
package com.evladex.customerandroid.ui.booking.history;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class BookingsHistoryActivity extends BaseActivity implements BookingsHistoryView {

    /**
     * Set by BookingsHistoryActivityInjector during injectDependencies and first used in onStart.
     */
    BookingsHistoryPresenter presenter;

    /**
     * Filled by ButterKnife.bind through BookingsHistoryActivity_ViewBinding, and null before
     * that.
     */
    ViewPager mViewPager;

    TabLayout mTabLayout;

    protected void injectDependencies() {
        DaggerBookingsHistoryComponent.builder()
                .appComponent(EvlaDexApplication.getAppComponent())
                .module(new BookingsHistoryModule(this))
                .userModule(EvlaDexApplication.getInstance().getAccountStore())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookings_history_activity);
        // Must follow setContentView, because the binding looks up the pager and tab layout in the
        // inflated layout.
        ButterKnife.bind(this);
        // The tabs are linked before the adapter exists; setupWithViewPager listens for adapter
        // changes, so both tabs appear once the adapter below is attached.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(new BookingsPagerAdapter(getSupportFragmentManager()));

        // Inject members
        injectDependencies();

        if (getIntent().getBooleanExtra("com.evladex.customerandroid.extras.EXTRA_BOOKING_NOT_CONFIRMED", false)) {
            // if the booking was not confirmed, show dialog
            AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
            builder.setMessage(R.string.booking_not_confirmed);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            Dialog dialog = builder.create();
            // The title-less feature is requested before show, while the dialog's window is not
            // yet displayed.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mNavigationView is inherited and may be null, and the header listener is set again on
        // every resume.
        if (mNavigationView != null)
            mNavigationView.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleProfileDrawer();
                }
            });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity never sets a booking type, so with type 0 its presenter's loadMore sends no
        // request; each tab's fragment loads its own list.
        presenter.start();
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showBookings(List<Ride> bookings, boolean clearOld) {

    }

    @Override
    public void openBookingDetails(int bookingId) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void onLoadFailed() {
    }

    private class BookingsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        BookingsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page 0 is the upcoming list and page 1 is the past list.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return position == 0 ?
                    getString(R.string.bookings_future_title):
                    getString(R.string.bookings_past_title);
        }

        @Override
        public Fragment getItem(int position) {
            // Makes a fresh fragment on each call, with the position as its "type" argument; the
            // fragment maps position 0 to booking type 2 and any other position to 1.
            BookingsListFragment fragment = new BookingsListFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("type", position);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
