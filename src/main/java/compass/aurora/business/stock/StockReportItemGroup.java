/*
 * Works out a stock report group's totals from its items on each call. Quantity totals add each
 * StockReportItem value with intValue and return an Integer; money totals add doubles and return a
 * new AuMoney. Nothing is cached, so each call costs one pass over the items and reflects the
 * group's current contents. Every item must be a StockReportItem, or the cast throws
 * ClassCastException.
 */
package compass.aurora.business.stock;

import compass.aurora.business.ProductGroup;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;

/**
 * Группа позиций отчета по остаткам. Итоги группы - суммы по ее позициям (StockReportItem),
 * считаются при каждом запросе.
 */
public class StockReportItemGroup extends ProductGroup {

    /**
     * Boxes the int id, wraps it in an OID, then builds the group the same way as the OID
     * constructor.
     */
    public StockReportItemGroup(int id, String name) {
        super(new OID(Integer.valueOf(id)), name);
    }

    public StockReportItemGroup(OID id, String name) {
        super(id, name);
    }

    public Integer getTotalIncome() {
        // Adds intValue for each item: incomes 3 and 5 give 8, and an empty group gives 0. Because
        // the sum is plain int addition, it wraps past Integer.MAX_VALUE instead of throwing.
        int total = 0;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getIncome().intValue();
        }
        return Integer.valueOf(total);
    }

    public Integer getTotalReceived() {
        int total = 0;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getReceived().intValue();
        }
        return Integer.valueOf(total);
    }

    public Integer getTotalSales() {
        int total = 0;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getSales().intValue();
        }
        return Integer.valueOf(total);
    }

    /**
     * Uses the same pattern as getTotalIncome, here over getOutcome; a null outcome on any item
     * throws NullPointerException at intValue.
     */
    public Integer getTotalOutcome() {
        int total = 0;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getOutcome().intValue();
        }
        return Integer.valueOf(total);
    }

    /**
     * Adds getNonConsignStock for each item; the matching money total is getTotalNonConsignSum.
     */
    public Integer getTotalNonConsign() {
        int total = 0;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getNonConsignStock().intValue();
        }
        return Integer.valueOf(total);
    }

    public AuMoney getTotalIncomeSum() {
        // Money totals add in double and wrap only the final result, with no rounding here; for
        // example, sums of 10.25 and 4.5 give AuMoney(14.75).
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getIncomeSum().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalReceivedSum() {
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getReceivedSum().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalSalesSum() {
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            // Unlike the other sales and outcome totals, this one reads the item getter
            // getSalesTotalSum.
            total += ((StockReportItem) get(i)).getSalesTotalSum().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalOutcomeSum() {
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getOutcomeSum().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalNonConsignSum() {
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getNonConsignStockSum().doubleValue();
        }
        return new AuMoney(total);
    }

    /**
     * The Vat10, Vat12, Vat18 and Vat20 totals come in sales and outcome pairs, and each adds its
     * matching per-item getter the same way.
     */
    public AuMoney getTotalSalesSumVat10() {
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getSalesSumVat10().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalOutcomeSumVat10() {
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getOutcomeSumVat10().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalSalesSumVat12() {
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getSalesSumVat12().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalOutcomeSumVat12() {
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getOutcomeSumVat12().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalSalesSumVat18() {
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getSalesSumVat18().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalOutcomeSumVat18() {
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getOutcomeSumVat18().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalSalesSumVat20() {
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getSalesSumVat20().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalOutcomeSumVat20() {
        double total = 0.0d;
        for (int i = 0; i < size(); i++) {
            total += ((StockReportItem) get(i)).getOutcomeSumVat20().doubleValue();
        }
        return new AuMoney(total);
    }
}
