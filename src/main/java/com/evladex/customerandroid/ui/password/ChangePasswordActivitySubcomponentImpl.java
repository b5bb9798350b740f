/*
 * Supplies ChangePasswordActivity with its tracker, customer and repository. A builder collects
 * the app component and the user module, and it refuses to build without both. The built instance
 * wraps the customer factory in DoubleCheck. inject then writes each field through
 * ChangePasswordActivity_MembersInjector, and it fails with NullPointerException if the app
 * component returns a null tracker or repository.
 */
package com.evladex.customerandroid.ui.password;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordActivitySubcomponentImpl implements ChangePasswordActivitySubcomponent {
    private AppComponent appComponent;

    private Provider<Customer> customerProvider;

    private ChangePasswordActivitySubcomponentImpl(ChangePasswordActivitySubcomponentBuilder builder) {
        initialize(builder);
    }

    public static ChangePasswordActivitySubcomponentBuilder builder() {
        return new ChangePasswordActivitySubcomponentBuilder();
    }

    private void initialize(final ChangePasswordActivitySubcomponentBuilder builder) {
        this.appComponent = builder.appComponent;
        // DoubleCheck memoizes: the first get() calls the factory, and later calls on this
        // instance return that same Customer.
        this.customerProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.customerModule));
    }

    @Override
    public void inject(ChangePasswordActivity activity) {
        injectChangePasswordActivity(activity);
    }

    /**
     * Fields are set in the order tracker, customer, repository. A null repository throws from
     * checkNotNull after tracker and customer are already set.
     */
    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
        ChangePasswordActivity_MembersInjector.setTracker(instance, Preconditions
                .checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ChangePasswordActivity_MembersInjector.setCustomer(instance, customerProvider.get());
        ChangePasswordActivity_MembersInjector.setDataRepository(instance, Preconditions
                .checkNotNull(appComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class ChangePasswordActivitySubcomponentBuilder {
        private UserModule customerModule;

        private AppComponent appComponent;

        private ChangePasswordActivitySubcomponentBuilder() {
        }

        /**
         * Both setters must have been called; the user module is checked first, and a missing one
         * throws IllegalStateException naming its class.
         */
        public ChangePasswordActivitySubcomponent build() {
            if (customerModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new ChangePasswordActivitySubcomponentImpl(this);
        }

        /**
         * checkNotNull rejects a null module at set time, so the failure shows up here rather than
         * in build.
         */
        public ChangePasswordActivitySubcomponentBuilder setCustomerModule(UserModule customerModule) {
            this.customerModule = Preconditions.checkNotNull(customerModule);
            return this;
        }

        public ChangePasswordActivitySubcomponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
