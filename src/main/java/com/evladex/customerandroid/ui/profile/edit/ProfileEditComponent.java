/*
 * Builds the object graph for the profile-edit screen by hand. A Builder collects the app
 * component, the user module and a ProfileEditModule that holds the view, and build refuses to
 * proceed unless all three are set. The constructor copies them and wraps the user factory in a
 * DoubleCheck provider, so every get on one component returns the same Customer. inject fills the
 * activity's tracker from the app component and its presenter from the module, which builds it
 * from that Customer and the app's data repository. Each value is null-checked just before it is
 * used, and a null raises NullPointerException.
 */
package com.evladex.customerandroid.ui.profile.edit;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileEditComponent implements ProfileEditInjector
{
    private AppComponent applicationComponent;

    /**
     * Memoized by DoubleCheck: the first get creates the Customer from the user module, and later
     * gets reuse it.
     */
    private Provider<Customer> customerProvider;

    private ProfileEditModule module;

    public static Builder builder()
    {
        return new Builder();
    }

    private ProfileEditActivity injectMembers(ProfileEditActivity instance)
    {
        // The tracker is injected before the presenter; if a later check throws, the activity
        // keeps the tracker but gets no presenter.
        AnalyticsTracker analytics = applicationComponent.getAnalytics();
        if (analytics == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        ProfileEditActivity_MembersInjector.injectTracker(instance, analytics);
        Customer user = customerProvider.get();
        CachingRideRepository repository = applicationComponent.getDataRepository();
        if (repository == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        // The module builds a new presenter on each injection, while the Customer comes from the
        // shared provider.
        ProfileEditPresenter presenter = module.providePresenter(user, repository);
        if (presenter == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        ProfileEditActivity_MembersInjector.injectPresenter(instance, presenter);
        return instance;
    }

    private ProfileEditComponent(Builder builder)
    {
        initialize(builder);
    }

    private void initialize(final Builder builder)
    {
        this.applicationComponent = builder.applicationComponent;
        // Wrapping UserFactory's provider here means the Customer is built at most once per
        // component, even across threads.
        this.customerProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.userModule));
        this.module = builder.module;
    }

    @Override
    public void inject(ProfileEditActivity profileActivity)
    {
        injectMembers(profileActivity);
    }

    public static final class Builder
    {
        private UserModule userModule;

        private ProfileEditModule module;

        private AppComponent applicationComponent;

        private Builder()
        {
        }

        /**
         * The checks run in a fixed order, so with several parts missing the message names the
         * user module first.
         */
        public ProfileEditInjector build()
        {
            if (userModule == null)
            {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (module == null)
            {
                throw new IllegalStateException(ProfileEditModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null)
            {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ProfileEditComponent(this);
        }

        public Builder setModule(ProfileEditModule module)
        {
            // A null argument fails here with NullPointerException instead of later in build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setUserModule(UserModule userModule)
        {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder setApplicationComponent(AppComponent appComponent)
        {
            this.applicationComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
