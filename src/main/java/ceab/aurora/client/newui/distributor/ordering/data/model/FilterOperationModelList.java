/*
 * Restricts a DataModelList to FilterOperationModel entries, checking the type on each add.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class FilterOperationModelList extends DataModelList {
  public FilterOperationModelList(int recordId)
  {
    super(recordId);
  }

  @Override
  public void addDataModel(DataModel item)
    throws Exception
  {
    // Null and every other DataModel type fail instanceof and raise a checked Exception, leaving
    // the list unchanged.
    if (item instanceof FilterOperationModel) {
      super.addDataModel(item);
    } else {
      throw new Exception("Incorrect Type for FilterOperationModel");
    }
  }

  @Override
  public String getItemClassName()
  {
    return FilterOperationModel.class.getName();
  }
}
