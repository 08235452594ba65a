/*
 * Groups stock report items under one product group and sums their values on demand. Quantity
 * totals add the intValue of each item's value into an int and return an Integer. Money totals add
 * the doubleValue of each item's value and return a new AuMoney. Each call walks the elements as
 * they are at that moment, casting each one to StockReportItem. newInstance keeps copies of the
 * same type.
 */
package ceab.aurora.business.stock;

import ceab.aurora.business.ProductGroup;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;

/**
 * Группа продуктов стокового отчета. Итоги группы - суммы соответствующих значений ее позиций
 * (StockReportItem); они считаются при каждом обращении, поэтому всегда отражают текущие
 * значения позиций. Строка итогов по группе читает их по именам свойств (TotalIncome, ...).
 */
public class StockReportItemGroup extends ProductGroup {

    public StockReportItemGroup(OID oid) {
        super(oid);
    }

    public StockReportItemGroup(OID oid, String name) {
        super(oid, name);
    }

    private StockReportItem getStockItem(int index) {
        // An element that is not a StockReportItem throws ClassCastException during any total.
        return (StockReportItem) get(index);
    }

    public Integer getTotalIncome() {
        // An empty group gives 0. For example, incomes 3 and 4 give 7.
        int val = 0;
        for (int i = 0; i < size(); i++) {
            // A null income on any item throws NullPointerException. An int sum past
            // Integer.MAX_VALUE wraps to a negative number.
            val += getStockItem(i).getIncome().intValue();
        }
        // Autoboxed to Integer on return.
        return val;
    }

    public AuMoney getTotalIncomeSum() {
        // Summed as double, so cent amounts can show binary rounding. For example, 0.1 + 0.2 gives
        // 0.30000000000000004 before AuMoney receives it.
        double val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getIncomeSum().doubleValue();
        }
        return new AuMoney(val);
    }

    public Integer getTotalReceived() {
        int val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getReceived().intValue();
        }
        return val;
    }

    public AuMoney getTotalReceivedSum() {
        double val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getReceivedSum().doubleValue();
        }
        return new AuMoney(val);
    }

    public Integer getTotalSales() {
        int val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getSales().intValue();
        }
        return val;
    }

    public AuMoney getTotalSalesSum() {
        double val = 0;
        for (int i = 0; i < size(); i++) {
            // Reads getSalesTotalSum, not a getSalesSum, for this total.
            val += getStockItem(i).getSalesTotalSum().doubleValue();
        }
        return new AuMoney(val);
    }

    public Integer getTotalOutcome() {
        int val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getOutcome().intValue();
        }
        return val;
    }

    public AuMoney getTotalOutcomeSum() {
        double val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getOutcomeSum().doubleValue();
        }
        return new AuMoney(val);
    }

    public Integer getTotalNonConsign() {
        int val = 0;
        for (int i = 0; i < size(); i++) {
            // Reads getNonConsignStock, so the total holds only non-consignment stock.
            val += getStockItem(i).getNonConsignStock().intValue();
        }
        return val;
    }

    public AuMoney getTotalNonConsignSum() {
        double val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getNonConsignStockSum().doubleValue();
        }
        return new AuMoney(val);
    }

    /**
     * There are four VAT totals for sales, one per rate (10, 12, 18 and 20). Each adds only its
     * own item value, so they are not split from the overall sales sum.
     */
    public AuMoney getTotalSalesSumVat10() {
        double val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getSalesSumVat10().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalSalesSumVat12() {
        double val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getSalesSumVat12().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalSalesSumVat18() {
        double val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getSalesSumVat18().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalSalesSumVat20() {
        double val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getSalesSumVat20().doubleValue();
        }
        return new AuMoney(val);
    }

    /**
     * The outcome VAT totals follow the same per-rate pattern, reading the outcome VAT values of
     * each item.
     */
    public AuMoney getTotalOutcomeSumVat10() {
        double val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getOutcomeSumVat10().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalOutcomeSumVat12() {
        double val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getOutcomeSumVat12().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalOutcomeSumVat18() {
        double val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getOutcomeSumVat18().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalOutcomeSumVat20() {
        double val = 0;
        for (int i = 0; i < size(); i++) {
            val += getStockItem(i).getOutcomeSumVat20().doubleValue();
        }
        return new AuMoney(val);
    }

    /**
     * Копия группы остается группой стокового отчета, иначе итоги отчета по копии не посчитать.
     */
    @Override
    public BusinessObjectList newInstance() {
        // Copies only the id and name. The new group starts with no items.
        return new StockReportItemGroup(getOid(), getName());
    }
}
