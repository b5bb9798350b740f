/*
 * Binds AboutActivity's views by id, after the base binding has bound the shared views, and wires
 * click handlers to the activity's action methods. Each lookup is required, so a missing id fails
 * at bind time, and every click goes through a debouncing listener.
 */
package com.evladex.customerandroid.ui.about;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
    public AboutActivity_ViewBinding(AboutActivity target) {
        // The default source is the window's decor view, so the content view must already be set,
        // as onCreate does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        super(target, source);

        View view;
        // The description string appears in the error message when the id is missing.
        view = Utils.findRequiredView(source, R.id.facebook, "field 'facebook' and method 'facebookAction'");
        target.facebook = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.facebookAction();
            }
        });

        view = Utils.findRequiredView(source, R.id.twitter, "field 'twitter' and method 'twitterAction'");
        target.twitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.twitterAction();
            }
        });

        target.websiteContainer = Utils.findRequiredView(source, R.id.website_container, "field 'websiteContainer'");
        target.debugInfoContainer = Utils.findRequiredViewAsType(source, R.id.debug_info, "field 'debugInfoContainer'", ViewGroup.class);

        view = Utils.findRequiredView(source, R.id.share_debug_info, "field 'shareDebugInfo' and method 'shareDebugInfo'");
        // The cast is checked, so a view of another type under this id fails at bind time.
        target.shareDebugInfo = Utils.castView(view, R.id.share_debug_info, "field 'shareDebugInfo'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareDebugInfo();
            }
        });

        target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
        target.tosLinkContainer = Utils.findRequiredViewAsType(source, R.id.tos_link_container, "field 'tosLinkContainer'", FrameLayout.class);
        target.tosLink = Utils.findRequiredViewAsType(source, R.id.tos_link_tv, "field 'tosLink'", TextView.class);

        // rate_app and website are bound for clicks only; no field keeps them.
        view = Utils.findRequiredView(source, R.id.rate_app, "method 'rateApp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rateApp();
            }
        });

        // Clicks come from the website view, while setupLinks sets the visibility of
        // website_container.
        view = Utils.findRequiredView(source, R.id.website, "method 'websiteAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.websiteAction();
            }
        });
    }
}
