/*
 * Binds the drawer layout, toolbar and navigation view of a BaseActivity by id into its protected
 * fields. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given view. Each lookup is required and typed, so a missing or wrongly typed view
 * fails during binding rather than leaving a null field. unbind does nothing, so the fields keep
 * their views.
 */
package com.evladex.customerandroid.ui.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.taxistrasbourg.R;
import com.google.android.material.navigation.NavigationView;

public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    }

    @Override
    public void unbind() {
    }
}
