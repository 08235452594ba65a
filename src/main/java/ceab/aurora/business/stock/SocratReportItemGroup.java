/*
 * Groups SOCRAT report items under one product group. Each total method walks the group's current
 * elements, casts each one to SocratReportItem, adds one of its values as a double and returns a
 * new AuDouble. Totals are never cached, so adding or editing items changes the next result.
 * newInstance carries the subtype over to copies.
 */
package ceab.aurora.business.stock;

import ceab.aurora.business.ProductGroup;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;

/**
 * Группа продуктов отчета SOCRAT. Итоги группы - суммы значений ее позиций (SocratReportItem),
 * считаются при каждом обращении. Строка итогов по группе читает их по именам свойств
 * (TotalReportable, ...).
 */
public class SocratReportItemGroup extends ProductGroup {

    public SocratReportItemGroup(OID oid) {
        super(oid);
    }

    public SocratReportItemGroup(OID oid, String name) {
        super(oid, name);
    }

    private SocratReportItem getSocratItem(int index) {
        // Assumes every element is a SocratReportItem. Any other element throws ClassCastException
        // when a total is computed.
        return (SocratReportItem) get(index);
    }

    public AuDouble getTotalReportable() {
        // An empty group returns 0.0. For example, values 1.5 and 2.0 give 3.5.
        double total = 0.0;
        for (int i = 0; i < size(); i++) {
            // A null reportable value on any item throws NullPointerException and aborts the
            // total.
            total += getSocratItem(i).getReportable().doubleValue();
        }
        return new AuDouble(total);
    }

    public AuDouble getTotalOwn() {
        double total = 0.0;
        for (int i = 0; i < size(); i++) {
            total += getSocratItem(i).getOwn().doubleValue();
        }
        return new AuDouble(total);
    }

    /**
     * Same pattern as the other totals. Each call makes a new AuDouble, so results are not shared.
     */
    public AuDouble getTotalClaimed() {
        double total = 0.0;
        for (int i = 0; i < size(); i++) {
            total += getSocratItem(i).getClaimed().doubleValue();
        }
        return new AuDouble(total);
    }

    public AuDouble getTotalSales() {
        double total = 0.0;
        for (int i = 0; i < size(); i++) {
            total += getSocratItem(i).getSales().doubleValue();
        }
        return new AuDouble(total);
    }

    public AuDouble getTotalMissedOpp() {
        double total = 0.0;
        for (int i = 0; i < size(); i++) {
            total += getSocratItem(i).getMissedOpp().doubleValue();
        }
        return new AuDouble(total);
    }

    /**
     * Копия группы остается группой отчета SOCRAT.
     */
    @Override
    public BusinessObjectList newInstance() {
        // Keeps only the id and name. The items are not copied into the new group.
        return new SocratReportItemGroup(getOid(), getName());
    }
}
