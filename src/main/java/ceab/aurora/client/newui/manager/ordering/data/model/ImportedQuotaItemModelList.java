/*
 * Restricts a DataModelList to ImportedQuotaItemModel entries: addDataModel rejects any other
 * item, including null, which fails the instanceof test, by throwing a checked Exception, and
 * getItemClassName reports the fully qualified item class name.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ImportedQuotaItemModelList extends DataModelList {

    public ImportedQuotaItemModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof ImportedQuotaItemModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for ImportedQuotaItemModel");
        }
    }

    @Override
    public String getItemClassName() {
        return ImportedQuotaItemModel.class.getName();
    }

}
