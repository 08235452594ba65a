/*
 * Holds the product catalog arranged in groups for a credit line and converts the user's choice to
 * and from a CreditProductSetItemList. The choice takes one of three forms: all products, whole
 * groups (which locks and clears item ticks), or individually ticked products. setupProductList or
 * setup must run before setCreditProductSetItemList. Every group made by createGroup registers
 * this object as a listener, so each real change of a group's selection reaches boChanged, which
 * counts selected groups and switches the item lock on or off.
 */
package ceab.aurora.business.credits;

import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.ProductPriceList;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

/*
 Класс список отобранных вручную продуктов для кредитной линии
*/

public class CreditProductSetBulk extends ProductPriceList
{
  /**
   * Compared with SHOW_AURORA_GROUPS in getCreditProductSetItemList; this private field is
   * assigned only here.
   */
  private int state = SHOW_AURORA_GROUPS;
  
  /**
   * Set only by setup, and checked by setCreditProductSetItemList.
   */
  private boolean isProductListSetup = false;
  
  /**
   * Kept by boChanged, which adds one per group selected and subtracts one per group deselected;
   * this stays accurate because CreditProductSetGroup fires only on a real toggle.
   */
  private int selectedGroupCount = 0;
  
  private Boolean allProducts = Boolean.FALSE; 
  
  /**
   * True while at least one group is selected or all-products mode is on; in that state product
   * ticks are cleared and the set is built from groups.
   */
  private Boolean lockItems = Boolean.FALSE; 
  
  public static final int SHOW_AURORA_GROUPS = 0; 
  protected List<Group> auroraGroups = new ArrayList<Group>();
  
  private String currentGroupState; 
  
  private boolean isEditable = true;
  
  //блокировка изменения состояний глобальных групп (selected) в случае когда частично отобраны товары продукты
  private boolean isLockChangeGroup = false;

  public CreditProductSetBulk(OID newId, boolean isEditable_)
  {
    super(newId);
    this.isEditable = isEditable_;
  }

  /**
   * Each group is a CreditProductSetGroup with this list as listener, which lets boChanged track
   * selections; the SAP code is the OID text, or empty for a null OID.
   */
  protected Group createGroup(OID oid, String name)
  {
    Group result = new CreditProductSetGroup(oid);
    ((CreditProductSetGroup)result).setName(name);
    ((CreditProductSetGroup)result).setSapCode(oid == null ? "": oid.toString());
    result.addBOListener(this);
    return result;
  }

  /**
   * Fills the group keyed by dummyGroupId with copies of every catalog item so setup sees them
   * all, then empties that group again.
   */
  public void setupProductList(ProductList catalog_) throws Exception
  {
    //Добавим все продукты в группу глобальных продуктов
    getGroup(dummyGroupId).addAll(catalog_.getItemsCopy());
    setup(catalog_);
    getGroup(dummyGroupId).clear();
  }


  /**
   * Ignores realItem and adds a fresh CreditProductItem built from the catalog product.
   */
  protected Item restoreItem(Product catalogItem, Item realItem)
  {
    Item item = new CreditProductItem(catalogItem);
    addItem(item);
    return item;
  }

  /**
   * Example: selecting group A moves the count from 0 to 1 and locks items; selecting B makes 2
   * with no new event; deselecting both returns to 0 and unlocks. Events from other sources are
   * ignored.
   */
  public void boChanged(BOChangedEvent event)
  {
    
    if ((event.getSource() instanceof CreditProductSetGroup))
    {
      CreditProductSetGroup group = (CreditProductSetGroup)event.getSource();
      if (group.isSelected())
        selectedGroupCount++;
      else
        selectedGroupCount--;
      
      if ((selectedGroupCount==1) && (group.isSelected()))
      {
        setLockItems(Boolean.TRUE);
        fireBOChanged();  
      }

      if ((selectedGroupCount==0) && (!group.isSelected()) )
      {
        setLockItems(Boolean.FALSE);        
        fireBOChanged();  
      }
    }
  }
  
  /**
   * Any change of the lock, in either direction, unticks every product in every group.
   */
  public void setLockItems(Boolean isLocked)
  {
    this.lockItems = isLocked;
    clearItems();
  }
  
