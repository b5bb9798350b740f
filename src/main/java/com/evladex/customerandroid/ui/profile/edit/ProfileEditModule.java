/*
 * Holds the screen's view and builds a new ProfileEditPresenterImpl for it from the given Customer
 * and the repository, which serves as the presenter's ApiService.
 */
package com.evladex.customerandroid.ui.profile.edit;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;

class ProfileEditModule
{
    private final ProfileEditView view;

    ProfileEditModule(ProfileEditView view)
    {
        this.view = view;
    }

    ProfileEditPresenter providePresenter(Customer user, CachingRideRepository repository)
    {
        return new ProfileEditPresenterImpl(view, user, repository);
    }
}
