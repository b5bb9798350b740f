/*
 * Wires the passenger edit screen together. A builder collects the app-level component, the
 * screen's module and the user module, and build() needs all three. The component reads them once
 * in initialize(). Each inject call then takes the analytics tracker and the data repository from
 * the app component and checks that both are non-null. It passes the repository and the cached
 * customer to the module, which creates the presenter.
 */
package com.evladex.customerandroid.ui.passengers.edit;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerPassengerEditComponent implements PassengerEditComponent {
    /**
     * DoubleCheck makes the first get() create the Customer from the user module, and every later
     * call in this component returns that same instance.
     */
    private Provider<Customer> customerProvider;

    private AppComponent appComponent;

    private PassengerEditModule passengerEditModule;

    private DaggerPassengerEditComponent(DaggerPassengerEditComponentBuilder builder) {
        initialize(builder);
    }

    public static DaggerPassengerEditComponentBuilder builder() {
        return new DaggerPassengerEditComponentBuilder();
    }

    /**
     * Sets tracker first and presenter second. A null from either app-component getter or from
     * providePresenter throws NullPointerException with the given message before that field is
     * set.
     */
    private PassengerEditActivity injectPassengerEditActivity(PassengerEditActivity instance) {
        AnalyticsTracker analyticsTracker = appComponent.getAnalytics();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        PassengerEditActivityMembersInjector.injectTracker(instance, analyticsTracker);
        PassengerEditModule module = passengerEditModule;
        Customer customer = customerProvider.get();
        CachingRideRepository repository = appComponent.getDataRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        // A new presenter is made on every call, so injecting the same activity twice replaces its
        // presenter.
        PassengerEditPresenter presenter = module.providePresenter(customer, repository);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        PassengerEditActivityMembersInjector.injectPresenter(instance, presenter);
        return instance;
    }

    private void initialize(final DaggerPassengerEditComponentBuilder builder) {

        this.appComponent = builder.appComponent;
        this.customerProvider = DoubleCheck.provider(UserFactory.create(builder.userModule));

        this.passengerEditModule = builder.passengerEditModule;
    }

    @Override
    public void inject(PassengerEditActivity activity) {
        injectPassengerEditActivity(activity);
    }

    public static final class DaggerPassengerEditComponentBuilder {
        private AppComponent appComponent;

        private PassengerEditModule passengerEditModule;

        private UserModule userModule;

        private DaggerPassengerEditComponentBuilder() {
        }

        /**
         * Checks run in the order user module, screen module, app component, so the first missing
         * one is the one named in the IllegalStateException.
         */
        public PassengerEditComponent build() {
            if (userModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (passengerEditModule == null) {
                throw new IllegalStateException(PassengerEditModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPassengerEditComponent(this);
        }

        public DaggerPassengerEditComponentBuilder setPassengerEditModule(PassengerEditModule passengerEditModule) {
            // Each setter rejects null at once with NullPointerException and returns the builder
            // so calls can be chained. Calling a setter again replaces the earlier value.
            this.passengerEditModule = Preconditions.checkNotNull(passengerEditModule);
            return this;
        }

        public DaggerPassengerEditComponentBuilder setUserModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public DaggerPassengerEditComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
