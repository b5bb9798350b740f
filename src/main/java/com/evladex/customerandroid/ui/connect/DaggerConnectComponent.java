/*
 * Fills the login and sign-up fragments of the connect flow. A Builder takes a ConnectModule and
 * an AppComponent, and build throws IllegalStateException naming whichever one is missing. Each
 * inject call asks the module for a fresh presenter, built around the app component's data
 * repository, and takes the tracker from the app component's analytics. Every fetched or provided
 * value is checked, and a null throws NullPointerException with the quoted message.
 */
package com.evladex.customerandroid.ui.connect;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.ui.connect.login.LoginFragment;
import com.evladex.customerandroid.ui.connect.login.LoginFragment_MembersInjector;
import com.evladex.customerandroid.ui.connect.signup.SignUpFragment;
import com.evladex.customerandroid.ui.connect.signup.SignUpFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerConnectComponent implements ConnectFragmentInjector {
  /**
   * Set once from the builder. Both fields are non-null because build checks them.
   */
  private AppComponent applicationComponent;

  private ConnectModule connectModule;

  private DaggerConnectComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.applicationComponent = builder.appComponent;
    this.connectModule = builder.connectModule;
  }

  @Override
  public void injectLogin(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void injectSignUp(SignUpFragment fragment) {
    injectSignUpFragment(fragment);
  }

  /**
   * Here the presenter is set before the tracker, the reverse of the references component. A null
   * repository fails before the module is called, and a null presenter fails before the tracker is
   * read.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectPresenter(instance, Preconditions.checkNotNull(
        connectModule.provideLoginPresenter(Preconditions.checkNotNull(
            applicationComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"));
    LoginFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(
        applicationComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sign-up also needs getCompanyConfig, passed to the presenter as its CompanyConfig; a null throws
   * as above.
   */
  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    // The repository is checked before the company config, and the module is called only once both
    // are non-null.
    SignUpFragment_MembersInjector.injectPresenter(instance, Preconditions.checkNotNull(
        connectModule.provideSignUpPresenter(Preconditions.checkNotNull(
            applicationComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
            applicationComponent.getCompanyConfig(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"));
    SignUpFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(
        applicationComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ConnectModule connectModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked before the app component, so when both are missing the message names
     * ConnectModule.
     */
    public ConnectFragmentInjector build() {
      if (connectModule == null) {
        throw new IllegalStateException(ConnectModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConnectComponent(this);
    }

    /**
     * A null module throws NullPointerException at once instead of surviving until build.
     */
    public Builder connectModule(ConnectModule connectModule) {
      this.connectModule = Preconditions.checkNotNull(connectModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
