/*
 * Dagger module that provides the Customer passed to its constructor; getUser returns that same
 * object on each call, including null if null was given.
 */
package com.evladex.customerandroid.user;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {
    private Customer user;

    public UserModule(Customer user) {
        this.user = user;
    }

    @Provides
    public Customer getUser() {
        return user;
    }

}
