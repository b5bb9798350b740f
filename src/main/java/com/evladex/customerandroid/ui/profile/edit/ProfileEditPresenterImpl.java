/*
 * Validates and saves profile edits, and formats the stored profile for display. start parses the
 * saved phone number using the customer's locale code. It then sends the names, the email, the
 * number in national format and the region to the view, or falls back to the raw number and an
 * empty region when parsing fails. saveProfile validates every field and reports each failure
 * through the view. Only when all checks pass does it send an edited, detached copy of the
 * customer to the ApiService, with itself as the callback. A successful update closes the view.
 */
package com.evladex.customerandroid.ui.profile.edit;

import android.text.TextUtils;
import android.util.Patterns;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import io.realm.Realm;

import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.user.Customer;

class ProfileEditPresenterImpl implements ProfileEditPresenter, ApiService.SelectionCallback
{
    private ProfileEditView view;
    private ApiService apiService;
    private Customer user;

    ProfileEditPresenterImpl(ProfileEditView view, Customer user, ApiService apiService)
    {
        this.view = view;
        this.apiService = apiService;
        this.user = user;
    }

    @Override
    public void saveProfile(String name, String lastName, String email, String countryAlphaCode, String countryDialingCode, String phoneNumber)
    {
        if (validateInput(name, lastName, email, countryAlphaCode, phoneNumber))
        {
            // Edits are made on the copy returned by copyFromRealm(user), not on user itself.
            Customer editedUser = Realm.getDefaultInstance().copyFromRealm(user);
            editedUser.setGivenName(name);
            editedUser.setFamilyName(lastName);
            editedUser.setEmailAddress(email);

            String fullPhoneNumber;
            try
            {
                final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                // parse uses the region only for input without a leading '+'; e.g. "06 12 34 56
                // 78" with "FR" gives country code 33 and national number 612345678, saved as
                // "+33612345678".
                Phonenumber.PhoneNumber phone = phoneUtil.parse(phoneNumber, countryAlphaCode);
                // The saved number is the parsed phone's own country code and national number. If
                // parsing throws NumberParseException, the dialing-code text and raw input are used.
                fullPhoneNumber = "+" + phone.getCountryCode() + phone.getNationalNumber();
            }
            catch (NumberParseException e)
            {
                fullPhoneNumber = countryDialingCode + phoneNumber;
            }
            // Strips whitespace, which matters on the fallback path: a prefix text "+33" with
            // input "6 12" becomes "+33612".
            fullPhoneNumber = fullPhoneNumber.replaceAll("\\s", "");
            editedUser.setPhoneNumberText(fullPhoneNumber);
            // The result comes back through onCustomer or onCustomerFailed, since this presenter
            // is passed as the callback.
            apiService.updateCustomer(editedUser, this);
        }
    }

    @Override
    public void start()
    {
        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String phone = user.getPhoneNumberText();
        // An empty region is what the view gets when parsing fails; updateCountry then derives
        // calling code 0 for it.
        String localeCode = "";
        try
        {
            // The customer's locale code is the default region, so a stored number without '+' is
            // read as a number of that region.
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(user.getPhoneNumberText(), user.getLocaleCode());
            phone = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            // The region is taken from the parsed number rather than from the locale code, so a
            // stored number with a foreign '+' prefix selects that foreign country.
            localeCode = phoneUtil.getRegionCodeForNumber(phoneNumber);
        }
        catch (NumberParseException e)
        {
            // unparsable number: show it as stored, without a region
        }
        view.showProfile(user.getGivenName(), user.getFamilyName(), user.getEmailAddress(), localeCode, phone);
    }

    /**
     * A successful update leaves the edit screen.
     */
    @Override
    public void onCustomer(Customer user)
    {
        view.close();
    }

    @Override
    public void onCustomerFailed()
    {

    }

    private boolean validateInput(String name, String lastName, String email, String countryAlphaCode, String phoneNumber)
    {
        // Each check runs whatever earlier checks found, so every invalid field shows its error in
        // one pass.
        boolean isValid = true;
        // The email must match Android's built-in address pattern; an empty string fails.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
        {
            view.showEmailError();
            isValid = false;
        }

        // TextUtils.isEmpty treats both null and "" as empty; a name made only of spaces passes.
        if (TextUtils.isEmpty(name))
        {
            view.showFirstNameError();
            isValid = false;
        }

        if (TextUtils.isEmpty(lastName))
        {
            view.showLastNameError();
            isValid = false;
        }

        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try
        {
            // The number must both parse and be valid for the region; both failure kinds raise the
            // same phone error. For example, "12" parses but fails isValidNumber.
            Phonenumber.PhoneNumber phone = phoneUtil.parse(phoneNumber, countryAlphaCode);
            if (!phoneUtil.isValidNumber(phone))
            {
                view.showPhoneError();
                isValid = false;
            }
        }
        catch (NumberParseException e)
        {
            view.showPhoneError();
            isValid = false;
        }
        return isValid;
    }
}
