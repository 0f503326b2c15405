package com.beltatro.android_m.entity;

/**
 * Flags handed to the address edit screen when it opens without an address.
 */
public class MultiBooleanEntity {

    /** The member has no default address yet. */
    public boolean noDefault;
    /** The member has no address at all. */
    public boolean isNoAddress;
}
