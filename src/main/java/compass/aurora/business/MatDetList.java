/*
 * Bulk business object that holds MatDet items in product groups. The copy constructor takes over
 * only the group map entries of another bulk object. clearChanged resets the changed flag on the
 * three Block values of every item.
 */
package compass.aurora.business;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.OID;

public class MatDetList extends BulkBusinessObject {

  /**
   * The int form of OID.POSITIVE, usable with the int constructor.
   */
  public static final int FULL_LIST = OID.POSITIVE.toInt();

  public MatDetList() {

  }
  
  public MatDetList(BulkBusinessObject group) {
    for (Group g : group.getGroups()) {
      groups.put(g.getOid(), g);
    }
  }

  public MatDetList(int expectedItemCount) {
    this(new OID(Integer.valueOf(expectedItemCount)));
  }

  public MatDetList(OID expectedItemCount) {
    super(expectedItemCount);
  }

  /**
   * New groups created by the base class are ProductGroup instances.
   */
  protected Group createGroup(OID id, String name) {
    return new ProductGroup(id, name);
  }

  public void addGroup(ProductGroup group) {
    groups.put(group.getOid(), group);
    fireBOChanged();
  }

  public void clearChanged() {
    for (Item item : getAllItems()) {
      MatDet matDet = (MatDet) item;
      // Expects every item to be a MatDet with all three blocks set; a null block throws
      // NullPointerException.
      matDet.getOrderCase().setChanged(false);
      matDet.getOrderLayer().setChanged(false);
      matDet.getOrderPallet().setChanged(false);
    }
  }

}
