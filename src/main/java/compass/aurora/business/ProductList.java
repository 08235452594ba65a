/*
 * Holds a product catalogue as groups of products, and finds products across all groups by OID,
 * SAP code or rep item code. Groups come from createGroup and enter through addGroup, which fires
 * a change event each time. writeExternal and readExternal share one stream layout: the list's OID
 * as an int, the group count, then for each group the group's own external form and its item
 * count. After that, each item is a boolean flag followed by either a Product's external form or a
 * serialized object. clone reuses that layout to copy the whole list through an in-memory stream.
 */
package compass.aurora.business;

import compass.aurora.client.ui.filter.FilteredBulkBusinessObject;

import core.aurora.business.Group;
import core.aurora.service.OID;
import core.aurora.service.StreamUtil;
import core.aurora.service.log.LoggerContainer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 Список продуктов
 */
public class ProductList extends FilteredBulkBusinessObject implements Externalizable {
    /**
     * The three group-display values, -1, 0 and 1, are separate from the list ids below.
     */
    public static final int NO_SAP_GROUPS = -1;

    public static final int SHOW_AURORA_GROUPS = 0;

    public static final int SHOW_SAP_GROUPS = 1;

    public final static int FULL_LIST = OID.POSITIVE.toInt();

    /**
     * List ids. FULL_LIST takes its value from OID.POSITIVE, which the no-argument constructor
     * also uses.
     */
    public final static int CHANGED_LIST = 2;

    public final static int ACTUAL_LIST = 3;

    public ProductList() {
        super(OID.POSITIVE);
    }

    public ProductList(int productListID){
        super(new OID(productListID));
    }
    public ProductList(OID productListOid) {
        super(productListOid);
    }

    public void addGroup(ProductGroup g) {
        // Groups are keyed by their own OID, which getGroup looks up again.
        groups.put(g.getOid(), g);
        fireBOChanged();
    }

    public ProductGroup getGroup(Integer productGroupID) {
        // Wraps the int id in a new OID to match the group keys.
        return (ProductGroup) groups.get(new OID(productGroupID));
    }

    /** Искать продукт внутри всех групп. */
    public Product getProduct(int productID) throws Exception {
        return getProduct(new OID(productID));
    }

    /**
     * The argument is matched against each product's SAP code, not its OID. Groups are scanned in
     * map order and the first match wins; null means no group holds the code.
     */
    public Product getProduct(String productID) {
        Map all = getAllGroups();
        for (Object anAll : all.entrySet()) {
            Map.Entry e = (Map.Entry) anAll;
            Group g = (Group) e.getValue();
            Product p = findProduct(g, productID);
            if (p != null) return p;
        }
        return null;
    }
    /**
     * Same search as getProduct(String), but returns the matching product's rep item code, or null
     * when no product has that SAP code.
     */
    public String getRepCodeonSapcode(String productID) {
        Map all = getAllGroups();
        for (Object anAll : all.entrySet()) {
            Map.Entry e = (Map.Entry) anAll;
            Group g = (Group) e.getValue();
            Product p = findProduct(g, productID);
            if (p != null) return p.getRepItemCode();
        }
        return null;
    }

    private static Product findProduct(Group g, String sapcode) {
        for (Object aG : g) {
            Product item = (Product) aG;
            if (item.getSapCode().equals(sapcode)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Reverse lookup by rep item code, also returning the first match across groups.
     */
    public Product getProductOnRepCode(String code) {
        Map all = getAllGroups();
        for (Object anAll : all.entrySet()) {
            Map.Entry e = (Map.Entry) anAll;
            Group g = (Group) e.getValue();
            Product p = findProductOnRepCode(g, code);
            if (p != null) return p;
        }
        return null;
    }

    private static Product findProductOnRepCode(Group g, String code) {
        for (Object aG : g) {
            Product item = (Product) aG;
            if (item.getRepItemCode().equals(code)) {
                return item;
            }
        }
        return null;
    }

    public Product getProduct(OID productID) throws Exception {
        // Lookup by OID goes through the inherited seekItem, not the group scans above.
        return (Product) seekItem(productID);
    }

    @Override
    protected Group createGroup(OID i, String name) {
        // Lets inherited group-building code produce ProductGroup instances for this list.
        return new ProductGroup(i, name);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Read ID
        setOid(new OID(in.readInt()));
        // read all groups
        int count = in.readInt();
        LoggerContainer.debug("number of groups read: " + count);
        for (int i = 0; i < count; i++) {
            // Each group is read whole, with its items, before being added, so addGroup fires once
            // per group.
            ProductGroup g = createGroup(in);
            addGroup(g);
        }
    }

    private static ProductGroup createGroup(ObjectInput in)
                    throws IOException, ClassNotFoundException {
        // The group is built with OID Integer.MAX_VALUE and then reads its own fields from the
        // stream.
        ProductGroup g = new ProductGroup(new OID(Integer.MAX_VALUE));
        g.readExternal(in);

        List v = new ArrayList(512);
        int size = in.readInt();
        for (int j = 0; j < size; j++) {
            // The flag must be read before the item: true means a Product's own external form
            // follows, false a plain serialized object, mirroring writeExternal.
            boolean self = in.readBoolean();
            if (self) {
                Product p = new Product();
                p.readExternal(in);
                v.add(p);
            } else {
                Object o = in.readObject();
                v.add(o);
            }
        }
        g.addAllItems(v);
        return g;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // write OID
        out.writeInt(getOid().toInt());
        // write group count
        out.writeInt(groups.size());

        // Group values are copied into a list before writing, so the count written above matches
        // the groups iterated.
        List<Group> gg=new ArrayList<Group>(groups.values());
        // write each group
        for (Group g1 : gg) {
            ProductGroup g = (ProductGroup) g1;
            g.writeExternal(out);
            out.writeInt(g.size());
            for (int j = 0; j < g.size(); j++) {
                Object p = g.getItem(j);
                if (p instanceof Product) {
                    out.writeBoolean(true);
                    ((Product) p).writeExternal(out);
                }
                else {
                    out.writeBoolean(false);
                    out.writeObject(p);
                }
            }
        }
    }

    @Override
    public ProductList clone() throws CloneNotSupportedException {
        // The copy is first created with OID.POSITIVE, but readExternal then sets the OID written
        // from this list, so the clone ends up with this list's OID.
        ProductList ret = new ProductList(OID.POSITIVE);
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            writeExternal(oos);
            oos.flush();

            ret = new ProductList(OID.POSITIVE);
            bais = new ByteArrayInputStream(baos.toByteArray());
            ois = new ObjectInputStream(bais);
            ret.readExternal(ois);
        } catch (IOException e) {
            // Any exception is only printed, and whatever ret holds at that point is returned.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.quietClose(ois);
            StreamUtil.quietClose(oos);
        }
        return ret;
    }
}
