/*
 * Turns prices, event sale states, links, dates and phone numbers into display text using the
 * Context's string resources. Date helpers compare a value's own local date with LocalDate.now()
 * in the system zone and write words such as today or tomorrow in place of a date; the hero
 * subtitle and wallet entry formats build on them.
 */
package com.melvobex.util;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.melvobex.R;
import com.melvobex.api.model.Availability;
import com.melvobex.api.model.Event;

import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;
import org.threeten.bp.temporal.ChronoUnit;

public class Formatter {

  /**
   * Day and month names in these patterns come from the default locale when the class loads, so a
   * later locale change does not reach them.
   */
  public static final DateTimeFormatter DATE_FORMAT_SHORT = DateTimeFormatter.ofPattern("d MMM");
  public static final DateTimeFormatter DATE_FORMAT_MEDIUM = DateTimeFormatter.ofPattern("E d MMM");
  public static final DateTimeFormatter DATE_FORMAT_MEDIUM_YEAR =
    DateTimeFormatter.ofPattern("E d MMM yyyy");
  public static final DateTimeFormatter DATE_FORMAT_FULL =
    DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL);
  public static final DateTimeFormatter TIME_FORMAT =
    DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);

  public static StyleSpan SPAN_BOLD = new StyleSpan(Typeface.BOLD);

  private final Context context;

  public Formatter(Context context) {
    this.context = context;
  }

  public String formatPrice(double price) {
    return String.format(Locale.US, "€ %.2f", price);
  }

  public String formatPriceRange(double priceMin, double priceMax) {
    StringBuilder sb = new StringBuilder();
    String min = String.format(Locale.US, "€ %.2f", priceMin);
    String max = String.format(Locale.US, "€ %.2f", priceMax);
    sb.append(min);
    // Both ends are compared after two-decimal rounding, so 10.001 and 10.004 print a single
    // price, € 10.00, while 5 and 12.5 give € 5.00 - € 12.50.
    if (!min.equals(max)) {
      sb.append(" - ");
      sb.append(max);
    }
    return sb.toString();
  }

  /**
   * A sale that has not started takes priority over availability; any availability other than sold
   * out or last tickets yields an empty string.
   */
  public String formatAvailability(Event event) {
    // sales status 1: sales have not started yet
    if (event.getSalesStatus() == Event.SALES_NOT_STARTED) {
      return context.getString(R.string.event_status_notstarted,
        event.saleStartTime.format(DATE_FORMAT_SHORT));
    }
    switch (event.availability) {
      case Availability.AVAILABILITY_SOLD_OUT:
        return context.getString(R.string.event_status_soldout);
      case Availability.AVAILABILITY_LAST_TICKETS:
        return context.getString(R.string.event_status_lasttickets);
      default:
        return "";
    }
  }

  public String formatUrl(String url) {
    try {
      // Only the host is shown; when the text has no host, as with a bare word, or parsing throws,
      // the input is returned unchanged.
      String host = Uri.parse(url).getHost();
      return host != null ? host : url;
    } catch (Exception e) {
      return url;
    }
  }

  public String formatHeroSubtitle(Event event) {
    return String
      .format(Locale.US, "%s - %s %s", event.venueName,
        formatDate(event.startTime, event.isPast() ? DATE_FORMAT_MEDIUM_YEAR : DATE_FORMAT_MEDIUM),
        event.startTime.format(TIME_FORMAT));
  }

  public String formatDate(OffsetDateTime time, DateTimeFormatter formatter) {
    return formatDate(time, formatter, false);
  }

  public String formatDate(OffsetDateTime time, DateTimeFormatter formatter, boolean lowercase) {
    LocalDate date = time.toLocalDate();
    LocalDate now = LocalDate.now();
    LocalDate tomorrow = now.plusDays(1);
    // This is a reference check, so only the TIME_FORMAT constant skips the relative words, and a
    // time is printed as a time even for today.
    if (formatter != TIME_FORMAT) {
      if (date.isEqual(now)) {
        if (lowercase) {
          return context.getString(R.string.date_today)
            .toLowerCase(Locale.getDefault());
        }
        return context.getString(R.string.date_today);
      } else if (date.isEqual(tomorrow)) {
        if (lowercase) {
          return context.getString(R.string.date_tomorrow)
            .toLowerCase(Locale.getDefault());
        }
        return context.getString(R.string.date_tomorrow);
      }
    }
    return time.format(formatter);
  }

  /**
   * A relative prefix and separator are written only for dates within seven days of today; three
   * days ago uses date_days_other_past with 3, while ten days ahead starts directly with the date.
   */
  public String formatMyWalletEntryDate(OffsetDateTime time) {
    StringBuilder sb = new StringBuilder();

    // Day
    LocalDate date = time.toLocalDate();
    LocalDate today = LocalDate.now();
    long daysBetween = ChronoUnit.DAYS.between(today, date);
    if (daysBetween >= -7 && daysBetween <= 7) {
      if (daysBetween < -1) {
        sb.append(context.getString(R.string.date_days_other_past, Math.abs(daysBetween)));
      } else if (daysBetween == -1) {
        sb.append(context.getString(R.string.date_yesterday));
      } else if (daysBetween == 0) {
        sb.append(context.getString(R.string.date_today));
      } else if (daysBetween == 1) {
        sb.append(context.getString(R.string.date_tomorrow));
      } else {
        sb.append(context.getString(R.string.date_days_other, daysBetween));
      }
    }
    if (sb.length() > 0) {
      sb.append(" - ");
    }

    // Date
    if (Math.abs(ChronoUnit.MONTHS.between(LocalDate.now(), date)) >= 6) {
      sb.append(time.format(DATE_FORMAT_MEDIUM_YEAR));
    } else {
      sb.append(time.format(DATE_FORMAT_MEDIUM));
    }
    sb.append(' ');

    // Time
    sb.append(time.format(TIME_FORMAT));

    return sb.toString();
  }

  public String formatPhoneToE164(String number) {
    // PhoneNumberUtils returns null when the number cannot be put in E.164 form for that region.
    return PhoneNumberUtils.formatNumberToE164(number, getPhoneCountry());
  }

  public String getPhoneCountry() {
    TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
    // The network ISO code is uppercased to match Locale country codes; with no TelephonyManager
    // or no network code, the default locale's country is used.
    if (tm == null || TextUtils.isEmpty(tm.getNetworkCountryIso())) {
      return Locale.getDefault().getCountry();
    } else {
      return tm.getNetworkCountryIso()
        .toUpperCase(Locale.ROOT);
    }
  }
}
