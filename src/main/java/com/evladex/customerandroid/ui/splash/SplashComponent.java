/*
 * Wires the splash screen's dependencies. A builder collects an AppComponent and a
 * SplashPresenterFactory, rejecting null in either setter and refusing to build until both are
 * set. Each inject call asks the AppComponent for the ride repository, has the factory build a new
 * presenter around it, and stores that presenter in the activity's presenter field. Missing parts
 * fail fast: an unset builder part throws IllegalStateException, and a null repository or
 * presenter throws NullPointerException before the activity is touched.
 */
package com.evladex.customerandroid.ui.splash;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.data.CachingRideRepository;

import dagger.internal.Preconditions;

public final class SplashComponent implements SplashScreenInjector {

    private AppComponent appComponent;
    private SplashPresenterFactory presenterFactory;

    public static SplashComponentBuilder builder() {
        return new SplashComponentBuilder();
    }

    /**
     * The repository is fetched first because the factory needs it. Nothing here caches a
     * presenter, so a second inject call builds a second, separate one.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity activity) {
        SplashPresenterFactory factory = presenterFactory;
        CachingRideRepository dataRepository = appComponent.getDataRepository();
        Preconditions.checkNotNull(dataRepository, "Cannot return null from a non-@Nullable component method");
        SplashStarter presenter = factory.createPresenter(dataRepository);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        SplashScreenActivity_MembersInjector.injectPresenter(activity, presenter);
        return activity;
    }

    private SplashComponent(SplashComponentBuilder builder) {
        initialize(builder);
    }

    private void initialize(SplashComponentBuilder builder) {
        appComponent = builder.appComponent;
        presenterFactory = builder.presenterFactory;
    }

    @Override
    public void inject(SplashScreenActivity activity) {
        injectSplashScreenActivity(activity);
    }

    public static final class SplashComponentBuilder {
        private SplashPresenterFactory presenterFactory;
        private AppComponent appComponent;

        private SplashComponentBuilder() {
        }

        /**
         * The factory is checked first, so when both parts are missing the message names the
         * factory.
         */
        public SplashScreenInjector build() {
            if (presenterFactory == null) {
                throw new IllegalStateException(SplashPresenterFactory.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SplashComponent(this);
        }

        public SplashComponentBuilder presenterFactory(SplashPresenterFactory module) {
            Preconditions.checkNotNull(module);
            this.presenterFactory = module;
            return this;
        }

        public SplashComponentBuilder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }
    }
}
