/*
 * Holds one stock-movement row for a product at an address: income, outcome, and amounts moved to
 * or from other addresses named by SAP code, plus a post date. The address id has no field of its
 * own and is kept in the inherited group id. Every member is a plain accessor without validation.
 */
package ceab.aurora.business.stock;

import core.aurora.business.BasicItem;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class ProductStockExchange extends BasicItem {
  private String addressSapCode;
  private String addressName;
  private String productSapCode;
  private String productName;
  private int productId;
  /**
   * Outcome and income are independent counts; nothing here ties them to toAmount or fromAmount.
   */
  private int outcome;
  private String toAddressSapCode;
  /**
   * Paired with toAddressSapCode, just as fromAmount is paired with fromAddressSapCode.
   */
  private int toAmount;
  private String fromAddressSapCode;
  private int fromAmount;
  private int income;
  private AuDate postDate;

  public ProductStockExchange(OID oid) {
    super(oid);
  }

  public boolean isEmpty() {
    // Returns false for every instance, even when all the amounts are zero.
    return false;
  }

  /**
   * setSapCode and setName write the product fields, not the address ones, which have their own
   * accessors.
   */
  public void setSapCode(String v) {
    productSapCode= v;
  }

  public String getSapCode() {
    return productSapCode;
  }

  public void setName(String v) {
    productName=v;
  }

  public String getName() {
    return productName;
  }

  public String getAddressSapCode() {
    return addressSapCode;
  }

  public void setAddressSapCode(String addressSapCode) {
    this.addressSapCode = addressSapCode;
  }

  public String getAddressName() {
    return addressName;
  }

  public void setAddressName(String addressName) {
    this.addressName = addressName;
  }

  public int getAddressId() {
    // Round-trips through the inherited group id, so setAddressId(7) makes this return 7 and also
    // changes getGroupId().
    return getGroupId().toInt();
  }

  public void setAddressId(int id) {
    setGroupId(new OID(id));
  }

  public int getProductId() {
    return productId;
  }

  public void setProductId(int productId) {
    this.productId = productId;
  }

  public int getOutcome() {
    return outcome;
  }

  public void setOutcome(int outcome) {
    this.outcome = outcome;
  }

  public String getToAddressSapCode() {
    return toAddressSapCode;
  }

  public void setToAddressSapCode(String toAddressSapCode) {
    this.toAddressSapCode = toAddressSapCode;
  }

  public int getToAmount() {
    return toAmount;
  }

  public void setToAmount(int toAmount) {
    this.toAmount = toAmount;
  }

  public String getFromAddressSapCode() {
    return fromAddressSapCode;
  }

  public void setFromAddressSapCode(String fromAddressSapCode) {
    this.fromAddressSapCode = fromAddressSapCode;
  }

  public int getFromAmount() {
    return fromAmount;
  }

  public void setFromAmount(int fromAmount) {
    this.fromAmount = fromAmount;
  }

  public int getIncome() {
    return income;
  }

  public void setIncome(int income) {
    this.income = income;
  }

  public AuDate getPostDate() {
    return postDate;
  }

  public void setPostDate(AuDate postDate) {
    this.postDate = postDate;
  }
}
