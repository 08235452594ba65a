/*
 * Places MatDet records under the groups of a product catalog, with no reconciliation. setup
 * stores the catalog and the list, then clears each group matching a catalog group. It then adds
 * the records whose product id equals the product's OID, rebinding each record to that product.
 */
package ceab.aurora.business.matdet;

import ceab.aurora.business.MatDet;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductBaseBO;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Collection;

public class MatDetListBulkBO extends ProductBaseBO {

    private MatDetList mdItemList;

    public MatDetListBulkBO() {
        super(OID.POSITIVE);
    }

    /**
     * Scans every item from getAllItems, one full pass per product. A record with a null product
     * id throws NullPointerException from intValue.
     */
    private ArrayList<MatDet> getMdItemByProductId(int productId) {
        ArrayList<MatDet> result = new ArrayList<MatDet>();
        for (BusinessObject item : getMdItemList().getAllItems()) {
            MatDet mdItem = (MatDet) item;
            if (mdItem.getProductId().intValue() == productId) {
                result.add(mdItem);
            }
        }
        return result;
    }

    /**
     * The catalog must be stored before the loop, which reads getProductList. A null list leaves
     * every group cleared and empty.
     */
    public void setup(MatDetList mdList, ProductList catalog) {
        setProductList(catalog);
        setMdItemList(mdList);
        Collection<Group> groups = new ArrayList<Group>(getProductList().getGroups());
        for (Object group1 : groups) {
            ProductGroup pg = (ProductGroup) group1;
            Group group = getGroup(pg.getOid());
            group.clear();
            for (int j = 0; j < pg.size(); j++) {
                Product product = (Product) pg.getItem(j);
                ArrayList<MatDet> mdItems = null;
                if (getMdItemList() != null) {
                    mdItems = getMdItemByProductId(product.getOidAsInt());
                }
                if (mdItems == null || mdItems.size() == 0) {
                    // не были найдены детерминанты на данный продукт
                    continue;
                }
                for (MatDet mdItem : mdItems) {
                    mdItem.repairProduct(product);
                    group.addItem(mdItem);
                }
            }
        }
    }

    protected Group createGroup(OID oid, String name) {
        return new ProductGroup(oid, name);
    }

    public MatDetList getMdItemList() {
        return mdItemList;
    }

    public void setMdItemList(MatDetList mdItemList) {
        this.mdItemList = mdItemList;
    }
}
