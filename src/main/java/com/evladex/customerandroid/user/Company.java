/*
 * Realm model holding one company id, kept in Customer's companies list.
 */
package com.evladex.customerandroid.user;

import io.realm.RealmObject;

public class Company extends RealmObject {

    private int id;

    /**
     * Realm needs a public no-argument constructor to build instances.
     */
    public Company(){}

    public void setId(int id) { this.id = id; }

    public int getId() { return this.id; }
}
