/*
 * Contract for a screen that exposes its declared-payments list view and is told when a payment is
 * removed.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Payment;
import compass.aurora.client.ui.AuObjectListView;

public interface Payments
{
	AuObjectListView getDeclaredPaymentsView();

	void paymentRemoved(Payment payment);
}
