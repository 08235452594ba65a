/*
 * Typed list of AlgorithmModel rows. addDataModel passes only AlgorithmModel instances to the
 * parent and throws a plain Exception for anything else.
 */
package compass.aurora.client.newui.compass.forecasting.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class AlgorithmModelList extends DataModelList {
    public AlgorithmModelList(int id) {
        super(id);
    }

    /**
     * A null argument fails instanceof and therefore throws as well.
     */
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof AlgorithmModel){
            super.addDataModel(dataModel);
        } else
            throw new Exception("Incorrect Type for AlgorithmModel");

    }

    public String getItemClassName(){
        return AlgorithmModel.class.getName();
    }
}
