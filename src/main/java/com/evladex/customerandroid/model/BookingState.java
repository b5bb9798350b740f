/*
 * Maps each booking state code string to an enum constant and derives from that constant what the
 * app shows. It tells whether the state is cancelled or unsuccessful, which loader phase it
 * belongs to, and which string resources label it or describe its error. fromCode is the entry
 * point for raw codes and falls back to Refused for anything it does not recognise, so every later
 * method treats an unknown code as a refusal. The same eight cancelled states are hard-coded in
 * getCancelledCodes, getActiveCodes and isCancelled, so a change to that group must touch all
 * three. The two code arrays are built lazily on first request and cached in static fields.
 */
package com.evladex.customerandroid.model;

import android.text.TextUtils;

import com.evladex.taxistrasbourg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Enumeration that represents the possible states of a booking.
 */
public enum BookingState {

    /**
     * Each constant carries the snake_case code that fromCode matches exactly. Declaration order
     * also fixes the order of codes in the cancelled and active arrays.
     */
    NoDriverForAdvanceRide("no_driver_for_advance_ride"),
    NoDriverForLiveRide("no_driver_for_live_ride"),
    OutsourceFailed("outsource_failed"),
    Created("created"),
    BeingOutsourced("being_outsourced"),
    BeingDispatched("being_dispatched"),
    PaymentFailed("payment_failed"),
    Impossible("impossible"),
    Authorized("authorized"),
    BeingAuthorized("being_authorized"),
    Refused("refused"),
    OperationalCancelled("operational_cancelled"),
    PersoCancelled("perso_cancelled"),
    CancelledAfterClosed("cancelled_after_closed"),
    OutsourceDone("outsource_done"),
    ConfirmedRideToBeCancelled("confirmed_ride_to_be_cancelled"),
    BeingRedispatched("being_redispatched"),
    NotDispatched("not_dispatched"),
    Approaching("approaching"),
    Waiting("waiting"),
    OnBoard("on_board"),
    Done("done"),
    Dispatched("dispatched"),
    Affected("affected"),
    Accepted("accepted"),

    DispatchedFrozen("dispatched_frozen"),
    WayTo("way_to"),
    Wait("wait"),
    Started("started"),
    WayToPickUp("way_to_pick_up"),
    WayToDropOff("way_to_drop_off"),
    WaitDropOff("wait_drop_off"),
    WaitPickUp("wait_pick_up"),
    Cancelled("cancelled"),
    Finished("finished"),
    NoShowDropOff("no_show_drop_off"),
    NoShowPickUp("no_show_pick_up"),
    NoShow("no_show"),
    PersoCreated("perso_created"),
    PersoRefusal("perso_refusal"),
    Paid("paid");

    /**
     * Set once in the constructor; it is the only link between a constant and its external code.
     */
    private String code;
    /**
     * Both caches start null and are filled on the first call of their getter. Afterwards every
     * call returns the same array instance, so a caller changing an element changes what later
     * callers see.
     */
    private static String[] cancelledCodes;
    private static String[] activeCodes;

    BookingState(String s) {
        code = s;
    }

    /**
     * Find a state by its code
     * @param code the code
     * @return the state
     */
    public static BookingState fromCode(String code) {
        // Linear scan over all 41 constants. TextUtils.equals compares by content and tolerates
        // null, so fromCode(null) simply finds no match.
        for (BookingState s : BookingState.values()) {
            if (TextUtils.equals(s.code, code)) {
                return s;
            }
        }

        // Fallback for unmatched input. For example, fromCode("unknown_state") returns Refused, so
        // isUnsuccessful() is true and the refused-payment error strings are chosen.
        return Refused;
    }

