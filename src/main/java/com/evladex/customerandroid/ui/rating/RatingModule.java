/*
 * Supplies the rating presenter, tying it to the view given at construction and to the customer
 * and repository that the component passes in.
 */
package com.evladex.customerandroid.ui.rating;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;

class RatingModule {

    private final RatingView view;

    RatingModule(RatingView view) {
        this.view = view;
    }

    RatingPresenter provideRatingPresenter(Customer customer, CachingRideRepository dataRepository) {
        return new RatingPresenterImpl(view, customer, dataRepository);
    }

}
