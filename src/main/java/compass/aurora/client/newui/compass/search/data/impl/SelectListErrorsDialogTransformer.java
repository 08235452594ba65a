/*
 * Builds a table of ship-to codes from a collection of strings, one model row per code. init
 * creates and registers the datasource for SHIP_TO_ERROR_TABLE_DS and fills it from its parameter.
 * refresh looks that datasource up and refills it when called with that name and a collection, so
 * init must run first. Exceptions in init are printed rather than thrown.
 */
package compass.aurora.client.newui.compass.search.data.impl;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModelList;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

import java.util.Collection;

public class SelectListErrorsDialogTransformer extends AbstractTransformer {
    
    private MasterDataShipToModelList errorModelList;
    
    public SelectListErrorsDialogTransformer(Application application) {
        super(application);
    }
    
    
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Registration is what lets refresh find this datasource with getDatasource.
        GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
        putDatasource(datasource);
        return datasource;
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
        try{
           Datasource errorDatasource = makeDatasource(SelectListModelDescriptorFactory.createTableDescriptor("SHIP_TO_ERROR_TABLE_DS"));
           
           errorModelList = new MasterDataShipToModelList(OID.POSITIVE.toInt());
           
           // A null parameter leaves the table empty; any other value must be a collection of
           // strings.
           if(param != null) ((Collection<String>)param).forEach( shipto -> {
                MasterDataShipToModel model = new MasterDataShipToModel(OID.POSITIVE.toInt());
                model.setShipto(shipto);
                errorModelList.add(model);           
           });
           errorDatasource.setData(errorModelList);
           
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        
        // The name is compared case-insensitively; for any other name or parameter type, refresh
        // does nothing.
        if(dataSourceName.equalsIgnoreCase("SHIP_TO_ERROR_TABLE_DS")
                && param instanceof Collection<?>){
            
            Collection<String> shipTos = (Collection<String>)param;
            
            // A local list shadows the field, so the field keeps the rows built by init.
            MasterDataShipToModelList errorModelList = new MasterDataShipToModelList(OID.POSITIVE.toInt());
            for(String shipTo : shipTos){
                MasterDataShipToModel model = new MasterDataShipToModel(OID.POSITIVE.toInt());
                model.setShipto(shipTo);
                errorModelList.add(model);
            }
            
            datasource.setData(errorModelList);
        }
    }
    
}
