/*
 * Adapts Gson to the Jolyglot JSON interface: the string, Class and Type overloads delegate
 * straight to the held Gson, the File overloads open a reader over the file and parse from it, and
 * the array and parameterized type helpers delegate to Jolyglot's Types. Checked I/O failures are
 * rethrown unchecked to match the interface's RuntimeException signatures.
 */
package com.beltatro.android_m.api;

import com.google.gson.Gson;
import com.beltatro.android_m.utils.FileUtil;

import io.victoralbertos.jolyglot.JolyglotGenerics;
import io.victoralbertos.jolyglot.Types;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class MyCacheSpeak implements JolyglotGenerics {

    private final Gson gson;

    /**
     * Lets the caller supply a Gson configured with its own type adapters; the no-argument
     * constructor uses default Gson settings instead.
     */
    public MyCacheSpeak(Gson gson) {
        this.gson = gson;
    }

    public MyCacheSpeak() {
        gson=new Gson();
    }

    @Override
    public String toJson(Object o) {
        return gson.toJson(o);
    }

    @Override
    public String toJson(Object o, Type type) {
        return gson.toJson(o, type);
    }

    @Override
    public <T> T fromJson(String s, Class<T> aClass) throws RuntimeException {
        return gson.fromJson(s, aClass);
    }

    @Override
    public <T> T fromJson(String s, Type type) throws RuntimeException {
        return gson.fromJson(s, type);
    }

    @Override
    public <T> T fromJson(File file, Class<T> aClass) throws RuntimeException {
        // reader stays null if opening the file fails, so the finally block only closes a reader
        // that exists; a FileNotFoundException lands in the catch and becomes a RuntimeException.
        BufferedReader reader = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            // the file contents are read here but the result is not used
            FileUtil.convertStreamToString(fis);

            reader = new BufferedReader(new FileReader(file.getAbsoluteFile()));
            return gson.fromJson(reader, aClass);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (reader != null) try {
                reader.close();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Unlike the Class overload, a Type keeps generic arguments, e.g. a type from
     * newParameterizedType(List.class, Item.class) yields a List of Item rather than raw maps;
     * Gson parse errors are already unchecked and pass through the catch untouched.
     */
    @Override
    public <T> T fromJson(File file, Type type) throws RuntimeException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file.getAbsoluteFile()));

            return gson.fromJson(reader, type);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (reader != null) try {
                reader.close();
            } catch (IOException ignore) {
            }
        }
    }

    @Override
    public GenericArrayType arrayOf(Type type) {
        return Types.arrayOf(type);
    }

    @Override
    public ParameterizedType newParameterizedType(Type type, Type... types) {
        return Types.newParameterizedType(type, types);
    }

}
