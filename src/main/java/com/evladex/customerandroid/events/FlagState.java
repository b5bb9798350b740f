/*
 * Read-only bundle of a level number and three flags, built through overloaded constructors. Any
 * constructor that omits a value leaves level at 0, active and locked false and enabled true, so
 * only the four-argument form can make enabled false.
 */
package com.evladex.customerandroid.events;

public class FlagState {

    private int level;
    private boolean enabled = true;
    private boolean active;
    private boolean locked;

    /**
     * Constructor which sets the active state
     * @param section - active state
     */
    public FlagState(boolean section) {
        // With this constructor level stays 0 and locked stays false.
        this.active = section;
    }

    public int getLevel() {
        return level;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isLocked() { return locked; }

    // convenience constructors
    public FlagState(int level, boolean active) {
        this.level = level;
        this.active = active;
    }

    public FlagState(int level, boolean active, boolean locked) {
        this.level = level;
        this.active = active;
        this.locked = locked;
    }

    public FlagState(int level, boolean active, boolean locked, boolean enabled) {
        this.level = level;
        this.active = active;
        this.locked = locked;
        this.enabled = enabled;
    }
}
