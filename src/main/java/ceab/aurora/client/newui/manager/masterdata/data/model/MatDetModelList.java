/*
 * Typed DataModelList that accepts only MatDetModel items and reports MatDetModel's class name as
 * its item type.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class MatDetModelList extends DataModelList {

    public MatDetModelList(int id) {
        super(id);
    }

    /**
     * Any other DataModel, including null (instanceof is false for null), throws a plain Exception
     * before reaching the list.
     */
    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof MatDetModel) {
            super.addDataModel(dataModel);
        }
        else throw new Exception("Incorrect Type for MatDetModel");
    }


    @Override
    public String getItemClassName() {
        return MatDetModel.class.getName();
    }

}
