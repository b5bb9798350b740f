/*
 * Screen where the user rates a finished ride. onCreate binds views and takes the ride, stars and
 * comment from saved state, or takes the ride from the launching intent. It then injects
 * dependencies and either starts the presenter or finishes when no ride was given. The presenter
 * fills the screen through the RatingView callbacks, and the send button passes the stars and
 * comment to it. Its completion callback clears the ride's notifications and leaves the screen.
 */
package com.evladex.customerandroid.ui.rating;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.rating.Feedback;
import com.evladex.customerandroid.ride.Ride2;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.taxistrasbourg.R;

public class RatingActivity extends BaseActivity implements RatingView {
    RatingBar ratingBar;
    EditText ratingComment;
    TextView rideTitle;
    ViewGroup stopsContainer;
    View driverBlock;
    TextView driverName;
    TextView driverPhone;
    TextView driverCar;
    Button sendRatingBtn;
    int colorAccent;
    int colorGray;
    RatingPresenter presenter;
    AnalyticsTracker tracker;
    /**
     * The ride being rated, kept under the key "ratingPOJO" in both the intent and saved state;
     * null means there is nothing to rate.
     */
    Ride2 rating;

    /**
     * Runs only with a non-null ride and after injection, and calls setRide before start as the
     * presenter requires.
     */
    private void startRating() {
        presenter.setRide(rating);
        presenter.start();
        // disable button if no rating is provided
        sendRatingBtn.setEnabled(ratingBar.getRating() > 0);

        tracker.logRating(rating.getRideId());
    }

    @Override
    public ViewGroup getStopsContainer() {
        return stopsContainer;
    }

    @Override
    public void hideDriverBlock() {
        driverBlock.setVisibility(View.GONE);
    }

    @Override
    public void showDriverInfo(String name, String phone, String vehicle) {
        driverName.setText(name);
        driverPhone.setText(phone);
        driverCar.setText(getString(R.string.rate_ride_driver_vehicle, vehicle));

        driverBlock.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRideTitle(String title) {
        rideTitle.setText(title);
    }

    protected void injectDependencies() {
        RatingComponent ratingComponent = DaggerRatingComponent.builder()
                .applicationComponent(EvlaDexApplication.getAppComponent())
                .ratingModule(new RatingModule(this))
                .userModule(EvlaDexApplication.getInstance().getAccountStore())
                .build();
        ratingComponent.inject(this);
    }

    /**
     * While a ride is set, back presses are ignored, so the user can only leave by submitting a
     * rating.
     */
    @Override
    public void onBackPressed() {
        // only allow the back press if there is no data to load
        if (rating == null) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_activity);
        ButterKnife.bind(this);

        // The button follows the bar: a rating of 0 disables it, and any positive value such as
        // 0.5 enables it.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                sendRatingBtn.setEnabled(rating > 0);
            }
        });

        // On recreation the saved stars, comment and ride replace the intent's values, so edits
        // survive a rotation.
        if (savedInstanceState != null) {
            ratingBar.setRating(savedInstanceState.getFloat("rating", 0));
            ratingComment.setText(savedInstanceState.getString("comment", ""));

            rating = (Ride2) savedInstanceState.getSerializable("ratingPOJO");
        } else {
            rating = (Ride2) getIntent().getSerializableExtra("ratingPOJO");
        }
        // Injection must run before startRating(), which uses presenter and tracker.
        injectDependencies();

        if(rating != null) {
            startRating();
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putFloat("rating", ratingBar.getRating());
        outState.putString("comment", ratingComment.getText().toString());
        outState.putSerializable("ratingPOJO", rating);

        super.onSaveInstanceState(outState);
    }

    public void sendRating() {
        // The cast truncates a fractional rating, so 3.5 stars is sent as 3.
        presenter.sendRating(new Feedback((int) ratingBar.getRating(), ratingComment.getText().toString()));
    }

    @Override
    public void onRatingSubmitted(int id) {
        removeNotificationsById(id);
        // Calling super skips the override above, which would ignore the press because rating is
        // still non-null.
        super.onBackPressed();
    }
}