    /**
     * Returns all cancelled codes
     * @return the codes
     */
    public static String[] getCancelledCodes() {

        // The list is built only while the cache is empty. The switch keeps the eight cancelled
        // states in declaration order, from operational_cancelled through no_show.
        if (cancelledCodes == null) {
            List<String> list = new ArrayList<String>();
            for (BookingState s: values()) {
                switch (s) {
                    case OperationalCancelled:
                    case PersoCancelled:
                    case CancelledAfterClosed:
                    case ConfirmedRideToBeCancelled:
                    case Cancelled:
                    case NoShowDropOff:
                    case NoShowPickUp:
                    case NoShow:
                        list.add(s.code);
                        break;
                    // The empty default drops every other state.
                    default:
                }
            }

            // toArray fills the pre-sized array, which then becomes the cache.
            cancelledCodes = new String[list.size()];
            cancelledCodes = list.toArray(cancelledCodes);
        }
        return cancelledCodes;
    }

    /**
     * Returns all the codes that are not cancelled codes
     * @return the codes
     */
    public static String[] getActiveCodes() {
        // Mirrors getCancelledCodes: the same eight states are skipped and the other 33 kept, so
        // the two arrays together hold all 41 codes with no overlap.
        if (activeCodes == null) {
            List<String> list = new ArrayList<String>();
            for (BookingState s: values()) {
                switch (s) {
                    case OperationalCancelled:
                    case PersoCancelled:
                    case CancelledAfterClosed:
                    case ConfirmedRideToBeCancelled:
                    case Cancelled:
                    case NoShowDropOff:
                    case NoShowPickUp:
                    case NoShow:
                        break;
                    default:
                        list.add(s.code);
                }
            }

            activeCodes = new String[list.size()];
            activeCodes = list.toArray(activeCodes);
        }
        return activeCodes;
    }

    /**
     * Returns the corresponding loader state
     * @return the loader state
     */
    public LoaderState toLoaderState() {
        // Groups states into four loader phases. For example, BeingDispatched gives
        // WatingForDispatch and Accepted gives Validated.
        switch (this) {
            case Created:
            case Authorized:
            case BeingAuthorized:
            case PersoCreated:
                return LoaderState.WatingForPayment;

            case BeingOutsourced:
            case BeingDispatched:
            case OutsourceDone:
            case NotDispatched:
            case DispatchedFrozen:
                return LoaderState.WatingForDispatch;

            case BeingRedispatched:
            case Dispatched:
            case Affected:
            case Accepted:
            case WayTo:
            case WayToPickUp:
            case WayToDropOff:
            case Wait:
            case WaitDropOff:
            case WaitPickUp:
            case Started:
            case Finished:
            case Paid:
                return LoaderState.Validated;

            // Every state not listed above, including all cancelled and failed states, ends up as
            // Failed. For example, PaymentFailed gives Failed, so isFailed() is true.
            default:
                return LoaderState.Failed;
        }
    }

    /**
     * Returns the string resource for an error message associated with the state of a booking.
     * @return the string resource for the error message.
     */
    public int getErrorMessageRes() {

        // Every branch, including default, assigns res before the single return.
        int res;
        switch (this) {
            case NoDriverForAdvanceRide:
            case NoDriverForLiveRide:
                res = R.string.err_booking_no_driver_available_label;
                break;

            case PaymentFailed:
                res = R.string.err_booking_payment_failed_label;
                break;

            case Refused:
                res = R.string.err_booking_payment_refused_label;
                break;

            case OutsourceFailed:
            case Impossible:
            case PersoRefusal:
            case PersoCancelled:
            case CancelledAfterClosed:
            case ConfirmedRideToBeCancelled:
            case Cancelled:
            case NoShowDropOff:
            case NoShowPickUp:
            case NoShow:
                res = R.string.err_booking_unknown_label;
                break;

            // OperationalCancelled and all in-progress or finished states land here and get the
            // generic default_err text.
            default:
                res = R.string.default_err;
        }

        return res;
    }

