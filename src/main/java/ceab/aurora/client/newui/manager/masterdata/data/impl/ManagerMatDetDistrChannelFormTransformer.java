/*
 * Loads a material determination list and its header for the sales organization, distribution
 * channel and level given in an AuCriteria, shows them in two datasources, and saves the edited
 * list back. init runs two storage queries with the same three criteria and stamps the header with
 * today's date. refresh turns the header into a single model and the list into a grouped model
 * list, and keeps that list. send converts the kept list back into a business object with the
 * header attached and saves it, so the list datasource must be refreshed before send. update marks
 * a row as selected.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.MatDetList;
import ceab.aurora.business.MatDetListHeader;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.masterdata.data.ManagerMatDetModelBOWrapper;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetHeaderModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJOMatDetHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJOMatDetModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.datatypes.AuDate;

import java.net.UnknownHostException;

public class ManagerMatDetDistrChannelFormTransformer extends AbstractTransformer{
	
	private MatDetListHeader matDetListHeader;
	private MatDetList matDetList;
	/**
	 * Holds the model list built by the last refresh of the list datasource; send converts this
	 * exact list, so edits made to its rows are what gets saved.
	 */
	private MatDetModelList matDetModelList;
	
	public ManagerMatDetDistrChannelFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {
		// A name other than the two matched below returns null without registering a datasource.
		GenericDatasource datasource = null;
		if(descriptor.getDescriptorName().equalsIgnoreCase("MATDET_DISTR_CHANNEL_HEADERMODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper matDetHeaderWrapper  = new GenericAuroraBOWrapper();
			matDetHeaderWrapper.setDescriptor( new POJOMatDetHeaderModelDescriptor());
			datasource.setWrapper(matDetHeaderWrapper);
			putDatasource(datasource);
		} else if(descriptor.getDescriptorName().equalsIgnoreCase("MATDETMODEL_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			// The list datasource gets the specialised wrapper because refresh and send cast to it
			// for group conversion and for attaching the header.
			ManagerMatDetModelBOWrapper matDetListWrapper  = new ManagerMatDetModelBOWrapper();
			matDetListWrapper.setDescriptor(new POJOMatDetModelDescriptor());
			datasource.setWrapper(matDetListWrapper);
			putDatasource(datasource);
		}
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		
		if (datasource.getName().equalsIgnoreCase("MATDET_DISTR_CHANNEL_HEADERMODEL_DS")) {
			MatDetHeaderModel model = (MatDetHeaderModel)datasource.getWrapper().convertToDataModel(matDetListHeader, MatDetHeaderModel.class.getName());
			datasource.setData(model);
		}
		if (datasource.getName().equalsIgnoreCase("MATDETMODEL_MODEL_DS")) {
			ManagerMatDetModelBOWrapper wrapper = (ManagerMatDetModelBOWrapper) datasource.getWrapper();
			// Converts the list with convertGroupsToDataModelList instead of the plain list
			// conversion used by the other datasource.
			MatDetModelList model = (MatDetModelList)wrapper.convertGroupsToDataModelList(matDetList);
			datasource.setData(model);
            // Keeps the same list instance handed to the datasource, so rows edited in the table
            // are the ones send later converts.
            matDetModelList = model;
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
        // The name must belong to the list datasource, whose wrapper is the
        // ManagerMatDetModelBOWrapper created in makeDatasource; the casts below depend on this.
        Datasource datasource = getDatasource(dataSourceName);
        ((ManagerMatDetModelBOWrapper)datasource.getWrapper()).setMatDetListHeader(matDetListHeader);
        // The header is given to the wrapper before the conversion, so the converted object is
        // built together with the header loaded in init.
        BusinessObject bo = ((ManagerMatDetModelBOWrapper) datasource.getWrapper()).convertToAuroraBusinessObject(matDetModelList);
        // A null result counts as no change: a warning is thrown, nothing is saved, and the
        // data-changed flag stays as it was.
        if(bo == null)throw new AuWarningException("Разрешения не были изменены");
        objectStorage.saveBO(bo);
        // Raised only after saveBO returns without throwing.
        setDataChanged(true);
	}
	
	@Override
	public void init(Object param) throws Exception {
		// Two separate criteria objects, one for the list query and one for the header query, each
		// filled with the same three values copied from the caller's criteria.
		AuCriteria headerCriteria = new AuCriteria();
		AuCriteria criteria = new AuCriteria();
		AuCriteria paramCriteria = (AuCriteria)param;
		criteria.setCriterion("DistributionChannelId", paramCriteria.getCriterion("DistributionChannelId"));
		headerCriteria.setCriterion("DistributionChannelId", paramCriteria.getCriterion("DistributionChannelId"));
		criteria.setCriterion("SalesOrganizationId", paramCriteria.getCriterion("SalesOrganizationId"));
		headerCriteria.setCriterion("SalesOrganizationId", paramCriteria.getCriterion("SalesOrganizationId"));
		criteria.setCriterion("MatDetLevel", paramCriteria.getCriterion("MatDetLevel"));
		headerCriteria.setCriterion("MatDetLevel", paramCriteria.getCriterion("MatDetLevel"));
		matDetList =(MatDetList)objectStorage.get(MatDetList.class.getName(), criteria);
		matDetListHeader = (MatDetListHeader) objectStorage.get(MatDetListHeader.class.getName(), headerCriteria);
		// Sets the loaded header's date to today in memory, so a later refresh of the header
		// datasource shows that date.
		matDetListHeader.setDate(AuDate.getCurrentDate());
	}
	
	@Override
	public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
		// Any row object passed in must be a MatDetModel, or a ClassCastException is thrown;
		// dataSourceName is not read.
		MatDetModel matDetModel = (MatDetModel)param;
		matDetModel.setSelection(true);
	}
	
}
