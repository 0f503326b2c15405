// Stand-in for Parcelable Generator's PG: wraps an entity in its committed X$$Parcelable class,
// found by name through reflection.
package com.baoyz.pg;

import android.os.Parcelable;

public class PG {

    /**
     * An object that is already Parcelable (for example an X$$Parcelable read back from a Bundle)
     * is returned as it is.
     */
    public static <T> Parcelable convertParcelable(T object) {
        if (object instanceof Parcelable) {
            return (Parcelable) object;
        }
        Class<?> type = object.getClass();
        try {
            Class<?> wrapper = Class.forName(type.getName() + "$$Parcelable", true, type.getClassLoader());
            return (Parcelable) wrapper.getConstructor(type).newInstance(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no Parcelable wrapper for " + type.getName(), e);
        }
    }
}
