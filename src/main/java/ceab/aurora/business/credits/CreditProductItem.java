/*
 * Wraps a catalog product as an entry of a credit line's product set. It copies the product's
 * identity and descriptive fields and adds a selected flag plus an include/exclude type that
 * starts as INCLUDED.
 */
package ceab.aurora.business.credits;

import ceab.aurora.business.Product;

/*
 Продукт, отбираемый вручную для кредитной линии
*/

public class CreditProductItem extends Product
{
  private Boolean selected = Boolean.FALSE;
  
  public static final int EXCLUDED = 2;
  public static final int INCLUDED = 1;
  
  //включен продукт в список или исключен из списка
  private int type = INCLUDED;

  /**
   * Reads the OID, SAP code, names, active flag and group id from the given product once, at
   * construction; item must not be null.
   */
  public CreditProductItem(Product item)
  {
    super(item.getOid());
    setSapCode(item.getSapCode());
    setName(item.getName());
    setNationalName(item.getNationalName());
    setInternationalName(item.getInternationalName());
    setIsActive(item.isActive());
    setGroupId(item.getGroupId());
  }
  
  public void setSelected(Boolean selected_)
  {
    selected = selected_;
  }

  public Boolean getSelected()
  {
    return selected;
  }

  public String getProductInfo()
  {
    // For example, SAP code "123" and name "Tea" give "(123) Tea".
    return "("+this.getSapCode()+") "+this.getName();
  }

  public void setType(int i)
  {
    type = i;
  }

  public int getType()
  {
    return type;
  }

  public boolean isSelected()
  {
    // Unboxes the selected flag, so a null passed to setSelected makes this throw
    // NullPointerException.
    return getSelected();
  }
}
