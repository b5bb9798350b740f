/*
 * Opens the referral screen for a logged-in customer and checks its code and discount text, then
 * both share paths. The first item of the share dialog starts an intent with link and quote
 * extras. The second starts a chooser built from the apps the package manager reports for
 * plain-text ACTION_SEND, with the Facebook app left out.
 */
package com.evladex.customerandroid.ui.sponsoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import com.evladex.customerandroid.testing.Backend;
import com.evladex.taxistrasbourg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SponsoringActivityTest {

    private BackendServer server;

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void referralShowsTheCodeAndDiscountsAndSharesThroughFacebookOrTheOtherApps() throws Exception {
        server = Backend.start();
        int id = Backend.logIn(server);
        Backend.startApp();
        SponsoringActivity sponsoring = Robolectric.buildActivity(SponsoringActivity.class).setup().get();

        // The server gives each customer it signs up the referral code REF followed by the
        // customer's id.
        assertTrue(((TextView) sponsoring.findViewById(R.id.sponsoring_title_code)).getText().toString().contains("REF" + id));
        assertTrue(((TextView) sponsoring.findViewById(R.id.sponsoring_phrase_2)).getText().toString().contains("5 €"));

        sponsoring.findViewById(R.id.share_sponsoring_code).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(0);
        // Idling runs the work the item click posted on the main thread, so the started intent is
        // there to read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent facebook = shadowOf(sponsoring).getNextStartedActivity();
        assertEquals("https://taxi.example/share.png", facebook.getStringExtra("link"));
        assertEquals("Book your taxi in Strasbourg", facebook.getStringExtra("quote"));

        // the other apps that share text, Facebook's left out
        for (String app : new String[]{"com.facebook.katana", "org.example.messages", "org.example.mail"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app;
            info.activityInfo.name = app + ".Share";
            // All three are registered for the same text/plain ACTION_SEND intent, so a query for
            // that intent sees every one of them.
            shadowOf(sponsoring.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        }
        sponsoring.findViewById(R.id.share_sponsoring_code).performClick();
        // Item 1 of the same dialog is the choice that goes through the other apps.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(sponsoring).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent messages = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.messages", messages.getPackage());
        assertEquals("https://taxi.example/share.png", messages.getStringExtra(Intent.EXTRA_TEXT));
        // each app listed once
        assertEquals(1, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
        // Three apps minus Facebook leaves two: messages becomes the chooser's EXTRA_INTENT, and
        // only mail is left for EXTRA_INITIAL_INTENTS, hence the length of 1.
        assertEquals("org.example.mail", ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getPackage());
    }
}
