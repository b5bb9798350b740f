/*
 * Realm migration that upgrades the stored schema one version at a time. Each block checks for a
 * single starting version, changes the dynamic schema, then increments oldVersion so the next
 * block also runs; a database at version 0 therefore passes through every step in order. The
 * newVersion argument is never read, so how far an upgrade goes depends only on which blocks run.
 */
package com.evladex.customerandroid.database;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class SchemaMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // All steps edit this one schema object, so classes created in earlier blocks are visible
        // to later ones.
        RealmSchema schema = realm.getSchema();


        // Migrate to version 1: Added rawPoiType to TransportHubPoi
        if (oldVersion == 0) {
            RealmObjectSchema transportHubSchema = schema.get("TransportHubPoi");
            // When the class is absent no field is added, but oldVersion still advances so the
            // later steps run.
            if(transportHubSchema != null) {
                transportHubSchema.addField("rawPoiType", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 2: Added flightId to PassengerRideModel
        if (oldVersion == 1) {
            RealmObjectSchema transportHubSchema = schema.get("PassengerRideModel");
            if(transportHubSchema != null) {
                transportHubSchema.addField("flightId", int.class);
                transportHubSchema.setNullable("flightId", false);
            }
            oldVersion++;
        }

        // Migrate to version 3: Add nullable attribute companyId to PassengerRideModel
        if (oldVersion == 2) {
            RealmObjectSchema passengerRideSchema = schema.get("PassengerRideModel");
            // The boxed Integer makes companyId a nullable column, unlike the primitive int used
            // for flightId.
            passengerRideSchema.addField("companyId", Integer.class);
            oldVersion++;
        }

        // Migrate to version 4: added paymentNet fields to PaymentPlatform and invalidAddressTypes to SaasCompanyInfo
        if (oldVersion == 3) {
            RealmObjectSchema paymentApiDomain = schema.get("PaymentPlatform");
            paymentApiDomain.addField("paymentNetApiDomain", String.class);
            paymentApiDomain.addField("paymentNetKey", String.class);

            RealmObjectSchema companyInfo = schema.get("SaasCompanyInfo");
            if(companyInfo != null) {
                companyInfo.addField("invalidAddressTypes", String.class);
            }

            oldVersion++;
        }

        // Migrate to version 5: added Model for Company references, Set field radius on TransportHubPoi
        if (oldVersion == 4) {
            // CompanyReferencesBooking is created with an int primary key and a required string
            // before the list field is added, so the list refers to a class that already exists.
            schema.get("PassengerRideModel")
                    .addRealmListField("references", schema.create("CompanyReferencesBooking")
                    .addField("companyReferenceId", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("value", String.class, FieldAttribute.REQUIRED));

            schema.get("TransportHubPoi")
                    .addField("radius", int.class);

            oldVersion++;
        }

        // Migrate to version 6: added userTermsUrl to SaasCompanyInfo
        if (oldVersion == 5) {
            RealmObjectSchema companyInfo = schema.get("SaasCompanyInfo");
            if(companyInfo != null) {
                companyInfo.addField("userTermsUrl", String.class);
            }

            oldVersion++;
        }

        // Migrate to version 7: added Model for Company Autocomplete
        if (oldVersion == 6) {

            RealmObjectSchema companyInfo = schema.get("SaasCompanyInfo");

            // AutocompleteLatLng must exist first because the AutocompleteCompanyInfo class built
            // below links to it as its center field.
            RealmObjectSchema latLng = schema.create("AutocompleteLatLng")
                        .addField("lat", double.class)
                        .addField("lng", double.class);

            companyInfo.addRealmObjectField("autocomplete", schema.create("AutocompleteCompanyInfo")
                    .addField("url", String.class)
                    .addField("language", String.class)
                    .addField("types", String.class)
                    .addField("jwt", String.class)
                    .addField("providers", String.class)
                    .addField("radius", Integer.class)
                    .addRealmObjectField("center", latLng)
            );

            companyInfo.addField("sponsoring", boolean.class);
            companyInfo.addField("metaDescriptionRegistration", String.class);
            companyInfo.addField("previewImgRegistration", String.class);

            oldVersion++;
        }

        // Migrate to version 8: added some fields to SaasCompanyInfo Model
        if (oldVersion == 7) {

            RealmObjectSchema companyInfo = schema.get("SaasCompanyInfo");
            if(companyInfo != null) {
                companyInfo.addField("locale", String.class);

                // DataProtectionParameters gets its Boolean flags and two nested classes with
                // identical string fields, AgeConfirmation and CommunicationConsent, before it is
                // attached to SaasCompanyInfo.
                RealmObjectSchema dataProtection = schema.create("DataProtectionParameters")
                        .addField("ageConfirmationActive", Boolean.class)
                        .addField("tosAgreementActive", Boolean.class)
                        .addField("consentActive", Boolean.class)
                        .addField("tosLink", String.class);


                dataProtection.addRealmObjectField("ageConfirmation", schema.create("AgeConfirmation")
                        .addField("en", String.class)
                        .addField("enGb", String.class)
                        .addField("fr", String.class)
                        .addField("de", String.class)
                        .addField("lu", String.class)
                        .addField("it", String.class)
                        .addField("ja", String.class)
                        .addField("pt", String.class)
                        .addField("es", String.class)
                );

                dataProtection.addRealmObjectField("communicationConsent", schema.create("CommunicationConsent")
                        .addField("en", String.class)
                        .addField("enGb", String.class)
                        .addField("fr", String.class)
                        .addField("de", String.class)
                        .addField("lu", String.class)
                        .addField("it", String.class)
                        .addField("ja", String.class)
                        .addField("pt", String.class)
                        .addField("es", String.class)
                );

                companyInfo.addRealmObjectField("dataProtection", dataProtection);

                RealmObjectSchema contact = schema.create("SaasCompanyContact")
                        .addField("phone", String.class);
                companyInfo.addRealmObjectField("saasCompanyContact", contact);
                // The increment sits inside the null check, so without SaasCompanyInfo oldVersion
                // stays at 7 and the version 9 step below does not run.
                oldVersion++;
            }
        }

        // Migrate to version 9: added commercialName to SaasCompanyInfo
        if (oldVersion == 8) {

            // Last step: oldVersion is not incremented because no block follows.
            RealmObjectSchema companyInfo = schema.get("SaasCompanyInfo");
            if(companyInfo != null) {
                companyInfo.addField("commercialName", String.class);
            }
        }
    }
}
