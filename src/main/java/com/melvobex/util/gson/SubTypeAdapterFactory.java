/*
 * Gson factory for polymorphic JSON: each registered subtype gets a label, written in a type
 * field, and an optional field wrapping its body. create() resolves a delegate per registered
 * subtype and returns an adapter that chooses the delegate by label when reading and by exact
 * runtime class when writing; unknown labels yield a fallback instance if one is set.
 */
package com.melvobex.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SubTypeAdapterFactory<T> implements TypeAdapterFactory {

  private final Class<?> baseType;
  private final String typeFieldName;

  /**
   * Kept in step by registerSubtype; labelToFieldName may map a label to null when no body field
   * was given.
   */
  private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
  private final Map<String, String> labelToFieldName = new LinkedHashMap<>();
  private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

  private Class<?> fallbackType = null;

  private SubTypeAdapterFactory(Class<?> baseType, String typeFieldName) {
    if (typeFieldName == null || baseType == null) {
      throw new NullPointerException();
    }
    this.baseType = baseType;
    this.typeFieldName = typeFieldName;
  }

  public static <T> SubTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
    return new SubTypeAdapterFactory<T>(baseType, typeFieldName);
  }

  public static <T> SubTypeAdapterFactory<T> of(Class<T> baseType) {
    return new SubTypeAdapterFactory<T>(baseType, "type");
  }

  public SubTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label,
      String fieldName) {
    if (type == null || label == null) {
      throw new NullPointerException();
    }
    if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
      throw new IllegalArgumentException("types and labels must be unique");
    }
    labelToSubtype.put(label, type);
    labelToFieldName.put(label, fieldName);
    subtypeToLabel.put(type, label);
    return this;
  }

  /**
   * The fallback is not added to the maps, so writing an instance of it fails unless it is also
   * registered as a subtype.
   */
  public SubTypeAdapterFactory<T> registerFallbackType(Class<? extends T> fallbackType) {
    this.fallbackType = fallbackType;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
  public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
    // Null tells Gson to try other factories; registered subtypes pass this check too, so they
    // also get this adapter.
    if (type == null || !baseType.isAssignableFrom(type.getRawType())) {
      return null;
    }

    // Delegates are resolved only for subtypes registered at the time of this call, while
    // labelToFieldName and fallbackType are read later, at each read or write.
    final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
    final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
    for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
      // getDelegateAdapter skips this factory, so the delegate is Gson's ordinary adapter for the
      // subtype and not this one again.
      TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
      labelToDelegate.put(entry.getKey(), delegate);
      subtypeToDelegate.put(entry.getValue(), delegate);
    }

    return new TypeAdapter<R>() {
      @Override
      public R read(JsonReader in) throws IOException {
        // The label must be known before a delegate is chosen, so the value is read as a tree;
        // removing the type field keeps it from reaching the delegate.
        JsonElement jsonElement = Streams.parse(in);
        JsonElement labelJsonElement = jsonElement.getAsJsonObject()
          .remove(typeFieldName);
        if (labelJsonElement == null) {
          throw new JsonParseException("cannot deserialize " + baseType
            + " because it does not define a field named " + typeFieldName);
        }
        String label = labelJsonElement.getAsString();
        JsonElement content = jsonElement.getAsJsonObject()
          .get(labelToFieldName.get(label));
        @SuppressWarnings("unchecked") // registration requires that subtype extends T
        TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
        // For an unknown label with a fallback set, the JSON content is ignored and a new instance
        // is returned; any construction failure becomes JsonParseException.
        if (delegate == null) {
          if (fallbackType == null) {
            throw new JsonParseException(
              "cannot deserialize " + baseType + " subtype named " + label
                + "; did you forget to register a subtype?");
          } else {
            try {
              return (R) fallbackType.newInstance();
            } catch (Exception e) {
              throw new JsonParseException("cannot instantiate fallback type " + fallbackType);
            }
          }
        } else {
          // With field name data, {"type":"a","data":{...}} hands only the inner object to the
          // delegate.
          if (content != null && content.isJsonObject()) {
            return delegate.fromJsonTree(jsonElement.getAsJsonObject()
              .getAsJsonObject(labelToFieldName.get(label)));
          } else {
            // content is not wrapped in a field: parse the whole object
            return delegate.fromJsonTree(jsonElement);
          }
        }
      }

      @SuppressWarnings("unchecked") // registration requires that subtype extends T
      @Override
      public void write(JsonWriter out, R value) throws IOException {
        // Lookup uses the exact runtime class, so a subclass of a registered subtype is not found.
        Class<?> srcType = value.getClass();
        String label = subtypeToLabel.get(srcType);
        TypeAdapter<R> delegate =
          (TypeAdapter<R>) subtypeToDelegate.get(srcType);
        if (delegate == null) {
          throw new JsonParseException(
            "cannot serialize " + srcType.getName() + "; did you forget to register a subtype?");
        }
        JsonObject jsonObject = delegate.toJsonTree(value)
          .getAsJsonObject();

        JsonObject wrapper = new JsonObject();
        wrapper.addProperty(typeFieldName, label);
        wrapper.add(labelToFieldName.get(label), jsonObject);
        Streams.write(wrapper, out);
      }
    }.nullSafe();
  }
}
