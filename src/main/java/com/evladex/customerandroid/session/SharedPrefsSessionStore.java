/*
 * Persists the user session as a JSON string under one key in private shared preferences, using
 * Gson to convert in both directions.
 */
package com.evladex.customerandroid.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import com.evladex.customerandroid.api.UserSession;

public class SharedPrefsSessionStore implements SessionStore {

    private final SharedPreferences prefs;

    public static final String SHARED_PREF_NAME = "com.evladex.client.MAIN";
    public static final String USER_SESSION = "com.evladex.client.MAIN.JWT";


    public SharedPrefsSessionStore(Context activity) {
        // Any Context works here. The preferences file name is fixed, so all instances share the
        // same stored session.
        prefs = activity.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override 
    public UserSession getSession() {
        Gson gson = new Gson();
        // Each call parses the stored JSON afresh and returns a new UserSession object, or null
        // when nothing has been stored.
        String savedPreferences = prefs.getString(USER_SESSION, null);

        if (savedPreferences != null)
            // restore the session from its JSON form
            return gson.fromJson(savedPreferences, UserSession.class);
        else 
            return null;
    }

    @Override 
    public void setSession(UserSession userSession) {
        // Null is ignored, which leaves any previously stored session in place. apply() writes the
        // change asynchronously.
        if (userSession != null) {

            Gson gson = new Gson();
            // special case where you want to cache an object as a JSON
            prefs.edit().putString(USER_SESSION, gson.toJson(userSession)).apply();
        }
    }
}
