/*
 * Shows one booking list, either upcoming or past, chosen by the "type" argument. It asks its
 * presenter for more rides as the user scrolls near the end. onCreate turns the argument into a
 * booking type. onCreateView builds the list and empty view, injects the tracker and a new
 * presenter, and passes the type on before onStart starts the presenter. The presenter's callbacks
 * switch between the list and the empty view and set the adapter's loading flag. The scroll check
 * skips whenever adapter.isLoading() is true.
 */
package com.evladex.customerandroid.ui.booking.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.adapter.BookingHistoryAdapter;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.ui.booking.details.BookingDetailsActivity;
import com.evladex.taxistrasbourg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that can alternatively display bookings from "history" or "future" bookings.
 */
public class BookingsListFragment extends Fragment implements BookingsHistoryView {

    /**
     * Stays 0 when the fragment has no arguments; then no empty text, analytics event or request
     * is chosen.
     */
    private int bookingType;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private LinearLayoutManager layoutManager;
    private BookingHistoryAdapter<Ride> adapter;

    /**
     * Filled by BookingsListFragmentInjector in onCreateView, and not available before then.
     */
    BookingsHistoryPresenter presenter;
    AnalyticsTracker tracker;

    /**
     * Runs the near-end check on every scroll event.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            loadMoreIfNeeded();
        }
    };

    /**
     * Asks for more when the end of the list is within about three rows. Example: 20 items, 5
     * child views and first visible position 12 give 20 - 5 = 15 <= 12 + 3, so loadMore(20) is
     * called.
     */
    private void loadMoreIfNeeded() {

        int visibleItemCount = recyclerView.getChildCount();
        final int itemCount = adapter.getItemCount();
        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

        if (!adapter.isLoading()) {
            if ((itemCount - visibleItemCount) <= (pastVisibleItems + 3)) {
                presenter.loadMore(itemCount);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            int type = getArguments().getInt("type");
            // 2: upcoming bookings, 1: past bookings
            bookingType = (type == 0 ? 2 : 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recycler_view, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        emptyView = (TextView) v.findViewById(R.id.empty_content);

        switch (bookingType) {
            case 2:
                emptyView.setText(R.string.bookings_future_rides_empty);
                break;
            case 1:
                emptyView.setText(R.string.bookings_past_rides_empty);
                break;
        }

        // The list starts empty and is filled by showBookings.
        adapter = new BookingHistoryAdapter<>(new ArrayList<Ride>(), this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), layoutManager.getOrientation()));

        // A new component and presenter are made each time the view is created, and injection must
        // come before setBookingType below.
        DaggerBookingsHistoryComponent.builder()
                .appComponent(EvlaDexApplication.getAppComponent())
                .module(new BookingsHistoryModule(this))
                .userModule(EvlaDexApplication.getInstance().getAccountStore())
                .build()
                .inject(this);

        // The type must reach the presenter before onStart calls start, which sends the first
        // request.
        presenter.setBookingType(bookingType);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Logs which list became visible; nothing is logged for type 0.
        if (isVisibleToUser) {
            switch (bookingType) {
                case 2:
                    tracker.logComingBookings();
                    break;
                case 1:
                    tracker.logPastBookings();
                    break;
            }
        }
    }

    @Override
    public void showBookings(List<Ride> rides, boolean clearOld) {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        this.adapter.setItems(rides, clearOld);
    }

    @Override
    public void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
    @Override
    public void openBookingDetails(int bookingId) {
        Intent detailsIntent = new Intent(getActivity(), BookingDetailsActivity.class);
        // The details screen receives the booking id and the back-navigation flags.
        detailsIntent.putExtra("BOOKING_ID", bookingId);
        detailsIntent.putExtra("SHOW_BACK", true);
        detailsIntent.putExtra("BACK_TO_BOOKING_LIST", true);
        startActivity(detailsIntent);
    }

    @Override
    public void setLoading(boolean loading) {
        this.adapter.setLoading(loading);
    }

    @Override
    public void showConnectedMenu(String name, String credit) {
        // empty
    }

    @Override
    public void showUnconnectedMenu() {
        // empty
    }

    @Override
    public void onLoadFailed() {

    }
}
