/*
 * Makes presenters for the connect fragments around whichever view the module was built with.
 */
package com.evladex.customerandroid.ui.connect;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.ui.connect.login.LoginPresenter;
import com.evladex.customerandroid.ui.connect.login.LoginPresenterImpl;
import com.evladex.customerandroid.ui.connect.login.LoginView;
import com.evladex.customerandroid.ui.connect.signup.SignUpPresenter;
import com.evladex.customerandroid.ui.connect.signup.SignUpPresenter2;
import com.evladex.customerandroid.ui.connect.signup.SignUpView;

public class ConnectModule {

    /**
     * Exactly one of these is set, by the constructor chosen. Each provider reads only its own
     * field, so the module must be built with the view of the fragment being injected.
     */
    private final LoginView loginModuleComponent;
    private final SignUpView signUpModuleComponent;

    public ConnectModule(LoginView loginModuleComponent) {
        this.loginModuleComponent = loginModuleComponent;
        this.signUpModuleComponent = null;
    }

    public ConnectModule(SignUpView signUpModuleComponent) {
        this.signUpModuleComponent = signUpModuleComponent;
        this.loginModuleComponent = null;
    }

    LoginPresenter provideLoginPresenter(CachingRideRepository dataRepository) {
        return new LoginPresenterImpl(loginModuleComponent, dataRepository);
    }

    /**
     * Sign-up also takes the company configuration. The view passed on is the one given to the
     * SignUpView constructor.
     */
    SignUpPresenter provideSignUpPresenter(CachingRideRepository dataRepository, CompanyConfig companyConfig) {
        return new SignUpPresenter2(signUpModuleComponent, dataRepository, companyConfig);
    }
}
