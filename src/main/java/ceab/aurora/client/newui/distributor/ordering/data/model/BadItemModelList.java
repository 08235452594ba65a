/*
 * Restricts a DataModelList to BadItemModel instances, rejecting anything else, null included,
 * with a checked Exception before the parent list is touched.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class BadItemModelList extends DataModelList {
  public BadItemModelList(int recordId)
  {
    super(recordId);
  }

  @Override
  public void addDataModel(DataModel item)
    throws Exception
  {
    if (item instanceof BadItemModel) {
      super.addDataModel(item);
    } else {
      throw new Exception("Incorrect Type for BadItemModel");
    }
  }

  @Override
  public String getItemClassName()
  {
    // Reports the item type by fully qualified class name.
    return BadItemModel.class.getName();
  }
}
