package com.melvobex.wallet.ui;

import com.melvobex.api.model.Device;
import com.melvobex.api.model.Ticket;

/**
 * Callbacks for actions the user takes on a single ticket page.
 */
public interface TicketListener {
	void onUnverifiedDeviceClicked(Device device);

	/**
	 * User requested to send ticket to somebody else
	 */
	void onSendTicket(Ticket ticket);

	/**
	 * User wants to cancel return of ticket
	 */
	void onCancelTicket(Ticket ticket);

	/**
	 * User requested to return ticket to organizer
	 */
	void onReturnTicket(Ticket ticket);

	/**
	 * User wants to claim back return of ticket
	 */
	void onReclaimTicket(Ticket ticket);
}
