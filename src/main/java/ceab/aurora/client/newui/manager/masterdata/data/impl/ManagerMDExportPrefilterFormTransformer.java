/*
 * Builds a fixed group of filter entries, one for each MatDetLevel constant except ALL, and
 * exposes it through a single filter datasource. init builds the entries once. Each later refresh
 * with a non-null param wraps the same entry list in a new FiltersGroupModel. Every entry starts
 * switched on, and its filter logic accepts every object. reload, validate and send do nothing.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.MDLevelModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

public class ManagerMDExportPrefilterFormTransformer extends AbstractTransformer {
	/**
	 * Null until init runs createTreeFilterStructure; after that, refresh hands this same list
	 * instance to every new group model.
	 */
	List<SingleFilterModel> filtersModelList = null;
    private BusinessObjectList mdLevels = new BusinessObjectList(new OID(OID.POSITIVE));
					
	public ManagerMDExportPrefilterFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		if(descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			putDatasource(datasource);
            return datasource;
		} 
        // Any descriptor name other than the single filter one returns null and registers nothing.
        return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		// A null param skips the refresh; any other value only acts as a go signal and is not
		// read.
		if (param == null) return;
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
			// A fresh group model is built on each refresh from this datasource's descriptor,
			// which must be a TableModelDescriptor for the cast to succeed.
			FiltersGroupModel model = new FiltersGroupModel((TableModelDescriptor)datasource.getDescriptor());
			model.setData(filtersModelList);
			datasource.setData(model);
		}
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
		createTreeFilterStructure();
	}

	private void createTreeFilterStructure(){
        filtersModelList = new ArrayList<SingleFilterModel>();
        for(MatDetLevel level : MatDetLevel.values()){
        	// ALL is skipped by comparing the constant's name, so the list gets one entry for each
        	// of the other levels.
        	if(!level.name().equals("ALL")){
        		// Every entry receives the same constructor argument and the same group name, so
        		// all of them end up in one group.
        		MDLevelModel model =new MDLevelModel(0);
                model.setGroupName("Уровни разрешений");
                model.setLevelCode(level.name());
                model.setLevelDescription(level.getDescription());
                model.setName(level.getDescription());
                // Every level starts selected.
                model.setValue(true);

                // The logic returns true for any object, so no entry removes anything on its own.
                model.setFilterLogic(new SingleFilterModel.FilterLogic() {
                          @Override
                          public boolean objectCondition(Object o) {
                              return true;
                          }
                      });

                  filtersModelList.add(model);
        	}
        }
	}
    
   
}
