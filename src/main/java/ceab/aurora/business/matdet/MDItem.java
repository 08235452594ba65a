/*
 * Holds one material-determination record as a Product subtype: a level, a map of level
 * attributes, case, layer and pallet counts, a handle date, user details, an item type and two
 * integer status flags. getItemKey joins the codes, the level and every attribute into one string,
 * and MDListBulkBO uses that string to bucket records. repairProduct rebinds the record to a
 * catalog Product but keeps its own dates and non-empty codes. The static ObjectAccessor constants
 * let generic code read the attribute getters, and each returns an empty string when its attribute
 * is absent.
 */
package ceab.aurora.business.matdet;

import ceab.aurora.business.MDLevel;
import ceab.aurora.business.MDLevelAttributes;
import ceab.aurora.business.Product;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.HashMap;

public class MDItem extends Product {

    private String conditionRecordNumber;
    private MDLevel level;
    /**
     * Keyed by MDLevelAttributes and filled only through addAttribute, which stores no nulls.
     * getAttributes returns this same map, so callers can change it directly.
     */
    private HashMap<MDLevelAttributes, String> attributes = new HashMap<MDLevelAttributes, String>();
    private int productId;
    private AuDate handleDate;
    private int cases;
    private int layers;
    private int pallets;
    private int userAccountId;
    private String userName;
    private String login;
    /**
     * Integer status flag. MDListBulkBO sets it to the parsed ERROR type code, 4, when it flags a
     * date conflict.
     */
    private int newRaw;
    /**
     * MDListBulkBO compares this by identity: ACTIVE and EDIT drive its reconciliation, and ERROR
     * marks records that clash.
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

    public HashMap<MDLevelAttributes, String> getAttributes() {
        return attributes;
    }

    /**
     * A null value is skipped rather than stored, so it neither adds the key nor clears a value
     * already held under it.
     */
    public void addAttribute(MDLevelAttributes key, String v) {
        if (v != null)
            attributes.put(key, v);
    }

    /**
     * Joins the SAP code, the rep item code and the level name, then the value of every
     * MDLevelAttributes constant in enum order. An absent attribute adds the text null, so two
     * items share a key only when all of these agree. For example, SAP code 100, rep code A and
     * only SALESORG S1 give 100, A, the level name, then S1 and null in each other attribute's
     * position. The level must be set, because name() is called on it.
     */
    public String getItemKey() {
        String key = getSapCode() + getRepItemCode()+getLevel().name();
        for (MDLevelAttributes aLevel : MDLevelAttributes.values()) {
            key += attributes.get(aLevel);
        }
        return key;
    }

    /**
     * Reports false whatever the item holds.
     */
    public boolean isEmpty() {
        return false;
    }

    /**
     * Returns an empty string rather than null when no sales organisation was added. The getters
     * below follow the same rule for their attributes.
     */
    public String getSalesOrg() {
        return attributes.containsKey(MDLevelAttributes.SALESORG) ? attributes.get(MDLevelAttributes.SALESORG) : "";
    }

    public String getDistrChannel() {
        return attributes.containsKey(MDLevelAttributes.DISTRCHANNEL) ? attributes.get(MDLevelAttributes.DISTRCHANNEL) : "";
    }

    public String getPlant() {
        return attributes.containsKey(MDLevelAttributes.PLANT) ? attributes.get(MDLevelAttributes.PLANT) : "";
    }

    public String getPriceList() {
        return attributes.containsKey(MDLevelAttributes.PRICELIST) ? attributes.get(MDLevelAttributes.PRICELIST) : "";
    }

    public String getSoldTo() {
        return attributes.containsKey(MDLevelAttributes.SOLDTO) ? attributes.get(MDLevelAttributes.SOLDTO) : "";
    }

    public String getShipTo() {
        return attributes.containsKey(MDLevelAttributes.SHIPTO) ? attributes.get(MDLevelAttributes.SHIPTO) : "";
    }

    /**
     * Saves the dates and codes, then calls setProduct with the given product. Afterwards it
     * always writes the saved dates back. It writes back the saved SAP and rep item codes only
     * when each is non-null and non-empty; otherwise the codes stay as setProduct left them.
     */
    public void repairProduct(Product product) {
        AuDate startDate = getStartDate();
        AuDate finishDate = getFinishDate();

        String originalSapCode = getSapCode();
        String originalRepItemCode = getRepItemCode();

        setProduct(product);

        setStartDate(startDate);
        setFinishDate(finishDate);

        if ((originalRepItemCode != null) && (!originalRepItemCode.equals("")))
            setRepItemCode(originalRepItemCode);

        if ((originalSapCode != null) && (!originalSapCode.equals("")))
            setSapCode(originalSapCode);
    }

//----------------------------------------------------------------------
// OAs
//----------------------------------------------------------------------

    public static final ObjectAccessor SALESORG_NAME_OA = new ObjectAccessor() {
        // Casts its argument to MDItem, so passing any other object throws ClassCastException. The
        // accessors below behave the same way for their attributes.
        public Object getValue(Object bo) {
            return ((MDItem) bo).getSalesOrg();
        }
    };

    public static final ObjectAccessor DISTRCHANNEL_NAME_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((MDItem) bo).getDistrChannel();
        }
    };

    public static final ObjectAccessor PLANT_NAME_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((MDItem) bo).getPlant();
        }
    };

    public static final ObjectAccessor PRICELIST_NAME_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((MDItem) bo).getPriceList();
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
