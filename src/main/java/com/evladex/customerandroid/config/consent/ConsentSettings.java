/*
 * Gathers the customer consent rules: whether communication consent, age confirmation and terms
 * agreement are switched on, localized texts for the first two, and the terms link.
 */
package com.evladex.customerandroid.config.consent;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ConsentSettings extends RealmObject {

    /**
     * The flags are boxed Boolean so a missing JSON key stays null; each is-getter turns null into
     * false before unboxing, which would otherwise throw.
     */
    @SerializedName("communication_consent_activation")
    private Boolean consentActive;
    @SerializedName("communication_consent_text")
    private CommunicationConsentText communicationConsent;
    @SerializedName("age_confirmation_activation")
    private Boolean ageConfirmationActive;
    @SerializedName("age_confirmation_text")
    private AgeConfirmationText ageConfirmation;
    @SerializedName("tos_agreement_activation")
    private Boolean tosAgreementActive;
    @SerializedName("tos_link")
    private String tosLink;

    public boolean isAgeConfirmationActive() {
        return ageConfirmationActive != null && ageConfirmationActive;
    }

    public boolean isTosAgreementActive() {
        return tosAgreementActive != null && tosAgreementActive;
    }

    public boolean isConsentActive() {
        return consentActive != null && consentActive;
    }

    /**
     * Returned as stored and can be null even when isConsentActive is true, since the flag and the
     * text are separate fields.
     */
    public CommunicationConsentText getCommunicationConsent() {
        return communicationConsent;
    }

    public AgeConfirmationText getAgeConfirmation() {
        return ageConfirmation;
    }

    public String getTosLink() {
        return tosLink;
    }
}
