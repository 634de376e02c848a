/*
 * Contract for a key-based object store: writes take any object, reads return an RxJava Maybe, and
 * clear drops every entry.
 */
package com.melvobex.cache;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Maybe;

import java.util.List;

public interface DiskCache {

    void clear();

    void write(Object object, String key);

    <T> Maybe<T> read(String key, Class<T> clazz, T defaultValue);

    <T> Maybe<List<T>> read(String key, TypeToken<List<T>> typeToken);
}
