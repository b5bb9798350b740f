/*
 * Builds the dependency graph for the place autocomplete screen and puts a presenter into the
 * activity. A caller sets the user, place-autocomplete and app component modules on the Builder,
 * and may also set the location client module. build() checks them and the constructor copies them
 * into fields. Each inject() call then asks PlaceAutoCompleteModule for a presenter, passing it
 * the cached customer, a Google API client and the company config, and stores the presenter
 * through the members injector. build() must run before inject().
 */
package com.evladex.customerandroid.ui.autocomplete;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;
import com.evladex.customerandroid.location2.GoogleApiClientFactory;
import com.evladex.customerandroid.location2.LocationClientModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPlaceAutoCompleteComponent implements PlaceAutoCompleteComponent {
  private Provider<Customer> customerProvider;

  private LocationClientModule googleModule;

  private AppComponent appComponent;

  private PlaceAutoCompleteModule placeAutoCompleteModule;

  private DaggerPlaceAutoCompleteComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first Customer it creates, so every inject call on this component
    // instance reuses the same customer.
    this.customerProvider = DoubleCheck.provider(UserFactory.create(builder.userModule));

    this.googleModule = builder.googleModule;
    this.appComponent = builder.appComponent;
    this.placeAutoCompleteModule = builder.placeAutoCompleteModule;
  }

  @Override
  public void inject(PlaceAutoCompleteActivity placeAutoCompleteActivity) {
    injectPlaceAutoCompleteActivity(placeAutoCompleteActivity);
  }

  private PlaceAutoCompleteActivity injectPlaceAutoCompleteActivity(
      PlaceAutoCompleteActivity instance) {
    // Each call builds a new Google API client and a new presenter, and neither is cached. A null
    // from the client factory, the config getter or createPresenter throws NullPointerException at
    // this point, so the activity's presenter field is never set to null.
    PlaceAutoCompleteActivity_MembersInjector.injectPresenter(
        instance,
        Preconditions.checkNotNull(
            placeAutoCompleteModule.createPresenter(
                this.customerProvider.get(),
                Preconditions.checkNotNull(
                    GoogleApiClientFactory.provideClient(googleModule),
                    "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(
                    appComponent.getCompanyConfig(),
                    "Cannot return null from a non-@Nullable component method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private UserModule userModule;

    private LocationClientModule googleModule;

    private AppComponent appComponent;

    private PlaceAutoCompleteModule placeAutoCompleteModule;

    private Builder() {}

    /**
     * userModule, placeAutoCompleteModule and appComponent are required, and a missing one throws
     * IllegalStateException naming its class. googleModule is the only optional module and falls
     * back to a LocationClientModule built with no arguments.
     */
    public PlaceAutoCompleteComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(
            UserModule.class.getCanonicalName() + " must be set");
      }
      if (googleModule == null) {
        this.googleModule = new LocationClientModule();
      }
      if (placeAutoCompleteModule == null) {
        throw new IllegalStateException(
            PlaceAutoCompleteModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlaceAutoCompleteComponent(this);
    }

    /**
     * Each setter rejects null at once through checkNotNull, so a module can only stay unset if
     * its setter is never called.
     */
    public Builder placeAutoCompleteModule(PlaceAutoCompleteModule placeAutoCompleteModule) {
      this.placeAutoCompleteModule = Preconditions.checkNotNull(placeAutoCompleteModule);
      return this;
    }

    public Builder googleModule(LocationClientModule googleModule) {
      this.googleModule = Preconditions.checkNotNull(googleModule);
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
