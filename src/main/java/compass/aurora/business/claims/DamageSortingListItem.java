/*
 * Holds one product line of a damage sorting document: a case count and how the cases split into
 * sale, destruction, return and samples. It also keeps comments and links to the product and the
 * parent document. The four split setters call fireBOChanged, so a parent that passed its
 * listeners down learns of those edits; setCases and setComments do not notify. isCorrect checks
 * that the split matches the case count.
 */
package compass.aurora.business.claims;

import compass.aurora.business.Product;
import compass.aurora.business.Verifiable;
import compass.aurora.service.Util;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

public class DamageSortingListItem extends Product implements Verifiable {
    private AuDoubleCounter cases;
    private AuDoubleCounter toDestruction;
    private AuDoubleCounter toReturn;
    private AuDoubleCounter toSale;
    private AuDoubleCounter toSamples;
    private String comments = "";
    private OID productID;
    private OID damageSortingListID;

    public DamageSortingListItem(OID oid) {
        super(oid);
        // All counters start at zero, so isCorrect can run on a fresh item without null checks.
        this.cases = new AuDoubleCounter(0.0);
        this.toDestruction = new AuDoubleCounter(0.0);
        this.toReturn = new AuDoubleCounter(0.0);
        this.toSale = new AuDoubleCounter(0.0);
        this.toSamples = new AuDoubleCounter(0.0);
    }

    public AuDoubleCounter getCases() {
        return cases;
    }

    public void setCases(AuDoubleCounter cases) {
        this.cases = cases;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getComments() {
        return comments;
    }

    public void setToSale(AuDoubleCounter toSale) {
        this.toSale = toSale;
        fireBOChanged();
    }

    public AuDoubleCounter getToSale() {
        return toSale;
    }

    public void setToDestruction(AuDoubleCounter toDestruction) {
        this.toDestruction = toDestruction;
        fireBOChanged();
    }

    public AuDoubleCounter getToDestruction() {
        return toDestruction;
    }

    public void setToSamples(AuDoubleCounter toSamples) {
        this.toSamples = toSamples;
        fireBOChanged();
    }

    public AuDoubleCounter getToSamples() {
        return toSamples;
    }

    public void setToReturn(AuDoubleCounter toReturn) {
        this.toReturn = toReturn;
        fireBOChanged();
    }

    public AuDoubleCounter getToReturn() {
        return toReturn;
    }

    public OID getDamageSortingListID() {
        return damageSortingListID;
    }

    public OID getProductID() {
        return productID;
    }

    public void setDamageSortingListID(OID damageSortingListID) {
        this.damageSortingListID = damageSortingListID;
    }

    public void setProductID(OID productID) {
        this.productID = productID;
    }


    public boolean isCorrect() {
        // Each counter is rebuilt from its text form before its double value is read.
        AuDoubleCounter temp = new AuDoubleCounter(cases.toString());
        double casesDbl = temp.doubleValue();
        temp = new AuDoubleCounter(toSale.toString());
        double toSaleDbl = temp.doubleValue();
        temp = new AuDoubleCounter(toDestruction.toString());
        double toDestructionDbl = temp.doubleValue();
        temp = new AuDoubleCounter(toSamples.toString());
        double toSamplesDbl = temp.doubleValue();
        // Example: 10 cases with 4 to sale, 3.5 to destruction and 2.5 to samples gives 10 - 4 -
        // 3.5 - 2.5 = 0, so the item is correct.
        double checkSum = casesDbl - toSaleDbl - toDestructionDbl - toSamplesDbl;
        // round to two decimals before comparing
        long roundVal = Math.round(checkSum*100);
        // A leftover of 0.004 becomes round(0.4) = 0 and passes, while 0.006 becomes round(0.6) =
        // 1, that is 0.01, and fails.
        checkSum = roundVal/100.0;
        return (checkSum == 0);
    }


    public boolean equals(Object object) {
        if (object instanceof DamageSortingListItem) {
            DamageSortingListItem item = (DamageSortingListItem) object;
            // Equality rests on toSale, toReturn, toSamples and comments, each compared with
            // Util.compareObjects.
            if (Util.compareObjects(toSale, item.getToSale()) == false)
                return false;
            if (Util.compareObjects(toReturn, item.getToReturn()) == false)
                return false;
            if (Util.compareObjects(toSamples, item.getToSamples()) == false)
                return false;
            if (Util.compareObjects(comments, item.getComments()) == false)
                return false;
            return true;
        } else
            return false;
    }

    public int hashCode() {
        // The hash comes from the OID, or is 0 when no OID is set.
        return getOid() != null ? getOid().toInt() : 0;
    }
}
