/*
 * Form transformer with a single datasource, the one whose descriptor name equals
 * UserInfoDescriptorFactory.getDescriptorName(1). makeDatasource creates and registers it, and
 * init later sets the given UserModel as its data. Calling init before makeDatasource finds no
 * registered datasource to fill. refresh, reload, validate and send have empty bodies.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import ceab.aurora.client.newui.admin.users.data.model.UserModel;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserInfoDescriptorFactory;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;

public class DistributorInfoFormTransformer extends AbstractTransformer {

    public DistributorInfoFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        
        // Case-insensitive name check; other descriptors produce null and register nothing.
        if (descriptor.getDescriptorName().equalsIgnoreCase(UserInfoDescriptorFactory.getDescriptorName(1))) {
            datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
        }
        
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
       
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

    @Override
    public void init(Object param) throws Exception {
        // A param that is not a UserModel, null included, is ignored.
        if(param instanceof UserModel){
            // Looks up the datasource that makeDatasource registered under the same descriptor
            // name.
            Datasource datasource = getDatasource(UserInfoDescriptorFactory.getDescriptorName(1));
            datasource.setData(param);
         }
    }
    
}
