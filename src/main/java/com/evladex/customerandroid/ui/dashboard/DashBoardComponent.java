/*
 * Injection entry point for DashBoardActivity, implemented by DashBoardComponentImpl.
 */
package com.evladex.customerandroid.ui.dashboard;

public interface DashBoardComponent {
  void inject(DashBoardActivity activity);
}
