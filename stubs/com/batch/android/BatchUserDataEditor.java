package com.batch.android;

/** Stand-in for Batch's BatchUserDataEditor. */
public final class BatchUserDataEditor {

    private String identifier;

    public BatchUserDataEditor setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public void save() {
        // Only sets a field here, at once; Batch's save is asynchronous.
        Batch.User.identifier = identifier;
    }
}
