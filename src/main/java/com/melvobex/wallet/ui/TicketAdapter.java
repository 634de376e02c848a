/*
 * Pager adapter that shows one TicketView per ticket of a single event. Each page gets the event,
 * its position, the total count, the shared listener and the current device. setTickets and
 * setDevice swap the data and notify, and because every item reports POSITION_NONE, each change
 * rebuilds all pages.
 */
package com.melvobex.wallet.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.melvobex.api.model.Device;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.Ticket;
import com.melvobex.venue.ui.view.TicketView;

import java.util.ArrayList;
import java.util.List;

public class TicketAdapter extends PagerAdapter {
	private Event event;
	private Device device;
	/**
	 * Starts empty so the count is 0 until setTickets is called; event and device stay null until
	 * their setters run.
	 */
	private List<Ticket> tickets = new ArrayList<>();
	private final TicketListener ticketListener;

	public TicketAdapter(TicketListener ticketListener) {
		this.ticketListener = ticketListener;
	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// Each page's key object is its own view, as returned by instantiateItem.
		return view == o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TicketView item = new TicketView(container.getContext());
		// Event and device are read at creation time, which is why any change needs a notify to
		// rebuild the pages.
		item.setTicket(event, tickets.get(position), position, getCount(), ticketListener);
		item.setDevice(device);
		container.addView(item);
		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public void setTickets(Event event, List<Ticket> tickets) {
		this.event = event;
		// The list is kept by reference; the caller's later edits show only after another notify.
		this.tickets = tickets;
		notifyDataSetChanged();
	}

	public void setDevice(Device device) {
		this.device = device;
		notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every page get recreated on notifyDataSetChanged().
		return POSITION_NONE;
	}
}
