/*
 * Builds the dependency graph for the about screen. The builder collects a UserModule and the
 * AppComponent, and injectMembers takes the customer from a memoised provider and the config and
 * tracker from the app component, passing each one to AboutActivityInjector.
 */
package com.evladex.customerandroid.ui.about;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AboutComponentImpl implements AboutComponent {
    private AppComponent appComponent;

    /**
     * Wrapped in DoubleCheck, so the factory is asked once per component and later get calls
     * return the same Customer.
     */
    private Provider<Customer> customerProvider;

    private AboutComponentImpl(AboutComponentBuilder builder) {
        initialize(builder);
    }

    public static AboutComponentBuilder builder() {
        return new AboutComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AboutComponentBuilder builder) {
        // Reads the builder's fields, so both must be set; build enforces this.
        this.customerProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.userModule));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void injectMembers(AboutActivity aboutActivity) {
        injectActivity(aboutActivity);
    }

    private AboutActivity injectActivity(AboutActivity instance) {
        AboutActivityInjector.injectCustomer(instance, customerProvider.get());
        AppComponent appComponent = this.appComponent;
        // Config and tracker must be non-null; a null from the app component throws
        // NullPointerException with this message.
        CompanyConfig appConfig = Preconditions.checkNotNull(appComponent.getCompanyConfig(), "Cannot return null from a non-@Nullable component method");
        AboutActivityInjector.injectAppConfig(instance, appConfig);
        AppComponent appComponent2 = this.appComponent;
        AnalyticsTracker tracker = Preconditions.checkNotNull(appComponent2.getAnalytics(), "Cannot return null from a non-@Nullable component method");
        AboutActivityInjector.injectTracker(instance, tracker);
        return instance;
    }

    public static final class AboutComponentBuilder {
        private UserModule userModule;

        private AppComponent appComponent;

        private AboutComponentBuilder() {
        }

        public AboutComponent build() {
            // Both dependencies are mandatory; a missing one throws IllegalStateException naming
            // its type, before any component is created.
            if (userModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AboutComponentImpl(this);
        }

        public AboutComponentBuilder userModule(UserModule userModule) {
            // Null arguments are rejected here, not later at build.
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public AboutComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
