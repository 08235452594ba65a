/*
 * Typed list of MaskHistoryModel rows. Any other DataModel, or null, is rejected with a plain
 * Exception.
 */
package compass.aurora.client.newui.compass.forecasting.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class MaskHistoryModelList extends DataModelList{


    public MaskHistoryModelList(int id) {
        super(id);
    }

    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof MaskHistoryModel){
            super.addDataModel(dataModel);
        } else
            throw new Exception("Incorrect Type for MaskHistoryModel");

    }

    public String getItemClassName(){
        return MaskHistoryModel.class.getName();
    }

}
