package io.realm;

/** Stand-in for io.realm.ImportFlag. */
public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
