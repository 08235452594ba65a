/*
 * Holds the catalog as groups of selectable credit products and converts the user's choice to and
 * from a CreditProductSetItemList in one of three modes: all products, selected groups or selected
 * products. Each group created here reports selection changes to boChanged, which counts selected
 * groups and locks item selection while any group is selected. setup (or setupProductList) must
 * run before setCreditProductSetItemList, which restores a saved choice;
 * getCreditProductSetItemList builds the list from the current flags and selections.
 */
package compass.aurora.business.credits;

import compass.aurora.business.Product;
import compass.aurora.business.ProductList;
import compass.aurora.business.ProductPriceList;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

public class CreditProductSetBulk extends ProductPriceList {

    public static final int SHOW_AURORA_GROUPS = 0;

    private int state = SHOW_AURORA_GROUPS;

    /**
     * Set only by setup; setCreditProductSetItemList refuses to run while it is false.
     */
    private boolean isProductListSetup = false;

    /**
     * Number of currently selected groups, updated by boChanged from group events; it stays
     * correct because a group fires only when its selected state really changes.
     */
    private int selectedGroupCount = 0;

    private Boolean allProducts = Boolean.FALSE;
    /**
     * True while the set is defined by groups or by all products; per-item selections are then
     * cleared and not used.
     */
    private Boolean lockItems = Boolean.FALSE;
    protected List<Group> auroraGroups = new ArrayList<Group>();

    private String currentGroupState;

    private boolean isEditable = true;

    private boolean isLockChangeGroup = false;

    public CreditProductSetBulk(OID oid, boolean isEditable) {
        super(oid);
        this.isEditable = isEditable;
    }

    @Override
    protected Group createGroup(OID oid, String name) {
        CreditProductSetGroup group = new CreditProductSetGroup(oid);
        group.setName(name);
        group.setSapCode(oid == null ? "" : oid.toString());
        group.addBOListener(this);
        return group;
    }


    /**
     * Загрузка списка продуктов.
     */
    public void setupProductList(ProductList catalog) throws Exception {
        // The catalog items sit in the dummy group only while setup runs and are cleared
        // afterwards, so the dummy group keeps no copy of the catalog.
        getGroup(dummyGroupId).addAll(catalog.getItemsCopy());
        setup(catalog);
        getGroup(dummyGroupId).clear();
    }

    /**
     * Создает для каждого продукта каталога элемент типа CreditProductItem
     * и добавляет его в список.
     */
    @Override
    protected Item restoreItem(Product product, Item item) {
        CreditProductItem cp = new CreditProductItem(product);

        addItem(cp);
        return cp;
    }

    @Override
    public void boChanged(BOChangedEvent e) {
        if (e.getSource() instanceof CreditProductSetGroup) {
            CreditProductSetGroup cpg = (CreditProductSetGroup) e.getSource();
            if (cpg.isSelected()) selectedGroupCount++;
            else
                selectedGroupCount--;

            if (selectedGroupCount == 1 && cpg.isSelected()) {
                setLockItems(Boolean.TRUE);
                fireBOChanged();
            }
            if (selectedGroupCount == 0 && !cpg.isSelected()) {
                setLockItems(Boolean.FALSE);
                fireBOChanged();
            }
        }
    }

    public void setLockItems(Boolean lock) {
        // Any change of the lock, either way, also deselects every product.
        this.lockItems = lock;
        clearItems();
    }

    public Boolean isLockItems() {
        return this.lockItems;
    }

    protected void clearItems() {
        for (Object object  : getGroups()) {
            CreditProductSetGroup cpg = (CreditProductSetGroup) object;
            for (int j = 0; j < cpg.size(); j++) {
                CreditProductItem cpi = (CreditProductItem) cpg.getItem(j);
                cpi.setSelected(Boolean.FALSE);
            }
        }
    }

    /**
     * Each previously selected group fires a change event, so boChanged lowers the counter and may
     * unlock items.
     */
    protected void clearGroups() {
        for (Group group : getGroups()) {
            CreditProductSetGroup cpg = (CreditProductSetGroup) group;
            cpg.setSelected(Boolean.FALSE);
        }
    }

    public String getCurrentGroupState() {
        return currentGroupState;
    }

    /**
     * Включает (или выключает) все продукты в набор кредитной линии.
     * При включении снимается отметка со всех групп и всех продуктов.
     */
    public void setCreditForAllProducts(Boolean value) { //включить все продукты в зачет
        allProducts = value;
        if (value) {
            // Groups are cleared first because the last deselection makes boChanged unlock items;
            // the setLockItems that follows leaves the lock on.
            clearGroups();
            setLockItems(value);
        } else {
            setLockItems(value);
        }
    }

    public Boolean isCreditForAllProducts() {
        return allProducts;
    }

