/*
 * Loads the current customer, draws it into a ProfileView, and clears the session on logout. start
 * sets sponsoring visibility from the company config and asks the ApiService to load the customer,
 * with this object as the callback. Both onCustomer and onCustomerFailed then redraw from the
 * Customer held since construction. logout stores an empty UserSession and posts an EmptyHolder
 * event on the default EventBus, leaving any reaction to its subscribers.
 */
package com.evladex.customerandroid.ui.profile;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.session.SharedPrefsSessionStore;
import com.evladex.customerandroid.events.EmptyHolder;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.util.CurrencyFormatter;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.greenrobot.eventbus.EventBus;

class ProfilePresenterImpl implements ProfilePresenter, ApiService.SelectionCallback {

    /**
     * The activity, held for the whole life of the presenter.
     */
    private ProfileView view;
    private ApiService apiService;
    private Customer customer;
    private CompanyConfig companyConfig;

    ProfilePresenterImpl(ProfileView view, Customer customer, ApiService apiService, CompanyConfig companyConfig) {
        this.view = view;
        this.apiService = apiService;
        this.customer = customer;
        this.companyConfig = companyConfig;
    }

    /**
     * Both callbacks redraw from the held customer; the argument of onCustomer is not used.
     */
    @Override
    public void onCustomer(Customer customer) {
        showProfileInfo();
    }

    @Override
    public void onCustomerFailed() {
        showProfileInfo();
    }

    @Override
    public void start() {
        view.setSponsoringVisible(companyConfig.isSponsoring());
        // Passing this as the SelectionCallback makes the reply arrive in onCustomer or
        // onCustomerFailed.
        apiService.loadCustomer(customer.getIdentifier(), this, true);
    }

    @Override
    public void logout() {
        EvlaDexApplication app = EvlaDexApplication.getInstance();

        // store an empty session
        SharedPrefsSessionStore sessionStore = new SharedPrefsSessionStore(app);
        // Overwrites whatever session was stored with a new, empty one.
        UserSession emptySession = new UserSession();
        sessionStore.setSession(emptySession);

        // The presenter does not close the screen itself; anything that must happen after logout
        // listens for this event.
        EventBus.getDefault().post(new EmptyHolder());
    }

    private void showProfileInfo(){
        String credit = "";
        // The menu shows credit only when the balance is positive. For example, a balance of 0
        // leaves the menu with an empty string, while the profile still gets the formatted zero
        // amount.
        if (customer.getCreditBalance() > 0) {
            credit = CurrencyFormatter.formatCredit(customer.getCreditBalance(), customer.getCurrencyObject().getSymbol());
        }
        // The name is the given name, a space, then the family name.
        view.showConnectedMenu(customer.getGivenName() + " " + customer.getFamilyName(), credit);

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String phone = customer.getPhoneNumberText();
        try {
            // Parsing uses the customer's locale code as the default region; if parsing fails, the
            // raw text is kept.
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phone, customer.getLocaleCode());
            phone = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);

        } catch (NumberParseException e) {
            // do nothing with error but keep original phone number string without formatting
        }

        // Unlike the menu, the profile always gets the formatted credit, whatever the balance.
        view.showProfile(customer.getGivenName() + " " + customer.getFamilyName(), customer.getEmailAddress(), phone, CurrencyFormatter.formatCredit(customer.getCreditBalance(), customer.getCurrencyObject().getSymbol()));
    }
}
