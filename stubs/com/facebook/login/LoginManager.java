package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Stand-in for Facebook's LoginManager: log-in opens the Facebook screen stand-in, and its result
 * is a success only when it carries an "access_token" extra; otherwise the log-in is cancelled.
 */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    static final int LOGIN_REQUEST = 64206;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.register(LOGIN_REQUEST, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("access_token")) {
                callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("access_token"), data.getExtras())));
            } else {
                callback.onCancel();
            }
        });
    }

    /**
     * The permissions are ignored here; Facebook asks the user to grant them.
     */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), FacebookActivity.class), LOGIN_REQUEST);
    }

    /**
     * Empty here; Facebook's logOut clears the current access token and profile.
     */
    public void logOut() {
    }
}