  public Boolean isLockItems()
  {
    return lockItems;
  }

  /**
   * The casts hold because createGroup and restoreItem build only these types.
   */
  protected void clearItems()
  {
    for (Object groupObject : getGroups())
    {
      CreditProductSetGroup group = (CreditProductSetGroup)groupObject;
      for (int i=0; i<group.size(); i++)
      {
        CreditProductItem productItem = (CreditProductItem)group.getItem(i);
        productItem.setSelected(Boolean.FALSE);
      }
    }

  }
  
  /**
   * Each group that was selected fires a change, so boChanged lowers the count and may unlock
   * items.
   */
  protected void clearGroups()
  {
    for (Group groupObject : getGroups())
    {
      CreditProductSetGroup group = (CreditProductSetGroup)groupObject;
      group.setSelected(Boolean.FALSE);
    }
  }
  
  public String getCurrentGroupState()
  {
    return currentGroupState;
  }
  
  /**
   * For true, groups are deselected first; their events can unlock items, and the following
   * setLockItems(TRUE) locks them again, so the end state is locked.
   */
  public void setCreditForAllProducts(Boolean isCreditForAllProducts)
  {
    this.allProducts = isCreditForAllProducts;
    if (isCreditForAllProducts)
    {
      clearGroups();
      setLockItems(isCreditForAllProducts);  
    }
    else
    {
      setLockItems(isCreditForAllProducts);
    }    
  }

  public Boolean isCreditForAllProducts()
  {
    return allProducts;
  }
  
  /**
   * Checks in priority order: all products, then selected groups when items are locked, then
   * ticked products when items are unlocked.
   */
  public CreditProductSetItemList getCreditProductSetItemList() throws AuErrorException
  {
    CreditProductSetItemList itemList = new CreditProductSetItemList();
    
    if (isCreditForAllProducts())
    {
      // A single item with both ids left at 0 marks the all-products set.
      itemList.setProductSetType(CreditProductSetItemList.ALL_ITEMS);
      CreditProductSetItem crediProductSetItem = new CreditProductSetItem();
      itemList.add(crediProductSetItem);
      return itemList;
    }
    
    //если отобраны только Аврора-группы
    if (isLockItems() && state == SHOW_AURORA_GROUPS)
    {
      int count = 0;
      itemList.setProductSetType(CreditProductSetItemList.PRODUCT_GROUP_ITEMS);
      for (Group groupObj : getGroups())
      {
        CreditProductSetGroup group = (CreditProductSetGroup)groupObj;
        // A group flagged as a SAP group aborts the build with an error.
        if (group.isSapGroup())
        {
          //сейчас уже не должно быть
          throw new AuErrorException("Ошибка при обработке Аврора-групп");
        }
        if (group.isSelected())
        {
          count++;
          CreditProductSetItem item = new CreditProductSetItem();
          item.setAuroraGroupId(group.getOid().toInteger());
          itemList.add(item);
        }
      }
      // Locked items with no selected group are reported as an error rather than returned as an
      // empty set.
      if (count == 0)
      {
        throw new AuErrorException("Ошибка при обработке Аврора-групп. Нет выбранных.");
      }
      return itemList;
    }

    //если товары отобраны вручную
    if (!isLockItems())
    {
      int count = 0;
      itemList.setProductSetType(CreditProductSetItemList.SEPARATE_ITEMS);
      for (Group groupObj : getGroups())
      {
        CreditProductSetGroup group = (CreditProductSetGroup)groupObj;
        // Here items are unlocked, so a selected group does not fit this mode and is reported as
        // an error.
        if (group.isSelected())
        {
          throw new AuErrorException("Ошибка при обработке выбранных продуктов "+
            "-есть выбранные группы");
        }
        else
        {
          //смотрим внутриность группы
          for (Object productObj : group)
          {
            CreditProductItem product = (CreditProductItem)productObj;
            if (product.isSelected())
            {
              count++;
              CreditProductSetItem item = new CreditProductSetItem();
              item.setProductId(product.getOid().toInteger());
              itemList.add(item);
            }
          }
        }
      }  
      // With nothing ticked, this falls back to the same all-products form as the first branch.
      if (count == 0)
      {        
        //если все-таки ничего не выбрано, то будем считать что это для всех продуктов
        itemList.setProductSetType(CreditProductSetItemList.ALL_ITEMS);      
        
        CreditProductSetItem crediProductSetItem = new CreditProductSetItem();
        itemList.add(crediProductSetItem);  
      }

      return itemList;
    }
    // Reached only when items are locked and state is not SHOW_AURORA_GROUPS, giving a list with
    // no type and no items.
    return itemList;
  }
  
  

