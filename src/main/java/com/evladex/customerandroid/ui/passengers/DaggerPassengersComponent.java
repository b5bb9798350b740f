/*
 * Wires the passengers screen. The builder collects a user module, a presenter module and the app
 * component, and build refuses to go on unless all three are set. Each inject call creates a fresh
 * presenter from the module, using the memoised customer and the app component's repository. It
 * then sets the presenter and the analytics tracker on the activity. Null values from the app
 * component or the module fail at once with NullPointerException.
 */
package com.evladex.customerandroid.ui.passengers;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPassengersComponent implements PassengersComponent {
  private AppComponent appComponent;

  private PassengersPresenterModule presenterModule;

  private Provider<Customer> customerProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter is assigned before the tracker. A second call on the same activity replaces its
   * presenter with a new one.
   */
  private PassengersActivity injectPassengersActivity(PassengersActivity instance) {
    // This is the same Customer instance on every call, because the provider is wrapped in
    // DoubleCheck.
    Customer customer = customerProvider.get();
    CachingRideRepository dataRepository = appComponent.getDataRepository();
    Preconditions.checkNotNull(dataRepository, "Cannot return null from a non-@Nullable component method");
    PassengersPresenter presenter = presenterModule.providePresenter(customer, dataRepository);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    PassengersActivityMembersInjector.injectPresenter(instance, presenter);
    AnalyticsTracker tracker = appComponent.getAnalytics();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    PassengersActivityMembersInjector.injectTracker(instance, tracker);
    return instance;
  }

  private DaggerPassengersComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first Customer the factory creates, so this component never builds a
    // second one.
    this.customerProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.userModule));

    this.appComponent = builder.appComponent;

    this.presenterModule = builder.presenterModule;
  }

  @Override
  public void inject(PassengersActivity activity) {
    injectPassengersActivity(activity);
  }

  public static final class Builder {
    private UserModule userModule;

    private PassengersPresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks happen only here, so the setters may be called in any order. The first missing
     * module is reported, checked in the order user, presenter, app component.
     */
    public PassengersComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (presenterModule == null) {
        throw new IllegalStateException(
            PassengersPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPassengersComponent(this);
    }

    /**
     * Each setter rejects null with NullPointerException at once instead of waiting for build.
     */
    public Builder presenterModule(PassengersPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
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
