/*
 * Describes a credit type by its OID, name and number of delay days, with constants for two type
 * ids; the name and delay-day setters fire change events.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Тип лимита
 */
@SuppressWarnings("serial")
public class CreditType extends SingleBusinessObject
{
    private String name;
    private Integer days;
    
    /**
     * Type id checked in CreditLine.getRedoneCreditTypeName, which for this type shows the line's
     * end date instead of a delay.
     */
    public static final int ALL_DEBTS_MUST_BE_PAYED_AT_C_L_FIN_DATE = 20;
    public static final int DELAY_MANAGER_DEFINED = 1;

    public CreditType(CreditType type)
    {
        // Copies a type into a new object with a new OID of the same int value. The source's delay
        // days are unboxed, so they must be non-null.
        super(new OID(Integer.valueOf(type.getOid().toInt())));
        setName(type.getName());
        setDelayDays(type.days.intValue());
    }

    public CreditType(int id, String name, int days)
    {
        this(new OID(Integer.valueOf(id)), name, Integer.valueOf(days));
    }

    public CreditType(OID id, String name, Integer days)
    {
        super(id);
        setName(name);
        setDelayDays(days);
    }

    public void setName(String name)
    {
        this.name = name;
        fireBOChanged();
    }

    public String getName()
    {
        return this.name;
    }

    public void setDelayDays(int days)
    {
        setDelayDays(new Integer(days));
    }

    public void setDelayDays(Integer days)
    {
        this.days = days;
        fireBOChanged();
    }

    public Integer getDelayDays()
    {
        return this.days;
    }

    public String toString()
    {
        // Returns the name, which may be null.
        return getName();
    }
}
