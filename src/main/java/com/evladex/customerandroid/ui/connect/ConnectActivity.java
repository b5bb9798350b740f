/*
 * Login and sign-up screen. A two-page pager shows login first and sign-up second, with a page
 * indicator and a close button. The Facebook callback manager is created here and receives every
 * activity result before the base class does.
 */
package com.evladex.customerandroid.ui.connect;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.evladex.customerandroid.listeners.CredentialsListener;
import com.evladex.customerandroid.ui.base.EventActivity;
import com.evladex.customerandroid.ui.views.ViewPagerIndicator;
import com.evladex.taxistrasbourg.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

public class ConnectActivity extends EventActivity implements CredentialsListener {

    ViewPager pager;

    ConnectPagerAdapter pagerAdapter;

    CallbackManager callbackManager;

    @Override
    public void onCredentialsEntered(String username, String password, String name, String surname) {
        // Copies the credentials into the sign-up form and moves to the last page, index 1.
        // getSignUpFragment is null until the adapter has created page 1.
        pagerAdapter.getSignUpFragment().fillForm(username, password, name, surname);
        pager.setCurrentItem(pagerAdapter.getCount() - 1);
    }

    public void showSignUpPage() {
        // Animates to the sign-up page, which is position 1 in the adapter.
        pager.setCurrentItem(1, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onCloseClicked() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FacebookSdk.sdkInitialize(getApplicationContext());

        setContentView(R.layout.connect_activity);
        ButterKnife.bind(this);

        callbackManager = CallbackManager.Factory.create();

        // The pager and indicator are looked up here, because ButterKnife binds only the close
        // button.
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new ConnectPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        ViewPagerIndicator pagerIndicator = (ViewPagerIndicator) findViewById(R.id.pager_indicator);
        pagerIndicator.setViewPager(pager);
    }
}
