/*
 * Loads a material determination list and its header for a plant, distribution channel, sales
 * organization and level taken from an AuCriteria, shows both in two datasources, and saves the
 * edited list. init queries storage twice with the same four criteria and sets the header date to
 * today. refresh converts the header into one model and the list into a grouped model list, which
 * it keeps. send attaches the header to the list wrapper, converts the kept list back into a
 * business object and saves it, so the list datasource must be refreshed before send is called.
 * update flags a row as selected.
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

public class ManagerMatDetDistrChannelPlantFormTransformer extends AbstractTransformer {
	
	private MatDetListHeader matDetListHeader;
	private MatDetList matDetList;
	/**
	 * The model list from the last refresh of the list datasource; send converts this exact
	 * instance, so changes made to its rows are what gets saved.
	 */
	private MatDetModelList matDetModelList;
	
	public ManagerMatDetDistrChannelPlantFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {
		// Descriptor names outside the two below yield null and no registered datasource.
		GenericDatasource datasource = null;
		if(descriptor.getDescriptorName().equalsIgnoreCase("MATDET_DISTRCHANNEL_PLANT_HEADERMODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper matDetHeaderWrapper  = new GenericAuroraBOWrapper();
			matDetHeaderWrapper.setDescriptor( new POJOMatDetHeaderModelDescriptor());
			datasource.setWrapper(matDetHeaderWrapper);
			putDatasource(datasource);
		} else if(descriptor.getDescriptorName().equalsIgnoreCase("MATDETMODEL_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			// The list datasource needs ManagerMatDetModelBOWrapper because refresh and send cast
			// its wrapper to that class to group rows and attach the header.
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
		
		if (datasource.getName().equalsIgnoreCase("MATDET_DISTRCHANNEL_PLANT_HEADERMODEL_DS")) {
			MatDetHeaderModel model = (MatDetHeaderModel)datasource.getWrapper().convertToDataModel(matDetListHeader, MatDetHeaderModel.class.getName());
			datasource.setData(model);
		}
		if (datasource.getName().equalsIgnoreCase("MATDETMODEL_MODEL_DS")) {
			ManagerMatDetModelBOWrapper wrapper = (ManagerMatDetModelBOWrapper) datasource.getWrapper();
			// Grouped conversion through the specialised wrapper, unlike the plain single-object
			// conversion used for the header.
			MatDetModelList model = (MatDetModelList)wrapper.convertGroupsToDataModelList(matDetList);
			datasource.setData(model);
            // Stores the same instance given to the datasource, so edits made in the table reach
            // send.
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
        // Must be called with the list datasource's name, since its wrapper is the only one
        // created as ManagerMatDetModelBOWrapper in makeDatasource.
        Datasource datasource = getDatasource(dataSourceName);
        ((ManagerMatDetModelBOWrapper)datasource.getWrapper()).setMatDetListHeader(matDetListHeader);
        // The header is attached before conversion, so the object built here goes with the header
        // loaded in init.
        BusinessObject bo = ((ManagerMatDetModelBOWrapper) datasource.getWrapper()).convertToAuroraBusinessObject(matDetModelList);
        // A null conversion result is reported as a warning that nothing changed; saveBO is
        // skipped and the data-changed flag is not set.
        if(bo == null)throw new AuWarningException("Разрешения не были изменены");
        objectStorage.saveBO(bo);
        // Set only after the save has returned without an exception.
        setDataChanged(true);
	}
	
	@Override
	public void init(Object param) throws Exception {
		// The list query and the header query each get their own criteria object, both filled with
		// the same four values copied from the caller's criteria.
		AuCriteria headerCriteria = new AuCriteria();
		AuCriteria criteria = new AuCriteria();
		AuCriteria paramCriteria = (AuCriteria)param;
		criteria.setCriterion("PlantId", paramCriteria.getCriterion("PlantId"));
		headerCriteria.setCriterion("PlantId", paramCriteria.getCriterion("PlantId"));
		criteria.setCriterion("DistributionChannelId", paramCriteria.getCriterion("DistributionChannelId"));
		headerCriteria.setCriterion("DistributionChannelId", paramCriteria.getCriterion("DistributionChannelId"));
		criteria.setCriterion("SalesOrganizationId", paramCriteria.getCriterion("SalesOrganizationId"));
		headerCriteria.setCriterion("SalesOrganizationId", paramCriteria.getCriterion("SalesOrganizationId"));
		criteria.setCriterion("MatDetLevel", paramCriteria.getCriterion("MatDetLevel"));
		headerCriteria.setCriterion("MatDetLevel", paramCriteria.getCriterion("MatDetLevel"));
		matDetList =(MatDetList)objectStorage.get(MatDetList.class.getName(), criteria);
		matDetListHeader = (MatDetListHeader) objectStorage.get(MatDetListHeader.class.getName(), headerCriteria);
		// Stamps the loaded header with today's date in memory; refresh of the header datasource
		// then shows this date.
		matDetListHeader.setDate(AuDate.getCurrentDate());
	}
	
	@Override
	public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
		// The param must be a MatDetModel row or the cast throws; the datasource name plays no
		// part here.
		MatDetModel matDetModel = (MatDetModel)param;
		matDetModel.setSelection(true);
	}
	
}
