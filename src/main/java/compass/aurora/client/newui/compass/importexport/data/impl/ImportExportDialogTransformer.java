/*
 * Keeps a growing list of file-status rows for one table. makeDatasource builds a datasource only
 * for the FILES_STATUS descriptor and gives it a wrapper with a POJO file-monitoring descriptor.
 * Each refresh turns its String parameter into a status model, appends it to the shared list and
 * sets the whole list as the named datasource's data. Rows are only ever added, so the list holds
 * every name sent since construction.
 */
package compass.aurora.client.newui.compass.importexport.data.impl;

import compass.aurora.client.newui.compass.importexport.data.model.ExportedFilesModelList;
import compass.aurora.client.newui.compass.importexport.data.model.FileExportStatusModel;
import compass.aurora.client.newui.compass.importexport.data.model.ImportExportModelDescriptorFactory;
import compass.aurora.client.newui.compass.importexport.data.model.pojodescriptors.POJOFileExportMonitoringListModelDescriptor;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;

public class ImportExportDialogTransformer extends AbstractTransformer {

    /**
     * Shared by all refresh calls and never cleared in this class, so it only grows.
     */
    ExportedFilesModelList modelList = new ExportedFilesModelList(0);
    /**
     * Built by reflection while the object is constructed; Java lets this initializer throw
     * checked exceptions only because the constructor declares throws Exception.
     */
    private final TableModelDescriptor filesExportStatusDescriptor =
            ImportExportModelDescriptorFactory.createTableDescriptor(ImportExportModelDescriptorFactory.FILES_STATUS);

    public ImportExportDialogTransformer(Application application) throws Exception {
        super(application);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;

        // Any other descriptor name returns null and registers nothing.
        if (descriptor.getDescriptorName().equals(ImportExportModelDescriptorFactory.FILES_STATUS)) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOFileExportMonitoringListModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {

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
        // The parameter is cast to String, so any other non-null type throws ClassCastException;
        // the same list object is set again on every call.
        modelList.add(new FileExportStatusModel((String) param));
        getDatasource(dataSourceName).setData(modelList);
    }

    public void addNewFile(String filename) {
        
    }
}
