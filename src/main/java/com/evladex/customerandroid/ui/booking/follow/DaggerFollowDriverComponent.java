/*
 * Builds the dependency graph for the follow-driver screen and fills the activity's tracker and
 * presenter fields. The Builder collects the modules and the app component and checks them in
 * build. It then hands itself to the private constructor, whose initialize copies them into fields
 * and wraps the customer factory in a caching provider. On inject, the tracker comes from the app
 * component, and a new presenter is built from the customer, ride repository, Google API client
 * and company config, each fetched at that moment.
 */
package com.evladex.customerandroid.ui.booking.follow;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;
import com.evladex.customerandroid.location2.GoogleApiClientFactory;
import com.evladex.customerandroid.location2.LocationClientModule;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFollowDriverComponent implements FollowDriverComponent {
  /**
   * DoubleCheck caches the first Customer it produces, so every presenter built by this component
   * gets the same instance.
   */
  private Provider<Customer> customerProvider;

  private AppComponent appComponent;

  private LocationClientModule googleApiModule;

  private FollowDriverPresenterModule presenterModule;

  /**
   * Only reachable from Builder.build, which has already filled or rejected every missing module,
   * so the fields copied in initialize are not null.
   */
  private DaggerFollowDriverComponent(Builder builder) {  initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.customerProvider = DoubleCheck.provider(UserFactory.create(builder.userModule));
    this.googleApiModule = builder.googleApiModule;
    this.presenterModule = builder.presenterModule;
  }

  @Override
  public void inject(FollowDriverActivity activity) {
    injectFollowDriverActivity(activity);
  }

  /**
   * The tracker is written before the presenter, and each call builds a fresh presenter rather
   * than reusing one.
   */
  private FollowDriverActivity injectFollowDriverActivity(FollowDriverActivity instance) {
    FollowDriverActivity_MembersInjector.injectTracker(instance, getAnalyticsTracker());
    FollowDriverActivity_MembersInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  /**
   * Asks the app component on every call; a null result fails at once with NullPointerException
   * instead of leaving a null field in the activity.
   */
  private AnalyticsTracker getAnalyticsTracker() {
    AnalyticsTracker provided = appComponent.getAnalytics();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }

  /**
   * Fetches each argument anew on every call, except the customer, which comes from the caching
   * provider.
   */
  private FollowDriverPresenter providePresenter() {
    FollowDriverPresenter provided = presenterModule.providePresenter(customerProvider.get(), getCachingRideRepository(), getGoogleApiClient(), getCompanyConfig());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  private CachingRideRepository getCachingRideRepository() {
    CachingRideRepository provided = appComponent.getDataRepository();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }

  /**
   * The factory receives either the module the activity supplied or the default one that build
   * creates when none was set.
   */
  private GoogleApiClient getGoogleApiClient() {
    GoogleApiClient provided = GoogleApiClientFactory.provideClient(googleApiModule);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  private CompanyConfig getCompanyConfig() {
    CompanyConfig provided = appComponent.getCompanyConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }

  public static final class Builder {
    private UserModule userModule;

    private LocationClientModule googleApiModule;

    private FollowDriverPresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {
    }
    
    /**
     * userModule, presenterModule and appComponent are mandatory, while googleApiModule is
     * optional. The setters also reject null straight away.
     */
    public FollowDriverComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      // Here the default module is made with the no-argument constructor; the activity always
      // supplies its own, built with itself as argument.
      if (googleApiModule == null) {
        this.googleApiModule = new LocationClientModule();
      }
      if (presenterModule == null) {
        throw new IllegalStateException(FollowDriverPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFollowDriverComponent(this);
    }
    
    /**
     * Setters return the builder so they chain in any order; only build checks that the mandatory
     * ones were called.
     */
    public Builder presenterModule(FollowDriverPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
    
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
    
    public Builder googleApiModule(LocationClientModule googleApiModule) {
      this.googleApiModule = Preconditions.checkNotNull(googleApiModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
