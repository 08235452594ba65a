/*
 * Totals the correction documents in the list, grouped by currency. Both public getters pass an
 * attribute name to getTotal. getTotal reads that attribute from each element as a
 * DistributorBillingDocument and sums the amounts per currency oid. It returns one AmountSum when
 * a single currency occurs and the AmountSumList itself when several do. An empty list gives a
 * zero sum with a placeholder currency of id -1, and the getters fall back to that same zero sum
 * if summing throws.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.log.LoggerContainer;

public class CorrectionList extends BusinessObjectList {

    public CorrectionList() {
    }

    public void setTotalAmount(String sum) {

    }

    public Object getTotalAmount() {

        // Placeholder zero sum with currency id -1 and empty name and SAP code; it is returned
        // unchanged if getTotal throws, for example when an element is not a
        // DistributorBillingDocument.
        Currency curr = new Currency(-1);
        curr.setName("");
        curr.setSapCode("");
        Object Total = new AmountSum(0.00, curr);

        try {
            Total = getTotal("TotalAmount");
        } catch (Exception ex) {
            LoggerContainer.
                    debug("CorrectionList.getTotalAmount(): Невозможно определить общую сумму для списка корректировок");
            ex.printStackTrace();
        }

        return Total;
    }

    public void setTotalAmountByRate(String sum) {

    }

    public Object getTotalAmountByRate() {
        Currency curr = new Currency(-1);
        curr.setName("");
        curr.setSapCode("");
        Object Total = new AmountSum(0.00, curr);
        try {
            Total = getTotal("TotalAmountByRate");
        } catch (Exception ex) {
            LoggerContainer.
                    debug("CorrectionList.getTotalAmountByRate(): Невозможно определить общую сумму по курсу для списка корректировок");
            ex.printStackTrace();
        }
        return Total;
    }

    private Object getTotal(String GetName) throws Exception {

        AmountSumList AmSumList = new AmountSumList();
        AmountSum AmountS = null;

        for (int i = 0; i < size(); i++) {
            DistributorBillingDocument Bill_Doc = (
                    DistributorBillingDocument) getBO(i);
            Currency lCurrency = Bill_Doc.getCurrency();
            // The attribute may be an AmountSum, whose own currency then replaces the document's,
            // or a plain Number counted in the document's currency; any other value, including
            // null, counts as 0.
            Object RO = Bill_Doc.getAttribute(GetName);
            double DoubleValue;
            if (RO instanceof AmountSum) {
                lCurrency = ( (AmountSum) RO).getCurrency();
                DoubleValue = ( (AmountSum) RO).getAmount().doubleValue();
            } else if (RO instanceof Number) {
                DoubleValue = ( (Number) RO).doubleValue();
            } else {
                DoubleValue = 0.00;
            }
            if (0 != AmSumList.size()) {
                boolean CC_Validate = false;
                // Linear search by currency oid; on a match AmountS is left pointing at that
                // entry, and the amount is added to it below. Example: 100 USD, 50 USD and 20 EUR
                // give the entries 150 USD and 20 EUR.
                for (int j = 0; j < AmSumList.size(); j++) {
                    AmountS = (AmountSum) AmSumList.get(j);
                    if (AmountS.getCurrencyId().equals(lCurrency.getOid())) { //Проверка на валюту
                        CC_Validate = true;
                        break;
                    }
                }
                if (!CC_Validate) { //Валюта не сущевствует. добавляем
                    AmSumList.add(new AmountSum(DoubleValue, lCurrency));
                } else {
                    AmountS.setAmount( (AmountS.getAmount().doubleValue() +
                                        DoubleValue));
                }
            } else { // Если еще нет элементов в списке. Просто добавляем
                AmSumList.add(new AmountSum(DoubleValue, lCurrency));
            }
        }
        if (0 == AmSumList.size()) {
            Currency curr = new Currency(-1);

            curr.setName("");
            curr.setSapCode("");
            return new AmountSum(0.00, curr);
        } else if (1 == AmSumList.size()) {
            return AmSumList.get(0);
        } else {
            return AmSumList;
        }
    }

}
