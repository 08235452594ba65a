package compass.aurora.client.newui.compass.importexport.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * Data model list that accepts only FileExportStatusModel entries through addDataModel, throwing a
 * checked Exception for any other type, and reports that class's name as its item class name.
 */
public class ExportedFilesModelList extends DataModelList {

    public ExportedFilesModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof FileExportStatusModel) {
            super.addDataModel(dataModel);
        } else throw new Exception("Incorrect Type for ExportedFilesModelList");
    }

    @Override
    public String getItemClassName() {
        return FileExportStatusModel.class.getName();
    }

}
