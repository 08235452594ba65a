/*
 * Places MDItem records under the groups of a product catalog, optionally reconciling them first.
 * With reconciliation on, active records are bucketed by item key, and an EDIT record removes the
 * active record it replaces. Non-active records that clash on dates within a key are marked ERROR
 * and recorded in errorItems, and the records that remain form a new MDItemList. Each catalog
 * group is then cleared and refilled with the records whose product id equals a product's OID, and
 * every sales organisation seen is noted.
 */
package ceab.aurora.business.matdet;

import ceab.aurora.business.Product;
import ceab.aurora.business.ProductBaseBO;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MDListBulkBO extends ProductBaseBO {

    private MDItemList mdItemList;
    private ProductList productList;
    /**
     * Used as a set: keys are the sales organisations of placed items, and every value is an empty
     * string. setup never clears it, so repeated calls accumulate.
     */
    private HashMap<String, String> salesOrgs = new HashMap<String, String>();
    /**
     * Maps each clashing item's OID string to the list holding the clashing pair. Both items of a
     * pair share one list, and a later clash for the same item replaces its entry.
     */
    private HashMap<String, ArrayList<MDItem>> errorItems = new HashMap<String, ArrayList<MDItem>>();

    public MDListBulkBO() {
        super(OID.POSITIVE);
    }

    /**
     * Scans the whole current list for items whose product id matches, so setup makes one full
     * pass per catalog product. Returns an empty list, not null, when nothing matches.
     */
    private ArrayList<MDItem> getMdItemByProductId(int productId) {
        ArrayList<MDItem> result = new ArrayList<MDItem>();
        for (BusinessObject item : getMdItemList().getItems()) {
            MDItem mdItem = (MDItem) item;
            if (mdItem.getProductId() == productId) {
                result.add(mdItem);
            }
        }
        return result;
    }

    /**
     * Runs setup with reconciliation on.
     */
    public void setup(MDItemList mdList, ProductList catalog) {
        setup(mdList, catalog, true) ;
    }

    /**
     * With the flag false, the given list is used as is; otherwise a reconciled copy replaces it.
     * Either way the groups are rebuilt from the catalog afterwards, which is why setProductList
     * runs first.
     */
    public void setup(MDItemList mdList, ProductList catalog, boolean hideErrrorActiveItems) {
        setProductList(catalog);

        ArrayList allItems = new ArrayList();
        Collections.addAll(allItems, mdList.getItems());
        ArrayList<MDItem> activeItems = new ArrayList<MDItem>();
        ArrayList<MDItem> rawItems = new ArrayList<MDItem>();

        // Every item that is not ACTIVE goes to rawItems, including one with a null type.
        if (hideErrrorActiveItems) {
            for (Object i : (allItems)) {
                MDItem item = (MDItem) i;
                if (item.getItemType()==MDItemType.ACTIVE)
                    activeItems.add(item);
                else
                    rawItems.add(item);
            }

            // Buckets keyed by getItemKey: hActiveMD holds active records and hLoadedMD holds the
            // rest.
            HashMap<String, ArrayList<MDItem>> hActiveMD = new HashMap<String, ArrayList<MDItem>>();
            HashMap<String, ArrayList<MDItem>> hLoadedMD = new HashMap<String, ArrayList<MDItem>>();
            ArrayList<MDItem> tList = null;
            String key = null;
            for (MDItem item : activeItems) {
                key = item.getItemKey();
                if (hActiveMD.containsKey(key)) {
                    tList = hActiveMD.get(key);
                    if (tList == null)
                        tList = new ArrayList<MDItem>();

                    tList.add(item);
                } else {
                    tList = new ArrayList<MDItem>();
                    tList.add(item);
                }
                hActiveMD.put(key, tList);
            }
            // An EDIT record replaces the active record that has the same key and condition record
            // number, so that active record is dropped. An emptied bucket is removed, so its key
            // no longer counts as active. Active records compared here need a non-null condition
            // record number.
            for (MDItem item : rawItems) {
                if (item.getItemType()==MDItemType.EDIT) {
                    key = item.getItemKey();
                    if(hActiveMD.containsKey(key)) {
                        tList = hActiveMD.get(key);
                        MDItem toDelete = null;
                        for(MDItem mdItem:tList) {
                            if(mdItem.getConditionRecordNumber().equals(item.getConditionRecordNumber()))
                                toDelete = mdItem;
                        }
                        if (toDelete!=null) {
                            tList.remove(toDelete);
                        }
                        if (tList.isEmpty()) {
                            hActiveMD.remove(key);
                        }
                    }
                }
            }
            // Each raw record is checked against the records already in its bucket, so every pair
            // in a bucket is compared once. The record is appended afterwards whether or not it
            // clashed.
            for (MDItem addedItem : rawItems) {

                key = addedItem.getItemKey();
                if (hLoadedMD.containsKey(key)) {
                    tList = hLoadedMD.get(key);

                    ArrayList<MDItem> errorsInfo ;
                    if (tList == null) tList = new ArrayList<MDItem>();

                    for (MDItem existItem : tList) {
                        AuDate addedStartDate = addedItem.getStartDate();
                        AuDate addedFinishDate = addedItem.getFinishDate();

                        AuDate existStartDate = existItem.getStartDate();
                        AuDate existFinishDate = existItem.getFinishDate();

                        //проверка дат
                        if (existStartDate.be(addedFinishDate) && existFinishDate.le(addedStartDate)) {
                            // When the AuDate be and le checks both hold, both records are rebound
                            // to the catalog product found by the earlier record's SAP code. Both
                            // are set to ERROR, with newRaw parsed from its code, 4, and
                            // registered under both OIDs in errorItems.
                            errorsInfo = new ArrayList<MDItem>();
                            Product product = getProductList().getProduct(existItem.getSapCode());

                            addedItem.repairProduct(product);
                            existItem.repairProduct(product);

                            errorsInfo.add(existItem);
                            errorsInfo.add(addedItem);

                            existItem.setItemType(MDItemType.ERROR);
                            addedItem.setItemType(MDItemType.ERROR);

                            existItem.setNewRaw(Integer.parseInt(MDItemType.ERROR.getTypeCode()));
                            addedItem.setNewRaw(Integer.parseInt(MDItemType.ERROR.getTypeCode()));

                            String errorKey = existItem.getOid().toString();
                            errorItems.put(errorKey, errorsInfo);

                            errorKey = addedItem.getOid().toString();
                            errorItems.put(errorKey, errorsInfo);
                        }
                    }
                    tList.add(addedItem);
                } else {
                    tList = new ArrayList<MDItem>();
                    tList.add(addedItem);
                }
                hLoadedMD.put(key, tList);
            }

            HashMap<String, Item> hIntersectDateItemsMD = new HashMap<String, Item>();

            for (Map.Entry entry : hLoadedMD.entrySet()) {
                if (hActiveMD.containsKey(entry.getKey())) {
                    ArrayList<MDItem> tempActivelist = hActiveMD.get(entry.getKey());
                    for (MDItem amditem : tempActivelist) {
                        AuDate aStartDate = amditem.getStartDate();
                        AuDate aFinishDate = amditem.getFinishDate();

                        ArrayList<MDItem> tempRawList = hLoadedMD.get(entry.getKey());
                        for (MDItem lmditem : tempRawList) {
                            AuDate lStartDate = lmditem.getStartDate();
                            AuDate lFinishDate = lmditem.getFinishDate();
                            //проверка дат
                            if (lStartDate.be(aFinishDate) && lFinishDate.le(aStartDate)) {
                                hIntersectDateItemsMD.put(entry.getKey().toString(), lmditem);
                                ArrayList<MDItem> errorsInfo = new ArrayList<MDItem>();
                                Product product = getProductList().getProduct(lmditem.getSapCode());
                            }
                        }
                    }
                }
            }
            //теперь надо это добавить в mdItemList

            MDItemList list = new MDItemList();

            // Rebuilds the list from the remaining active records, then all raw ones, including
            // EDIT and ERROR records. Order across keys follows HashMap iteration and is not
            // fixed.
            for (Map.Entry entry : hActiveMD.entrySet()) {
                Collections.addAll(list, ((ArrayList<MDItem>) entry.getValue()).toArray());
            }

            for (Map.Entry entry : hLoadedMD.entrySet()) {
                Collections.addAll(list, ((ArrayList<MDItem>) entry.getValue()).toArray());
            }

            setMdItemList(list);

        } else {
            setMdItemList(mdList);
        }

        // Iterates a copy of the catalog's groups. Each matching group of this object is cleared
        // before it is refilled, so running setup again does not duplicate items.
        Collection<Group> groups = new ArrayList<Group>(getProductList().getGroups());

        for (Object group1 : groups) {
            ProductGroup pg = (ProductGroup) group1;
            Group group = getGroup(pg.getOid());
            group.clear();

            for (int j = 0; j < pg.size(); j++) {
                Product product = (Product) pg.getItem(j);
                ArrayList<MDItem> mdItems = null;
                if (getMdItemList() != null) {
                    mdItems = getMdItemByProductId(product.getOidAsInt());
                }

                if (mdItems == null || mdItems.size() == 0) {
                    // не были найдены детерминанты на данный продукт
                    continue;
                }

                for (MDItem mdItem : mdItems) {
                    // Keeps each record's own dates and non-empty codes while binding it to the
                    // catalog product.
                    mdItem.repairProduct(product);
                    group.addItem(mdItem);
                    salesOrgs.put(mdItem.getSalesOrg(), "");
                }

            }
        }
    }

    /**
     * Returns a ProductGroup with the given oid and name.
     */
    protected Group createGroup(OID oid, String name) {
        return new ProductGroup(oid, name);
    }

    public MDItemList getMdItemList() {
        return mdItemList;
    }

    public void setMdItemList(MDItemList mdItemList) {
        this.mdItemList = mdItemList;
    }

    public HashMap<String, String> getSalesOrgs() {
        return salesOrgs;
    }

    /**
     * Looks up by an item's OID string, and returns null for any item that was in no date clash.
     */
    public ArrayList<MDItem> getErrors(String key) {
        return errorItems.get(key);
    }
}
