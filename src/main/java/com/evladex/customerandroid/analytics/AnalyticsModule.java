/*
 * Dagger module that provides the AnalyticsTracker handed to its constructor, so each injection
 * receives that same instance.
 */
package com.evladex.customerandroid.analytics;

import dagger.Module;
import dagger.Provides;

@Module
public class AnalyticsModule {

    private AnalyticsTracker tracker;

    public AnalyticsModule(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Provides
    public AnalyticsTracker getTracker() {
        return tracker;
    }

}
