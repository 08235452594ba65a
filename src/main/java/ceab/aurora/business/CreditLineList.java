/*
 * List of credit lines with lookups that compare OIDs by their int values: it removes every line
 * with a given oid, tests for a credit type and retrieves the first line of a given credit type.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class CreditLineList extends BusinessObjectList {

    public CreditLineList() {
        super();
    }

    /**
     * Удаляет кредитные линии по заданному oid, возвращает
     * логическое значение - были ли удаления или нет.
     * @param oid OID
     * @return boolean
     */
    public boolean removeOid(OID oid){
      boolean removed = false;
      for (int i=0; i<size(); i++){
        if (getBO(i).getOid().toInt()==oid.toInt()){
          removed = true;
          remove(i);
          // Steps back after each removal so the element that shifted into index i is checked too;
          // two adjacent matches at 3 and 4 are both removed.
          i--;
        }
      }
      return removed;
    }

    public boolean containsTypeOid(OID id){
        boolean result = false;
        for(int i=0;i<size();i++){
            CreditLine cl = (CreditLine)getBO(i);
            if((cl.getCreditType().getOid().toInt()==id.toInt())){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first line whose credit type oid matches, or null if none does.
     */
    public BusinessObject getBObyType(OID id){
        BusinessObject bo = null;
        for(int i=0; i<size();i++){
            CreditLine cl = (CreditLine)getBO(i);
            if((cl.getCreditType().getOid().toInt()==id.toInt())){
              bo = cl;
              break;
            }
        }
        return bo;
    }

}
