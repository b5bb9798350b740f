/*
 * Hand-written dependency component for the card-edit screen. The builder requires the app
 * component, the screen's module and the user module, and build throws IllegalStateException
 * naming whichever is missing. The Customer provider is wrapped in DoubleCheck, so every inject on
 * one component instance gets the same Customer. Injecting takes the analytics tracker and data
 * repository from the app component, builds the presenter through the module, and hands both to
 * the activity's members injector, failing with NullPointerException if any of them is null.
 */
package com.evladex.customerandroid.ui.payment.edit;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsEditComponentImpl implements PaymentsEditComponent {
  private Provider<Customer> customerProvider;
  private PaymentsEditModule paymentsEditModule;
  private AppComponent appComponent;

  private PaymentsEditComponentImpl(PaymentsEditComponentBuilder builder) {
    initialize(builder);
  }

  public static PaymentsEditComponentBuilder builder() {
    return new PaymentsEditComponentBuilder();
  }

  private void initialize(final PaymentsEditComponentBuilder builder) {

    this.appComponent = builder.appComponent;

    // DoubleCheck memoises the first Customer made from the user module, so later get calls reuse
    // it rather than creating a new one.
    this.customerProvider = DoubleCheck.provider(UserFactory.create(builder.userModule));

    this.paymentsEditModule = builder.paymentsEditModule;
  }


  @Override
  public void inject(PaymentsEditActivity activity) {
    injectActivity(activity);
  }

  private PaymentsEditActivity injectActivity(PaymentsEditActivity instance) {

    PaymentsEditActivity_MembersInjector.injectAnalyticsTracker(instance,
        Preconditions.checkNotNull(
        appComponent.getAnalytics(),
        "Cannot return null from a non-@Nullable component method"));

    // The repository from the app component and the cached Customer are passed to the module,
    // which returns the presenter bound to the activity it was built with.
    PaymentsEditActivity_MembersInjector.injectPresenter(instance,
        Preconditions.checkNotNull(
        paymentsEditModule.createPresenter(Preconditions.checkNotNull(
        appComponent.getDataRepository(),
        "Cannot return null from a non-@Nullable component method"), this.customerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method"));

    return instance;
  }

  public static final class PaymentsEditComponentBuilder {
    private AppComponent appComponent;

    private UserModule userModule;

    private PaymentsEditModule paymentsEditModule;

    private PaymentsEditComponentBuilder() {}

    public PaymentsEditComponent build() {
      // The setters already reject null, so these checks only catch a setter that was never
      // called.
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (paymentsEditModule == null) {
        throw new IllegalStateException(PaymentsEditModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PaymentsEditComponentImpl(this);
    }

    public PaymentsEditComponentBuilder setUserModule(UserModule userModule) {
      // Passing null throws NullPointerException here, at the call site, rather than later in
      // build.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public PaymentsEditComponentBuilder setPaymentsEditModule(PaymentsEditModule paymentsEditModule) {
      this.paymentsEditModule = Preconditions.checkNotNull(paymentsEditModule);
      return this;
    }

    public PaymentsEditComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
