/*
 * Supplies the sponsoring screen's dependencies. The builder needs a UserModule and an
 * AppComponent, rejects null in either setter, and throws IllegalStateException from build if one
 * is unset. inject writes the customer from a provider built on the UserModule, then the company
 * config and analytics tracker from the AppComponent. The config and tracker must be non-null or
 * inject throws NullPointerException, while the customer is passed without that check.
 */
package com.evladex.customerandroid.ui.sponsoring;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SponsoringComponent implements SponsoringScreenInjector {

    /**
     * It is wrapped in DoubleCheck, so the first Customer produced is cached and every inject
     * through this component instance reuses it.
     */
    private Provider<Customer> customerProvider;
    private AppComponent appComponent;

    public static SponsoringComponentBuilder builder() {
        return new SponsoringComponentBuilder();
    }

    private SponsoringActivity injectSponsoringActivity(SponsoringActivity activity) {
        // The customer is set before the other two, so a null config or tracker throws after the
        // customer field has already been assigned.
        SponsoringActivity_MembersInjector.injectCustomer(activity, customerProvider.get());
        CompanyConfig companyConfig = appComponent.getCompanyConfig();
        Preconditions.checkNotNull(companyConfig, "Cannot return null from a non-@Nullable component method");
        SponsoringActivity_MembersInjector.injectCompanyConfig(activity, companyConfig);
        AnalyticsTracker tracker = appComponent.getAnalytics();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        SponsoringActivity_MembersInjector.injectTracker(activity, tracker);
        return activity;
    }

    private SponsoringComponent(SponsoringComponentBuilder builder) {
        initialize(builder);
    }

    private void initialize(SponsoringComponentBuilder builder) {
        customerProvider = DoubleCheck.provider(UserFactory.create(builder.userModule));
        appComponent = builder.appComponent;
    }

    @Override
    public void inject(SponsoringActivity activity) {
        injectSponsoringActivity(activity);
    }

    public static final class SponsoringComponentBuilder {
        private UserModule userModule;
        private AppComponent appComponent;

        private SponsoringComponentBuilder() {
        }

        public SponsoringScreenInjector build() {
            // userModule is checked first, so when both parts are missing the message names
            // UserModule.
            if (userModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SponsoringComponent(this);
        }

        public SponsoringComponentBuilder userModule(UserModule module) {
            Preconditions.checkNotNull(module);
            this.userModule = module;
            return this;
        }

        public SponsoringComponentBuilder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }
    }
}
