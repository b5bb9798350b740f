/*
 * Supplies AnalyticsTracker to Dagger by delegating each get() to AnalyticsModule.getTracker and
 * rejecting a null result with the message shown. The static create wraps a module in a new
 * factory.
 */
package com.evladex.customerandroid.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AnalyticsModule module;

  public AnalyticsTrackerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsTracker get() {
    return Preconditions.checkNotNull(
        module.getTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsTracker> create(AnalyticsModule module) {
    return new AnalyticsTrackerFactory(module);
  }
}
