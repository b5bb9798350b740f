/*
 * Binds the history activity's view pager and tab layout from a root view, after the base
 * activity's own bindings.
 */
package com.evladex.customerandroid.ui.booking.history;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.tabs.TabLayout;

public class BookingsHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {

    public BookingsHistoryActivity_ViewBinding(BookingsHistoryActivity target) {
        // The activity-only form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BookingsHistoryActivity_ViewBinding(BookingsHistoryActivity target, View source) {
        super(target, source);
        // findRequiredViewAsType throws if the id is absent or the view has a different type.
        target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }
}
