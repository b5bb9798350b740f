/*
 * Checks the form fields, copies them into a passenger and sends it to the API service. When
 * started, it fills the form from an existing passenger. savePassenger validates first, creates a
 * passenger when none was given and normalises the phone number before the call. The presenter
 * passes itself as the callback, so a finished save reaches the view through onPassengerSaved.
 */
package com.evladex.customerandroid.ui.passengers.edit;

import android.text.TextUtils;
import android.util.Patterns;

import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.regex.Pattern;

/**
 * Validates the form, writes it into the passenger and sends it. onPassengerSaved closes the screen when
 * the call completes.
 */
class PassengerEditPresenterImpl implements PassengerEditPresenter, ApiService.PlaceCallback {

    private ApiService apiService;
    private PassengerEditView view;
    private Customer customer;
    private DefaultPassenger passenger;

    PassengerEditPresenterImpl(PassengerEditView view, Customer customer, DefaultPassenger passenger, ApiService apiService) {
        this.view = view;
        this.apiService = apiService;
        this.customer = customer;
        this.passenger = passenger;
    }

    @Override
    public void savePassenger(String firstName, String lastName, String email,
                              String countryCode, String countryDialing, String mobileNumber) {
        // Any failing field stops the save after its error is shown, and nothing is written to the
        // passenger.
        if (!validateInput(firstName, lastName, email, countryCode, mobileNumber)) {
            return;
        }
        // In add mode the new passenger is kept in the field, so a second save updates this same
        // object.
        if (passenger == null) {
            passenger = new DefaultPassenger();
        }
        passenger.setGivenName(firstName);
        passenger.setFamilyName(lastName);
        passenger.setEmailAddress(email);
        // Builds the number's own country code plus national number. For example, "06 12 34 56 78"
        // in region "FR" gives "+33612345678", and "+49 151 23456789" gives "+4915123456789"
        // whatever the region. Unparsable input follows the dialing text as typed.
        String phone = countryDialing;
        try {
            PhoneNumber parse = PhoneNumberUtil.getInstance().parse(mobileNumber, countryCode);
            phone = "+" + parse.getCountryCode() + parse.getNationalNumber();
        } catch (NumberParseException e) {
            phone += mobileNumber;
        }
        phone = phone.replaceAll("\\s", "");
        passenger.setPhoneNumberText(phone);

        // Passes itself as the callback, so completion arrives in onPassengerSaved.
        apiService.savePassenger(customer.getIdentifier(), passenger, this);
    }

    @Override
    public void start() {
        // In add mode there is nothing to fill, so the form stays as laid out.
        if (passenger == null) {
            return;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        PhoneNumber phoneNumber = null;
        String countryCode = "", phoneNumberText = "";
        try {
            // Parses with the stored locale code as region. For "0612345678" with "FR", the
            // national format is "06 12 34 56 78" and the region is read back from the number.
            phoneNumber = phoneUtil.parse(passenger.getPhoneNumberText(), passenger.getLocaleCode());
            phoneNumberText = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            countryCode = phoneUtil.getRegionCodeForNumber(phoneNumber);

        } catch (NumberParseException e) {
            // An unparsable stored number is shown as stored, with countryCode left empty.
            phoneNumberText = passenger.getPhoneNumberText();
        }
        view.showPassenger(passenger.getGivenName(), passenger.getFamilyName(), passenger.getEmailAddress(), countryCode, phoneNumberText);
    }

    @Override
    public void onPassengerSaved(DefaultPassenger passenger) {
        // The returned passenger is not used; closing the screen is the whole response.
        view.closeScreen();
    }

    private boolean validateInput(String firstName, String lastName, String email, String countryCode, String mobileNumber) {
        // Every check runs even after one fails, so all bad fields show their errors in one pass.
        boolean isValid = true;
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        if (!pattern.matcher(email).matches()) {
            view.showEmailError();
            isValid = false;
        }
        if (TextUtils.isEmpty(firstName)) {
            view.showFirstNameError();
            isValid = false;
        }
        if (TextUtils.isEmpty(lastName)) {
            view.showLastNameError();
            isValid = false;
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // A number that parses but is not valid for its region still fails; "123" in "FR"
            // parses, but isValidNumber returns false.
            PhoneNumber phoneNumber = phoneUtil.parse(mobileNumber, countryCode);
            if (!phoneUtil.isValidNumber(phoneNumber)){
                view.showPhoneError();
                isValid = false;
            }
        } catch (NumberParseException e) {
           view.showPhoneError();
            isValid = false;
        }

        return isValid;
    }
}
