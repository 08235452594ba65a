/*
 * Models a damage sorting document as a list of items with an item date and an integer status. It
 * reads order and distributor details from the linked claim. It reports whether any item fails its
 * own check and passes listeners down to its current items. Two documents compare equal item by
 * item, in order.
 */
package compass.aurora.business.claims;

import compass.aurora.business.Verifiable;
import compass.aurora.service.Util;

import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

public class DamageSortingList extends AbstractClaimDocument {
    private String itemDate;
    private int status = 0;

    public DamageSortingList(OID oid) {
        super(oid);
    }

    public String getItemDate() {
        return itemDate;
    }

    public void setItemDate(String itemDate) {
        this.itemDate = itemDate;
    }

    public String getOrderInfo() {
        // Joins the claim's order number and order date with a single space; the claim and its
        // order must be set.
        return getClaim().getOrderNumber() + " " + getClaim().getOrder().getDate();
    }

    public String getDistributorSapCode() {
        return getClaim().getDistributorSapCode();
    }

    public String getDistributorCode() {
        return getClaim().getDistributorCode();
    }

    public String getDistributorName() {
        return getClaim().getDistributorName();
    }

    public String getDistributorWHAddress() {
        return getClaim().getDistributorWHAddress();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return "Акт разбраковки";
    }

    public boolean hasIncorrectItems() {
        // Every element must implement Verifiable; the first failing item ends the loop, and an
        // empty list gives false.
        for (Object o : this) {
            Verifiable element = (Verifiable) o;
            if (element.isCorrect() == false)
                return true;
        }
        return false;
    }

    public void addBOListener(BOListener boListener) {
        super.addBOListener(boListener);
        // Only items present now get the listener; items added later are not registered here.
        for (Object o : this) {
            BusinessObject element = (BusinessObject) o;
            element.addBOListener(boListener);
        }
    }

    public boolean equals(Object object) {
        if (object instanceof DamageSortingList) {
            DamageSortingList list = (DamageSortingList) object;
            if (list.size() != size())
                return false;
            // Lists are equal only when they have the same size and each position matches, so the
            // same items in another order are not equal.
            for (int i = 0; i < size(); i++) {
                if (Util.compareObjects(list.get(i), get(i)) == false)
                    return false;
            }
            return true;
        } else
            return false;
    }

    public int hashCode() {
        return getOid() != null ? getOid().toInt() : 0;
    }
}
