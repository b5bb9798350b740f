/*
 * Dagger component that fills FavoritesEditActivity's tracker and presenter. The builder needs the
 * app component, the screen module and the user module before build. inject then takes the tracker
 * and data repository from the app component and a Customer from the user module, and asks the
 * screen module for a presenter built from them. Each injectDependencies call builds a new
 * component, so nothing here outlives one activity instance.
 */
package com.evladex.customerandroid.ui.favorites.edit;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesEditComponentImpl extends FavoritesEditInjector {
    private AppComponent appComponent;

    /**
     * Wrapped in DoubleCheck, so this component creates the Customer once on first use and returns
     * the same instance afterwards.
     */
    private Provider<Customer> customerProvider;

    private FavoritesEditModule module;

    /**
     * The tracker is injected first, so a null tracker aborts before any presenter is built.
     */
    private FavoritesEditActivity injectFavoritesEditActivity(FavoritesEditActivity instance) {
        AnalyticsTracker tracker = appComponent.getAnalytics();
        // A null from a component method counts as a wiring error and fails at once instead of
        // leaving a null field.
        if (tracker == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
        }
        FavoritesEditMembersInjector.injectTracker(instance, tracker);
        Customer customer = customerProvider.get();
        CachingRideRepository dataRepository = appComponent.getDataRepository();
        if (dataRepository == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
        }
        // The presenter gets the activity as its view, through the module passed to the builder.
        FavoritesEditPresenter presenter = module.providePresenter(customer, dataRepository);
        if (presenter == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        FavoritesEditMembersInjector.injectPresenter(instance, presenter);
        return instance;
    }

    private FavoritesEditComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        // The provider does not call the factory until get is first invoked, which happens during
        // inject.
        this.customerProvider = DoubleCheck.provider(UserFactory.create(builder.userModule));
        this.module = builder.module;
    }

    @Override
    public void inject(FavoritesEditActivity target) {
        injectFavoritesEditActivity(target);
    }

    public static final class Builder {
        private UserModule userModule;

        private FavoritesEditModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * All three inputs are required; a missing one throws IllegalStateException naming its
         * class.
         */
        public FavoritesEditInjector build() {
            if (userModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (module == null) {
                throw new IllegalStateException(FavoritesEditModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FavoritesEditComponentImpl(this);
        }

        public Builder setModule(FavoritesEditModule module) {
            // checkNotNull rejects null here, so build only has to catch setters that were never
            // called.
            this.module = Preconditions.checkNotNull(module);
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
