/*
 * Loads every distributor type and every SAP distributor type once in init, then fills two tables
 * from these cached lists: one lists all distributor types, the other lists only the SAP types
 * linked to the distributor type the caller picked. makeDatasource must first register a
 * datasource under one of the two descriptor names, because refresh finds it again by that name
 * through getDatasource. init must also run before refresh, since refresh only converts the fields
 * that init filled. reload, validate and send have empty bodies, so nothing is written back from
 * this form.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.SapDistributorType;
import ceab.aurora.business.SapDistributorTypeList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.masterdata.data.model.AuroraDistributorTypeModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.AuroraDistributorTypeModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.SAPDistributorTypeModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJOAuroraDistributorTypeModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJOSAPDistributorTypeModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

public class ManagerDistributorTypeListFormTransformer extends AbstractTransformer{
	
	/**
	 * Both lists are read from objectStorage in init with OID.POSITIVE and kept for the life of
	 * the transformer; refresh and getSAPTypesList read them without querying storage again.
	 */
	private DistributorTypeList distributorTypeList;
	private SapDistributorTypeList sapDistributorTypeList;
	
	public ManagerDistributorTypeListFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {
		// Names are matched ignoring case; any other descriptor name leaves this null, so null is
		// returned and nothing is registered.
		GenericDatasource datasource = null;
		if(descriptor.getDescriptorName().equalsIgnoreCase("AURORADISTRIBUTORTYPEMODEL_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper headerWrapper  = new GenericAuroraBOWrapper();
			headerWrapper.setDescriptor( new POJOAuroraDistributorTypeModelDescriptor());
			datasource.setWrapper(headerWrapper);
			putDatasource(datasource);
		} else if(descriptor.getDescriptorName().equalsIgnoreCase("SAPDISTRIBUTORTYPEMODEL_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper centerWrapper  = new GenericAuroraBOWrapper();
			centerWrapper.setDescriptor( new POJOSAPDistributorTypeModelDescriptor());
			datasource.setWrapper(centerWrapper);
			putDatasource(datasource);
		}
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
        // A null param stops refresh for both tables, even though the distributor type table below
        // does not use param.
        if(param == null) return;
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("AURORADISTRIBUTORTYPEMODEL_MODEL_DS")) {
			// Converts the cached list through the wrapper that makeDatasource attached to this
			// datasource, so the POJO descriptor set there decides the columns.
			AuroraDistributorTypeModelList modelList = (AuroraDistributorTypeModelList) datasource.getWrapper().convertToDataModelList(distributorTypeList, AuroraDistributorTypeModelList.class.getName());
			datasource.setData(modelList);
		}
		if (datasource.getName().equalsIgnoreCase("SAPDISTRIBUTORTYPEMODEL_MODEL_DS")) {
			// Only a selected AuroraDistributorTypeModel row triggers filtering; a param of any
			// other type leaves this table's data as it was.
			if(param instanceof AuroraDistributorTypeModel){
				int distributorTypeId = ((AuroraDistributorTypeModel)param).getId();
				SapDistributorTypeList sapTypeList = getSAPTypesList(distributorTypeId);
				SAPDistributorTypeModelList modelList = (SAPDistributorTypeModelList) datasource.getWrapper().convertToDataModelList(sapTypeList, SAPDistributorTypeModelList.class.getName());
				datasource.setData(modelList);
			}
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
                distributorTypeList = (DistributorTypeList) objectStorage.get(DistributorTypeList.class.getName(), OID.POSITIVE);
                sapDistributorTypeList = (SapDistributorTypeList) objectStorage.get(SapDistributorTypeList.class.getName(), OID.POSITIVE);
	}

    /**
     * Builds a new list by scanning the cached SAP types and keeping those whose distributor type
     * id, read through toInt, equals the argument. For example, with cached entries whose ids are
     * 3, 5 and 3 and an argument of 3, the result holds the first and third entries; with no match
     * it is empty.
     */
    private SapDistributorTypeList getSAPTypesList(int distributorTypeId){
        SapDistributorTypeList list = new SapDistributorTypeList();
        for(Object aSapTypeList : sapDistributorTypeList){  // Отбираем типы SAP, у которых id типа дистрибьютора совпадает с параметром
            if(((SapDistributorType)aSapTypeList).getDistributorTypeId().toInt() == distributorTypeId) list.add(aSapTypeList);
        }
        return list;
    }
	
	
}
