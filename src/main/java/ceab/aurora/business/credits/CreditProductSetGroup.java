/*
 * A product group that carries a selected flag and a SAP code and notifies its listeners only when
 * the selection really changes. CreditProductSetBulk counts selected groups from these
 * notifications.
 */
package ceab.aurora.business.credits;

import ceab.aurora.business.ProductGroup;

import core.aurora.service.OID;

/*
 Класс продуктов для кредитной линии.
*/

public class CreditProductSetGroup extends ProductGroup
{
  
  private Boolean selected = Boolean.FALSE; 
  
  private String sapCode;
  
  public CreditProductSetGroup(OID oid)
  {
    super(oid);
  }

  public CreditProductSetGroup(OID oid, String productGroupName)
  {
    super(oid,productGroupName);
  }
  
  public void setSapCode(String sapcode_)
  {
    sapCode = sapcode_;
  }

  public String getSapCode()
  {
    return sapCode;
  }
  
  /**
   * Setting the same value again sends no event; a null argument throws when isSelected unboxes
   * it.
   */
  public void setSelected(Boolean boNewValue)
  {
    boolean oldSelec = this.isSelected();
    this.selected = boNewValue;
    if (oldSelec != this.isSelected())
    {
      fireBOChanged();    
    }
  }

  public Boolean getSelected()
  {
    return selected;
  }

  public boolean isSelected()
  {
    return getSelected();
  }
  
  public static OID getOidFromSapCode(String sapCode)
  {
    // Parses a decimal code into an OID, e.g. "42" gives OID 42; null or non-numeric text throws
    // NumberFormatException.
    return new OID(Integer.parseInt(sapCode));
  }
  
}
