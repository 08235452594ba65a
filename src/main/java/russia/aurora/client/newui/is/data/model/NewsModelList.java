/*
 * A DataModelList that accepts only NewsModel items and reports NewsModel as its item class name.
 */
package russia.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class NewsModelList extends DataModelList {

    public NewsModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Any other DataModel type, or null, is refused with a checked Exception and never reaches
        // the parent list.
        if (dataModel instanceof NewsModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for NewsModel");
        }        
    }

    @Override
    public String getItemClassName() {
        return NewsModel.class.getName();
    }
}
