/*
 * Fills the presenter and tracker of the login and sign-up fragments, with one method for each
 * fragment type.
 */
package com.evladex.customerandroid.ui.connect;

import com.evladex.customerandroid.ui.connect.login.LoginFragment;
import com.evladex.customerandroid.ui.connect.signup.SignUpFragment;

public interface ConnectFragmentInjector {

    void injectLogin(LoginFragment fragment);

    void injectSignUp(SignUpFragment fragment);
}