    /**
     * Branch order matters: all-products wins over any selection, then a locked state means group
     * mode, otherwise product mode. Group mode adds one item per selected group with its OID as
     * auroraGroupId and fails on a SAP group or on no selection; product mode adds one item per
     * selected product and fails if any group is selected.
     */
    public CreditProductSetItemList getCreditProductSetItemList() throws AuErrorException {
        CreditProductSetItemList productSetList = new CreditProductSetItemList();
        if (isCreditForAllProducts()) {
            productSetList.setProductSetType(CreditProductSetItemList.ALL_ITEMS);
            CreditProductSetItem productSetItem = new CreditProductSetItem();
            // In all-products mode the list carries a single item with default fields.
            productSetList.add(productSetItem);
        } else if (isLockItems() && state == SHOW_AURORA_GROUPS) {
            int groupCount = 0;
            productSetList.setProductSetType(CreditProductSetItemList.PRODUCT_GROUP_ITEMS);
            for (Group group1 : getGroups()) {
                CreditProductSetGroup auroraGroup = (CreditProductSetGroup) group1;
                if (auroraGroup.isSapGroup()) {
                    throw new AuErrorException("Ошибка при обработке Аврора-групп");
                }
                if (auroraGroup.isSelected()) {
                    ++groupCount;
                    CreditProductSetItem productSetGroupItem = new CreditProductSetItem();
                    OID groupOid = auroraGroup.getOid();
                    productSetGroupItem.setAuroraGroupId(groupOid.toInteger());
                    productSetList.add(productSetGroupItem);
                }
            }
            if (groupCount == 0) {
                throw new AuErrorException("Ошибка при обработке Аврора-групп. Нет выбранных.");
            }
        } else if (!isLockItems()) {
            int productCount = 0;
            productSetList.setProductSetType(CreditProductSetItemList.SEPARATE_ITEMS);
            for (Group group1 : getGroups()) {
                CreditProductSetGroup auroraGroup = (CreditProductSetGroup) group1;
                if (auroraGroup.isSelected()) {
                    throw new AuErrorException("Ошибка при обработке выбранных продуктов " +
                            "-есть выбранные группы");
                }
                for (Object overObject : auroraGroup) {
                    CreditProductItem p = (CreditProductItem) overObject;
                    if (p.isSelected()) {
                        ++productCount;
                        CreditProductSetItem productSetProductItem = new CreditProductSetItem();
                        OID productOid = p.getOid();
                        productSetProductItem.setProductId(productOid.toInteger());
                        productSetList.add(productSetProductItem);
                    }
                }
            }
            // ни один продукт не выбран - набор по всем продуктам
            if (productCount == 0) {
                // The list is still empty here, so it ends with exactly one default item.
                productSetList.setProductSetType(CreditProductSetItemList.ALL_ITEMS);
                CreditProductSetItem productSetItem = new CreditProductSetItem();
                productSetList.add(productSetItem);
            }
        }

        return productSetList;
    }


    /**
     * Requires setup to have run; only the branch matching the list's type acts, and entries are
     * matched to groups or products by integer OID.
     */
    public void setCreditProductSetItemList(CreditProductSetItemList productSetItemList) throws AuErrorException {
        if (!isProductListSetup) {
            throw new AuErrorException("Не проведена настройка каталога продуктов для набора продуктов " +
                    "кредитной линии.");
        }
        setLockChangeGroups(false);
        if (productSetItemList.getProductSetType().intValue() == CreditProductSetItemList.ALL_ITEMS) {
            setCreditForAllProducts(Boolean.TRUE);
        }
        if (productSetItemList.getProductSetType().intValue() == CreditProductSetItemList.PRODUCT_GROUP_ITEMS) {
            for (Object objectGroup : productSetItemList) {
                CreditProductSetItem productSetItem = (CreditProductSetItem) objectGroup;
                for (Group cpsGroup : getGroups()) {
                    CreditProductSetGroup productSetGroup = (CreditProductSetGroup) cpsGroup;
                    // Groups are matched by auroraGroupId against the group OID; list entries with no
                    // matching group are skipped.
                    if (productSetGroup.getOid().toInt() == productSetItem.getAuroraGroupId().intValue()) {
                        productSetGroup.setSelected(Boolean.TRUE);
                        break;
                    }
                }
            }
            setLockChangeGroups(true);
        }
        if (productSetItemList.getProductSetType().intValue() ==
                CreditProductSetItemList.SEPARATE_ITEMS) {

            // The label stops the search at the first product whose OID equals the entry's
            // productId and moves to the next entry; entries with no match are skipped. For
            // productId 7, the first item with OID 7 in any group is selected.
            Loop:
            for (Object objectItem :  productSetItemList) {
                CreditProductSetItem productSetItem = (CreditProductSetItem) objectItem;
                for (Group cpsGroup : getGroups()) {
                    CreditProductSetGroup productSetGroup = (CreditProductSetGroup) cpsGroup;
                    for (Object o : productSetGroup) {
                        CreditProductItem cpi = (CreditProductItem) o;
                        if (cpi.getOid().toInt() == productSetItem.getProductId().intValue()) {
                            cpi.setSelected(Boolean.TRUE);
                            continue Loop;
                        }
                    }
                }
            }
            setLockChangeGroups(false);
        }
    }

    /**
     * Инициализация списка продуктов.
     * Из всех Item-ов списка продуктов создаются Product-ы.
     */
    @Override
    public void setup(ProductList catalog) throws Exception {
        super.setup(catalog);
        isProductListSetup = true;
    }

    public boolean isEditable() {
        return isEditable;
    }

    private void setLockChangeGroups(boolean value) {
        isLockChangeGroup = value;
    }

    private boolean isLockChangeGroups() {
        return isLockChangeGroup;
    }

}
