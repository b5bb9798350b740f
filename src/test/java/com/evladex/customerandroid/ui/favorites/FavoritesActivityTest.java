/*
 * Walks the favourites screen through its whole cycle against a local backend: listing, adding
 * from an address search, renaming, and deleting after a confirmation. The test seeds one
 * favourite straight into the server's customer record before the app starts, then checks each
 * action by awaiting the server's favourite list rather than the screen. Edit screens are built
 * from the intents the list screen recorded. The address search result is handed back to the add
 * form as an activity result.
 */
package com.evladex.customerandroid.ui.favorites;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.favorites.edit.FavoritesEditActivity;
import com.evladex.taxistrasbourg.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    /**
     * Set inside the test so a customer can be logged in and seeded before the app starts.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static RecyclerView list(FavoritesActivity screen) {
        return Backend.laidOut(screen.findViewById(R.id.favorites_rv));
    }

    private static JsonArray favourites(BackendServer server, int id) {
        // Returns the live array inside the server's customer record, so changes made by the test
        // or through the app show up here at once.
        return server.customers.get(id).getAsJsonArray("favourite_addresses");
    }

    @Test
    public void favouritesAreListedAddedFromTheSearchEditedAndDeletedAfterConfirmation() throws Exception {
        server = Backend.start();
        int id = Backend.logIn(server);
        JsonObject home = new JsonObject();
        home.addProperty("id", 601);
        home.addProperty("pKey", 601);
        home.addProperty("address", "1 Rue du Dôme, Strasbourg");
        home.addProperty("alias", "Home");
        home.addProperty("lat", 48.582);
        home.addProperty("long", 7.751);
        // Seeded before startApp so the first load already lists it; home stays the object the
        // server edits, which the rename check reads.
        favourites(server, id).add(home);
        Backend.startApp();
        FavoritesActivity screen = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        await(() -> list(screen).getChildCount() == 1);

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        FavoritesEditActivity add = Robolectric.buildActivity(FavoritesEditActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.search_address_et).performClick();
        PointOfInterest office = new PointOfInterest();
        office.setAddress("5 Place de la Gare, Strasbourg");
        office.setLat(48.585);
        office.setLng(7.735);
        office.setZipCode("67000");
        // Answers the search screen the add form launched with the chosen place and RESULT_OK, so
        // the form takes that place as its address.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION", office));
        ((EditText) add.findViewById(R.id.favorite_tag_et)).setText("Office");
        // Idling lets the form apply the result and tag before save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.save_fav_btn).performClick();
        await(() -> favourites(server, id).size() == 2);
        // The new favourite is appended after the seeded one, at index 1.
        assertEquals("Office", favourites(server, id).get(1).getAsJsonObject().get("alias").getAsString());
        assertEquals("5 Place de la Gare, Strasbourg", favourites(server, id).get(1).getAsJsonObject().get("address").getAsString());

        shadowOf(Looper.getMainLooper()).idle();
        list(screen).getChildAt(0).performClick();
        // Tapping a row opens a list dialog; item 0 opens the edit screen and item 1 asks for
        // deletion.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        FavoritesEditActivity edit = Robolectric.buildActivity(FavoritesEditActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.favorite_tag_et)).setText("Home sweet home");
        edit.findViewById(R.id.save_fav_btn).performClick();
        // Waits on the seeded object itself, which the server updates in place when the rename
        // arrives.
        await(() -> "Home sweet home".equals(home.get("alias").getAsString()));

        shadowOf(Looper.getMainLooper()).idle();
        list(screen).getChildAt(0).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> favourites(server, id).size() == 1);
        assertEquals("Office", favourites(server, id).get(0).getAsJsonObject().get("alias").getAsString());
    }
}
