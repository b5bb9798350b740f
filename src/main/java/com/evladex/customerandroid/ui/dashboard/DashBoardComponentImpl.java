/*
 * Builds and runs injection for DashBoardActivity. The Builder collects four modules and build
 * checks that the required ones are present. inject then creates the presenter from the customer,
 * data repository, Google API client and company config, and sets it and the analytics tracker on
 * the activity. Only the customer provider is wrapped in DoubleCheck, so one Customer is reused
 * across injections from the same component. The presenter and the client are created again on
 * every inject call.
 */
package com.evladex.customerandroid.ui.dashboard;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.location2.GoogleApiClientFactory;
import com.evladex.customerandroid.location2.LocationClientModule;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DashBoardComponentImpl implements DashBoardComponent {
  private Provider<Customer> customerProvider;

  private AppComponent appComponent;

  private LocationClientModule googleApiModule;

  private DashboardPresenterFactory dashBoardModule;

  private DashBoardComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The modules are stored and used lazily at inject time; nothing except the customer provider is
   * created here.
   */
  private void initialize(final Builder builder) {
    this.customerProvider = DoubleCheck.provider(UserFactory.create(builder.userModule));
    this.appComponent = builder.appComponent;
    this.googleApiModule = builder.googleApiModule;
    this.dashBoardModule = builder.dashBoardModule;
  }

  @Override
  public void inject(DashBoardActivity dashBoardActivity) {
    injectDashBoardActivity(dashBoardActivity);
  }

  private DashBoardActivity injectDashBoardActivity(DashBoardActivity instance) {
    // Each dependency is null-checked before createPresenter runs, and a null throws
    // NullPointerException with the given message. The presenter is set before the tracker, so a
    // null analytics instance leaves the presenter already injected.
    DashBoardActivity_MembersInjector.injectPresenter(instance, Preconditions.checkNotNull(dashBoardModule.createPresenter(customerProvider.get(), Preconditions.checkNotNull(appComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(GoogleApiClientFactory.provideClient(googleApiModule), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(appComponent.getCompanyConfig(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"));
    DashBoardActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private UserModule userModule;

    private LocationClientModule googleApiModule;

    private DashboardPresenterFactory dashBoardModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * userModule, dashBoardModule and appComponent are required and throw IllegalStateException
     * when missing. A missing googleApiModule is replaced with a no-argument LocationClientModule.
     */
    public DashBoardComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (googleApiModule == null) {
        this.googleApiModule = new LocationClientModule();
      }
      if (dashBoardModule == null) {
        throw new IllegalStateException(DashboardPresenterFactory.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DashBoardComponentImpl(this);
    }

    /**
     * Each setter rejects null immediately and returns the builder for chaining.
     */
    public Builder setDashBoardModule(DashboardPresenterFactory dashBoardModule) {
      this.dashBoardModule = Preconditions.checkNotNull(dashBoardModule);
      return this;
    }

    public Builder setUserModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder setGoogleApiModule(LocationClientModule googleApiModule) {
      this.googleApiModule = Preconditions.checkNotNull(googleApiModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
