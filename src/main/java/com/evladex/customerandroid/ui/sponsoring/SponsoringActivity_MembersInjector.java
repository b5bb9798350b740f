package com.evladex.customerandroid.ui.sponsoring;

import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;

import dagger.MembersInjector;

/**
 * Writes straight into the activity's fields and assigns values as given, with no null checks.
 */
public final class SponsoringActivity_MembersInjector {
  public static void injectSponsoringInfo(SponsoringActivity instance, CompanyConfig sponsoringInfo) {
    instance.sponsoringInfo = sponsoringInfo;
  }

  public static void injectSponsoring(SponsoringActivity instance, Customer sponsoring) {
    instance.sponsoring = sponsoring;
  }

  public static void injectTracker(SponsoringActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
