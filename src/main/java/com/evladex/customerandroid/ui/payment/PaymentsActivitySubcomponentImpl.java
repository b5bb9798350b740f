/*
 * Injector for PaymentsActivity. It takes a third input, PaymentsModule, which carries the
 * activity as the view. build demands all three inputs. inject sets the tracker, then asks the
 * module for a presenter built from the app component's data repository and the memoized customer.
 */
package com.evladex.customerandroid.ui.payment;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsActivitySubcomponentImpl implements PaymentsActivitySubcomponent {
    private PaymentsModule paymentsModule;

    private AppComponent appComponent;

    private Provider<Customer> customerProvider;

    private PaymentsActivitySubcomponentImpl(PaymentsActivitySubcomponentBuilder builder) {
        initialize(builder);
    }

    public static PaymentsActivitySubcomponentBuilder builder() {
        return new PaymentsActivitySubcomponentBuilder();
    }

    private void initialize(final PaymentsActivitySubcomponentBuilder builder) {
        this.appComponent = builder.appComponent;
        // DoubleCheck returns the same Customer on every get() after the first.
        this.customerProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.customerModule));
        this.paymentsModule = builder.paymentsModule;
    }

    @Override
    public void inject(PaymentsActivity activity) {
        injectPaymentsActivity(activity);
    }

    /**
     * Arguments are evaluated inside out: the repository is null-checked, customerProvider.get()
     * runs, then providePresenter runs and its result is null-checked. Because the tracker is set
     * first, a failure here leaves tracker set and presenter null.
     */
    private PaymentsActivity injectPaymentsActivity(PaymentsActivity instance) {
        PaymentsActivity_MembersInjector.setTracker(instance, Preconditions
                .checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        PaymentsActivity_MembersInjector.setPresenter(instance, Preconditions.checkNotNull(paymentsModule.providePresenter(Preconditions.checkNotNull(appComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method"), customerProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }

    public static final class PaymentsActivitySubcomponentBuilder {
        private UserModule customerModule;

        private PaymentsModule paymentsModule;

        private AppComponent appComponent;

        private PaymentsActivitySubcomponentBuilder() {
        }

        /**
         * Inputs are checked in the order user module, payments module, app component; the first
         * one missing is named in the IllegalStateException.
         */
        public PaymentsActivitySubcomponent build() {
            if (customerModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }

            if (paymentsModule == null) {
                throw new IllegalStateException(PaymentsModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new PaymentsActivitySubcomponentImpl(this);
        }

        public PaymentsActivitySubcomponentBuilder setCustomerModule(UserModule customerModule) {
            this.customerModule = Preconditions.checkNotNull(customerModule);
            return this;
        }

        /**
         * A null module is rejected here rather than later in build.
         */
        public PaymentsActivitySubcomponentBuilder setPaymentsModule(PaymentsModule paymentsModule) {
            this.paymentsModule = Preconditions.checkNotNull(paymentsModule);
            return this;
        }

        public PaymentsActivitySubcomponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
