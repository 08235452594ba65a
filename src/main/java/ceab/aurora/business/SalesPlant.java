package ceab.aurora.business;

import core.aurora.service.OID;

/**
 * Plant subclass for sales plants
 */
public class SalesPlant extends Plant {

    /**
     * Constructs <code>SalesPlant</code> object with the specified identifier <code>oid</code>
     *
     * @param oid object identifier
     */
    public SalesPlant(OID oid) {
        // The only constructor, so every SalesPlant needs an OID.
        super(oid);
    }

}
