/*
 * Builds the dependency graph for the phone validation screen and fills the activity's two fields
 * from it. A caller gets a Builder, supplies both a UserModule and an AppComponent, calls build,
 * then calls inject on the activity. The data repository is fetched from the AppComponent on every
 * inject call, while the customer comes from a provider created once per component.
 */
package com.evladex.customerandroid.ui.phonevalidation;

import com.evladex.customerandroid.AppComponent;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserFactory;
import com.evladex.customerandroid.user.UserModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhoneValidationComponent implements PhoneValidationComponent {
  /**
   * Wrapped in DoubleCheck, so every get on one component instance returns the same Customer.
   */
  private Provider<Customer> customerProvider;

  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PhoneValidationActivity activity) {
    injectActivity(activity);
  }

  private PhoneValidationActivity injectActivity(PhoneValidationActivity instance) {
    // A null repository from the AppComponent throws here with this message, so the field is never
    // left null.
    PhoneValidationActivity_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNull(appComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method"));
    PhoneValidationActivity_MembersInjector.injectCustomer(instance, customerProvider.get());
    return instance;
  }

  private DaggerPhoneValidationComponent(Builder builder) {

    this.initialize(builder);
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.customerProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.userModule));
  }


  public static final class Builder {
    private UserModule userModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required; userModule is checked first, and the first missing one fails with
     * an IllegalStateException naming its type.
     */
    public PhoneValidationComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhoneValidationComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      // A null argument throws at once, so the null checks in build only catch a setter that was
      // never called.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
