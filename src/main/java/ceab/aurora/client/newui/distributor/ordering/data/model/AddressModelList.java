/*
 * Restricts a DataModelList to AddressModel items by checking each added item's type before
 * handing it to the parent list.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import ceab.aurora.client.newui.data.model.AddressModel;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class AddressModelList extends DataModelList {
  public AddressModelList(int recordId)
  {
    super(recordId);
  }

  @Override
  public void addDataModel(DataModel item)
    throws Exception
  {
    // A null item fails instanceof, so null is rejected with the same checked Exception as a wrong
    // type.
    if (item instanceof AddressModel) {
      super.addDataModel(item);
    } else {
      throw new Exception("Incorrect Type for AddressModel");
    }
  }

  @Override
  public String getItemClassName()
  {
    return AddressModel.class.getName();
  }
}
