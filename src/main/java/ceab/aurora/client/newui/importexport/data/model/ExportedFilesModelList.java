/*
 * Data model list that accepts only FileExportStatusModel items: addDataModel forwards those to
 * the base list and throws a checked Exception for any other model type.
 */
package ceab.aurora.client.newui.importexport.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ExportedFilesModelList extends DataModelList {
    public ExportedFilesModelList(int modelID) {
        super(modelID);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof FileExportStatusModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for ExportedFilesModelList");
        }
    }

    @Override
    public String getItemClassName() {
        // Reports the accepted item class by its fully qualified name.
        return FileExportStatusModel.class.getName();
    }
}
