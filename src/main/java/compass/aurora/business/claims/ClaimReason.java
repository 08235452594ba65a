/*
 * Describes a claim reason by access level, misfit type, short name and description, and keeps a
 * Code built from them. The four-string constructor maps the access and type strings onto Code
 * enums and also keeps the raw strings, while the Code constructor keeps only the code.
 */
package compass.aurora.business.claims;

import compass.aurora.client.ui.claims.Code;

import core.aurora.business.SingleBusinessObject;

public class ClaimReason extends SingleBusinessObject {

    public static final String ACCESS_UNDIFINED = "UNDEFINED";
    public static final String ACCESS_ALL = "ALL";
    public static final String ACCESS_MANAGER = "MANAGER";
    public static final String ACCESS_DISTRIBUTOR = "DISTRIBUTOR";

    public static final String TYPE_UNDEFIEND = "UNDEFINED";
    public static final String TYPE_MISSING = "MISSING";
    public static final String TYPE_SUP = "SUP";

    private Code code;
    private String access;
    private String misfitType;
    private String shortName;
    private String description;

    public ClaimReason(String access, String misfitType, String shortName, String description) {
        // Access text is matched case-insensitively against ALL, BLOCKED, MANAGER and DISTRIBUTOR;
        // anything else maps to UNDEFINED, and a null string throws NullPointerException.
        Code.Access ca = Code.Access.UNDEFINED;
        if (access.compareToIgnoreCase(ACCESS_ALL) == 0) {
            ca = Code.Access.ALL;
        } else if (access.compareToIgnoreCase("BLOCKED") == 0) {
            ca = Code.Access.BLOCKED;
        } else if (access.compareToIgnoreCase(ACCESS_MANAGER) == 0) {
            ca = Code.Access.MANAGER;
        } else if (access.compareToIgnoreCase(ACCESS_DISTRIBUTOR) == 0) {
            ca = Code.Access.DISTRIBUTOR;
        }

        // Misfit type maps the same way to MISSING, SUP or DAMAGED, defaulting to UNDEFINED; e.g.
        // "sup" gives SUP.
        Code.MisfitType cm = Code.MisfitType.UNDEFINED;
        if (misfitType.compareToIgnoreCase(TYPE_MISSING) == 0) {
            cm = Code.MisfitType.MISSING;
        } else if (misfitType.compareToIgnoreCase(TYPE_SUP) == 0) {
            cm = Code.MisfitType.SUP;
        } else if (misfitType.compareToIgnoreCase("DAMAGED") == 0) {
            cm = Code.MisfitType.DAMAGED;
        }
        this.code = new Code(shortName, description, ca, cm);

        this.access = access;
        this.misfitType = misfitType;
        this.shortName = shortName;
        this.description = description;
    }

    /**
     * Only the code is kept; the access, type, name and description fields stay null.
     */
    public ClaimReason(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public String getAccess() {
        return access;
    }

    /**
     * The string setters only store the value; the Code built in the constructor is not updated.
     */
    public void setAccess(String access) {
        this.access = access;
    }

    public String getMisfitType() {
        return misfitType;
    }

    public void setMisfitType(String misfitType) {
        this.misfitType = misfitType;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


}
