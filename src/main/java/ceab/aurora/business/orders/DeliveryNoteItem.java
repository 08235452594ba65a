/*
 * A product line on a delivery note that adds case and piece counts, net and gross weights and a
 * pet-care flag. Most String setters skip null and keep the previous value, so partial input can
 * be applied field by field.
 */
package ceab.aurora.business.orders;

import ceab.aurora.business.Product;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;

public class DeliveryNoteItem extends Product {

    /**
     * Cases and pieces start at zero, while both weights and the pet-care flag start null until
     * set.
     */
    private AuDouble cases = new AuDouble(0.0);
    private AuInteger pieces = new AuInteger(0);
    private AuDouble nettoWeight;
    private AuDouble bruttoWeight;
    private Boolean petCare;

    public DeliveryNoteItem(OID productId) {
        super(productId);
    }

    public DeliveryNoteItem() {
        super();
    }

    public AuDouble getCases() {
        return cases;
    }

    public void setCases(AuDouble cases) {
        this.cases = cases;
    }

    /**
     * Unlike the other String setters, this one has no null check and passes the value straight to
     * AuDouble.
     */
    public void setCases(String cases) {
        setCases(new AuDouble(cases));
    }

    public void setCases(int cases) {
        this.cases = new AuDouble(cases);
    }

    public AuInteger getPieces() {
        return pieces;
    }

    public void setPieces(AuInteger pieces) {
        this.pieces = pieces;
    }

    /**
     * A null string is ignored and the current count is kept.
     */
    public void setPieces(String pieces){
        if(pieces!=null)
            setPieces(new AuInteger(pieces));
    }

    public AuDouble getBruttoWeight() {
        return bruttoWeight;
    }

    public void setBruttoWeight(AuDouble weight) {
        bruttoWeight = weight;
    }

    public void setBruttoWeight(String weight) {
        if(weight!=null)
            setBruttoWeight(new AuDouble(weight));
    }

    public AuDouble getNettoWeight() {
        return nettoWeight;
    }

    public void setNettoWeight(AuDouble weight) {
        nettoWeight = weight;
    }

    public void setNettoWeight(String weight) {
        if (weight != null) {
            setNettoWeight(new AuDouble(weight));
        }
    }

    /**
     * Boolean.valueOf yields true only for "true" in any letter case; null, "yes" or "1" all give
     * false.
     */
    public void setPetCare(String isPetCare) {
        petCare = Boolean.valueOf(isPetCare);
    }

    public Boolean getPetCare() {
        return petCare;
    }

    /**
     * Wraps the text in an OID and hands it to the inherited setter; null leaves the OID
     * unchanged.
     */
    public void setOid(String oid) {
        if (oid != null) {
            setOid(new OID(oid));
        }
    }

    /**
     * Converts the text to an AuInteger for the inherited setter; null is skipped.
     */
    public void setPositionNumber(String position) {
        if (position != null) {
            setPositionNumber(new AuInteger(position));
        }
    }

}
