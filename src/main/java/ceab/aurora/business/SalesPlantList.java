package ceab.aurora.business;

import core.aurora.service.OID;

/**
 * Plant list subclass for sales plants
 */
public class SalesPlantList extends PlantList {

    /**
     * Constructs <code>SalesPlantList</code> object with the specified identifier <code>oid</code>
     *
     * @param oid object identifier
     */
    public SalesPlantList(OID oid) {
        super(oid);
    }

    /**
     * Passes the int id to PlantList, whose conversion is done there.
     */
    public SalesPlantList(int oid) {
        super(oid);
    }

    public SalesPlantList() {
    }

}
