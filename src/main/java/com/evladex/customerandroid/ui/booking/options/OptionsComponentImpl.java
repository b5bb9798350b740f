/*
 * Wires the options screen's dependencies by hand: the builder collects the app component, the
 * options module and the user module, and inject sets the activity's tracker and builds its
 * presenter from the repository, the customer and the company config. The customer is made once
 * per component and reused, while a new presenter is built on each inject call.
 */
package com.evladex.customerandroid.ui.booking.options;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptionsComponentImpl implements OptionsComponent {
    private AppComponent appComponent;

    private Provider<Customer> customerProvider;

    private OptionsModule optionsModule;

    private OptionsComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        // The user module is stored in the field named userModule, and the Customer it
        // provides is the presenter's passengerSource.
        this.customerProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.userModule));
        this.optionsModule = builder.optionsModule;
    }

    @Override
    public void inject(OptionsActivity activity) {
        injectActivity(activity);
    }

    private OptionsActivity injectActivity(OptionsActivity instance) {
        // Each value taken from the app component is null-checked, and a null one throws
        // NullPointerException with the given message.
        OptionsActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        // The customer is passed without a null check; the presenter has its own path for a null
        // customer.
        OptionsActivity_MembersInjector.injectPresenter(instance, Preconditions.checkNotNull(optionsModule.providePresenter(Preconditions.checkNotNull(appComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method"), customerProvider.get(), Preconditions.checkNotNull(appComponent.getCompanyConfig(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }

    public static final class Builder {
        private UserModule userModule;

        private OptionsModule optionsModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * All three parts are required; a missing one fails here with an IllegalStateException
         * naming it, rather than later during inject.
         */
        public OptionsComponent build() {
            if (userModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (optionsModule == null) {
                throw new IllegalStateException(OptionsModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new OptionsComponentImpl(this);
        }

        /**
         * Setters reject null at once through checkNotNull, so build can only find parts left
         * unset, never parts set to null.
         */
        public Builder optionsModule(OptionsModule optionsModule) {
            this.optionsModule = Preconditions.checkNotNull(optionsModule);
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
