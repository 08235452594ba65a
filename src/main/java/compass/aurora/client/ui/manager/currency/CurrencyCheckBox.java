/*
 * Checkbox that carries one Currency, labels itself with the currency's SAP code and name, and
 * returns that same Currency so the selector can map a ticked box back to its object.
 */
package compass.aurora.client.ui.manager.currency;

import compass.aurora.client.ui.AuCheckBox;
import compass.aurora.client.ui.AuColor;

import core.aurora.business.Currency;

class CurrencyCheckBox
        extends AuCheckBox {
    Currency currency;

    public CurrencyCheckBox(Currency currency) {
        super(currency.getSapCode() + " : " + currency.getName());
        this.currency = currency;
        setForeground(AuColor.COLOR_FORE);
        setBackground(AuColor.COLOR_BACK);
    }

    public Currency getCurrency() {
        return this.currency;
    }
}
