/*
 * Dagger component that injects a BookingActivity with an analytics tracker and a booking
 * presenter. The builder collects an app component, a user module and a presenter factory, all
 * required, plus an optional location module. build throws IllegalStateException when a required
 * one is missing. Each inject call reads services from the app component, builds a Google API
 * client from the location module and takes the customer from a cached provider. It then hands all
 * of these to the factory to create the presenter.
 */
package com.evladex.customerandroid.ui.booking;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;
import com.evladex.customerandroid.location2.LocationClientModule;
import com.evladex.customerandroid.location2.GoogleApiClientFactory;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.google.android.gms.common.api.GoogleApiClient;

import javax.inject.Provider;

public final class DaggerBookingComponent implements BookingComponent {
  private LocationClientModule locationModule;

  private AppComponent applicationComponent;

  private BookingPresenterFactory bookingPresenterFactory;

  /**
   * Wrapped in DoubleCheck, so UserFactory runs once per component and every injection gets the
   * same Customer.
   */
  private Provider<Customer> customerProvider;

  public static Builder builder() {
    return new Builder();
  }

  private BookingActivity injectBookingActivity(BookingActivity instance) {
    AnalyticsTracker rideTracker = applicationComponent.getAnalytics();
    // Each checkNotNull throws NullPointerException with its message. A later failed check leaves
    // the tracker already written into the activity.
    dagger.internal.Preconditions.checkNotNull(rideTracker, "Cannot return null from a non-@Nullable component method");
    BookingActivityMembersInjector.injectRideTracker(instance, rideTracker);
    BookingPresenterFactory factory = this.bookingPresenterFactory;
    CachingRideRepository repository = applicationComponent.getDataRepository();
    dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
    // Called on every injection with no caching at this level, unlike the customer.
    GoogleApiClient client = GoogleApiClientFactory.provideClient(locationModule);
    dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    Customer customer = customerProvider.get();
    CompanyConfig companyConfig = applicationComponent.getCompanyConfig();
    dagger.internal.Preconditions.checkNotNull(companyConfig, "Cannot return null from a non-@Nullable component method");
    // Fetched again instead of reusing rideTracker, so whether both are one instance depends on
    // AppComponent.
    AnalyticsTracker analyticsTracker = applicationComponent.getAnalytics();
    dagger.internal.Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    // Typed as BookingView here; injectPresenter takes it as Object and casts it back.
    BookingView presenter = factory.createBookingView(repository, client, customer, companyConfig, analyticsTracker);
    dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    BookingActivityMembersInjector.injectPresenter(instance, presenter);
    return instance;
  }

  private DaggerBookingComponent(Builder builder) {

    initialize(builder);

  }

  private void initialize(final Builder builder) {
    this.applicationComponent = builder.appComponent;
    this.locationModule = builder.locationModule;
    this.customerProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.userModule));
    this.bookingPresenterFactory = builder.bookingPresenterFactory;

  }

  @Override
  public void inject(BookingActivity host) {
    // Each call injects anew, so injecting the same activity twice gives it a second, separate
    // presenter.
    injectBookingActivity(host);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private LocationClientModule locationModule;

    private UserModule userModule;

    private BookingPresenterFactory bookingPresenterFactory;

    private Builder() {
    }

    public BookingComponent build() {
      if (locationModule == null) {
        // Only the location module has a default, made with its no-argument constructor.
        this.locationModule = new LocationClientModule();
      }
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (bookingPresenterFactory == null) {
        throw new IllegalStateException(BookingPresenterFactory.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookingComponent(this);
    }

    /**
     * Each setter rejects null at once; build then reports only modules that were never set.
     */
    public Builder bookingPresenterFactory(BookingPresenterFactory bookingPresenterFactory) {
      dagger.internal.Preconditions.checkNotNull(bookingPresenterFactory);
      this.bookingPresenterFactory = bookingPresenterFactory;
      return this;
    }

    public Builder userModule(UserModule userModule) {
      dagger.internal.Preconditions.checkNotNull(userModule);
      this.userModule = userModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      dagger.internal.Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
