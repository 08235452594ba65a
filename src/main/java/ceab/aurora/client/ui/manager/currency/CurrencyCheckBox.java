package ceab.aurora.client.ui.manager.currency;

import ceab.aurora.client.ui.AuCheckBox;
import ceab.aurora.client.ui.AuColor;

import core.aurora.business.Currency;

/**
 * Вспомогательный класс. Используется для создания списка чекбоксов на форме с
 * выбором списка валют
 *
 */
class CurrencyCheckBox extends AuCheckBox {
	Currency currency;

	public CurrencyCheckBox(Currency currency) {
		// The label is built once from the SAP code and name, as "code : name", so later changes
		// to the currency do not change the text.
		super(currency.getSapCode() + " : " + currency.getName());
		this.currency = currency;
		setForeground(AuColor.COLOR_FORE);
		setBackground(AuColor.COLOR_BACK);
	}

	/**
	 * Returns the currency this box was created for; the selector dialog matches boxes to selected
	 * currencies by its OID.
	 */
	public Currency getCurrency() {
		return currency;
	}	
	
}
