/*
 * Holds the company's contact phone number as a Realm object.
 */
package com.evladex.customerandroid.config.contact;

import io.realm.RealmObject;

public class CompanyContact extends RealmObject {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
