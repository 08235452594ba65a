/*
 * Holds one list of imported rows in a single datasource, checks it, and tracks the rows that
 * carry an error message so they can be counted, shown or dropped. makeDatasource creates and
 * remembers the datasource, refresh puts a DataModelList into it, validate rebuilds the error list
 * from the current rows, and excludeErrorsFromImport removes those rows. The error list reflects
 * only the last validate call, so validate must run after refresh and before the error getters or
 * the exclusion. The count and exclusion methods read the datasource field and need makeDatasource
 * to have run first.
 */
package compass.aurora.client.newui.compass.importexport.data.impl;

import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuErrorException;

import java.util.ArrayList;
import java.util.List;

public class ImportDialogTransformer extends AbstractTransformer {

    private TableModelDescriptor descriptor;
    private DataModelList modelList;
    private GenericDatasource datasource;
    /**
     * Rebuilt by each validate call; getErrors hands out this same list object, so callers see
     * later rebuilds.
     */
    private final List<ImportDataModel> errorModels = new ArrayList<>();

    public ImportDialogTransformer(Application application) {
        super(application);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        this.descriptor = descriptor;
        GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
        this.datasource = datasource;
        putDatasource(datasource);
        return datasource;
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {

    }

    @Override
    public void validate(String dataSourceName) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        // Anything but a DataModelList is rejected here, before the cast below.
        if (!(datasource.getData(null) instanceof DataModelList)) {
            throw new AuErrorException("Validation error in ImportDialogTransformer: incorrect data type");
        }

        DataModelList models = (DataModelList) datasource.getData(null);
        // Only the first row's type is checked; an empty list passes and leaves errorModels empty
        // after the clear.
        if (!models.isEmpty() && !(models.get(0) instanceof ImportDataModel)) {
            throw new AuErrorException("Validation error in ImportDialogTransformer: incorrect data model");
        }

        // Clearing first keeps repeated validation from adding the same rows twice.
        errorModels.clear();

        for (DataModel model : models) {
            String error = ((ImportDataModel) model).getErrorMessage();
            // A null, empty or whitespace-only message counts as no error, so a message of "  "
            // leaves the row out of errorModels.
            if(error != null && !error.trim().equals("")) {
                errorModels.add((ImportDataModel) model);
            }
        }
    }

    @Override
    public void send(String dataSourceName) {

    }

    @Override
    public void init(Object param) {

    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        if (param instanceof DataModelList) {
            Datasource datasource = getDatasource(dataSourceName);
            modelList = (DataModelList) param;
            datasource.setData(param);
        }
    }

    public int getTotalImportCount() {
        // Uses the no-argument getData, while the other methods pass null; a NullPointerException
        // follows if makeDatasource has not set the field.
        return ((DataModelList) datasource.getData()).size();
    }

    public List<ImportDataModel> getErrors(){
        return errorModels;
    }

    public int getErrorsCount() {
        return errorModels.size();
    }

    public void excludeErrorsFromImport() {
        try {
            DataModelList models = (DataModelList) datasource.getData(null);
            // Removes the rows found by the last validate; errorModels itself is kept, so
            // getErrorsCount still reports them afterwards.
            models.removeAll(errorModels);
        } catch (Exception e) {}
    }

    public GenericDatasource getImportModelDatasource() {
        return datasource;
    }

}
