/*
 * Lists vendors and keeps, beside the list, a per-vendor count of accounts in a map.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.Hashtable;
import java.util.Map;

public class VendorList extends BusinessObjectList {

  /**
   * Code used as the OID of the list built by the no-argument constructor.
   */
  public static final int FULL_LIST = 1;

  /**
   * Hashtable rejects null keys and values, so adding a count for a null vendor throws
   * NullPointerException.
   */
  private Map<Vendor,Integer> accountCounts = new Hashtable<Vendor, Integer>();

  public VendorList() {
    this(new OID(Integer.valueOf(FULL_LIST)));
  }

  public VendorList(OID oid) {
    super(oid);
  }

  /**
   * Replaces the map rather than merging it, so later addAccountCount calls write into the
   * caller's map.
   */
  public void setAccountCounts(Map<Vendor,Integer> accountCounts) {
      this.accountCounts = accountCounts;
  }

  public Map<Vendor,Integer> getAccountCounts(){
      return accountCounts;
  }

  /**
   * A vendor with no entry counts as 0 instead of causing a null unboxing.
   */
  public int getAccountCount(Vendor vendor) {
      return accountCounts.containsKey(vendor) ? accountCounts.get(vendor).intValue() : 0;
  }

  /**
   * put overwrites an earlier count for the same vendor and does not add to it.
   */
  public void addAccountCount(Vendor vendor, int count) {
      accountCounts.put(vendor,count);
  }
}
