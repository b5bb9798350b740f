/*
 * Wires a ReferencesActivity. A Builder collects a ReferencesModule and an AppComponent, and build
 * refuses to continue unless both were given. inject then fills the activity's tracker from the
 * app component's analytics and its presenter from the module, which receives the app component's
 * data repository. Every fetched or provided value is checked against null, and a null throws
 * NullPointerException with the quoted message instead of being stored.
 */
package com.evladex.customerandroid.ui.booking.references;

import com.evladex.customerandroid.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerReferencesComponent implements ReferencesInjector {
  private AppComponent applicationComponent;

  private ReferencesModule referencesModule;

  private DaggerReferencesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.applicationComponent = builder.appComponent;
    this.referencesModule = builder.referencesModule;
  }

  @Override
  public void inject(ReferencesActivity referencesActivity) {
    injectReferencesActivity(referencesActivity);
  }

  /**
   * The tracker is set before the presenter. The repository is fetched and checked first, so a
   * null repository fails before the module's providePresenter runs.
   */
  private ReferencesActivity injectReferencesActivity(ReferencesActivity instance) {
    ReferencesActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(
        applicationComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ReferencesActivity_MembersInjector.injectPresenter(instance, Preconditions.checkNotNull(
        referencesModule.providePresenter(Preconditions.checkNotNull(
            applicationComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private ReferencesModule referencesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing piece throws IllegalStateException naming that class, so no component is ever
     * built with a null field.
     */
    public ReferencesInjector build() {
      if (referencesModule == null) {
        throw new IllegalStateException(ReferencesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReferencesComponent(this);
    }

    public Builder referencesModule(ReferencesModule referencesModule) {
      // A null module throws at once instead of surviving until build.
      this.referencesModule = Preconditions.checkNotNull(referencesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
