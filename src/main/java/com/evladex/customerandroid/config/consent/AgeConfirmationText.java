/*
 * Stores one age-confirmation text per supported language, each under its JSON language code, and
 * picks one by exact code match.
 */
package com.evladex.customerandroid.config.consent;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class AgeConfirmationText extends RealmObject {

    @SerializedName("en-GB")
    private String enGb;
    @SerializedName("en")
    private String en;
    @SerializedName("fr")
    private String fr;
    @SerializedName("de")
    private String de;
    @SerializedName("lu")
    private String lu;
    @SerializedName("it")
    private String it;
    @SerializedName("ja")
    private String ja;
    @SerializedName("es")
    private String es;
    @SerializedName("pt")
    private String pt;

    public String getTextForLanguage(String languageCode) {
        // A switch on a null String throws NullPointerException, so null becomes "", which then
        // takes the default English branch.
        if (languageCode == null) {
            languageCode = "";
        }
        // Unknown languages fall back to English
        switch (languageCode) {
            case "en":
                return en;
            case "en-GB":
                return enGb;
            case "fr":
                return fr;
            case "de":
                return de;
            case "lu":
                return lu;
            case "it":
                return it;
            case "ja":
                return ja;
            case "pt":
                return pt;
            case "es":
                return es;
            // Matching is exact and case-sensitive: "fr-FR" or "FR" return en, not fr, and a
            // matched language whose text is null returns null with no fallback to English.
            default:
                return en;
        }
    }
}
