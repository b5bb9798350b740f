/*
 * Builds the dependencies for the profile screen and injects an analytics tracker and a presenter
 * into ProfileActivity. The Builder needs a UserModule, a ProfilePresenterModule and an
 * AppComponent. On inject, the tracker, data repository and company config are taken from the
 * AppComponent, and the repository and config go to the presenter module together with the shared
 * customer, which returns a new presenter. Each inject call therefore builds a new presenter,
 * while the customer comes from a provider that lives as long as the component.
 */
package com.evladex.customerandroid.ui.profile;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileComponent implements ProfileComponent {
  private ProfilePresenterModule profilePresenterModule;

  /**
   * DoubleCheck makes every presenter built by this component share one Customer instance.
   */
  private Provider<Customer> customerProvider;

  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ProfileActivity activity) {
    injectActivity(activity);
  }

  private ProfileActivity injectActivity(ProfileActivity instance) {
    // The tracker is set before the presenter, and a null analytics object fails here.
    ProfileActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    // Arguments follow providePresenter's order of customer, repository and config. A null from
    // the AppComponent or from the module throws here with its message instead of injecting null.
    ProfileActivity_MembersInjector.injectPresenter(instance, Preconditions.checkNotNull(profilePresenterModule.providePresenter(customerProvider.get(), Preconditions.checkNotNull(appComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getCompanyConfig(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private DaggerProfileComponent(Builder builder) {

    this.initialize(builder);
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.customerProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.userModule));
    this.profilePresenterModule = builder.profilePresenterModule;
  }


  public static final class Builder {
    private UserModule userModule;
    private ProfilePresenterModule profilePresenterModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * All three inputs must be set. They are checked in the order userModule, presenter module,
     * AppComponent, and the first missing one throws IllegalStateException.
     */
    public ProfileComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (profilePresenterModule == null) {
        throw new IllegalStateException(ProfilePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    public Builder profilePresenterModule(ProfilePresenterModule profilePresenterModule) {
      // Null is rejected here, so the check in build only catches a setter that was never called.
      this.profilePresenterModule = Preconditions.checkNotNull(profilePresenterModule);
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
