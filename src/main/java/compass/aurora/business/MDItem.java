/*
 * Extends a Product with a condition record number, an MDLevel and a map of level-dependent
 * attributes keyed by MDLevelAttributes. The per-attribute getters return an empty string for a
 * missing key. The static ObjectAccessor constants wrap those getters so that code holding an
 * MDItem as Object can read one attribute. getItemKey joins the codes, the level and all attribute
 * values into one string. repairProduct copies another product's data but keeps this item's dates
 * and its non-empty codes.
 */
package compass.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.HashMap;

public class MDItem extends Product {

  // код условий
  private String conditionRecordNumber;
  // уровень для котороги действителен товар
  private MDLevel level;
  // атрибуты действия товара, они зависят от уровня
  private HashMap<MDLevelAttributes, String> attributes = new HashMap<MDLevelAttributes, String>();
  private int productId;
  private AuDate handleDate;

  public MDItem(OID oid) {
    super(oid);
  }

  /**
   * Wraps the int id in an OID for the Product constructor.
   */
  public MDItem(int id) {
    super(new OID(Integer.valueOf(id)));
  }

  public String getConditionRecordNumber() {
    return conditionRecordNumber;
  }

  public void setConditionRecordNumber(String conditionRecordNumber) {
    this.conditionRecordNumber = conditionRecordNumber;
  }

  public MDLevel getLevel() {
    return level;
  }

  public void setLevel(MDLevel level) {
    this.level = level;
  }

  public HashMap<MDLevelAttributes, String> getAttributes() {
    return attributes;
  }

  /**
   * Null values are not stored, so a null attribute and a missing one look the same: the getters
   * below return an empty string for both.
   */
  public void addAttribute(MDLevelAttributes l, String v) {
    if (v != null) {
      attributes.put(l, v);
    }
  }

  /**
   * Concatenates in the enum's declaration order, and a missing attribute adds the text "null".
   * Example: at level KOTD903 with only SALESORG set to 1000, the key is sap code + rep code +
   * "KOTD903" + "1000" followed by five "null" parts. The level must be set first, or name()
   * throws.
   */
  public String getItemKey() {
    String key = getSapCode() + getRepItemCode()
         + getLevel().name();
    for (MDLevelAttributes att : MDLevelAttributes.values()) {
      key += attributes.get(att);
    }
    return key;
  }

  /**
   * Always reports non-empty, whatever fields are set.
   */
  public boolean isEmpty() {
    return false;
  }

  public String getSalesOrg() {
    return attributes.containsKey(MDLevelAttributes.SALESORG) ? attributes.get(MDLevelAttributes.SALESORG)
         : "";
  }

  public String getDistrChannel() {
    return attributes.containsKey(MDLevelAttributes.DISTRCHANNEL) ? attributes.get(MDLevelAttributes.DISTRCHANNEL)
         : "";
  }

  public String getPlant() {
    return attributes.containsKey(MDLevelAttributes.PLANT) ? attributes.get(MDLevelAttributes.PLANT)
         : "";
  }

  public String getPriceList() {
    return attributes.containsKey(MDLevelAttributes.PRICELIST) ? attributes.get(MDLevelAttributes.PRICELIST)
         : "";
  }

  public String getSoldTo() {
    return attributes.containsKey(MDLevelAttributes.SOLDTO) ? attributes.get(MDLevelAttributes.SOLDTO)
         : "";
  }

  public String getShipTo() {
    return attributes.containsKey(MDLevelAttributes.SHIPTO) ? attributes.get(MDLevelAttributes.SHIPTO)
         : "";
  }

  /**
   * Saves the dates and codes before setProduct so they can be written back afterwards. The dates
   * are always restored. Each code is restored only when the saved value is non-null and
   * non-empty; otherwise the product's value stays.
   */
  public void repairProduct(Product product) {

    AuDate startDate = getStartDate();
    AuDate finishDate = getFinishDate();

    String originalSapCode = getSapCode();
    String originalRepItemCode = getRepItemCode();

    setProduct(product);

    setStartDate(startDate);
    setFinishDate(finishDate);

    if (originalRepItemCode != null && !originalRepItemCode.equals("")) {
      setRepItemCode(originalRepItemCode);
    }

    if (originalSapCode != null && !originalSapCode.equals("")) {
      setSapCode(originalSapCode);
    }

  }

  /**
   * Casts its argument to MDItem, so any other type throws ClassCastException. The five constants
   * below follow the same pattern for the other attributes.
   */
  public final static ObjectAccessor SALESORG_NAME_OA = new ObjectAccessor() {
    public Object getValue(Object object) {
      return ((MDItem) object).getSalesOrg();
    }
  };

  public final static ObjectAccessor DISTRCHANNEL_NAME_OA = new ObjectAccessor() {
    public Object getValue(Object object) {
      return ((MDItem) object).getDistrChannel();
    }
  };

  public final static ObjectAccessor PLANT_NAME_OA = new ObjectAccessor() {
    public Object getValue(Object object) {
      return ((MDItem) object).getPlant();
    }
  };

  public final static ObjectAccessor PRICELIST_NAME_OA = new ObjectAccessor() {
    public Object getValue(Object object) {
      return ((MDItem) object).getPriceList();
    }
  };

  public final static ObjectAccessor SOLDTO_NAME_OA = new ObjectAccessor() {
    public Object getValue(Object object) {
      return ((MDItem) object).getSoldTo();
    }
  };

  public final static ObjectAccessor SHIPTO_NAME_OA = new ObjectAccessor() {
    public Object getValue(Object object) {
      return ((MDItem) object).getShipTo();
    }
  };

  public int getProductId() {
    return productId;
  }

  public void setProductId(int productId) {
    this.productId = productId;
  }

  public AuDate getHandleDate() {
    return handleDate;
  }

  public void setHandleDate(AuDate handleDate) {
    this.handleDate = handleDate;
  }



}
