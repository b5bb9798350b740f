/*
 * Gson-filled app update notice exposing its url and critical flag; version has no getter.
 */
package com.evladex.customerandroid.response;

public class AppUpdate {

    private String url;
    private String version;
    private boolean critical;

    /**
     * @return The application download url
     */
    public String getUrl() {
        return url;
    }

    public boolean isCritical() {
        return critical;
    }
}
