/*
 * Three setters that write the company config, customer and tracker straight into the activity's
 * fields. None of them checks for null, so whatever the caller passes, including null, is stored
 * as is.
 */
package com.evladex.customerandroid.ui.sponsoring;

import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;

import dagger.MembersInjector;

public final class SponsoringActivity_MembersInjector {
  public static void injectCompanyConfig(SponsoringActivity instance, CompanyConfig companyConfig) {
    instance.companyConfig = companyConfig;
  }

  public static void injectCustomer(SponsoringActivity instance, Customer customer) {
    instance.customer = customer;
  }

  public static void injectTracker(SponsoringActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
