/*
 * Region with a SAP code and a name, classified as Ukraine, Russia or export by fixed code tables,
 * and compared by OID alone.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;

import java.util.Arrays;

public class Region extends SingleBusinessObject {
    /**
     * UKRAINE and RUSSIA are searched with Arrays.binarySearch, which needs ascending order; both
     * arrays are sorted as written.
     */
    public static final String[] UKRAINE = new String[]{"RU13"};
    public static final String[] RUSSIA = new String[]{"RU01", "RU02", "RU03", "RU04", "RU05", "RU06", "RU07", "RU08", "RU09", "RU10", "RU11", "RU14"};
    public static final String[] EXPORT = new String[]{"RU30", "RU31", "RU32", "RU33", "RU34", "RU35", "RU36", "RU37", "RU38", "RU39", "RU12", "RU15"};

    String sapCode = null;
    String name = null;

    public Region() {
    }

    public Region(int instanceOid) {
        super(new OID(instanceOid));
    }

    public Region(OID oid) {
        super(oid);
    }

    public Region(int instanceOid, String sapCode, String name) {
        this(new OID(instanceOid), sapCode, name);
    }

    public Region(OID oid, String sapCode, String name) {
        this(oid);
        setSapCode(sapCode);
        setName(name);
    }

    public boolean isRussia() {
        // binarySearch returns a non-negative index only when the code is present, so any value
        // above -1 means found.
        return Arrays.binarySearch(RUSSIA, getSapCode()) > -1;
    }

    public boolean isUkraine() {
        return Arrays.binarySearch(UKRAINE, getSapCode()) > -1;
    }

    // EXPORT is not sorted, so it is searched linearly
    public boolean isExport() {
        return Arrays.asList(EXPORT).contains(getSapCode());
    }


    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * return string in format "code name"
     *
     * @return String
     */
    @Override
    public String toString() {
        // A null SAP code is left out. A null name is appended as "null".
        StringBuilder builder = new StringBuilder(getSapCode() == null ? "" : getSapCode());
        // An empty code gets no separator. Example: code "RU01" and name "Moscow" give "RU01
        // Moscow", while code "" gives just "Moscow".
        if (!StringUtil.isEmpty(getSapCode()))
            builder.append(" ");
        return builder.append(getName()).toString();
    }

    /**
     * Regions are equal when their ids are equal
     * @param other Object
     * @return boolean
     */
    @Override
    public boolean equals(Object other){
        boolean equal = false;
        if (other instanceof Region){
            Region sample = (Region)other;
            // Only the int values of the OIDs are compared; SAP code and name are ignored.
            equal = (sample.getOid().toInt() == this.getOid().toInt());
        }
        return equal;
    }

}
