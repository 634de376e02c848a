/*
 * A purchased ticket with its barcode, holder and transfer state. The helpers decide which send
 * actions apply from sendStatus and the sender and receiver ids.
 */
package com.melvobex.api.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Ticket {

    /**
     * Source-only marker for ints that hold a SEND_STATUS_ constant.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SendStatus {
    }

    public static final int SEND_STATUS_NONE = 0;
    public static final int SEND_STATUS_PENDING = 36001;
    public static final int SEND_STATUS_SENT = 36002;

    public int id;

    @SerializedName("user")
    public TicketUser sender;

    public TicketUser receiver;

    @NonNull
    public String barcode = "";

    public String orderId;

    public String ticketType;

    public double price;

    public int priceTypeId;

    public int eventId;

    public String seatDescription;

    @NonNull
    public List<TicketField> fields = new ArrayList<>();

    public boolean secureCode;

    public @SendStatus
    int sendStatus;

    public String holder;


    public boolean isSendable() {
        return sendStatus == SEND_STATUS_NONE;
    }

    public boolean isSendCancelable() {
        return sendStatus == SEND_STATUS_PENDING;
    }

    /**
     * True for a sent ticket whose sender is someone other than the given user; a null sender
     * gives false.
     */
    public boolean isReturnable(int userId) {
        return sendStatus == SEND_STATUS_SENT && sender != null && sender.getId() != userId;
    }

    /**
     * With user 5 as sender and user 9 as receiver, a sent ticket is reclaimable by user 5 but not
     * returnable by them.
     */
    public boolean isReclaimable(int userId) {
        return sendStatus == SEND_STATUS_SENT && sender != null && sender.getId() == userId && receiver != null && receiver.getId() != userId;
    }
}
