/*
 * Checks what app start-up does with a session kept in an older Realm database. One test writes a
 * Jwt object with a JWT and a user token into a realm opened with its own configuration, then
 * reruns the application's onCreate. It expects the session store to hold the same JWT and token,
 * and the old realm to no longer have the Jwt class. The second test has no such data and expects
 * start-up to leave no session.
 */
package com.evladex.customerandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import com.evladex.customerandroid.api.UserSession;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EvlaDexApplicationTest {

    /**
     * A configuration with no name set, at schema version 9; it is used both to write the old data
     * and to check afterwards that it is gone.
     */
    private static final RealmConfiguration LEGACY = new RealmConfiguration.Builder().schemaVersion(9).build();

    @Test
    public void aLegacyJwtBecomesTheSessionAndTheLegacyRealmIsDeleted() {
        // encoded as JWTs are, the payload holds a '_'
        String jwt = "h." + Base64.encodeToString("{\"front_end_user\":{\"customer_id\":7},\"name\":\"Chloé?\"}".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".s";
        DynamicRealm legacy = DynamicRealm.getInstance(LEGACY);
        legacy.beginTransaction();
        DynamicRealmObject stored = legacy.createObject("Jwt");
        stored.setString("jwt", jwt);
        stored.setString("userToken", "token-7");
        legacy.commitTransaction();

        ((EvlaDexApplication) RuntimeEnvironment.getApplication()).onCreate();

        UserSession session = EvlaDexApplication.getAppComponent().getSessionStore().getSession();
        assertEquals(jwt, session.getJwt());
        assertEquals("token-7", session.getUserToken());
        try {
            // If the file was deleted, getInstance creates a fresh, empty realm, and querying a
            // class absent from its schema throws IllegalArgumentException; reaching fail means
            // the Jwt class survived start-up.
            DynamicRealm.getInstance(LEGACY).where("Jwt");
            fail("the legacy realm is still there");
        } catch (IllegalArgumentException expected) {
            // deleted
        }
    }

    @Test
    public void withoutALegacyJwtTheAppStartsWithoutSession() {
        assertNull(EvlaDexApplication.getAppComponent().getSessionStore().getSession());
    }
}
