/*
 * A BasicItem for one material determination entry. It holds product codes and name, a
 * MatDetLevel, three Block values, a handle date and a condition record number. setSapCode,
 * setName and setGroupId fire a change event after storing their value; the plain field setters do
 * not. setProduct copies a Product's codes, name and group with setFireOnChange switched off
 * around the copies. repairProduct wraps setProduct to keep this entry's own non-empty codes.
 */
package compass.aurora.business;

import compass.aurora.business.block.Block;
import compass.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BasicItem;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class MatDet extends BasicItem {

  private MatDetLevel matDetLevel;
  private Integer matDetId;
  private String productName;
  private String productSapCode;
  private String repItemCode;
  private Integer productId;
  private Block orderLayer;
  private Block orderPallet;
  private Block orderCase;
  private AuDate handleDate;

  // код условий
  private String conditionRecordNumber;

  /**
   * Writes the same productSapCode field as setProductSapCode, but only this setter fires a
   * change.
   */
  public void setSapCode(String sapCode) {
    this.productSapCode = sapCode;
    fireBOChanged();
  }

  public String getSapCode() {
    return this.productSapCode;
  };

  /**
   * Wraps the int in an OID and delegates, so one change event fires.
   */
  public void setGroupId(int groupId) {
    setGroupId(new OID(Integer.valueOf(groupId)));
  }

  public void setGroupId(OID id) {
    super.setGroupId(id);
    fireBOChanged();
  }

  /**
   * Writes the same productName field as setProductName, and also sends a change notification.
   */
  public void setName(String name) {
    this.productName = name;
    fireBOChanged();
  };

  public String getName() {
    return this.productName;
  };

  public boolean isEmpty() {
    return false;
  }

  /**
   * The only constructor; every field except matDetId starts null.
   */
  public MatDet(Integer matDetId) {
    this.matDetId = matDetId;
  }

  public MatDetLevel getMatDetLevel() {
    return matDetLevel;
  }

  public void setMatDetLevel(MatDetLevel matDetLevel) {
    this.matDetLevel = matDetLevel;
  }

  public Integer getMatDetId() {
    return matDetId;
  }

  public void setMatDetId(Integer matDetId) {
    this.matDetId = matDetId;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public Integer getProductId() {
    return productId;
  }

  public void setProductId(Integer productId) {
    this.productId = productId;
  }

  public String getProductSapCode() {
    return productSapCode;
  }

  public void setProductSapCode(String productSapCode) {
    this.productSapCode = productSapCode;
  }

  public Block getOrderLayer() {
    return orderLayer;
  }

  public void setOrderLayer(Block orderLayer) {
    this.orderLayer = orderLayer;
  }

  public Block getOrderPallet() {
    return orderPallet;
  }

  public void setOrderPallet(Block orderPallet) {
    this.orderPallet = orderPallet;
  }

  public Block getOrderCase() {
    return orderCase;
  }

  public void setOrderCase(Block orderCase) {
    this.orderCase = orderCase;
  }

  public String getRepItemCode() {
    return repItemCode;
  }

  public void setRepItemCode(String repItemCode) {
    this.repItemCode = repItemCode;
  }

  public AuDate getHandleDate() {
    return handleDate;
  }

  public void setHandleDate(AuDate handleDate) {
    this.handleDate = handleDate;
  }

  public String getConditionRecordNumber() {
    return conditionRecordNumber;
  }

  public void setConditionRecordNumber(String conditionRecordNumber) {
    this.conditionRecordNumber = conditionRecordNumber;
  }

  // сохраняет исходные коды продукта при замене данных продукта
  public void repairProduct(Product product) {
    // Saves the codes before setProduct replaces them. Each is restored only if it was non-null
    // and non-empty, so an entry without codes of its own takes the product's codes.
    String originalSapCode = getSapCode();
    String originalRepItemCode = getRepItemCode();

    setProduct(product);

    if (originalRepItemCode != null && !originalRepItemCode.equals("")) {
      setRepItemCode(originalRepItemCode);
    }

    if (originalSapCode != null && !originalSapCode.equals("")) {
      setSapCode(originalSapCode);
    }

  }

  public void setProduct(Product p) {
    // Turns off change events for the four setters below and switches them back on at the end,
    // without sending an event for the copy itself.
    this.setFireOnChange(false);

    setSapCode(p.getSapCode());
    setRepItemCode(p.getRepItemCode());
    setName(p.getName());
    setGroupId(p.getGroupId());

    this.setFireOnChange(true);

  }
}
