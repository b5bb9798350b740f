/*
 * Supplies the two connect pages, login at position 0 and sign-up at 1, and keeps the sign-up
 * fragment it last created.
 */
package com.evladex.customerandroid.ui.connect;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evladex.customerandroid.ui.connect.login.LoginFragment;
import com.evladex.customerandroid.ui.connect.signup.SignUpFragment;

class ConnectPagerAdapter extends FragmentPagerAdapter {

    private SignUpFragment signUpFragment;

    public ConnectPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 give null; getCount limits the pager to those two.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new LoginFragment();
                break;

            case 1:
                // Each creation replaces the kept fragment.
                signUpFragment = new SignUpFragment();
                fragment = signUpFragment;
                break;
        }

        return fragment;
    }

    /**
     * Null until getItem(1) has run.
     */
    public SignUpFragment getSignUpFragment() {
        return signUpFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
