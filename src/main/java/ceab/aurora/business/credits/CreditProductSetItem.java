/*
 * One entry of a stored credit-line product set. Depending on the list's type it names a group by
 * auroraGroupId, a single product by productId, or neither in the all-products case.
 */
package ceab.aurora.business.credits;

import core.aurora.business.SingleBusinessObject;

/*
 Элемент набора продуктов для кредитной линии
*/

public class CreditProductSetItem extends SingleBusinessObject
{
  private String itemName = "";
  
  private String sapCode = "";
  
  //id Аврора-группы
  private Integer auroraGroupId = 0;
  
  //id продукта (если была отобрана отдельно)
  private Integer productId = 0;

  /**
   * Both ids start at 0, and an all-products entry keeps them that way because it is added without
   * setting either.
   */
  public CreditProductSetItem()
  {
    super();
  }

  public void setItemName(String itemName)
  {
    this.itemName = itemName;
  }
  
  public String getItemName()
  {
    return itemName;
  }
  
  public void setSapCode(String sapCode)
  {
    this.sapCode = sapCode;
  }

  public String getSapCode()
  {
    return sapCode;
  }
  
  public void setAuroraGroupId(Integer auroraGroupId)
  {
    this.auroraGroupId = auroraGroupId;
  }

  public Integer getAuroraGroupId()
  {
    return auroraGroupId;
  }

  public void setProductId(Integer productId)
  {
    this.productId = productId;
  }

  public Integer getProductId()
  {
    return productId;
  }
}
