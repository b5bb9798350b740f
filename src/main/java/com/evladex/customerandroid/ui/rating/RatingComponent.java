/*
 * Contract for injecting the rating screen's dependencies into a RatingActivity.
 */
package com.evladex.customerandroid.ui.rating;

interface RatingComponent {

    void inject(RatingActivity ratingActivity);

}
