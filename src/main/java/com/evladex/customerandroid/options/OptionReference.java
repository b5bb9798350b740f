/*
 * Realm-stored pair of a reference id and a string value, with Gson filling the id from the JSON
 * key company_reference_id.
 */
package com.evladex.customerandroid.options;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class OptionReference extends RealmObject {
    @SerializedName("company_reference_id")
    private int companyReferenceId;
    private String value;

    public OptionReference() {
    }

    public OptionReference(int id, String value) {
        this.companyReferenceId = id;
        this.value = value;
    }

    public int getCompanyReferenceId() {
        return companyReferenceId;
    }

    public String getValue() {
        return value;
    }
}
