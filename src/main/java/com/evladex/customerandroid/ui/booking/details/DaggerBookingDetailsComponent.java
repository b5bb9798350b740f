/*
 * Builds the object graph for one booking screen. The builder requires all three inputs, and
 * inject then fills the activity's tracker and a new presenter. The presenter gets the app
 * component's ride repository as its ApiService, the customer from UserModule, the analytics
 * tracker and the view captured in PresenterModule. Injection sets the tracker first and then the
 * presenter, through the static methods of BookingDetailsActivity_MembersInjector.
 */
package com.evladex.customerandroid.ui.booking.details;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookingDetailsComponent implements BookingDetailsComponent {
  private AppComponent appComponent;

  private Provider<Customer> customerProvider;

  private PresenterModule presenterModule;

  public static BookingDetailsComponentBuilder builder() {
    return new BookingDetailsComponentBuilder();
  }

  /**
   * Each call builds a new presenter. The tracker is fetched from appComponent twice, once for the
   * field and once for the presenter. Preconditions turn a null from appComponent or the module
   * into a NullPointerException with the given message.
   */
  private BookingDetailsActivity injectBookingDetailsActivity(BookingDetailsActivity instance) {
    AnalyticsTracker analytics = appComponent.getAnalytics();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    BookingDetailsActivity_MembersInjector.injectTracker(instance, analytics);
    CachingRideRepository dataRepository = appComponent.getDataRepository();
    Preconditions.checkNotNull(dataRepository, "Cannot return null from a non-@Nullable component method");
    Customer customer = customerProvider.get();
    AnalyticsTracker tracker = appComponent.getAnalytics();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    BookingDetailsPresenter presenter = presenterModule.providePresenter(dataRepository, customer, tracker);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    BookingDetailsActivity_MembersInjector.injectPresenter(instance, presenter);
    return instance;
  }

  private DaggerBookingDetailsComponent(BookingDetailsComponentBuilder builder) {
    initialize(builder);
  }

  private void initialize(final BookingDetailsComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck caches the provider's result, so every inject on this component instance
    // receives the same Customer.
    this.customerProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.userModule));
    this.presenterModule = builder.presenterModule;
  }

  @Override
  public void inject(BookingDetailsActivity activity) {
    injectBookingDetailsActivity(activity);
  }

  public static final class BookingDetailsComponentBuilder {
    private UserModule userModule;

    private PresenterModule presenterModule;

    private AppComponent appComponent;

    private BookingDetailsComponentBuilder() {}
    
    /**
     * Each setter rejects null right away. build then throws IllegalStateException for any input
     * that was never set, checking userModule, presenterModule and appComponent in that order.
     */
    public BookingDetailsComponent build() {
      if (userModule == null) {
     throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (presenterModule == null) {
     throw new IllegalStateException(PresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
     throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookingDetailsComponent(this);
    }
    
    public BookingDetailsComponentBuilder presenterModule(PresenterModule presenterModule) {
      Preconditions.checkNotNull(presenterModule);
      this.presenterModule = presenterModule;
      return this;
    }

    public BookingDetailsComponentBuilder userModule(UserModule userModule) {
      Preconditions.checkNotNull(userModule);
      this.userModule = userModule;
      return this;
    }

    public BookingDetailsComponentBuilder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
