/*
 * Builds the object graph for the rating screen and fills a RatingActivity's tracker and presenter
 * fields. The Builder collects a user module, a rating module and the application component, and
 * build() refuses to continue unless all three are set. The private constructor copies them into
 * fields through initialize(). inject() takes the analytics tracker and data repository from the
 * application component and the customer from a cached provider, asks the rating module for a
 * presenter, and hands each value to RatingActivity_MembersInjector.
 */
package com.evladex.customerandroid.ui.rating;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRatingComponent implements RatingComponent {
  private RatingModule ratingModule;

  private Provider<Customer> customerProvider;

  private AppComponent applicationComponent;

  private DaggerRatingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck keeps the first Customer made from the user module, so every injection through
    // this component instance shares that one Customer.
    this.customerProvider = DoubleCheck.provider(UserFactory.create(builder.userModule));
    this.ratingModule = builder.ratingModule;
  }

  @Override
  public void inject(RatingActivity ratingActivity) {
    injectRatingActivity(ratingActivity);
  }

  /**
   * The tracker is set before the presenter. Each value is checked for null, so a null from the
   * app component or the module fails here with the quoted message rather than later inside the
   * activity.
   */
  private RatingActivity injectRatingActivity(RatingActivity instance) {
    RatingActivity_MembersInjector.setTracker(
        instance,
        Preconditions.checkNotNull(
            this.applicationComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    RatingActivity_MembersInjector.setPresenter(
        instance,
        Preconditions.checkNotNull(
            ratingModule.provideRatingPresenter(
                customerProvider.get(),
                Preconditions.checkNotNull(
                    this.applicationComponent.getDataRepository(),
                    "Cannot return null from a non-@Nullable component method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private UserModule userModule;

    private RatingModule ratingModule;

    private AppComponent applicationComponent;

    private Builder() {}

    /**
     * A missing piece throws IllegalStateException naming its class. The setters below already
     * reject null, so these checks only catch pieces that were never set.
     */
    public RatingComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (ratingModule == null) {
        throw new IllegalStateException(RatingModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRatingComponent(this);
    }

    public Builder ratingModule(RatingModule ratingModule) {
      this.ratingModule = Preconditions.checkNotNull(ratingModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
