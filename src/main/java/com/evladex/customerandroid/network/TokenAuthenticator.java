/*
 * OkHttp authenticator that is called when a response asks for authentication. It reads the stored
 * UserSession, uses its user token to fetch a new JWT synchronously through AuthService, stores
 * the new session and retries the original request with the JWT as its Authorization header. A
 * missing session, an empty user token or a failed refresh returns null, which makes OkHttp give
 * up. Each of these failures is logged to Crashlytics when Fabric is initialized and posts an
 * EmptyHolder event on the default EventBus.
 */
package com.evladex.customerandroid.network;

import io.fabric.sdk.android.Fabric;

import android.text.TextUtils;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.events.EmptyHolder;
import com.evladex.customerandroid.events.ModelStub;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.user.LoginResponse;
import com.evladex.customerandroid.util.ErrorParser;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class TokenAuthenticator implements Authenticator {

    private AuthService refreshService;

    TokenAuthenticator(Retrofit retrofit) {
        refreshService = retrofit.create(AuthService.class);
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // The session is read from the application component on each call, so a session stored
        // after this object was built is seen.
        UserSession session = EvlaDexApplication.getAppComponent().getSessionStore().getSession();
        if ( session == null ){
            if(Fabric.isInitialized()) {
                Crashlytics.logException(new Exception("disconnected on jwt refresh. jwt null"));
            }
            EventBus.getDefault()
                    .post(new EmptyHolder());
            return null;
        }

        String refreshToken = session.getUserToken();
        if (TextUtils.isEmpty(refreshToken)) {
            if(Fabric.isInitialized()) {
                Crashlytics.logException(new Exception("disconnected on jwt refresh. userToken empty"));
            }
            EventBus.getDefault()
                    .post(new EmptyHolder());
            return null;
        }

        // Runs synchronously on the thread handling the challenged response; an IOException from
        // the refresh call leaves authenticate.
        retrofit2.Response<LoginResponse> jwtResult = refreshService.loginWithUserToken(refreshToken).execute();
        if( jwtResult.isSuccessful() )
        {
            // The new session keeps the same user token beside the fresh JWT, so the next refresh
            // can reuse it.
            EvlaDexApplication.getAppComponent().getSessionStore()
                    .setSession(new UserSession(jwtResult.body().getJwt(), refreshToken));
            Request.Builder builder =response.request().newBuilder();
            // header replaces any existing Authorization value on the retried request instead of
            // adding a second one.
            builder.header("Authorization", jwtResult.body().getJwt());
            return builder.build();
        }

        if(Fabric.isInitialized()) {
            Crashlytics.logException(new Exception("disconnected on jwt refresh. HTTP " + jwtResult.code()));
        }
        EventBus.getDefault()
                .post(new EmptyHolder());

        // The error body is read only after the EmptyHolder event; a blacklisted-user message also
        // posts a ModelStub event.
        if( TextUtils.equals( ErrorParser.parseError(jwtResult.errorBody()).getMessage(), "models: user is blacklisted")) {
            EventBus.getDefault().post(new ModelStub());
        }

        return null;
    }
}
