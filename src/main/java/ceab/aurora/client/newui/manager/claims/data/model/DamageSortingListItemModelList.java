/*
 * A DataModelList that accepts only DamageSortingListItemModel entries and reports that class as
 * its item type.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DamageSortingListItemModelList extends DataModelList {

    public DamageSortingListItemModelList(int id) {
        super(id);
    }

    /**
     * instanceof is false for null, so a null entry is rejected with the same Exception as a wrong
     * type.
     */
    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof DamageSortingListItemModel)
            super.addDataModel(dataModel);
        else
            throw new Exception("Incorrect Type for DamageSortingListItemModel");
    }

    /**
     * Returns the fully qualified class name, which is not the simple name.
     */
    @Override
    public String getItemClassName() {
        return DamageSortingListItemModel.class.getName();
    }
}
