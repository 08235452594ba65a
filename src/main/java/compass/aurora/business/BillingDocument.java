/*
 * Contract for billing documents: each exposes its distributor, number, document date, acceptance
 * date, total amount and currency through paired setters and getters.
 */
package compass.aurora.business;

import core.aurora.business.Currency;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

public interface BillingDocument {
    void setDistributor(Distributor distributor);

    Distributor getDistributor();

    void setNumber(String tradernumber);

    String getNumber();

    void setDate(AuDate date);

    AuDate getDate();

    void setDateAccepted(AuDate value);

    AuDate getDateAccepted();

    void setTotalAmount(AuMoney amount);

    AuMoney getTotalAmount();

    void setCurrency(Currency currency);

    Currency getCurrency();
}
