// Stand-in for Parcelable Generator's PGUtils: the committed X$$Parcelable classes call it to
// write, read and copy the entity's fields. The fields travel as one JSON string (Gson), so nested
// objects and lists come back with their declared types.
package com.baoyz.pg;

import android.os.Parcel;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class PGUtils {
    private static final Gson GSON = new Gson();

    public static void write(Object object, Parcel parcel) {
        parcel.writeString(GSON.toJson(object, entityType(object)));
    }

    public static void read(Object object, Parcel parcel) {
        Object source = GSON.fromJson(parcel.readString(), entityType(object));
        if (source != null) {
            clone(source, object);
        }
    }

    /**
     * Copies every instance field declared by src's class and its superclasses into dst, which is
     * src's class or a subclass of it.
     */
    public static void clone(Object src, Object dst) {
        for (Class<?> c = src.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(dst, field.get(src));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The entity class an X$$Parcelable wraps, which is its superclass. */
    private static Class<?> entityType(Object object) {
        Class<?> c = object.getClass();
        return c.getName().endsWith("$$Parcelable") ? c.getSuperclass() : c;
    }
}
