/*
 * Opens the about screen after the app has started against the local backend. It checks the
 * version text, that the facebook and twitter rows are hidden and that the website row is visible.
 * An activity is registered with the package manager for the terms URL. The two clicks are checked
 * through the intents the activity starts: a view intent for the terms URL, then a send intent
 * whose text includes the API URL.
 */
package com.evladex.customerandroid.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.evladex.customerandroid.testing.Backend;
import com.evladex.taxistrasbourg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private BackendServer server;

    @After
    public void stopServer() {
        // Runs pending main-looper tasks before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void aboutShowsTheVersionTheGivenLinksAndTheTermsAndSharesTheDebugInformation() throws Exception {
        server = Backend.start();
        // The returned intent is unused; the app is only launched through the splash before the
        // about screen is built.
        Backend.startApp();
        Intent browser = new Intent(Intent.ACTION_VIEW);
        ResolveInfo browserInfo = new ResolveInfo();
        browserInfo.activityInfo = new android.content.pm.ActivityInfo();
        browserInfo.activityInfo.packageName = "org.example.browser";
        browserInfo.activityInfo.name = "Browser";
        // Registers an activity for a view intent on the terms URL, so the package manager has
        // something to resolve that link to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                browser.setData(android.net.Uri.parse("https://taxi.example/terms")), browserInfo);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // Compares against the version format filled with 4.6.1, the version also sent in the poll
        // requests.
        assertEquals(about.getString(R.string.version, "4.6.1"), ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.facebook).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.twitter).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.website_container).getVisibility());

        about.findViewById(R.id.tos_link_container).performClick();
        assertEquals("https://taxi.example/terms", shadowOf(about).getNextStartedActivity().getDataString());

        about.findViewById(R.id.share_debug_info).performClick();
        Intent shared = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared debug text must include the API URL on the backend's port.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Api url - http://127.0.0.1:8780/api/"));
    }
}
