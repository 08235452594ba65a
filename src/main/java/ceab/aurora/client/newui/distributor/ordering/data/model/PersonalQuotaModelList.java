/*
 * Restricts a DataModelList to PersonalQuotaModel entries and reports that class's fully qualified
 * name as the item type.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class PersonalQuotaModelList extends DataModelList {

    public PersonalQuotaModelList(int modelId) {
        super(modelId);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Null or any other type fails the check and raises a checked Exception rather than being
        // added.
        if ( dataModel instanceof PersonalQuotaModel )
            super.addDataModel(dataModel);
        else
            throw new Exception("Incorrect Type for PersonalQuotaModel");
    }

    @Override
    public String getItemClassName() {
        return PersonalQuotaModel.class.getName();
    }
}
