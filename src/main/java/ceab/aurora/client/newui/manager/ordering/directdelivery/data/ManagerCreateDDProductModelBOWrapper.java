/*
 * Flattens a direct-delivery bulk into one list of group and product rows for a selection grid,
 * and writes the user's checkbox choices back onto that bulk. convertGroupsToDataModelList emits
 * one group row for each non-empty group, followed by one row per item in it. updateAuroraObject
 * walks the list with a single iterator in that same order. The list must therefore come from the
 * same bulk, with groups and items unchanged in number and order, or rows are paired with the
 * wrong objects.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data;

import ceab.aurora.business.orders.DirectDeliveryBulk;
import ceab.aurora.business.orders.DirectDeliveryGroup;
import ceab.aurora.business.orders.DirectDeliveryItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.model.SelectionElement;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.ProductGroupModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.ProductModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.ProductModelList;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;

public class ManagerCreateDDProductModelBOWrapper extends GenericAuroraBOWrapper
{      
  @Override
  public DataModelList convertToDataModelList( BusinessObjectList boList, String dataModelListClassName )
    throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException
  {
    return null;
  }

  public DataModelList convertGroupsToDataModelList( DirectDeliveryBulk ddBulk )
  {
    Collection<Group> itemGroups = ddBulk.getGroups();
    // Group rows are built with id 0 and get their real group oid just after, while item rows take
    // the item oid in the constructor, so ids of both kinds share one list.
    DataModelList dataModelList = new ProductModelList(OID.POSITIVE.toInt());
    ProductGroupModel groupItemModel;
    for( Group group : itemGroups ) 
    {
      // An empty group yields no row at all, not even a header; updateAuroraObject skips it the
      // same way to stay aligned.
      if( group.isEmpty() )
      {
         continue;
      }
      groupItemModel = new ProductGroupModel(0);
      groupItemModel.setGroupName( group.getName() );
      groupItemModel.setId( group.getOidAsInt() );
      
      dataModelList.add( groupItemModel );  
      
      groupItemModel.setSelection( ((DirectDeliveryGroup) group).getSelected() );
      
      for( Object object : group )
      {
        DirectDeliveryItem directDeliveryItem = (DirectDeliveryItem) object;
        ProductModel itemModel = new ProductModel( directDeliveryItem.getOidAsInt() );
            
        itemModel.setSapCode( directDeliveryItem.getSapCode() );
        itemModel.setRepItemCode( directDeliveryItem.getRepItemCode() );
        itemModel.setName( directDeliveryItem.getName() );

        itemModel.setIsActive(directDeliveryItem.getIsActive());        
        
        // An item shows as checked when either it or its group is selected, so an unselected item
        // inside a selected group is still rendered checked.
        itemModel.setSelected( directDeliveryItem.getSelected() | ((DirectDeliveryGroup) group).getSelected() );
            
        dataModelList.add( itemModel );
      }    
    }
    return dataModelList;
  }
  
  public void updateAuroraObject( ProductModelList dataModelList, DirectDeliveryBulk ddBulk  )
  {
    Collection<Group> itemGroups = ddBulk.getGroups();
    SelectionElement element;
    Iterator<DataModel> modelIterator = dataModelList.iterator();
    for( Group group : itemGroups ) 
    {
      if( group.isEmpty() )
      {
         continue;
      }
      // The group row is consumed before the rows of its items, matching the order in which they
      // were emitted.
      element = (SelectionElement) modelIterator.next();
      DirectDeliveryGroup directDeliveryGroup = (DirectDeliveryGroup) group;
      directDeliveryGroup.setSelected( element.isSelection() );
      for( Object object : group )
      {
        DirectDeliveryItem directDeliveryItem = (DirectDeliveryItem) object;
        element = (SelectionElement) modelIterator.next();
        // Each item stores the flag exactly as the grid shows it, so an item that was checked only
        // because its group was selected now keeps true on its own.
        directDeliveryItem.setSelected( element.isSelection() );
      }    
    }
  }
}
