/*
 * Names a credit type and its delay in days, identified by an OID; the setters fire change events,
 * and toString shows the name.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class CreditType extends SingleBusinessObject {


     private String name;

     private Integer days;

     /**
      * Copy constructor: builds a new OID from the source's int value and copies name and days; a
      * source whose days are null throws NullPointerException on unboxing.
      */
     public CreditType(CreditType type){
       super(new OID(type.getOid().toInt()));
       setName(type.getName());
       setDelayDays(type.days.intValue());
     }

     public CreditType(int id, String name, int delaydays) {
         this(new OID(id), name, new Integer(delaydays));
     }



     public CreditType(OID newOid, String newName, Integer newDelayDays) {
        super(newOid);
        setName(newName);
        setDelayDays(newDelayDays);
     }

     public static final int DELAY_MANAGER_DEFINED = 1;

    /**
     * Compared against credit type oids in CreditLine.getRedoneCreditTypeName to pick the
     * payment-date label.
     */
    public static final int ALL_DEBTS_MUST_BE_PAYED_AT_C_L_FIN_DATE = 20;


     public void setName(String newName){
        name = newName;
        fireBOChanged();
     }

     public String getName() {
          return name;
     }

     public void setDelayDays(int newDelayDays) {
          setDelayDays(new Integer(newDelayDays));
     }

    public void setDelayDays(Integer newDelayDays) {
        days = newDelayDays;
        fireBOChanged();

    }

     public Integer getDelayDays() {
          return this.days;
     }

     public String toString(){
        return getName();
     }

}
