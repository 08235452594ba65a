/*
 * Typed list of RelatedPageModel rows, filled by the related-pages transformer with one row per
 * page.
 */
package compass.aurora.client.newui.compass.forecasting.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuErrorException;

public class RelatedPageModelList extends DataModelList {
    public RelatedPageModelList(int id) {
        super(id);
    }

    /**
     * Unlike the other model lists, this one rejects a wrong type, or null, with AuErrorException
     * rather than a plain Exception.
     */
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof RelatedPageModel){
            super.addDataModel(dataModel);
        } else
            throw new AuErrorException("Incorrect Type for RelatedPageModel");

    }

    public String getItemClassName(){
        return RelatedPageModel.class.getName();
    }
}
