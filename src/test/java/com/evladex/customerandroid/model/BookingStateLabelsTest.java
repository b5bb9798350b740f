/*
 * Checks, through the app's English string resources, that booking codes from the server map to
 * the right labels. Known codes give their state labels, an unknown code falls back to Refused
 * with the payment-refused title, and Created's loader state gives the payment-in-progress
 * message.
 */
package com.evladex.customerandroid.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookingStateLabelsTest {

    @Test
    public void stateCodesFromTheServerShowTheirLabelsAndErrors() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Driver on the way",
                context.getString(BookingState.fromCode("way_to_pick_up").getStateLabelRes()));
        assertEquals("Booking cancelled",
                context.getString(BookingState.fromCode("no_show").getStateLabelRes()));
        // An unknown code does not throw: fromCode returns Refused.
        BookingState unknown = BookingState.fromCode("not_a_state");
        assertEquals(BookingState.Refused, unknown);
        assertEquals("Payment refused", context.getString(unknown.getErrorTitleRes()));
        assertEquals("Payment in progress…",
                context.getString(BookingState.Created.toLoaderState().getMessageRes()));
    }
}
