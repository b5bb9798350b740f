/*
 * Wires the favourites screen. The Builder collects the app component, the user module and the
 * presenter factory, and build refuses to proceed until all three are set. inject then fills a
 * FavoritesActivity's tracker from the app component and its presenter from the factory, using the
 * customer from the user module and the app's data repository. Each dependency is checked for null
 * as it is handed over, so a null from either source throws NullPointerException with the quoted
 * message.
 */
package com.evladex.customerandroid.ui.favorites;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFavoritesComponent implements FavoritesComponent {
  private AppComponent appComponent;

  private Provider<Customer> customerProvider;

  private FavoritesPresenterFactory module;

  public static Builder builder() {
    return new Builder();
  }

  private DaggerFavoritesComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck memoizes, so every presenter built by this component shares one Customer
    // instance.
    this.customerProvider = DoubleCheck.provider(UserFactory.create(builder.userModule));
    this.module = builder.favoritesModule;
  }

  @Override
  public void inject(FavoritesActivity activity) {
    injectActivity(activity);
  }

  private FavoritesActivity injectActivity(FavoritesActivity instance) {
    FavoritesActivity_MembersInjector.injectTracker(
        instance, Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    // Each inject call builds a new presenter.
    FavoritesActivity_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(module.providePresenter(
            customerProvider.get(), Preconditions.checkNotNull(appComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private UserModule userModule;

    private FavoritesPresenterFactory favoritesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public FavoritesComponent build() {
      // A missing piece throws IllegalStateException naming its class.
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (favoritesModule == null) {
        throw new IllegalStateException(FavoritesPresenterFactory.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFavoritesComponent(this);
    }

    public Builder setFavoritesModule(FavoritesPresenterFactory favoritesModule) {
      // Each setter rejects null at once rather than at build time.
      this.favoritesModule = Preconditions.checkNotNull(favoritesModule);
      return this;
    }

    public Builder setUserModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
