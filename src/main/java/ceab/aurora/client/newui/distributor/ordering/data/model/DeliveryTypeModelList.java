/*
 * Accepts only DeliveryTypeModel items into the inherited DataModelList and names that class as
 * its item type.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import ceab.aurora.client.newui.data.model.DeliveryTypeModel;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DeliveryTypeModelList extends DataModelList {
  public DeliveryTypeModelList(int recordId)
  {
    super(recordId);
  }

  @Override
  public void addDataModel(DataModel item)
    throws Exception
  {
    // instanceof also accepts subclasses of DeliveryTypeModel, while null and other types raise a
    // checked Exception and add nothing.
    if (item instanceof DeliveryTypeModel) {
      super.addDataModel(item);
    } else {
      throw new Exception("Incorrect Type for DeliveryTypeModel");
    }
  }

  @Override
  public String getItemClassName()
  {
    return DeliveryTypeModel.class.getName();
  }
}
