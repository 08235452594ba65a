package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Payment;
import ceab.aurora.client.ui.AuObjectListView;

/**
 * Протоколы для работы с панелями платежей
 *
 */
public interface Payments {
	/**
	 * @return Список декларированных платежей
	 */
	public AuObjectListView getDeclaredPaymentsView();
	
	/**
	 * Called after a payment has been removed so the panels can update.
	 */
	public void paymentRemoved(Payment payment);
}
