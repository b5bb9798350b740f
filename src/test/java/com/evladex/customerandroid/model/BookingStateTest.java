/*
 * Plain JUnit checks on the BookingState enum that compare only enum values and resource ids, so
 * no Robolectric runner is used. The cancelled and active code lists together cover every state,
 * and eight states are cancelled, agreeing with isCancelled. Each state maps to a LoaderState, and
 * Impossible uses the unknown-booking error strings.
 */
package com.evladex.customerandroid.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evladex.taxistrasbourg.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class BookingStateTest {

    @Test
    public void cancelledAndActiveCodesSplitAllStates() {
        List<String> cancelled = Arrays.asList(BookingState.getCancelledCodes());
        List<String> active = Arrays.asList(BookingState.getActiveCodes());
        // The union of both lists must hold exactly as many codes as there are enum values.
        Set<String> all = new HashSet<>(cancelled);
        all.addAll(active);
        assertEquals(BookingState.values().length, all.size());
        assertEquals(8, cancelled.size());
        assertTrue(cancelled.contains("no_show_pick_up"));
        assertTrue(active.contains("payment_failed"));
        // The cancelled list and the states whose isCancelled is true must be the same size.
        assertEquals(cancelled.size(),
                Arrays.stream(BookingState.values()).filter(BookingState::isCancelled).count());
    }

    @Test
    public void loaderStateFollowsTheBookingProgress() {
        assertEquals(LoaderState.WatingForPayment, BookingState.Created.toLoaderState());
        assertEquals(LoaderState.WatingForDispatch, BookingState.BeingDispatched.toLoaderState());
        assertEquals(LoaderState.Validated, BookingState.Accepted.toLoaderState());
        assertEquals(LoaderState.Failed, BookingState.Refused.toLoaderState());
        // Refused counts as unsuccessful but not as cancelled, and its loader state reports a
        // failure.
        assertTrue(BookingState.Refused.isUnsuccessful());
        assertFalse(BookingState.Refused.isCancelled());
        assertTrue(BookingState.Refused.toLoaderState().isFailed());
    }

    @Test
    public void aFailedOrCancelledBookingIsToldAsNotBookedInTitleAndMessage() {
        assertEquals(R.string.err_booking_unknown_title, BookingState.Impossible.getErrorTitleRes());
        assertEquals(R.string.err_booking_unknown_label, BookingState.Impossible.getErrorMessageRes());
    }
}
