/*
 * Plain business object list for credit types, adding no behaviour of its own.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;

public class CreditTypeList extends BusinessObjectList {

     public CreditTypeList() {
          super();
     }

}
