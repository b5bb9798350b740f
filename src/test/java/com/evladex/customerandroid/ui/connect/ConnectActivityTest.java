package com.evladex.customerandroid.ui.connect;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;
import com.evladex.taxistrasbourg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectActivityTest {

    private BackendServer server;
    private ConnectActivity connect;

    @Before
    public void open() throws Exception {
        server = Backend.start();
        Backend.startApp();
        connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private void type(int field, String text) {
        ((EditText) connect.findViewById(field)).setText(text);
    }

    @Test
    public void logInWithPasswordOpensTheDashboardOrShowsTheServersError() {
        int id = Backend.signUp(server, "anna@example.org");
        type(R.id.form_email, "anna@example.org");
        type(R.id.form_password, "wrong");
        connect.findViewById(R.id.form_btn_login).performClick();
        TextView error = connect.findViewById(R.id.login_error_message);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(error.getText().toString(), error.getText().toString().contains("invalid email or password"));

        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.form_password, "secret");
        connect.findViewById(R.id.form_btn_login).performClick();
        await(() -> shadowOf(connect).peekNextStartedActivity() != null);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
        assertEquals(id, EvlaDexApplication.getInstance().getAccountStore().getUser().getIdentifier());
        assertTrue(server.jwts.containsKey(EvlaDexApplication.getAppComponent().getSessionStore().getSession().getJwt()));
    }

    @Test
    public void forgotPasswordSendsTheResetForTheTypedEmail() {
        Backend.signUp(server, "anna@example.org");
        type(R.id.form_email, "anna@example.org");
        connect.findViewById(R.id.forgot_password).performClick();
        await(() -> server.requests.contains("POST /api/taxistrasbourg/customers/reset_password") && ShadowToast.getLatestToast() != null);
        assertEquals(connect.getString(R.string.reset_password_sent), ShadowToast.getTextOfLatestToast());
    }
}
