/*
 * Dagger component that fills FlightActivity's tracker and presenter. The builder needs the app
 * component and a FlightPresenterModule. inject reads the tracker and data repository from the app
 * component and asks the module for a presenter built on that repository. The activity builds a
 * fresh component in each injectDependencies call.
 */
package com.evladex.customerandroid.ui.flight;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.CachingRideRepository;

import dagger.internal.Preconditions;

public final class FlightComponentImpl implements FlightComponent {
    private AppComponent appComponent;

    private FlightPresenterModule module;

    /**
     * The tracker is injected first, so a null tracker fails before any presenter is created.
     */
    private FlightActivity injectFlightActivity(FlightActivity instance) {
        AnalyticsTracker tracker = appComponent.getAnalytics();
        if (tracker == null) {
            // A null from a non-nullable component method throws at once instead of leaving the
            // field empty.
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
        }
        FlightActivityMembersInjector.injectTracker(instance, tracker);
        CachingRideRepository dataRepository = appComponent.getDataRepository();
        if (dataRepository == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
        }
        // The module was constructed with the activity in injectDependencies.
        FlightPresenter presenter = module.createPresenter(dataRepository);
        if (presenter == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        FlightActivityMembersInjector.injectPresenter(instance, presenter);
        return instance;
    }

    private FlightComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.module = builder.module;
    }

    @Override
    public void inject(FlightActivity target) {
        injectFlightActivity(target);
    }

    public static final class Builder {
        private FlightPresenterModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs are required; a missing one throws IllegalStateException naming its class.
         */
        public FlightComponent build() {
            if (module == null) {
                throw new IllegalStateException(FlightPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FlightComponentImpl(this);
        }

        public Builder setModule(FlightPresenterModule module) {
            // Null is rejected here, so build only has to catch setters that were never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
