/*
 * A region group that carries a SAP code for group comparison, raises an error instead of
 * returning null for a missing item, and can re-sort its items in place.
 */
package compass.aurora.client.ui.employee.stock;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.AuComparator;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.Arrays;

public class ComplexReportGroup extends Group {

    private String sapCode;

    public ComplexReportGroup(OID oid, String text) {
        super(oid, text);
    }

    /**
     * Turns the inherited null result into AuErrorException, so callers never receive null.
     */
    public Item getItem(OID oid) throws AuException {
        Item item = super.getItem(oid);
        if (item == null) throw new AuErrorException("Item not found.");
        return item;
    }

    /**
     * Sorts a snapshot array with an AuComparator, then clears and refills the group; if sorting
     * throws, the group is left unchanged.
     */
    public void resort(String methodName, String keyMethodName, int keyType) {
        AuComparator comparator = new AuComparator(methodName, keyMethodName, keyType);
        BusinessObject objects[] = getArray();
        Arrays.sort(objects, comparator);
        clear();
        addAll(Arrays.asList(objects));
    }

    private Item[] getArray() {
        Item array[] = new Item[size()];
        // The array is sized to size(), so toArray fills it completely.
        return (Item[]) toArray(array);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

}
