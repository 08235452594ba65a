/*
 * Holds one MD product row: a Product extended with a condition record number, an MDLevel, a map
 * of level attributes, quantities, user data and an item type. MDListBulkBO.setup groups these
 * items by getItemKey, matches EDIT rows to ACTIVE ones through the condition record number, and
 * calls repairProduct to bind each item to its catalog product while keeping the item's own dates
 * and codes. The attribute getters and the matching accessor constants turn a missing attribute
 * into an empty string.
 */
package compass.aurora.business.matdet;

import compass.aurora.business.MDLevel;
import compass.aurora.business.MDLevelAttributes;
import compass.aurora.business.Product;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.HashMap;

/**
 * Продукция в МД
 */
public class MDItem extends Product {

    private String conditionRecordNumber;  //Регистр условия

    /**
     * Must be set before getItemKey is called, since the key uses its name().
     */
    private MDLevel level;
    /**
     * Filled through addAttribute, which skips null values, so the attribute getters can treat
     * containsKey as meaning a non-null value.
     */
    private HashMap<MDLevelAttributes, String> attributes = new HashMap<MDLevelAttributes, String>();

    /**
     * Compared with a product's OID as int in MDListBulkBO to place this item into that product's
     * group.
     */
    private int productId;
    private AuDate handleDate;     //Дата обработки
    private int cases;     //Case
    private int layers;    //Слои
    private int pallets;   //Паллеты

    private int userAccountId;
    private String userName;
    private String login;
    /**
     * MDListBulkBO sets this to 4, the ERROR type code parsed as int, when the item's dates
     * conflict with another item.
     */
    private int newRaw;
    /**
     * In MDListBulkBO.setup, ACTIVE items take one path and every other type, null included, takes
     * the other.
     */
    private MDItemType itemType;
    private int processed;

    public MDItem(OID oid) {
        super(oid);
    }

    public MDItem(int oid) {
        super(new OID(oid));
    }

    public String getConditionRecordNumber() {
        return conditionRecordNumber;
    }

    public void setConditionRecordNumber(String conditionRecordNumber) {
        this.conditionRecordNumber = conditionRecordNumber;
    }

    public int getNewRaw() {
        return newRaw;
    }

    public void setNewRaw(int newRaw) {
        this.newRaw = newRaw;
    }

    public int getProcessed() {
        return processed;
    }

    public void setProcessed(int processed) {
        this.processed = processed;
    }

    public MDLevel getLevel() {
        return level;
    }

    public void setLevel(MDLevel level) {
        this.level = level;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller land in this item and in its
     * getItemKey.
     */
    public HashMap<MDLevelAttributes, String> getAttributes() {
        return attributes;
    }

    public void addAttribute(MDLevelAttributes key, String value) {
        if(value != null) {
            attributes.put(key, value);
        }
    }

    /**
     * Concatenates SAP code, rep item code, level name and then the value of every
     * MDLevelAttributes constant in declaration order; a missing attribute adds the text "null".
     * E.g. SAP code "100" and rep item code "R1" give a key starting "100R1" followed by the level
     * name. MDListBulkBO treats items with equal keys as the same slot when it checks edits and
     * date conflicts.
     */
    public String getItemKey() {
        String key = getSapCode() + getRepItemCode() + getLevel().name();
        for(MDLevelAttributes level : MDLevelAttributes.values()) {
            key += attributes.get(level);
        }

        return key;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Returns an empty string instead of null when the attribute was never added; the five getters
     * below do the same for their own attribute.
     */
    public String getSalesOrg() {
        return attributes.containsKey(MDLevelAttributes.SALESORG) ?  attributes.get(MDLevelAttributes.SALESORG) : "";
    }

    public String getDistrChannel() {
        return attributes.containsKey(MDLevelAttributes.DISTRCHANNEL) ?  attributes.get(MDLevelAttributes.DISTRCHANNEL) : "";
    }

    public String getPlant() {
        return attributes.containsKey(MDLevelAttributes.PLANT) ?  attributes.get(MDLevelAttributes.PLANT) : "";
    }

    public String getPriceList() {
        return attributes.containsKey(MDLevelAttributes.PRICELIST) ?  attributes.get(MDLevelAttributes.PRICELIST) : "";
    }

    public String getSoldTo() {
        return attributes.containsKey(MDLevelAttributes.SOLDTO) ?  attributes.get(MDLevelAttributes.SOLDTO) : "";
    }

    public String getShipTo() {
        return attributes.containsKey(MDLevelAttributes.SHIPTO) ?  attributes.get(MDLevelAttributes.SHIPTO) : "";
    }

    /**
     * Binds this item to a catalog product through setProduct, then restores the item's own start
     * and finish dates, even null ones. The rep item code and SAP code read before the call are
     * restored only when non-null and non-empty; otherwise the values setProduct left stay.
     */
    public void repairProduct(Product product) {
        AuDate startDate = getStartDate();
        AuDate finishDate = getFinishDate();
        String originalSapCode = getSapCode();
        String originalRepItemCode = getRepItemCode();

        setProduct(product);

        setStartDate(startDate);
        setFinishDate(finishDate);
        if (originalRepItemCode == null || originalRepItemCode.equals("")) {
        } else {
            setRepItemCode(originalRepItemCode);
        }
        if (originalSapCode == null || originalSapCode.equals("")) {
        } else {
            setSapCode(originalSapCode);
        }
    }

    /**
     * Accessors over the attribute getters, so a missing attribute yields an empty string; each
     * casts its argument to MDItem and throws ClassCastException for any other type.
     */
    public static final ObjectAccessor SALESORG_NAME_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((MDItem) bo).getSalesOrg();
        }
    };

    public static final ObjectAccessor DISTRCHANNEL_NAME_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((MDItem) bo).getDistrChannel();
        }
    };

    public static final ObjectAccessor PLANT_NAME_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((MDItem) bo).getPlant();
        }
    };

    public static final ObjectAccessor PRICELIST_NAME_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((MDItem) bo).getPriceList();
        }
    };

    public static final ObjectAccessor SOLDTO_NAME_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((MDItem) bo).getSoldTo();
        }
    };

    public static final ObjectAccessor SHIPTO_NAME_OA = new ObjectAccessor() {
        @Override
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

    public int getCases() {
        return cases;
    }

    public void setCases(int cases) {
        this.cases = cases;
    }

    public int getLayers() {
        return layers;
    }

    public void setLayers(int layers) {
        this.layers = layers;
    }

    public int getPallets() {
        return pallets;
    }

    public void setPallets(int pallets) {
        this.pallets = pallets;
    }

    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(int userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public MDItemType getItemType() {
        return itemType;
    }

    public void setItemType(MDItemType itemType) {
        this.itemType = itemType;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }
}
