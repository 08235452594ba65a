package ceab.aurora.business.credits;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/*
  Класс контейнер определяет стандартную группировку продуктов для 
   кредитной линии.
   Его задача - определить путем контейнера (list of CreditProductSetItem)
   по какому принципу заполнять данные по отобранным продуктам для 
   кредитной линии.
*/

public class CreditProductSetItemList extends BusinessObjectList
{
  //тип набора: по какому принципу отбираются продукты (все, по Аврора-группам или вручную)
  private Integer productSetType = null; 
  
  /**
   * Type codes that are stored in productSetType and read by CreditProductSetBulk; 1 is not used.
   */
  public static final int ALL_ITEMS = 0;
  public static final int PRODUCT_GROUP_ITEMS = 2;
  public static final int SEPARATE_ITEMS = 3;

  public CreditProductSetItemList(OID oid)
  {
    super(oid);
  }
  
  public CreditProductSetItemList()
  {
    super();
  }
  
  public void setProductSetType(int type)
  {
    productSetType = type;
  }

  public Integer getProductSetType()
  {
    return productSetType;
  }
  
  /**
   * The switch unboxes productSetType, so a list whose type was never set throws
   * NullPointerException here instead of reaching the default text.
   */
  public String getProductSetTypeName()
  {    
    String sType;
    Integer iType = getProductSetType();
    switch(iType){
      case ALL_ITEMS: 
        sType = "Все доступные продукты";
        break;
      case PRODUCT_GROUP_ITEMS:         
        sType = "Категории продуктов.";
        break;
      case SEPARATE_ITEMS:
        sType = "Отдельные продукты.";
        break;
      default: 
        sType = "Ошибка в определении типа кредита";
    }
    return sType;
  }
}
