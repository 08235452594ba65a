/*
 * Builds a grouped view of MD items against a product catalog. By default setup first drops active
 * items that an EDIT item with the same key and condition record number replaces. It then marks
 * non-active items that share a key and pass the date test as ERROR and records each such pair.
 * Finally it adds each item whose productId matches a catalog product to this object's group with
 * that product's group OID. salesOrgs collects the sales org of each placed item and errorItems
 * holds the conflict pairs; setup never clears either map, so repeated calls add to them.
 */
package compass.aurora.business.matdet;

import compass.aurora.business.Product;
import compass.aurora.business.ProductBaseBO;
import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductList;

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
     * Used as a set: keys are the sales org values of placed items, and every value is an empty
     * string.
     */
    private HashMap<String, String> salesOrgs = new HashMap<String, String>();
    /**
     * Keyed by the OID toString of each conflicting item; the value is the two-item list from that
     * item's last recorded conflict.
     */
    private HashMap<String, ArrayList<MDItem>> errorItems = new HashMap<String, ArrayList<MDItem>>();

    public MDListBulkBO() {
        super(OID.POSITIVE);
    }

    /**
     * Linear scan of the whole item list; setup calls it once per catalog product, so the cost
     * grows with products times items.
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
     * Filtering is on by default.
     */
    public void setup(MDItemList mdList, ProductList catalog) {
        setup(mdList, catalog, true);
    }

    /**
     * mdList must be non-null, since its items are read first. With the flag false the list is
     * used as given and only the grouping runs.
     */
    public void setup(MDItemList mdList, ProductList catalog, boolean hideErrrorActiveItems) {
        setProductList(catalog);
        ArrayList<Object> t = new ArrayList<Object>();

        Collections.addAll(t, mdList.getItems());

        ArrayList<MDItem> activelist = new ArrayList<MDItem>();
        ArrayList<MDItem> NewList = new ArrayList<MDItem>();

        // ACTIVE items go to activelist; every other type, null included, goes to NewList in input
        // order.
        if (hideErrrorActiveItems == true) {
            for (Object i : t) {
                MDItem item = (MDItem) i;
                if (item.getItemType() == MDItemType.ACTIVE) {
                    activelist.add(item);
                } else {
                    NewList.add(item);
                }

            }
            HashMap<String, ArrayList<MDItem>> hActiveMD = new HashMap<String, ArrayList<MDItem>>();
            HashMap<String, ArrayList<MDItem>> hLoadedMD = new HashMap<String, ArrayList<MDItem>>();

            // Groups active items by item key, appending to the list already stored under that
            // key.
            for (MDItem item : activelist) {
                String key = item.getItemKey();

                ArrayList<MDItem> tList;

                if (hActiveMD.containsKey(key)) {
                    tList = hActiveMD.get(key);
                    if (tList == null) {
                        tList = new ArrayList<MDItem>();
                    }
                    tList.add(item);
                } else {
                    tList = new ArrayList<MDItem>();
                    tList.add(item);
                }

                hActiveMD.put(key, tList);
            }

            // An EDIT item removes, from the active group of its key, the active item with the
            // same condition record number (the last one if several match), and a key left empty
            // is dropped. Active items need a non-null condition record number here.
            for (MDItem item : NewList) {
                if (item.getItemType() == MDItemType.EDIT) {
                    String key = item.getItemKey();

                    if (hActiveMD.containsKey(key)) {   //Если такая еще активна

                        ArrayList<MDItem> tList = hActiveMD.get(key);
                        MDItem toDelete = null;
                        for (MDItem mdItem : tList) {
                            if (mdItem.getConditionRecordNumber().equals(item.getConditionRecordNumber())) {
                                toDelete = mdItem;
                            }
                        }
                        if (toDelete != null) {
                            tList.remove(toDelete);
                        }

                        if (tList.isEmpty()) {
                            hActiveMD.remove(key);
                        }
                    }
                }
            }

            // Each non-active item is compared with those already stored under its key, then
            // appended to that list, so every pair with the same key is checked once.
            for (MDItem addedItem : NewList) {   //проверка пересечений
                String key = addedItem.getItemKey();

                ArrayList<MDItem> tList;

                if (hLoadedMD.containsKey(key)) {

                    tList = hLoadedMD.get(key);

                    if (tList == null) {
                        tList = new ArrayList<MDItem>();
                    }
                    // если найдено пересечение
                    for (MDItem existItem : tList) {
                        AuDate addedStartDate = addedItem.getStartDate();
                        AuDate addedFinishDate = addedItem.getFinishDate();
                        AuDate existStartDate = existItem.getStartDate();
                        AuDate existFinishDate = existItem.getFinishDate();

                        // A pair passing both date tests is bound to the product found by the
                        // stored item's SAP code, both items become ERROR with newRaw 4, and one
                        // shared pair list is stored under both OIDs. For A, B and C under one
                        // key, where C conflicts with A and with B, errorItems for C first holds
                        // [A, C] and then [B, C].
                        if (existStartDate.be(addedFinishDate) && existFinishDate.le(addedStartDate)) {
                            ArrayList<MDItem> errorsInfo=new ArrayList<MDItem>();
                            Product product=getProductList().getProduct(existItem.getSapCode());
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

            // For each key present in both groups, every active item is tested against every
            // loaded item with the same date tests, and the loaded item is stored under that key
            // in hIntersectDateItemsMD, with a later match replacing an earlier one.
            for (Map.Entry<String, ArrayList<MDItem>> t1 : hLoadedMD.entrySet()) {
                if (hActiveMD.containsKey(t1.getKey())) {
                    ArrayList<MDItem> tempActivelist = hActiveMD.get(t1.getKey());

                    for (MDItem amditem : tempActivelist) {
                        AuDate aStartDate = amditem.getStartDate();
                        AuDate aFinishDate = amditem.getFinishDate();
                        ArrayList<MDItem> tempRawList = hLoadedMD.get(t1.getKey());
                        for (MDItem lmditem : tempRawList) {
                            AuDate lStartDate = lmditem.getStartDate();
                            AuDate lFinishDate = lmditem.getFinishDate();


                            if (lStartDate.be(aFinishDate) && lFinishDate.le(aStartDate)) {
                                hIntersectDateItemsMD.put(t1.getKey().toString(), lmditem);
                                ArrayList<MDItem> errorsInfo = new ArrayList<MDItem>();
                                Product product = getProductList().getProduct(lmditem.getSapCode());
                            }
                        }
                    }
                }
            }
            // The result holds the remaining active items followed by all non-active ones, each
            // part in HashMap order rather than input order.
            MDItemList list = new MDItemList();
            for (Map.Entry<String, ArrayList<MDItem>> t2 : hActiveMD.entrySet()) {

                Collections.addAll(list, t2.getValue().toArray());
            }

            for (Map.Entry<String, ArrayList<MDItem>> t2 : hLoadedMD.entrySet()) {

                Collections.addAll(list, t2.getValue().toArray());
            }
            setMdItemList(list);
        } else {
            setMdItemList(mdList);
        }

        // For each catalog group, the group of this object with the same OID, from getGroup, has
        // clear called and then receives the MD items of that group's products in catalog order,
        // each first bound to its product by repairProduct.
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
                // Products without MD items add nothing to the group.
                if (mdItems == null || mdItems.size() == 0){
                } else {
                    for(MDItem mdItem : mdItems) {
                        mdItem.repairProduct(product);
                        group.addItem(mdItem);
                        salesOrgs.put(mdItem.getSalesOrg(), "");
                    }
                }
            }
        }
    }

    @Override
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
     * Returns null for an item that took part in no conflict.
     */
    public ArrayList<MDItem> getErrors(String key) {
        return errorItems.get(key);
    }
}
