/*
 * Totals transit corrections per currency and filters them by invoice. Both public total getters
 * pass an attribute name to getTotal, which groups the items' amounts by currency OID. On any
 * exception the getters log it, print the stack trace and fall back to a zero AmountSum in a
 * placeholder currency. The results are typed Object because getTotal returns a bare AmountSum for
 * zero or one currency and an AmountSumList for more.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.log.LoggerContainer;

import java.util.Set;

/**
 * @classname TransitCorrectionList
 * @description Список транзитных коррекций
 */
public class TransitCorrectionList extends BusinessObjectList {

    /**
     * @return Возвращает общую сумму
     */
    public Object getTotalAmount() {
        // Placeholder currency with OID -1 and an empty name and SAP code; its zero sum is
        // returned if getTotal throws.
        Currency curr = new Currency(-1);
        curr.setName("");
        curr.setSapCode("");
        Object object = new AmountSum(0.0, curr);
        try {
            object = getTotal("TotalAmount");
        } catch (Exception ex) {
            LoggerContainer.debug("TransitCorrectionList.getTotalAmount(): Невозможно определить общую сумму для списка корректировок в транзите");
            ex.printStackTrace();
        }
        return object;
    }

    /**
     * @param value Не используется: сумма по курсу вычисляется по элементам списка
     */
    public void setTotalAmountByRate(String value) {
    }

    /**
     * @return Возвращает сумму по курсу валют
     */
    public Object getTotalAmountByRate() {
        Currency curr = new Currency(-1);
        curr.setName("");
        curr.setSapCode("");
        Object object = new AmountSum(0.0, curr);
        try {
            object = getTotal("TotalAmountByRate");
        } catch (Exception ex) {
            LoggerContainer.debug("TransitCorrectionList.getTotalAmountByRate(): Невозможно определить общую сумму по курсу для списка корректировок в транзите");
            ex.printStackTrace();
        }
        return object;
    }

    /**
     * @return Возвращает общую сумму по указанному полю
     */
    private Object getTotal(String name) throws Exception {
        // Example: items of 100 USD, 50 EUR and 20 USD give a list of 120 USD and 50 EUR, and the
        // list itself is returned.
        AmountSumList list = new AmountSumList();
        AmountSum amount = null;
        for (int i = 0; i < size(); i++) {
            // Every item is cast to TransitCorrection; any other element throws
            // ClassCastException, which the calling getter catches.
            TransitCorrection bo = (TransitCorrection) getBO(i);
            Currency curr = bo.getCurrency();
            Object obj = bo.getAttribute(name);
            double sum;
            // An AmountSum value brings its own currency, which replaces the item's currency; a
            // Number uses the item's currency; anything else, including null, counts as 0.
            if (obj instanceof AmountSum) {
                curr = ((AmountSum) obj).getCurrency();
                sum = ((AmountSum) obj).getAmount().doubleValue();
            } else if (obj instanceof Number) {
                sum = ((Number) obj).doubleValue();
            } else {
                sum = 0.0;
            }
            if (0 != list.size()) {
                boolean flag = false;
                for (int k = 0; k < list.size(); k++) {
                    amount = (AmountSum) list.get(k);
                    // Matches on currency OID; after the break, amount still points at the
                    // matching entry, which is then increased in place.
                    if (amount.getCurrencyId().equals(curr.getOid())) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    list.add(new AmountSum(sum, curr));
                } else {
                    amount.setAmount(amount.getAmount().doubleValue() + sum);
                }
            } else {
                list.add(new AmountSum(sum, curr));
            }
        }
        if (0 == list.size()) {
            Currency curr = new Currency(-1);
            curr.setName("");
            curr.setSapCode("");
            return new AmountSum(0.0, curr);
        } else if (1 == list.size()) {
            return list.get(0);
        }
        return list;
    }

    /**
     * @param invoiceIds - Множество Ид. Инвойсов
     * @return Возвращает список корректировок по множеству Ид. инвойсов
     */
    public TransitCorrectionList getTransitCorrectionListByInvoiceIdList(Set<Integer> invoiceIds) {
        TransitCorrectionList tcl = new TransitCorrectionList();
        for (BusinessObject o : getItems()) {
            if (o instanceof TransitCorrection) {
                TransitCorrection tcItem = (TransitCorrection) o;
                // Each TransitCorrection checked here must have an invoice, since a null invoice
                // throws NullPointerException; items that are not TransitCorrection are skipped.
                if (invoiceIds.contains(tcItem.getInvoice().getOidAsInt())) {
                    tcl.add(tcItem);
                }
            }
        }
        return tcl;
    }
}
