package com.lanritor.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * The factory that Convert registers for {@link JsonSerializable} models. It has no generated adapters, so it
 * answers null for every type and Gson falls back to its reflective adapter.
 */
public final class WbgTypeAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory newFactory() {
        return new WbgTypeAdapterFactory();
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return null;
    }
}
