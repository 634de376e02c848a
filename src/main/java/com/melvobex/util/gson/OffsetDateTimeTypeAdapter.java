/*
 * Converts OffsetDateTime to and from JSON strings for Gson in ISO date-time form. Reading returns
 * null for an empty string and retries text that is not ISO with an offset as a plain local
 * date-time placed in the Europe/Brussels zone.
 */
package com.melvobex.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public class OffsetDateTimeTypeAdapter
  implements JsonSerializer<OffsetDateTime>, JsonDeserializer<OffsetDateTime> {

  private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_DATE_TIME;
  private static final DateTimeFormatter FORMATTER_FALLBACK =
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

  @Override
  public OffsetDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    throws JsonParseException {
    try {
      String str = json.getAsString();
      if (str.isEmpty()) {
        return null;
      }
      // OffsetDateTime::from needs an offset, so ISO text without one, shaped like
      // yyyy-MM-ddTHH:mm:ss, fails here and takes the fallback.
      return FORMATTER.parse(str, OffsetDateTime::from);
    } catch (Exception e) {
      // Fall back to a local date-time without offset, interpreted in the Europe/Brussels zone.
      LocalDateTime local = FORMATTER_FALLBACK.parse(json.getAsString(), LocalDateTime::from);
      // Zone rules pick the offset for that moment, so summer and winter values get different
      // offsets; text that also fails this pattern throws from here.
      return local.atZone(ZoneId.of("Europe/Brussels"))
        .toOffsetDateTime();
    }
  }

  @Override
  public JsonElement serialize(OffsetDateTime src, Type typeOfSrc, JsonSerializationContext context) {
    return new JsonPrimitive(FORMATTER.format(src));
  }
}