    /**
     * Returns the string resource for an error title associated with the state of a booking.
     * @return the string resource for the error title.
     */
    public int getErrorTitleRes() {
        int res;
        // Uses the same grouping as getErrorMessageRes, so a state's title and message always come
        // as a matching pair. Unlisted states get the generic err_title.
        switch (this) {
            case NoDriverForAdvanceRide:
            case NoDriverForLiveRide:
                res = R.string.err_booking_no_driver_available_title;
                break;
            case PaymentFailed:
                res = R.string.err_booking_payment_failed_title;
                break;
            case Refused:
                res = R.string.err_booking_payment_refused_title;
                break;
            case OutsourceFailed:
            case Impossible:
            case PersoRefusal:
            case PersoCancelled:
            case CancelledAfterClosed:
            case ConfirmedRideToBeCancelled:
            case Cancelled:
            case NoShowDropOff:
            case NoShowPickUp:
            case NoShow:
                res = R.string.err_booking_unknown_title;
                break;

            default:
                res = R.string.err_title;
        }

        return res;
    }

    /**
     * Returns true if this state represents a cancelled state, false otherwise
     * @return true if this state represents a cancelled state, false otherwise
     */
    public boolean isCancelled() {
        // Checks the same eight states as the cancelled-code array; every state for which this is
        // true is also unsuccessful.
        return this == OperationalCancelled ||
                this == PersoCancelled ||
                this == CancelledAfterClosed ||
                this == ConfirmedRideToBeCancelled ||
                this == Cancelled ||
                this == NoShowDropOff ||
                this == NoShowPickUp ||
                this == NoShow;
    }

    /**
     * Returns true if this state represents an unsuccessful end state, false otherwise
     * @return true if this state represents an unsuccessful end state, false otherwise
     */
    public boolean isUnsuccessful() {

        // True for the eight cancelled states plus seven failure states: the two no-driver states,
        // OutsourceFailed, PaymentFailed, Impossible, Refused and PersoRefusal. Any other state
        // falls out of the switch.
        switch (this) {
            case NoDriverForAdvanceRide:
            case NoDriverForLiveRide:
            case OutsourceFailed:
            case PaymentFailed:
            case Impossible:
            case Refused:
            case PersoRefusal:
            case OperationalCancelled:
            case PersoCancelled:
            case CancelledAfterClosed:
            case ConfirmedRideToBeCancelled:
            case Cancelled:
            case NoShowDropOff:
            case NoShowPickUp:
            case NoShow:
                return true;
        }
        return false;
    }

    /**
     * Returns the appropriate string resource that describes the state of this booking in user-friendly terms.
     * @return the appropriate string resource
     */
    public int getStateLabelRes() {

        // Maps states to user-facing phase labels. For example, WaitPickUp gives the
        // driver-on-site label and Refused gives the failed label.
        switch (this) {
            case Created:
            case Authorized:
            case BeingAuthorized:
            case PersoCreated:
                return R.string.booking_state_label_waiting_payment;

            case BeingOutsourced:
            case BeingDispatched:
            case BeingRedispatched:
            case OutsourceDone:
            case NotDispatched:
            case DispatchedFrozen:
                return R.string.booking_state_label_waiting_dispatch;

            case Dispatched:
            case Affected:
                return R.string.booking_state_label_booking_affected;

            case Accepted:
                return R.string.booking_state_label_booking_accepted;

            case WayTo:
            case WayToPickUp:
            case WayToDropOff:
                return R.string.booking_state_label_driver_approaching;

            case Wait:
            case WaitDropOff:
            case WaitPickUp:
                return R.string.booking_state_label_driver_on_site;

            case Started:
                return R.string.booking_state_label_booking_started;

            case Finished:
                return R.string.booking_state_label_booking_finished;

            case NoDriverForAdvanceRide:
            case NoDriverForLiveRide:
            case OutsourceFailed:
            case PaymentFailed:
            case Impossible:
            case Refused:
            case PersoRefusal:
                return R.string.booking_state_label_booking_failed;

            case OperationalCancelled:
            case PersoCancelled:
            case CancelledAfterClosed:
            case ConfirmedRideToBeCancelled:
            case Cancelled:
            case NoShowDropOff:
            case NoShowPickUp:
            case NoShow:
                return R.string.booking_state_label_booking_canceled;
        }

        // States not named in the switch, such as Paid, Approaching or Done, get the err_unknown
        // label.
        return R.string.err_unknown;
    }
}
