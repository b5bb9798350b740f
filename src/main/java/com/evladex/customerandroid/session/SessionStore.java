/*
 * Abstraction for reading and replacing the stored user session.
 */
package com.evladex.customerandroid.session;

import com.evladex.customerandroid.api.UserSession;

public interface SessionStore {

    UserSession getSession();

    void setSession(UserSession userSession);
}
