/*
 * Backs the form that lists direct-delivery templates. init loads the template list,
 * makeDatasource registers a single grid datasource for it, and refresh converts the stored list
 * into models for that grid. refresh reads the field that init fills, so init must run first.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.impl;

import ceab.aurora.business.orders.DDTemplateList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DDTemplateModelList;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors.POJODDTemplateModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

public class ManagerDirectDeliveryListFormTransformer extends AbstractTransformer {
	/**
	 * Assigned only by init and read only by refresh.
	 */
	DDTemplateList ddTemplateList;

	
	
	public ManagerDirectDeliveryListFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		// Any other descriptor name returns null and registers no datasource.
		if (descriptor.getDescriptorName().equalsIgnoreCase("DDTEMPLATEMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper gridWrapper = new GenericAuroraBOWrapper();
			gridWrapper.setDescriptor(new POJODDTemplateModelDescriptor());
			datasource.setWrapper(gridWrapper);
			putDatasource(datasource);
		}
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("DDTEMPLATEMODEL_MODEL_DS")) {
			DataModelList model = datasource.getWrapper().convertToDataModelList(ddTemplateList, DDTemplateModelList.class.getName());
			datasource.setData(model);
		}
	}

	/**
	 * Grid interactions change no state in this transformer, because reload, validate and send
	 * have empty bodies.
	 */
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
		// Uses the same query criteria as the edit form's lookup of a template by id.
		ddTemplateList = (DDTemplateList) application.getObjectStorage().get(DDTemplateList.class.getName(),
				new AuCriteria(new OID(1)));
	}
}
