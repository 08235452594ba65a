/*
 * Describes one claim reason: raw access and misfit-type strings, names, and a Code built from
 * them. The string constructor maps both strings to Code enums, while the Code constructor stores
 * only the Code and leaves the four string fields null. Setters change either the Code or the
 * strings, never both, so the two can drift apart after construction.
 */
package ceab.aurora.business.claims;

import ceab.aurora.client.ui.claims.Code;

import core.aurora.business.SingleBusinessObject;

public class ClaimReason extends SingleBusinessObject
{
    public final static String ACCESS_UNDIFINED = "UNDEFINED";
    public final static String ACCESS_ALL = "ALL";
    public final static String ACCESS_MANAGER = "MANAGER";
    public final static String ACCESS_DISTRIBUTOR = "DISTRIBUTOR";

    public final static String TYPE_UNDEFIEND = "UNDEFINED";
    public final static String TYPE_MISSING = "MISSING";
    public final static String TYPE_SUP = "SUP";

    private Code code;
    private String access;
    private String misfitType;
    private String shortName;
    private String description;

    public ClaimReason(String access, String misfitType, String shortName, String description)
    {
        // Matching ignores case and any unmatched text, including UNDEFINED, stays UNDEFINED; for
        // example manager maps to MANAGER, and BLOCKED is matched by literal because it has no
        // constant here. A null argument throws NullPointerException at the first
        // compareToIgnoreCase.
        Code.Access ca = Code.Access.UNDEFINED;
        if (access.compareToIgnoreCase(ACCESS_ALL) == 0)
        {
            ca = Code.Access.ALL;
        }
        else if (access.compareToIgnoreCase("BLOCKED") == 0)
        {
            ca = Code.Access.BLOCKED;
        }
        else if (access.compareToIgnoreCase(ACCESS_MANAGER) == 0)
        {
            ca = Code.Access.MANAGER;
        }
        else if (access.compareToIgnoreCase(ACCESS_DISTRIBUTOR) == 0)
        {
            ca = Code.Access.DISTRIBUTOR;
        }


        // Same scheme for misfit type: MISSING, SUP and DAMAGED are recognised, and everything
        // else stays UNDEFINED.
        Code.MisfitType cm = Code.MisfitType.UNDEFINED;
        if (misfitType.compareToIgnoreCase(TYPE_MISSING) == 0)
        {
            cm = Code.MisfitType.MISSING;
        }
        else if (misfitType.compareToIgnoreCase(TYPE_SUP) == 0)
        {
            cm = Code.MisfitType.SUP;
        }
        else if (misfitType.compareToIgnoreCase("DAMAGED") == 0)
        {
            cm = Code.MisfitType.DAMAGED;
        }

        code = new Code(shortName, description, ca, cm);
        this.access = access;
        this.misfitType = misfitType;
        this.shortName = shortName;
        this.description = description;
    }

    /**
     * getAccess, getMisfitType, getShortName and getDescription return null for instances built
     * here.
     */
    public ClaimReason(Code code)
    {
        this.code = code;
    }

    public Code getCode()
    {
        return code;
    }

    public void setCode(Code code)
    {
        this.code = code;
    }

    public String getAccess()
    {
        return access;
    }

    public void setAccess(String access)
    {
        this.access = access;
    }

    public String getMisfitType()
    {
        return misfitType;
    }

    public void setMisfitType(String misfitType)
    {
        this.misfitType = misfitType;
    }

    public String getShortName()
    {
        return shortName;
    }

    public void setShortName(String shortName)
    {
        this.shortName = shortName;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

}
