package com.evladex.customerandroid.ui.sponsoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
    public void referralShowsTheCodeAndDiscountsAndSharesThroughFacebook() throws Exception {
        server = Backend.start();
        int id = Backend.logIn(server);
        Backend.startApp();
        SponsoringActivity sponsoring = Robolectric.buildActivity(SponsoringActivity.class).setup().get();

        assertTrue(((TextView) sponsoring.findViewById(R.id.sponsoring_title_code)).getText().toString().contains("REF" + id));
        assertTrue(((TextView) sponsoring.findViewById(R.id.sponsoring_phrase_2)).getText().toString().contains("5 €"));

        sponsoring.findViewById(R.id.share_sponsoring_code).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent facebook = shadowOf(sponsoring).getNextStartedActivity();
        assertEquals("https://taxi.example/share.png", facebook.getStringExtra("link"));
        assertEquals("Book your taxi in Strasbourg", facebook.getStringExtra("quote"));
    }
}
