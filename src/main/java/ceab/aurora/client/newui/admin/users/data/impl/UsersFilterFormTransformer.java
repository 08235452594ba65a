package ceab.aurora.client.newui.admin.users.data.impl;

import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;

/**
 * Transformer of the users filter dialog: the filter tree edits the filters group model it is
 * refreshed with, and the dialog hands a copy of it back when it closes.
 */
public class UsersFilterFormTransformer extends AbstractTransformer {

    private FiltersGroupModel filtersGroupModel;

    public UsersFilterFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        // Only the filter model datasource is built and registered here, and the name match
        // ignores case. Any other name returns null and registers nothing.
        if (descriptor.getDescriptorName().equalsIgnoreCase("USER_AND_ACCOUNTS_FILTER_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
        }
        return datasource;
    }

    /**
     * A filters group model given to the tree becomes the model the dialog edits.
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        if (param instanceof FiltersGroupModel) {
            filtersGroupModel = (FiltersGroupModel) param;
        }
        // A refresh whose param is not a FiltersGroupModel keeps the model from the last refresh.
        // Before any such refresh, the datasource is given null.
        getDatasource(dataSourceName).setData(filtersGroupModel);
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    /**
     * A copy of the filters as the user set them; the dialog keeps none afterwards.
     */
    public FiltersGroupModel getFiltersGroupModelCopyAndClear() {
        // The field is cleared after copying, so a second call returns null until a later refresh
        // hands in a model.
        FiltersGroupModel copy = filtersGroupModel == null ? null : filtersGroupModel.copy();
        filtersGroupModel = null;
        return copy;
    }
}
