/*
 * Shows the legal addresses of one distributor as a table and marks each row with the active flag
 * taken from its address business object. init stores the distributor passed to it, and refresh
 * converts that distributor's legal address list, so init must come before refresh. Only one
 * descriptor name gets a datasource. reload, validate and send do nothing.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJOLegalAddressModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

public class ManagerLegalAddressPrefilterFormTransformer extends AbstractTransformer{
	
	private Distributor distributor;
	
	public ManagerLegalAddressPrefilterFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {
		// A descriptor with any other name gets no datasource, and null is returned.
		GenericDatasource datasource = null;
		if(descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTORPARAMETERSBOTTOMMODEL_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper sideWrapper  = new GenericAuroraBOWrapper();
			sideWrapper.setDescriptor( new POJOLegalAddressModelDescriptor());
			datasource.setWrapper(sideWrapper);
			putDatasource(datasource);
		}
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		// The param given here is not read; the rows always come from the distributor stored by
		// init.
		Datasource datasource = getDatasource(dataSourceName);
		// Обновляем параметры юр адресов
		if (datasource.getName().equalsIgnoreCase("DISTRIBUTORPARAMETERSBOTTOMMODEL_MODEL_DS")) {
			DataModelList model = datasource.getWrapper().convertToDataModelList(distributor.getLegalAddress(), LegalAddressModelList.class.getName());
			// The active flags are set before setData, so the table receives models that already
			// carry them.
			setLegalAddressesActivity((LegalAddressModelList)model);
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
	
	/**
	 * 	проставляет моделям адресов признак активности
	 * @param addressModelList
	 */
	private void setLegalAddressesActivity(LegalAddressModelList addressModelList){
		// Перебираем все адреса и добавляем о них данные по активности
		for (Object object : addressModelList) {
			// Each element is cast to LegalAddressModel, so the list must hold only such models.
			LegalAddressModel legalAddressModel = (LegalAddressModel) object;
			// Looks up the matching Address in the distributor's own legal address list by turning
			// the model id into an OID, then copies its isActive value onto the model. For
			// example, a row with id 42 is looked up as new OID(42).
			legalAddressModel.setActive(((Address)distributor.getLegalAddress().getBO(new OID(Integer.valueOf(legalAddressModel.getId())))).isActive());
		}

	}
	
	@Override
	public void init(Object param) throws Exception {
		// The param must be the Distributor whose addresses are shown; any other type throws
		// ClassCastException here.
		distributor = (Distributor)param;
	}
	
}
