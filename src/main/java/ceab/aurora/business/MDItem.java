/*
 * A Product subtype carrying a condition record number, an MDLevel, a map of level attributes, a
 * product id and a handle date. The attribute getters return an empty string for absent keys. The
 * static ObjectAccessor constants expose those getters to code that reads values generically.
 * getItemKey joins the codes, the level and every attribute into one string key. repairProduct
 * swaps in a found Product while keeping this item's dates and any non-empty codes.
 */
package ceab.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.HashMap;

/**
 * Title:        MDItem
 * Description:  Factor List Item
 */

public class MDItem extends Product {
    private String conditionRecordNumber;
    private MDLevel level;
    private HashMap<MDLevelAttributes, String> attributes = new HashMap<MDLevelAttributes, String>();
    /**
     * A plain int, so it reads 0 until setProductId is called.
     */
    private int productId;
    private AuDate handleDate;

    public MDItem(OID oid) {
        super(oid);
    }

    public MDItem(int oid) {
        super(new OID(Integer.valueOf(oid)));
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
     * Null values are dropped, so the key stays absent and the matching getter returns "" rather
     * than null.
     */
    public void addAttribute(MDLevelAttributes attrName, String attrValue) {
        if (attrValue != null) {
            this.attributes.put(attrName, attrValue);
        }
    }

    /**
     * Example: SAP code "A", rep item code "B", level KOTD903 and only SALESORG "X" give
     * "ABKOTD903Xnullnullnullnullnull". Each missing attribute adds the text "null" in enum
     * declaration order. The method throws if level is null.
     */
    public String getItemKey() {
        String key = getSapCode() + getRepItemCode() + this.getLevel().name();
        for (MDLevelAttributes attr : MDLevelAttributes.values()) {
            key += attributes.get(attr);
        }
        return key;
    }

    public boolean isEmpty() {
        return false;
    }

    /**
     * The containsKey check makes each of these getters return "" instead of null for an attribute
     * that was never added.
     */
    public String getSalesOrg() {
        return this.attributes.containsKey(MDLevelAttributes.SALESORG) ? this.attributes.get(MDLevelAttributes.SALESORG) : "";
    }

    public String getDistrChannel() {
        return this.attributes.containsKey(MDLevelAttributes.DISTRCHANNEL) ? this.attributes.get(MDLevelAttributes.DISTRCHANNEL) : "";
    }

    public String getPlant() {
        return this.attributes.containsKey(MDLevelAttributes.PLANT) ? this.attributes.get(MDLevelAttributes.PLANT) : "";
    }

    public String getPriceList() {
        return this.attributes.containsKey(MDLevelAttributes.PRICELIST) ? this.attributes.get(MDLevelAttributes.PRICELIST) : "";
    }

    public String getSoldTo() {
        return this.attributes.containsKey(MDLevelAttributes.SOLDTO) ? this.attributes.get(MDLevelAttributes.SOLDTO) : "";
    }

    public String getShipTo() {
        return this.attributes.containsKey(MDLevelAttributes.SHIPTO) ? this.attributes.get(MDLevelAttributes.SHIPTO) : "";
    }

    /**
     * The dates and codes are read before setProduct and written back after it, so the item keeps
     * its own start and finish dates. The SAP code and rep item code are restored only when they
     * are non-null and non-empty; otherwise whatever setProduct left stays.
     */
    public void repairProduct(Product foundProduct) {
        AuDate currentStartDate = this.getStartDate();
        AuDate currentFinishDate = this.getFinishDate();
        String sapCode = this.getSapCode();
        String repItemCode = this.getRepItemCode();
        this.setProduct(foundProduct);
        this.setStartDate(currentStartDate);
        this.setFinishDate(currentFinishDate);
        if (repItemCode != null && !repItemCode.equals("")) {
            this.setRepItemCode(repItemCode);
        }
        if (sapCode != null && !sapCode.equals("")) {
            this.setSapCode(sapCode);
        }
    }


    /**
     * Each accessor casts its argument to MDItem, so passing any other type throws
     * ClassCastException.
     */
    public static final ObjectAccessor SALESORG_NAME_OA = new ObjectAccessor() {
      public Object getValue(Object bo) {
        return ((MDItem)bo).getSalesOrg();
      }
    };

    public static final ObjectAccessor DISTRCHANNEL_NAME_OA = new ObjectAccessor() {
      public Object getValue(Object bo) {
        return ((MDItem)bo).getDistrChannel();
      }
    };

    public static final ObjectAccessor PLANT_NAME_OA = new ObjectAccessor() {
      public Object getValue(Object bo) {
        return ((MDItem)bo).getPlant();
      }
    };

    public static final ObjectAccessor PRICELIST_NAME_OA = new ObjectAccessor() {
      public Object getValue(Object bo) {
        return ((MDItem)bo).getPriceList();
      }
    };

    public static final ObjectAccessor SOLDTO_NAME_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((MDItem) bo).getSoldTo();
        }
    };

    public static final ObjectAccessor SHIPTO_NAME_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((MDItem) bo).getShipTo();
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
