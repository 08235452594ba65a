/*
 * Feeds the import/export dialog a table of saved file names. makeDatasource creates and registers
 * a GenericDatasource, with a POJO wrapper descriptor, only for the FILES_STATUS descriptor.
 * refresh then appends one FileExportStatusModel, built from its String param, to the shared
 * modelList and hands the whole list to the named datasource. The remaining overrides have empty
 * bodies.
 */
package ceab.aurora.client.newui.importexport.data.impl;

import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.importexport.data.model.ExportedFilesModelList;
import ceab.aurora.client.newui.importexport.data.model.FileExportStatusModel;
import ceab.aurora.client.newui.importexport.data.model.ImportExportModelDescriptorFactory;
import ceab.aurora.client.newui.importexport.data.model.pojodescriptors.POJOFileExportMonitoringListModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;

public class ImportExportDialogTransformer extends AbstractTransformer {

    /**
     * Shared across refresh calls. Each call adds one entry and nothing shown removes any, so the
     * list keeps every name passed so far.
     */
    ExportedFilesModelList modelList = new ExportedFilesModelList(0);

    /**
     * Built by reflection while the object is constructed, so a factory lookup or construction
     * failure surfaces through the constructor's throws Exception.
     */
    private final TableModelDescriptor filesExportStatusDescriptor =
            ImportExportModelDescriptorFactory.createTableDescriptor(
                    ImportExportModelDescriptorFactory.FILES_STATUS
            );

    public ImportExportDialogTransformer(Application client) throws Exception {
        super(client);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        //using generic datasource and wrapper
        GenericDatasource datasource = null;

        //identify descriptor
        if (descriptor.getDescriptorName().equals(ImportExportModelDescriptorFactory.FILES_STATUS)) {
            //produce data model parent
            datasource = new GenericDatasource(null, descriptor, this);
            //produce BOWrapper
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOFileExportMonitoringListModelDescriptor());

            datasource.setWrapper(centerWrapper);

            //add to transformer
            putDatasource(datasource);
        }

        // Null for any descriptor name other than FILES_STATUS, and nothing is registered in that
        // case.
        return datasource;
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        //nothing to do
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) {

    }

    @Override
    public void init(Object param) {

    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        modelList.add(new FileExportStatusModel((String)param));
        // Sets the full accumulated list, not only the entry just added.
        getDatasource(dataSourceName).setData(modelList);
    }

    public void addNewFile(String filename){

    }

}
