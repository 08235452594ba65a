/*
 * A DataModelList that admits only StringModel items and reports StringModel's class name as its
 * item class.
 */
package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class StringModelList extends DataModelList {
    public StringModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Any other type, and null (instanceof is false for null), is refused with a checked
        // Exception before it reaches the base list.
        if (dataModel instanceof StringModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for StringModel");
        }
    }

    @Override
    public String getItemClassName() {
        return StringModel.class.getName();
    }
}
