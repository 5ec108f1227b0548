/*
 * Turns JSON into objects and objects into JSON through one shared Gson instance, which is created
 * on the first call to getGson and reused by every read and write method after that. createGson
 * and buildGson register the WbgTypeAdapterFactory factory on a builder before creating the
 * instance, so every conversion goes through that factory's adapters. A caller can pass its own
 * configured GsonBuilder to buildGson to get a separate instance with the same factory added.
 */
package com.pelvara.lib.sdk.convert;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.lanritor.gson.WbgTypeAdapterFactory;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {
    /**
     * Stays null until getGson first runs; every conversion method reaches it only through
     * getGson.
     */
    private static Gson gson;

    public static <T> T fromJsonReader(JsonReader json, Type type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, type);
    }

    public static <T> T fromReader(Reader reader, Class<T> clazz) throws JsonSyntaxException, JsonIOException {
        return getGson().fromJson(reader, clazz);
    }

    public static <T> T fromReaderWithType(Reader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(reader, type);
    }

    public static <T> T fromString(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, classOfT);
    }

    public static <T> T fromStringWithType(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = createGson();
        }

        return gson;
    }

    public static Gson createGson() {
        final GsonBuilder builder = new GsonBuilder();
        return buildGson(builder);
    }

    public static Gson buildGson(@NonNull final GsonBuilder builder) {
        builder.registerTypeAdapterFactory(WbgTypeAdapterFactory.newFactory());
        return builder.create();
    }

    public static String toJson2(Object src) {
        return getGson().toJson(src);
    }

    public static String toJsonWithType(Object src, Type type) {
        return getGson().toJson(src, type);
    }
}
