// Stand-in for Jolyglot's Types: builds generic array and parameterized Type objects (through
// Gson's TypeToken, which makes proper implementations of both).
package io.victoralbertos.jolyglot;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class Types {
    private Types() {
    }

    public static GenericArrayType arrayOf(Type componentType) {
        return (GenericArrayType) TypeToken.getArray(componentType).getType();
    }

    public static ParameterizedType newParameterizedType(Type rawType, Type... typeArguments) {
        return (ParameterizedType) TypeToken.getParameterized(rawType, typeArguments).getType();
    }
}
