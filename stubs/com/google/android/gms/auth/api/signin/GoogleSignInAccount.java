package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's account. */
public final class GoogleSignInAccount {

    private final String idToken;
    private final String givenName;
    private final String familyName;
    private final String email;

    /**
     * Public here; Play services gives apps no public account constructor.
     */
    public GoogleSignInAccount(String idToken, String givenName, String familyName, String email) {
        this.idToken = idToken;
        this.givenName = givenName;
        this.familyName = familyName;
        this.email = email;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getEmail() {
        return email;
    }
}
