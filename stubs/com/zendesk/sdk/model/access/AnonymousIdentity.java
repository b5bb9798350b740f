package com.zendesk.sdk.model.access;

/** Stand-in for Zendesk's AnonymousIdentity: a name and an e-mail. */
public final class AnonymousIdentity implements Identity {

    public final String name;
    public final String email;

    private AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public static final class Builder {
        private String name;
        private String email;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public AnonymousIdentity build() {
            return new AnonymousIdentity(name, email);
        }
    }
}
