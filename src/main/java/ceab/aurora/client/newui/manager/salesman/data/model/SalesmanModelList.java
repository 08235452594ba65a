/*
 * Accepts only SalesmanModel items, rejecting any other DataModel on add, and reports
 * SalesmanModel's class name as its item type.
 */
package ceab.aurora.client.newui.manager.salesman.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class SalesmanModelList extends DataModelList {
    public SalesmanModelList(int id) {

        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // instanceof is false for null, so a null item is rejected with the same exception.
        if (dataModel instanceof SalesmanModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for SalesmanModel");
        }
    }

    @Override
    public String getItemClassName() {
        return SalesmanModel.class.getName();
    }
}
