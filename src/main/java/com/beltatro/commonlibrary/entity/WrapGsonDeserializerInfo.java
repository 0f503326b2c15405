/*
 * Immutable pair of a Type and an adapter object, suited to passing to
 * GsonBuilder.registerTypeAdapter. The adapter is typed Object so that any adapter kind fits.
 */
package com.beltatro.commonlibrary.entity;

import java.lang.reflect.Type;

/**
 * 解析时给 Gson 注册的一个类型适配器（JsonDeserializer、TypeAdapter 等）及其类型
 */
public class WrapGsonDeserializerInfo {

    private final Type type;
    private final Object typeAdapter;

    public WrapGsonDeserializerInfo(Type type, Object typeAdapter) {
        this.type = type;
        this.typeAdapter = typeAdapter;
    }

    public Type getType() {
        return type;
    }

    public Object getTypeAdapter() {
        return typeAdapter;
    }
}
