/*
 * Builds presenters and injects them into the history activity and the list fragments. It takes
 * the ride repository and analytics tracker from the app component, and the customer from the user
 * module. The builder must receive all three inputs before build, and initialize copies them into
 * fields. Each inject call fetches the repository and wraps it, with the cached customer, in a new
 * presenter from the module. It then writes the result through the matching injector class.
 */
package com.evladex.customerandroid.ui.booking.history;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookingsHistoryComponent implements BookingsHistoryComponent {
  private BookingsHistoryModule module;

  private AppComponent appComponent;

  /**
   * Wrapped in DoubleCheck, so the customer is created once per component and reused by later
   * injections.
   */
  private Provider<Customer> customerProvider;

  private DaggerBookingsHistoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    this.customerProvider =
        dagger.internal.DoubleCheck.provider(UserFactory.create(builder.userModule));
    this.module = builder.module;
  }

  @Override
  public void inject(BookingsHistoryActivity activity) {
    injectBookingsHistoryActivity(activity);
  }

  @Override
  public void inject(BookingsListFragment fragment) {
    injectBookingsList(fragment);
  }

  /**
   * The fragment gets both the analytics tracker and a presenter; a null tracker from the app
   * component throws NullPointerException.
   */
  private BookingsListFragment injectBookingsList(BookingsListFragment instance) {
    BookingsListFragmentInjector.injectTracker(
        instance, 
        Preconditions.checkNotNull(
            appComponent.getAnalytics(), 
            "Cannot return null from a non-@Nullable component method"));

    BookingsHistoryModule module = this.module;

    CachingRideRepository dataRepository = appComponent.getDataRepository();
    // A null repository fails here with NullPointerException before any presenter is made.
    Preconditions.checkNotNull(dataRepository, "Cannot return null from a non-@Nullable component method");

    // A new presenter is made on every injection. The account from customerProvider may be null.
    BookingsHistoryPresenter presenter =
        Preconditions.checkNotNull(
            module.providePresenter(dataRepository, customerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");

    BookingsListFragmentInjector.injectPresenter(instance, presenter);

    return instance;
  }

  /**
   * The activity receives only a presenter, with no tracker.
   */
  private BookingsHistoryActivity injectBookingsHistoryActivity(BookingsHistoryActivity instance) {
    BookingsHistoryModule module = this.module;

    CachingRideRepository dataRepository = appComponent.getDataRepository();
    Preconditions.checkNotNull(dataRepository, "Cannot return null from a non-@Nullable component method");

    BookingsHistoryPresenter presenter =
        Preconditions.checkNotNull(
            module.providePresenter(dataRepository, customerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");

    BookingsHistoryActivityInjector.injectPresenter(instance, presenter);

    return instance;
  }

  public static final class Builder {
    private BookingsHistoryModule module;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing input, checked in this order: user
     * module, history module, app component.
     */
    public BookingsHistoryComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(BookingsHistoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookingsHistoryComponent(this);
    }

    /**
     * Each setter rejects null at once, and a later call replaces the earlier value.
     */
    public Builder module(BookingsHistoryModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
