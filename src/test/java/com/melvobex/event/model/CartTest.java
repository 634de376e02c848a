/*
 * Plain JUnit tests of Cart, with no Android runtime, covering its basket limit, add rules, counts
 * and totals. JUnit builds a new instance for each test, so every test gets its own `event`, price
 * types and cart. The `priceType` helper also registers each type in the event's first
 * ContingentPrices, so the cart sees a price list that holds every type the test uses. Each test
 * then changes the event, for example its basket limit or availabilities, and checks
 * `isAddEnabled` and the cart's counters.
 */
package com.melvobex.event.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvobex.api.model.Availability;
import com.melvobex.api.model.Contingent;
import com.melvobex.api.model.ContingentPrices;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.PriceCondition;
import com.melvobex.api.model.PriceType;
import com.melvobex.api.model.SalesChannel;

import java.util.Arrays;

import org.junit.Test;

public class CartTest {

    private final Event event = new Event();
    private final Contingent hall = contingent(1);
    private final PriceType adult = priceType(12, 20.0);
    private final PriceType child = priceType(7, 7.5);
    private final Cart cart = new Cart(event, "order-token");

    @Test
    public void basketLimitCountsEveryPriceType() {
        // Five adult tickets go in under the default limit of 0.
        for (int i = 0; i < 5; i++) {
            cart.addTicket(adult);
        }
        // 0 means no limit.
        assertTrue(cart.isAddEnabled(adult, hall));

        // With a limit of 6, the five adults plus one child make 6. Both types are refused, so the
        // limit counts tickets of every price type together. Removing one adult brings the total
        // to 5, and a child can be added again.
        event.maxNbrOfTicketsPerBasket = 6;
        cart.addTicket(child);
        assertFalse(cart.isAddEnabled(adult, hall));
        assertFalse(cart.isAddEnabled(child, hall));
        cart.removeTicket(adult);
        assertTrue(cart.isAddEnabled(child, hall));
    }

    @Test
    public void soldOutContingentsAndPriceConditionsStopAdding() {
        Contingent balcony = contingent(2);
        // Availability is looked up by contingent id. Contingent 1 (`hall`) is sold out and
        // refuses adding, while "last tickets" on contingent 2 still allows it.
        event.availabilities.add(availability(1, Availability.AVAILABILITY_SOLD_OUT));
        event.availabilities.add(availability(2, Availability.AVAILABILITY_LAST_TICKETS));
        assertFalse(cart.isAddEnabled(adult, hall));
        assertTrue(cart.isAddEnabled(adult, balcony));

        // A price type that allows two per order, next to one whose other condition fails.
        PriceCondition atMostTwo = (c, type) -> c.getTicketCount(type) < 2;
        // The condition gets the cart and the price type. After one `duo` the count is 1 < 2 and
        // adding is allowed; after two it is 2 and adding is refused.
        PriceType duo = priceType(3, 10.0, atMostTwo);
        cart.addTicket(duo);
        assertTrue(cart.isAddEnabled(duo, balcony));
        cart.addTicket(duo);
        assertFalse(cart.isAddEnabled(duo, balcony));
        // One condition passes and one fails, and adding is refused, so every condition of the
        // sales channel must hold.
        assertFalse(cart.isAddEnabled(priceType(4, 10.0, (c, type) -> true, (c, type) -> false), balcony));
    }

    @Test
    public void plusAndMinusKeepCountsAndTotals() {
        int[] updates = new int[1];
        // Registering the listener calls it once straight away, which is why the counter is
        // already 1.
        cart.addCartListener(c -> updates[0]++);
        assertEquals(1, updates[0]);

        cart.addTicket(adult);
        cart.addTicket(adult);
        cart.addTicket(child);
        cart.removeTicket(priceType(99, 1.0));
        // Three adds make it 4. Removing price type 99, which was never added, must not notify the
        // listener or change any count.
        assertEquals(4, updates[0]);
        assertEquals(2, cart.getTicketCount(adult));
        assertEquals(3, cart.getTotalTicketCount());
        // The total is 2 × 20.0 + 7.5 = 47.5.
        assertEquals(47.5, cart.getTotalAmount(), 0.001);
        // The cart gives one id per ticket, in no order the test relies on, so the ids are sorted
        // before comparing.
        int[] ids = cart.getTicketTypePriceIds();
        Arrays.sort(ids);
        assertArrayEquals(new int[]{7, 12, 12}, ids);

        cart.removeTicket(child);
        cart.removeTicket(adult);
        cart.removeTicket(adult);
        assertEquals(0, cart.getTicketCount(adult));
        assertTrue(cart.isEmpty());
    }

    /**
     * The id is the sales channel's `ticketTypePriceId`, the value `getTicketTypePriceIds`
     * reports, and the conditions are the ones `isAddEnabled` checks. The first call also creates
     * the event's first ContingentPrices.
     */
    private PriceType priceType(int id, double price, PriceCondition... conditions) {
        SalesChannel channel = new SalesChannel();
        channel.ticketTypePriceId = id;
        channel.price = price;
        channel.conditions = Arrays.asList(conditions);
        PriceType priceType = new PriceType();
        priceType.salesChannels.add(channel);
        if (event.prices.contingents.isEmpty()) {
            event.prices.contingents.add(new ContingentPrices());
        }
        event.prices.contingents.get(0).priceTypes.add(priceType);
        return priceType;
    }

    private static Contingent contingent(int id) {
        Contingent contingent = new Contingent();
        contingent.id = id;
        return contingent;
    }

    private static Availability availability(int contingentId, String value) {
        Availability availability = new Availability();
        availability.contingentId = contingentId;
        availability.availability = value;
        return availability;
    }
}
