/*
 * Shared base for drawer-based screens. It keeps the navigation drawer and toolbar in step with
 * the visible screen, turns pending push messages into prompts, menu entries and screen launches,
 * and clears local account data on disconnect. Push lists arrive through
 * customerNotificationsEvent, which stores them in pendingNotifications and runs
 * updateNavigationMenu; that method may open the rating screen, show the follow-driver or
 * app-update dialog, or reveal the grp1 entries. The current menu id and the dialog flags are
 * static, so every screen shares them and they survive moving from one screen to the next.
 * onResume sets currentMenuId, onStart checks that drawer item and picks the back arrow or drawer
 * icon, and navigateTo compares against it so the same screen is not reopened.
 */
package com.evladex.customerandroid.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.batch.android.Batch;
import com.evladex.classconotificationsystem.notifications.NotificationsService;
import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics2.BatchHelper;
import com.evladex.customerandroid.analytics2.EventNames;
import com.evladex.customerandroid.model.PushType;
import com.evladex.customerandroid.events.EmptyHolder;
import com.evladex.customerandroid.events.ItemsHolder;
import com.evladex.customerandroid.events.StatusHolder;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.payment.PaymentCard;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.response.AppUpdate;
import com.evladex.customerandroid.response.PushMessage;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.ride.Ride2;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.helper.ZendeskHelper;
import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.customerandroid.ui.about.AboutActivity;
import com.evladex.customerandroid.ui.booking.BookingActivity;
import com.evladex.customerandroid.ui.booking.follow.FollowDriverActivity;
import com.evladex.customerandroid.ui.booking.history.BookingsHistoryActivity;
import com.evladex.customerandroid.ui.connect.ConnectActivity;
import com.evladex.customerandroid.ui.contact.ContactActivity;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;
import com.evladex.customerandroid.ui.payment.PaymentsActivity;
import com.evladex.customerandroid.ui.phonevalidation.PhoneValidationActivity;
import com.evladex.customerandroid.ui.profile.ProfileActivity;
import com.evladex.customerandroid.ui.rating.RatingActivity;
import com.evladex.customerandroid.ui.sponsoring.SponsoringActivity;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends EventActivity implements NavigationCallbacks,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Last push list received from the bus. It is static, so each screen sees the same list. It
     * stays null until the first list arrives, and updateNavigationMenu treats null as empty.
     */
    protected static List<PushMessage> pendingNotifications;

    /**
     * Filled by BaseActivity_ViewBinding from drawer_layout; the three view fields stay null until
     * that binding runs, which is why mNavigationView is null-checked before use.
     */
    protected DrawerLayout mDrawerLayout;

    protected Toolbar mToolbar;

    protected NavigationView mNavigationView;

    /**
     * True when the launching intent carried SHOW_BACK set to true; it makes the home button go
     * back instead of opening the drawer.
     */
    private boolean showBackArrow;

    /**
     * Menu id of the screen last resumed, set in onResume and openDashboard. When asked for this
     * id, navigateTo and toggleProfileDrawer only close the drawer.
     */
    private static int currentMenuId;
    /**
     * Set when the user picks "not now" on an optional update. Later optional updates are then
     * skipped while the process lives, but critical ones still show.
     */
    private static boolean updateDismissed;
    /**
     * Set once the follow-driver prompt gets either button, so it is not asked again; it is reset
     * when a processed push list holds no FOLLOW_DRIVER message.
     */
    private static boolean followDriverPromptAnswered;
    /**
     * This flag and followDriverDialogShowing are true from show() until the dialog's dismiss
     * listener runs, so a second push list cannot stack a duplicate dialog.
     */
    private static boolean updateDialogShowing;
    private static boolean followDriverDialogShowing;


    /**
     * @return true if a valid URL has been configured, false otherwise
     */
    private boolean hasValidMeetingPointUrl() {
        String url = EvlaDexApplication.getAppComponent().getCompanyConfig().getMeetingPointsUrl();
        if (TextUtils.isEmpty(url)) { //no url has been configured. Hide the menu item
            return false;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        return URLUtil.isValidUrl(url);
    }

    /**
     * Walks pendingNotifications in list order, acts on each message by type, then sets the
     * visibility of the follow-driver and phone-validation items and the grp1 group. Several cases
     * return at once and leave the menu as it was: a message with no type, a rating or
     * follow-driver message while on the rating screen, and a follow-driver message while on the
     * follow screen, which gets the ride over the bus instead.
     */
    private void updateNavigationMenu() {
        // With no messages the whole grp1 group is hidden.
        if (pendingNotifications == null || pendingNotifications.isEmpty()) {
            if (mNavigationView != null) {
                mNavigationView.getMenu().setGroupVisible(R.id.grp1, false);
            }
            return; //no notifications
        }

        List<Integer> menuIds = new ArrayList<>();
        boolean followDriverFound = false;
        Ride rideToFollow = null;
        for (PushMessage message : pendingNotifications) {
            PushType type = message.getType();
            if (type == null) {            //unknown push message type
                return;
            }
            switch (type) {
                case RATE_LAST_RIDE:
                    if (this instanceof RatingActivity) { //Do nothing. The rating screen is already opened.
                        return;
                    }
                    // A rating request opens the rating screen, passing the message's ride wrapped
                    // as Ride2 under the ratingPOJO extra.
                    Intent intent = new Intent(this, RatingActivity.class);
                    intent.putExtra("ratingPOJO", new Ride2(message.getRide()));
                    startActivity(intent);
                    break;
                case FOLLOW_DRIVER:
                    rideToFollow = message.getRide();
                    if (this instanceof FollowDriverActivity) {    //Follow driver screen is already opened.
                        // The follow screen already open receives the ride as a StatusHolder
                        // event, and no prompt is shown.
                        EventBus.getDefault().post(new StatusHolder(rideToFollow));
                        return;
                    }
                    if (this instanceof RatingActivity) { //Do nothing. The rating screen is already opened.
                        return;
                    }
                    // The prompt is skipped if it is already showing or was answered; the menu
                    // item is listed either way.
                    showFollowDriverPrompt(this);
                    menuIds.add(R.id.menu_follow_driver);
                    followDriverFound = true;
                    break;
                case PHONE_NUMBER_VALID:
                    // The validation item is listed only when the message says the number is not
                    // valid.
                    if (!message.isPhoneNumberValid()) { //not valid
                        menuIds.add(R.id.menu_validate_phone_nb);
                    }
                    Customer customer = EvlaDexApplication.getInstance().getAccountStore().getUser();
                    if (customer != null) {
                        // The stored customer's phoneVerified flag is written inside a transaction
                        // on the default Realm instance, which is closed right after commit.
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        customer.setPhoneVerified(message.isPhoneNumberValid());
                        realm.commitTransaction();
                        realm.close();
                    }
                    break;
                case APP_UPDATE:
                    // showResults decides whether the update dialog may show at this point.
                    showResults(message.getAppUpdate());
                    break;
            }
        }

        if (!followDriverFound) { //no FOLLOW_DRIVER message anymore, the prompt may be shown again
            followDriverPromptAnswered = false;
        }

        // Visibility comes from menuIds. For example, a list with one FOLLOW_DRIVER message and
        // one PHONE_NUMBER_VALID message reporting an invalid number shows both items.
        boolean followDriverVisible = menuIds.contains(R.id.menu_follow_driver);
        boolean phoneNbVisible = menuIds.contains(R.id.menu_validate_phone_nb);

        // rideToFollow holds the ride of the last FOLLOW_DRIVER message in list order.
        if (followDriverVisible && rideToFollow != null) {
            // Posted after the whole list is processed, so registered subscribers get the ride
            // only when the follow item is listed.
            EventBus.getDefault().post(new StatusHolder(rideToFollow));
        }
        if (mNavigationView != null) {
            // Here the group is only switched on; the two item calls below decide which entries
            // actually show.
            if (!menuIds.isEmpty()) {
                mNavigationView.getMenu().setGroupVisible(R.id.grp1, true);
            }
            mNavigationView.getMenu().findItem(R.id.menu_follow_driver).setVisible(followDriverVisible);
            mNavigationView.getMenu().findItem(R.id.menu_validate_phone_nb).setVisible(phoneNbVisible);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Drawer selections go through navigateTo with no back arrow and no extras.
        return navigateTo(menuItem.getItemId(), false, null);
    }

    //used for push notifications that update the UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customerNotificationsEvent(ItemsHolder holder) {
        // Removes the event from the bus's sticky store so it is not kept after being handled
        // here.
        EventBus.getDefault().removeStickyEvent(holder);
        pendingNotifications = holder.getItems();
        updateNavigationMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disconnected(EmptyHolder holder) {
        //cleanup users and related information, customer is unconnected
        Realm realm = Realm.getDefaultInstance();
        // All listed account tables are emptied inside one transaction on the default Realm
        // instance.
        realm.beginTransaction();
        realm.delete(UserSession.class);
        realm.delete(DefaultPassenger.class);
        realm.delete(VehicleType.class);
        realm.delete(PaymentCard.class);
        realm.delete(PaymentMethod.class);
        realm.delete(Customer.class);
        realm.delete(Ride.class);
        realm.commitTransaction();
        realm.close();

        EvlaDexApplication.getAppComponent().getSessionStore().setSession(new UserSession("", ""));

        // After the stored data, the current user, the push-service user identifier and the
        // support helper state are cleared, notification registration is refreshed, and the app
        // restarts at the dashboard.
        EvlaDexApplication.getInstance().setCurrentUser(null);

        Batch.User.editor()
                .setIdentifier(null)
                .save();

        ZendeskHelper.getInstance().reset();
        NotificationsService.getInstance().refreshRegistration();
        openDashboard();
    }

    protected void openDashboard() {
        // currentMenuId is set at once rather than waiting for the next onResume. NEW_TASK
        // together with CLEAR_TASK drops every other screen from the back stack.
        currentMenuId = R.id.menu_new_booking;
        Intent intent = new Intent(this, DashBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected void removePhoneValidationNotifications() {
        // Removes only the first PHONE_NUMBER_VALID message and refreshes the menu; the break also
        // stops iterating right after the list has changed.
        Iterator<PushMessage> notificationIter = pendingNotifications.iterator();
        while (notificationIter.hasNext()) {
            PushMessage message = notificationIter.next();
            PushType type = message.getType();
            if (type == PushType.PHONE_NUMBER_VALID) {
                notificationIter.remove();
                updateNavigationMenu();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Forwards the lifecycle call to the push library before the superclass call.
        Batch.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Batch.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Home button: it goes back when the screen was opened with SHOW_BACK, otherwise it
            // opens the drawer from the start edge.
            if (showBackArrow) {
                onBackPressed();
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showUnconnectedMenu() {
        // Header and menu are rebuilt from scratch: the menu is cleared and header 0 is removed
        // before the unconnected layouts are inflated, so repeated calls replace the entries
        // rather than add to them.
        mNavigationView.getMenu().clear();
        mNavigationView.removeHeaderView(mNavigationView.getHeaderView(0));
        mNavigationView.inflateHeaderView(R.layout.nav_header_unconnected);
        mNavigationView.inflateMenu(R.menu.drawer_actions_unconnected);
        // Help shows only when the support helper is enabled, and meeting points only with a URL
        // that hasValidMeetingPointUrl accepts.
        mNavigationView.getMenu().findItem(R.id.menu_help).setVisible(ZendeskHelper.getInstance().isEnabled());
        mNavigationView.getMenu().findItem(R.id.menu_meeting_points).setVisible(hasValidMeetingPointUrl());
    }

    @Override
    public void toggleProfileDrawer() {
        if (currentMenuId == R.id.menu_my_profile) {    //if we are already at the current window, just close the drawer
            mDrawerLayout.closeDrawers();
        } else {
            navigateTo(R.id.menu_my_profile, false, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Maps the concrete screen class to its drawer item; any screen not listed counts as new
        // booking.
        if (this instanceof FollowDriverActivity) {
            currentMenuId = R.id.menu_follow_driver;
        } else if (this instanceof ProfileActivity) {
            currentMenuId = R.id.menu_my_profile;
        } else if (this instanceof BookingActivity) {
            currentMenuId = R.id.menu_new_booking;
        } else if (this instanceof PaymentsActivity) {
            currentMenuId = R.id.menu_my_payment;
        } else if (this instanceof BookingsHistoryActivity) {
            currentMenuId = R.id.menu_my_bookings;
        } else if (this instanceof SponsoringActivity) {
            currentMenuId = R.id.menu_my_sponsoring;
        } else if (this instanceof ContactActivity) {
            currentMenuId = R.id.menu_contact_us;
        } else if (this instanceof AboutActivity) {
            currentMenuId = R.id.menu_about;
        } else if (this instanceof PhoneValidationActivity) {
            currentMenuId = R.id.menu_validate_phone_nb;
        } else {
            currentMenuId = R.id.menu_new_booking;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is attached here and detached in onStop, so only a started screen reacts to
        // drawer taps.
        if (mNavigationView != null) {
            mNavigationView.setNavigationItemSelectedListener(this);
            mNavigationView.setCheckedItem(currentMenuId);
        }

        // The toolbar is installed on each start; the home icon is then chosen from the SHOW_BACK
        // extra of the launching intent.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            // With SHOW_BACK, the drawer is locked closed so it cannot be swiped open behind the
            // back arrow.
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("SHOW_BACK", false)) {
                showBackArrow = true;
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
                if (mDrawerLayout != null) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            } else {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_black_24px);
            }
        }

        //Batch
        Batch.onStart(this);

        // The push-service user identifier is set to the stored customer's id on every start, and
        // disconnected clears it again.
        Customer customer = EvlaDexApplication.getInstance().getAccountStore().getUser();
        if (customer != null) {
            Batch.User.editor()
                    .setIdentifier(Integer.toString(customer.getIdentifier()))
                    .save();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mNavigationView != null) {
            mNavigationView.setNavigationItemSelectedListener(null);
        }
        Batch.onStop(this);
    }

    /**
     * Opens the screen for a drawer item and returns true if it acted. Asking for the current
     * screen only closes the drawer and returns false. Contact and help open support UI without
     * starting an activity. Meeting points opens a view intent, or returns false when the URL is
     * not valid. Unknown ids open the dashboard. Each launched intent gets SHOW_BACK, which is
     * forced true for follow driver.
     */
    public boolean navigateTo(int menuId, boolean showBackKey, Bundle extras) {

        if (currentMenuId == menuId) {
            mDrawerLayout.closeDrawers();
            return false;
        }

        Intent intent;
        switch (menuId) {
            case R.id.menu_new_booking:
                intent = new Intent(this, DashBoardActivity.class);
                break;
            case R.id.menu_follow_driver:
                intent = new Intent(this, FollowDriverActivity.class);
                showBackKey = true;
                break;
            case R.id.menu_my_payment:
                intent = new Intent(this, PaymentsActivity.class);
                break;
            case R.id.menu_my_bookings:
                intent = new Intent(this, BookingsHistoryActivity.class);
                break;
            case R.id.menu_my_sponsoring:
                intent = new Intent(this, SponsoringActivity.class);
                break;
            case R.id.menu_my_profile:
                intent = new Intent(this, ProfileActivity.class);
                break;
            case R.id.menu_contact_us:
                ZendeskHelper.getInstance().showContactDialog(this);
                BatchHelper.getInstance().trackEvent(EventNames.contactUs);
                return true;
            case R.id.menu_help:
                ZendeskHelper.getInstance().showSupport(this);
                return true;
            case R.id.menu_validate_phone_nb:
                intent = new Intent(this, PhoneValidationActivity.class);
                break;
            case R.id.menu_about:
                intent = new Intent(this, AboutActivity.class);
                break;
            case R.id.menu_meeting_points:
                String url = EvlaDexApplication.getAppComponent().getCompanyConfig().getMeetingPointsUrl();
                // Same scheme prefixing as hasValidMeetingPointUrl before the validity check.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                if (URLUtil.isValidUrl(url)) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                } else {
                    return false;
                }
                break;

            default:
                intent = new Intent(this, DashBoardActivity.class);
                break;
        }
        intent.putExtra("SHOW_BACK", showBackKey);
        if (extras != null) {
            // Extras are added after SHOW_BACK, so a caller bundle that holds SHOW_BACK overrides
            // the value set above.
            intent.putExtras(extras);
        }
        startActivity(intent);
        return true;
    }

    protected void removeNotificationsById(int rideId) {
        // Drops every pending message tied to the given ride id. Unlike
        // removePhoneValidationNotifications, it does not refresh the menu afterwards.
        Iterator<PushMessage> notificationIter = pendingNotifications.iterator();
        while (notificationIter.hasNext()) {
            PushMessage message = notificationIter.next();
            if (message.getRide() != null && message.getRide().getId() == rideId) {
                notificationIter.remove();
            }
        }
    }

    @Override
    public void showConnectScreen() {
        startActivity(new Intent(this, ConnectActivity.class));
    }

    @Override
    public void showConnectedMenu(String username, String credits) {
        // Same rebuild as showUnconnectedMenu but with the connected layouts. The header shows the
        // username, and the credits line is hidden when credits is null or empty. Sponsoring shows
        // only when the company config enables it.
        mNavigationView.getMenu().clear();
        mNavigationView.removeHeaderView(mNavigationView.getHeaderView(0));
        mNavigationView.inflateHeaderView(R.layout.nav_header_connected);
        mNavigationView.inflateMenu(R.menu.drawer_actions_connected);
        TextView headerUserName = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.header_user_name);
        headerUserName.setText(username);

        if (TextUtils.isEmpty(credits)) {
            mNavigationView.getHeaderView(0).findViewById(R.id.header_credits).setVisibility(View.GONE);
        } else {
            TextView headerCredits = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.header_credits);
            headerCredits.setText(credits);
        }
        mNavigationView.getMenu().findItem(R.id.menu_help).setVisible(ZendeskHelper.getInstance().isEnabled());
        boolean sponsoringEnabled = EvlaDexApplication.getAppComponent().getCompanyConfig().isSponsoring();
        mNavigationView.getMenu().findItem(R.id.menu_my_sponsoring).setVisible(sponsoringEnabled);
        mNavigationView.getMenu().findItem(R.id.menu_meeting_points).setVisible(hasValidMeetingPointUrl());
    }

    private void showFollowDriverPrompt(final Context context) {
        // OK opens the follow screen with a back arrow, and cancel only records the answer.
        // Dismissing with back or an outside tap records nothing, so the prompt can return with
        // the next push list.
        if (followDriverPromptAnswered || followDriverDialogShowing) {
            return;
        }

        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(R.string.follow_driver_title);
        builder.setMessage(R.string.follow_driver_msg);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                followDriverPromptAnswered = true;
                Intent intent = new Intent(context, FollowDriverActivity.class);
                intent.putExtra("SHOW_BACK", true);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                followDriverPromptAnswered = true;
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                followDriverDialogShowing = false;
            }
        });

        dialog.show();
        // The flag is set after show(), and the dismiss listener clears it whichever way the
        // dialog closes.
        followDriverDialogShowing = true;
    }

    private void showResults(final AppUpdate update) {
        // Critical updates show unless a dialog is already up, while optional ones also stop after
        // "not now". For example, with updateDismissed true and isCritical false it returns at
        // once; with isCritical true it still shows.
        if (updateDialogShowing || (updateDismissed && !update.isCritical())) {
            return;
        }

        int stringRes = update.isCritical() ? R.string.update_mandatory_message : R.string.update_available_message;

        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(R.string.update_title);
        builder.setMessage(stringRes);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK opens the update URL with a view intent and does not set updateDismissed, so
                // an optional update can be offered again.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl()));
                startActivity(intent);
            }
        });

        if (!update.isCritical()) {
            builder.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    updateDismissed = true;
                    dialog.dismiss();
                }
            });
        }

        Dialog dialog = builder.create();
        // A critical dialog has no negative button and ignores back and outside taps, so OK is its
        // only way out.
        if (update.isCritical()) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateDialogShowing = false;
            }
        });

        dialog.show();
        updateDialogShowing = true;
    }

    /**
     * A screen is connected while it is resumed; presenters update it only then.
     */
    @Override
    public boolean isConnected() {
        // resumed is kept by EventActivity, true between its onResume and onPause.
        return resumed;
    }
}
