/*
 * Stores objects as Gson JSON strings in a private SharedPreferences file chosen by the name
 * passed in. Reads parse the string back and return a Maybe that is empty when nothing usable is
 * found. Every edit goes through apply(), which updates memory at once and writes to disk in the
 * background.
 */
package com.melvobex.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Maybe;

import java.util.List;

public class PreferencesDiskCache implements DiskCache {

    protected final Context mContext;
    protected final SharedPreferences mPrefs;
    protected final Gson mGson;

    public PreferencesDiskCache(Context context, Gson gson, String name) {
        mContext = context;
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        mGson = gson;
    }

    @Override
    public void clear() {
        mPrefs.edit().clear().apply();
    }

    @Override
    public void write(Object object, String key) {
        if (object == null) {
            // A null object deletes the key instead of storing JSON null.
            mPrefs.edit().remove(key).apply();
        } else {
            mPrefs.edit().putString(key, mGson.toJson(object)).apply();
        }
    }

    @Override
    public <T> Maybe<T> read(String key, Class<T> clazz, T defaultValue) {
        try {
            // A missing key yields a null string, which Gson turns into null, so an absent entry
            // falls through to the default.
            T object = mGson.fromJson(mPrefs.getString(key, null), clazz);
            if (object != null) {
                return Maybe.just(object);
            } else if (defaultValue != null) {
                return Maybe.just(defaultValue);
            }
        } catch (Exception e) {
            // An unreadable entry is treated as missing
        }
        // Reached on a parse failure, or when both the stored value and the default are null.
        return Maybe.empty();
    }

    @Override
    public <T> Maybe<List<T>> read(String key, TypeToken<List<T>> typeToken) {
        try {
            List<T> object = mGson.fromJson(mPrefs.getString(key, null), typeToken.getType());
            if (object != null) {
                return Maybe.just(object);
            }
        } catch (Exception e) {
            // An unreadable entry is treated as missing
        }
        return Maybe.empty();
    }
}
