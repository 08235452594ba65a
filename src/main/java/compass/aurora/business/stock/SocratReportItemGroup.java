/*
 * Works out group totals by walking the group's items on each call, with no caching. Every total
 * method casts each item to SocratReportItem, adds one field as a double and wraps the sum in a
 * new AuDouble.
 */
package compass.aurora.business.stock;

import compass.aurora.business.ProductGroup;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;

/**
 * Группа позиций отчета Socrat. Итоги группы - суммы по ее позициям (SocratReportItem),
 * считаются при каждом запросе.
 */
public class SocratReportItemGroup extends ProductGroup {

  public SocratReportItemGroup(OID oid, String name) {
    super(oid, name);
  }

  public AuDouble getTotalReportable() {
    double total = 0;
    // An empty group skips the loop and yields 0, and a non-SocratReportItem entry throws
    // ClassCastException. For example, items with reportable 2.5 and 4 give AuDouble(6.5).
    for (int i = 0; i < size(); i++) {
      total += ((SocratReportItem) get(i)).getReportable().doubleValue();
    }
    return new AuDouble(total);
  }

  public AuDouble getTotalOwn() {
    double total = 0;
    for (int i = 0; i < size(); i++) {
      total += ((SocratReportItem) get(i)).getOwn().doubleValue();
    }
    return new AuDouble(total);
  }

  public AuDouble getTotalClaimed() {
    double total = 0;
    for (int i = 0; i < size(); i++) {
      total += ((SocratReportItem) get(i)).getClaimed().doubleValue();
    }
    return new AuDouble(total);
  }

  public AuDouble getTotalSales() {
    double total = 0;
    for (int i = 0; i < size(); i++) {
      total += ((SocratReportItem) get(i)).getSales().doubleValue();
    }
    return new AuDouble(total);
  }

  public AuDouble getTotalMissedOpp() {
    double total = 0;
    for (int i = 0; i < size(); i++) {
      total += ((SocratReportItem) get(i)).getMissedOpp().doubleValue();
    }
    return new AuDouble(total);
  }
}
