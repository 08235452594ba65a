/*
 * Region is a business object with a SAP code and a name. It sorts a region into Russia, Ukraine
 * or export by testing its SAP code against fixed code arrays. Two regions are equal when their
 * OIDs have the same integer value.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;

import java.util.Arrays;

public class Region extends SingleBusinessObject {

    public static final String[] UKRAINE = {
        "RU13" 
    };
    /**
     * isRussia uses binarySearch on this array, so the codes must stay in ascending order, as they
     * are now.
     */
    public static final String[] RUSSIA = {
        "RU01", "RU02", "RU03", "RU04", "RU05",
        "RU06", "RU07", "RU08", "RU09", "RU10", "RU11", "RU14"
    };
    public static final String[] EXPORT = {
        "RU30", "RU31", "RU32", "RU33", "RU34",
        "RU35", "RU36", "RU37", "RU38", "RU39", "RU12", "RU15"
    };

    String sapCode = null;
    String name = null;

    public Region() {
        super();
    }


    public Region(int oid) {
        super(new OID(Integer.valueOf(oid)));
    }


    public Region(OID oid) {
        super(oid);
    }


    public Region( int oid, String sapCode, String name) {
        this(new OID(Integer.valueOf(oid)), sapCode, name);
    }


    /**
     * The OID constructor runs first, and then the code and name are set.
     */
    public Region( OID oid, String sapCode, String name) {
        this(oid);
        setSapCode( sapCode);
        setName( name);
    }

    /**
     * binarySearch returns a negative value when the code is missing, so the test is greater than
     * -1.
     */
    public boolean isRussia() {
        return Arrays.binarySearch(RUSSIA, getSapCode()) > -1;
    }

    public boolean isUkraine() {
        return Arrays.binarySearch(UKRAINE, getSapCode()) > -1;
    }

    public boolean isExport() {
        // EXPORT is not sorted, so a binary search cannot be used here
        return Arrays.asList(EXPORT).contains(getSapCode());
    }

    public void setSapCode( String sapCode) {
        this.sapCode = sapCode;
    }

    public String getSapCode() {
        return this.sapCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }


    @Override
    public String toString() {
        // A null SAP code is left out. A null name is appended as the text "null".
        StringBuilder sb = new StringBuilder(getSapCode() == null ? "" : getSapCode());
        // Example: code "RU01" with name "North" gives "RU01 North". An empty or null code gives
        // only the name, with no leading space.
        if(!StringUtil.isEmpty(getSapCode()))
            sb.append(" ");
        return String.valueOf(sb.append(getName()));
    }


    /**
     * Only the integer OID values are compared; the SAP code and name are ignored.
     */
    @Override
    public boolean equals(Object o) {
        boolean b = false;
        if(o instanceof Region) {
            Region c = (Region) o;
            b = c.getOid().toInt() == getOid().toInt();
        }
        return b;
    }

}
