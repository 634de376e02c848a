/*
 * Models one event as parsed from JSON, with its timing, venue, contingents, prices and
 * availability. The lookup helpers scan their lists linearly and return null or -1.0 when nothing
 * matches. The status helpers compare stored OffsetDateTime values with the current clock on each
 * call, so their results change over time, and the time fields they read must be set.
 */
package com.melvobex.api.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.OffsetDateTime;

public class Event {

    /**
     * Source-only marker for ints that hold one of the SALES_ constants; it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SalesStatus {
    }

    public static final int SALES_ONGOING = 0;
    public static final int SALES_NOT_STARTED = 1;
    public static final int SALES_ENDED = 2;
    public static final int SALES_SOLD_OUT = 3;


    public int id;

    public String name;

    @SerializedName("startts")
    public OffsetDateTime startTime;

    @SerializedName("endts")
    public OffsetDateTime endTime;

    @SerializedName("saleendts")
    public OffsetDateTime saleEndTime;

    @SerializedName("salestartts")
    public OffsetDateTime saleStartTime;

    @SerializedName("sendtofriendcutoff")
    public OffsetDateTime sendEndTime;

    @SerializedName("codedisplaybeforestart")
    public int secondsToDisplayBarcodeBeforeStart = 7200; // Default is 2 hours

    public String venueName;

    public int venueId;

    public String description;

    public int maxNbrOfTicketsPerBasket;

    public ImageBuckets images;

    @NonNull
    public List<Contingent> contingents = new ArrayList<>();

    @NonNull
    public Prices prices = new Prices();

    public Lookup lookup = new Lookup();

    public List<Availability> availabilities = new ArrayList<>();

    public @Nullable
    String availability;

    @Nullable
    public List<Preview> previews = new ArrayList<>();

    @Nullable
    public List<EventInfo> info = new ArrayList<>();

    @SerializedName("locationdetails")
    @Nullable
    public Location location = new Location();

    /**
     * Transient, so Gson skips it; getId() fills it on first use.
     */
    private transient EventId uniqueId;

    public transient boolean starred;


    /**
     * Returns the first contingent with the given id, or null when none matches.
     */
    @Nullable
    public Contingent getContingent(int contingentId) {
        for (int i = 0; i < contingents.size(); i++) {
            Contingent contingent = contingents.get(i);
            if (contingent.id == contingentId) {
                return contingent;
            }
        }
        return null;
    }

    /**
     * Returns the first availability entry for the contingent, or null when none matches.
     */
    @Nullable
    public Availability getAvailability(int contingentId) {
        for (int i = 0; i < availabilities.size(); i++) {
            Availability availability = availabilities.get(i);
            if (availability.contingentId == contingentId) {
                return availability;
            }
        }
        return null;
    }


    /**
     * Checks only the first sales channel of each price type, so every price type needs at least
     * one channel or get(0) throws. A return of -1.0 means the id was not found.
     */
    public double getTicketTypePrice(int ticketTypePriceId) {
        for (int i = 0; i < prices.contingents.size(); i++) {
            ContingentPrices contingentPrices = prices.contingents.get(i);
            for (int j = 0; j < contingentPrices.priceTypes.size(); j++) {
                PriceType priceType = contingentPrices.priceTypes.get(j);
                SalesChannel salesChannel = priceType.salesChannels.get(0);
                if (salesChannel.ticketTypePriceId == ticketTypePriceId) {
                    return salesChannel.price;
                }
            }
        }
        return -1.0d;
    }


    /**
     * Built from venueId and id on the first call; later calls return the same object.
     */
    public EventId getId() {
        if (uniqueId == null) {
            uniqueId = new EventId(venueId, id);
        }
        return uniqueId;
    }

    /**
     * @return TRUE if this event is in the past.
     */
    public boolean isPast() {
        return endTime.isBefore(OffsetDateTime.now());
    }

    /**
     * @return The current sales status during the event
     */
    public @SalesStatus
    int getSalesStatus() {
        // Sold out takes priority over every time window, even before sales start.
        if (Availability.AVAILABILITY_SOLD_OUT.equals(availability)) {
            return SALES_SOLD_OUT;
        }
        // Sales cannot start or end after the event ends. With sales from 10:00 to 20:00 and an
        // event end at 18:00, saleEnd is 18:00, so at 19:00 the status is SALES_ENDED.
        OffsetDateTime saleStart = saleStartTime.isBefore(endTime) ? saleStartTime : endTime;
        OffsetDateTime saleEnd = endTime.isBefore(saleEndTime) ? endTime : saleEndTime;
        OffsetDateTime now = OffsetDateTime.now();
        return saleStart.isAfter(now) ? SALES_NOT_STARTED : saleEnd.isBefore(now) ? SALES_ENDED : SALES_ONGOING;
    }


    public boolean isMultiDay() {
        // Compares calendar dates, each in its own offset; a missing start or end counts as
        // single-day.
        return (startTime != null && endTime != null) && !startTime.toLocalDate().isEqual(endTime.toLocalDate());
    }

    public boolean isLastTickets() {
        return Availability.AVAILABILITY_LAST_TICKETS.equals(availability);
    }

    public boolean isTicketSendingAllowed() {
        // Without a cutoff, sending is never allowed.
        return sendEndTime != null && OffsetDateTime.now().isBefore(sendEndTime);
    }

    public boolean matches(String query) {
        // Only the name is lowercased, so the query must already be lowercase: "jazz" finds "Jazz
        // Night", but "Jazz" does not.
        return name.toLowerCase(Locale.getDefault()).contains(query);
    }

    public OffsetDateTime getBarcodeDisplayStartTime() {
        // With the 7200-second default, an event starting at 20:00 shows its barcode from 18:00.
        return startTime.minusSeconds(secondsToDisplayBarcodeBeforeStart);
    }
}