  /**
   * Marks selections on top of the current state without clearing earlier ones; the catalog must
   * have been set up first, or this throws.
   */
  public void setCreditProductSetItemList(CreditProductSetItemList creditProductSetItemList_) throws AuErrorException
  {
    if (!isProductListSetup)
    {
      throw new AuErrorException("Не проведена настройка каталога продуктов "+
      "для набора продуктов кредитной линии.");
    }
    
    setLockChangeGroups(false);
    
    //для всех продуктов
    if (creditProductSetItemList_.getProductSetType().intValue() == CreditProductSetItemList.ALL_ITEMS)
    {
      // Deselects all groups and leaves items locked.
      setCreditForAllProducts(Boolean.TRUE);
    }
    
    //если заполнены аврора-группы, то отмечаем их    
    if (creditProductSetItemList_.getProductSetType().intValue() == CreditProductSetItemList.PRODUCT_GROUP_ITEMS)
    {
      // Each stored auroraGroupId is matched against group OIDs; selecting a group fires
      // boChanged, so the first match locks items. Ids with no matching group are skipped.
      for (Object crediProductSetItemObject : creditProductSetItemList_)
      {
        CreditProductSetItem item = (CreditProductSetItem) crediProductSetItemObject;
        for (Group groupObj : getGroups())
        {
          CreditProductSetGroup group = (CreditProductSetGroup)groupObj;
          // Stops at the first group whose OID matches the item's auroraGroupId.
          if (group.getOid().toInt() == item.getAuroraGroupId().intValue() )
          {
            group.setSelected(Boolean.TRUE);
            break;
          }
        }
      }
      //блокируем аврора-группы от изменения
      setLockChangeGroups(true);
    }

    if (creditProductSetItemList_.getProductSetType().intValue() == CreditProductSetItemList.SEPARATE_ITEMS)
    {
      // The label lets the search move on to the next stored item as soon as one product matches,
      // so each stored id ticks at most one product across all groups; unknown ids are ignored.
      nextItem:
      for (Object crediProductSetItemObject : creditProductSetItemList_)
      {
        CreditProductSetItem item = (CreditProductSetItem) crediProductSetItemObject;
        for (Group groupObj : getGroups())
        {
          CreditProductSetGroup group = (CreditProductSetGroup)groupObj;
          //смотрим внутриность группы
          for (Object productObj : group)
          {
            CreditProductItem product = (CreditProductItem)productObj;
            if (product.getOid().toInt() == item.getProductId().intValue() )
            {
              product.setSelected(Boolean.TRUE);
              continue nextItem;
            }
          }  
        }
      }
      setLockChangeGroups(false);
    }
  }
  
  /**
   * The catalog counts as loaded only after super.setup returns without an exception.
   */
  public void setup(ProductList catalog_) throws Exception
  {
    super.setup(catalog_);
    isProductListSetup = true;
  }

  public boolean isEditable()
  {
    return isEditable;
  }

  /**
   * Блокировка изменения состояния глобальных групп
   * 
   * @param isLocked - статус блокировки: true блокировка выполнена, false блокировка снята
   * 
   */
  private void setLockChangeGroups(boolean isLocked)
  {
    this.isLockChangeGroup = isLocked;
  }

  /**
   * Определение блокировки изменения состояния глобальных групп
   * 
   * @return Статус бокировки: true - заблокировано, false - разблокировано
   */
  private boolean isLockChangeGroups()
  {
    return this.isLockChangeGroup;
  }
}
