/*
 * Exposes the app-wide objects the dependency graph provides: analytics, session storage, the ride
 * data repository and the company configuration, all built by AppComponentImpl.
 */
package com.evladex.customerandroid;

import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.session.SessionStore;
import com.evladex.customerandroid.config.CompanyConfig;

public interface AppComponent {
    AnalyticsTracker getAnalytics();
    SessionStore getSessionStore();
    CachingRideRepository getDataRepository();
    CompanyConfig getCompanyConfig();
}
