/*
 * Restricts a DataModelList to DistributorZLFDeliveryItemModel entries and reports that class name
 * as its item type.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DistributorZLFDeliveryItemModelList extends DataModelList {
  public DistributorZLFDeliveryItemModelList(int recordId)
  {
    super(recordId);
  }

  @Override
  public void addDataModel(DataModel item)
    throws Exception
  {
    // Null or any other DataModel fails this test and raises a checked Exception, so the parent
    // list never receives it.
    if (item instanceof DistributorZLFDeliveryItemModel) {
      super.addDataModel(item);
    } else {
      throw new Exception("Incorrect Type for DistributorZLFDeliveryItemModel");
    }
  }

  @Override
  public String getItemClassName()
  {
    return DistributorZLFDeliveryItemModel.class.getName();
  }
}
