/*
 * Typed list of HistoryAndForecastModel rows. addDataModel forwards only that type to the parent
 * and throws a plain Exception otherwise.
 */
package compass.aurora.client.newui.compass.forecasting.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class HistoryAndForecastModelList extends DataModelList {

    public HistoryAndForecastModelList (int id) {
        super(id);
    }

    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof HistoryAndForecastModel){
            super.addDataModel(dataModel);
        } else
            throw new Exception("Incorrect Type for HistoryAndForecastModel");

    }

    /**
     * Returns the accepted row type's fully qualified class name.
     */
    public String getItemClassName(){
        return HistoryAndForecastModel.class.getName();
    }

}
