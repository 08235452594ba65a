/*
 * Typed list of ForecastingDateChartModel points. Any other DataModel, including null, is rejected
 * with a plain Exception.
 */
package compass.aurora.client.newui.compass.forecasting.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ForecastingDateChartModelList extends DataModelList{


    public ForecastingDateChartModelList(int id) {
        super(id);
    }

    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof ForecastingDateChartModel){
            super.addDataModel(dataModel);
        } else
            throw new Exception("Incorrect Type for ForecastingDateChartModel");

    }

    /**
     * Reports the fully qualified item class name, which identifies the row type this list
     * accepts.
     */
    public String getItemClassName(){
        return ForecastingDateChartModel.class.getName();
    }

}
