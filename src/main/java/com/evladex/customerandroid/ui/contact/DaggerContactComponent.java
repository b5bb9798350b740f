/*
 * Builds the injector for ContactActivity. The builder gathers a UserModule and an AppComponent
 * and refuses to build without both. inject then sets the activity's user from a cached module
 * provider, and its repository and analytics tracker from the app component.
 */
package com.evladex.customerandroid.ui.contact;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import javax.inject.Provider;

/**
 *
 * Generated class to create Dagger component.
 */
public final class DaggerContactComponent implements ContactComponent {
    /**
     * DoubleCheck caches the first Customer it makes, so every inject on this component instance
     * gets the same object.
     */
    private Provider<Customer> customerProvider;
    private AppComponent appComponentField;

    @SuppressWarnings("unchecked")
    private void initializeMappings(final Builder builder) {
        // The customer provider is built from the builder's userModule.
        customerProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.userModule));
        appComponentField = builder.appComponentField;
    }

    /**
     * Starts an empty builder; both userModule and appComponent must be set before build.
     */
    public static Builder builder() {
        return new Builder();
    }


    @Override
    public void inject(ContactActivity activity) {
        injectContactActivity(activity);
    }

    /**
     * Order of assignment: user, then repository, then tracker. A null repository or tracker from
     * the app component throws NullPointerException with the message shown, before that field is
     * set.
     */
    private ContactActivity injectContactActivity(ContactActivity instance) {
        ContactActivity_MembersInjector.injectUser(instance, customerProvider.get());
        CachingRideRepository dataRepository = appComponentField.getDataRepository();
        dagger.internal.Preconditions.checkNotNull(
                dataRepository,
                "Cannot return null from a non-@Nullable component method");
        ContactActivity_MembersInjector.injectRequestManager(
                instance, dataRepository);
        AnalyticsTracker analytics = appComponentField.getAnalytics();
        dagger.internal.Preconditions.checkNotNull(
                analytics,
                "Cannot return null from a non-@Nullable component method");
        ContactActivity_MembersInjector.injectTracker(
                instance, analytics);
        return instance;
    }

    /**
     * Private, so the only way to get an instance is Builder.build, after its null checks.
     */
    private DaggerContactComponent(Builder builder) {
        DaggerContactComponent.this.initializeMappings(builder);
    }


    public static final class Builder {
        private UserModule userModule;

        private AppComponent appComponentField;

        private Builder() {
        }

        /**
         * Both userModule and appComponent must be set first. Otherwise this throws
         * IllegalStateException naming the missing type.
         */
        public ContactComponent build() {
            if (userModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }

            if (appComponentField == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerContactComponent(this);
        }

        public Builder userModule(UserModule userModule) {
            // Rejects null here, so build can tell a module that was never set from one that was
            // set.
            dagger.internal.Preconditions.checkNotNull(userModule);
            this.userModule = userModule;
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            dagger.internal.Preconditions.checkNotNull(appComponent);
            this.appComponentField = appComponent;
            return this;
        }
    }
}
