/*
 * Its only behaviour is makeDatasource, which wraps the given descriptor in a new
 * GenericDatasource; the reload, validate, send, init and refresh hooks do nothing. Unlike the
 * other transformers, it does not register the new datasource with putDatasource.
 */
package compass.aurora.client.newui.compass.search.data.impl;

import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;

public class AddFavouriteListDialogTransformer extends AbstractTransformer {

    public AddFavouriteListDialogTransformer(Application application) {
        super(application);
    }
    
    
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        return new GenericDatasource(null, descriptor, this);
    }
    

    @Override
    public void reload(String dataSourceName, Object param) {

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

    }
}
