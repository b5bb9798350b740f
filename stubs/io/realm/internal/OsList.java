package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for io.realm.internal.OsList: a row's list of values.
 */
public class OsList {

    private final List<Object> values = new ArrayList<>();

    public List<Object> values() {
        return values;
    }

    /** removeAll */
    public void c() {
        values.clear();
    }

    /** addNull */
    public void a() {
        values.add(null);
    }

    public void a(String value) {
        values.add(value);
    }
}
