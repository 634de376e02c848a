/*
 * Tests the formatter's output for prices, sale availability, relative dates, wallet entry dates
 * and E.164 phone numbers. Expected dates are built with the formatter's own patterns, relative to
 * one instant taken when the test instance is made.
 */
package com.melvobex.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.melvobex.api.model.Event;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.OffsetDateTime;

@RunWith(RobolectricTestRunner.class)
public class FormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Formatter formatter = new Formatter(context);
    /**
     * One instant per test, so every relative day below is counted from the same moment.
     */
    private final OffsetDateTime now = OffsetDateTime.now();

    @Test
    public void pricesHaveTwoDecimalsAndRangesCollapse() {
        // Euro sign, a space, then two decimals: 12.5 shows as 12.50.
        assertEquals("€ 12.50", formatter.formatPrice(12.5));
        assertEquals("€ 10.00 - € 20.00", formatter.formatPriceRange(10, 20));
        // Both ends round to 10.00, so the range collapses into one price.
        assertEquals("€ 10.00", formatter.formatPriceRange(10.001, 10.004));
    }

    @Test
    public void availabilityTextFollowsTheSalesState() {
        Event event = new Event();
        event.saleStartTime = now.plusDays(2);
        event.saleEndTime = now.plusDays(9);
        event.endTime = now.plusDays(10);
        event.availability = "lasttickets";
        // Before sales start, the start date is shown whatever the availability is.
        assertEquals("Sales start " + event.saleStartTime.format(Formatter.DATE_FORMAT_SHORT),
                formatter.formatAvailability(event));

        event.saleStartTime = now.minusDays(1);
        assertEquals("Last tickets", formatter.formatAvailability(event));
        event.availability = "soldout";
        assertEquals("Sold out", formatter.formatAvailability(event));
        event.availability = "ok";
        // Availability "ok" shows no text.
        assertEquals("", formatter.formatAvailability(event));
    }

    @Test
    public void datesNameTodayAndTomorrow() {
        assertEquals("Today", formatter.formatDate(now, Formatter.DATE_FORMAT_MEDIUM));
        // Passing true gives the lowercase day name.
        assertEquals("tomorrow", formatter.formatDate(now.plusDays(1), Formatter.DATE_FORMAT_MEDIUM, true));
        // With a time pattern "Today" is not used; the time itself is shown.
        assertEquals(now.format(Formatter.TIME_FORMAT), formatter.formatDate(now, Formatter.TIME_FORMAT));
        OffsetDateTime later = now.plusDays(3);
        // Three days ahead is no longer named, so the plain date shows.
        assertEquals(later.format(Formatter.DATE_FORMAT_MEDIUM), formatter.formatDate(later, Formatter.DATE_FORMAT_MEDIUM));
    }

    @Test
    public void walletDatesCountTheDaysWithinAWeek() {
        // Within a week the date gets a day-count prefix, in the past and the future alike.
        assertEquals(walletDate("3 days ago - ", now.minusDays(3)), formatter.formatMyWalletEntryDate(now.minusDays(3)));
        assertEquals(walletDate("Yesterday - ", now.minusDays(1)), formatter.formatMyWalletEntryDate(now.minusDays(1)));
        assertEquals(walletDate("Today - ", now), formatter.formatMyWalletEntryDate(now));
        assertEquals(walletDate("Tomorrow - ", now.plusDays(1)), formatter.formatMyWalletEntryDate(now.plusDays(1)));
        assertEquals(walletDate("In 5 days - ", now.plusDays(5)), formatter.formatMyWalletEntryDate(now.plusDays(5)));
        // Ten days ahead is past that range, so there is no prefix but the medium pattern is kept.
        assertEquals(walletDate("", now.plusDays(10)), formatter.formatMyWalletEntryDate(now.plusDays(10)));
        OffsetDateTime far = now.plusMonths(8);
        // Eight months ahead the pattern with the year is used.
        assertEquals(far.format(Formatter.DATE_FORMAT_MEDIUM_YEAR) + " " + far.format(Formatter.TIME_FORMAT),
                formatter.formatMyWalletEntryDate(far));
    }

    @Test
    public void phoneNumbersTakeTheNetworkCountryOrTheLocale() {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setNetworkCountryIso("nl");
        // With network country "nl" the national leading 0 is dropped: 06 12345678 becomes
        // +31612345678.
        assertEquals("+31612345678", formatter.formatPhoneToE164("06 12345678"));

        // With no network country, the default locale's country is used instead.
        shadowOf(telephony).setNetworkCountryIso("");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("+49301234567", formatter.formatPhoneToE164("030 1234567"));
        } finally {
            // Restores the locale so other tests keep their own.
            Locale.setDefault(locale);
        }
    }

    private static String walletDate(String days, OffsetDateTime time) {
        return days + time.format(Formatter.DATE_FORMAT_MEDIUM) + " " + time.format(Formatter.TIME_FORMAT);
    }
}
