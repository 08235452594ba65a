/*
 * List wrapper that admits only PriceListTypeModel rows into DataModelList.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class PriceListTypeModelList extends DataModelList {

    public PriceListTypeModelList(int id) { super(id); }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Anything else, including null, is rejected with a plain Exception before the superclass
        // adds it. getItemClassName names the same type.
        if (dataModel instanceof PriceListTypeModel) { super.addDataModel(dataModel); }
        else { throw new Exception("Incorrect Type for PriceListTypeModel"); }
    }

    @Override
    public String getItemClassName() {
        return PriceListTypeModel.class.getName();
    }
}
