/*
 * Loads the material-determination list and its header for a distributor as a whole, with no
 * address filter, shows them in two form datasources and saves the edited list. init queries the
 * list and the header with matching criteria built from the distributor record and the caller's
 * filter. refresh converts the header into a MatDetHeaderModel and the list into a grouped
 * MatDetModelList, which it keeps. send gives the header to the list wrapper, converts the kept
 * model into a business object and stores it. Calls must run in the order init, refresh of
 * MATDETMODEL_MODEL_DS, then send.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.Distributor;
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
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.net.UnknownHostException;

public class ManagerMatDetSoldToFormTransformer extends AbstractTransformer {

	/**
	 * Loaded by init and stamped with today's date. The header datasource displays it, and send
	 * passes it to the list wrapper.
	 */
	private MatDetListHeader matDetListHeader;
	private MatDetList matDetList;
	/**
	 * Assigned only by refresh of MATDETMODEL_MODEL_DS. It stays null until then, and send
	 * converts this same object.
	 */
	private MatDetModelList matDetModelList;
	private Distributor distributor;

	public ManagerMatDetSoldToFormTransformer(Application application,
			Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {
		// Only the two known descriptor names produce a datasource. Any other name returns null.
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase(
				"MATDET_SOLDTO_HEADERMODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper matDetHeaderWrapper = new GenericAuroraBOWrapper();
			matDetHeaderWrapper
					.setDescriptor(new POJOMatDetHeaderModelDescriptor());
			datasource.setWrapper(matDetHeaderWrapper);
			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase(
				"MATDETMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			ManagerMatDetModelBOWrapper matDetListWrapper = new ManagerMatDetModelBOWrapper();
			matDetListWrapper
					.setDescriptor(new POJOMatDetModelDescriptor());
			datasource.setWrapper(matDetListWrapper);
			putDatasource(datasource);
		}
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {

		// Both conversions use fields that init fills. The name comparison ignores case.
		Datasource datasource = getDatasource(dataSourceName);

		if (datasource.getName().equalsIgnoreCase(
				"MATDET_SOLDTO_HEADERMODEL_DS")) {
			MatDetHeaderModel model = (MatDetHeaderModel) datasource
					.getWrapper().convertToDataModel(matDetListHeader,
							MatDetHeaderModel.class.getName());
			datasource.setData(model);
		}

		if (datasource.getName().equalsIgnoreCase("MATDETMODEL_MODEL_DS")) {
			ManagerMatDetModelBOWrapper wrapper = (ManagerMatDetModelBOWrapper) datasource
					.getWrapper();
			MatDetModelList model = (MatDetModelList) wrapper
					.convertGroupsToDataModelList(matDetList);
			datasource.setData(model);
			// The list model is kept here so that the rows edited on the form are the ones send
			// converts.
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
		// This must be the MATDETMODEL_MODEL_DS datasource, because its wrapper is cast to
		// ManagerMatDetModelBOWrapper.
		Datasource datasource = getDatasource(dataSourceName);
		((ManagerMatDetModelBOWrapper) datasource.getWrapper())
				.setMatDetListHeader(matDetListHeader);
		// setMatDetListHeader runs first, so the conversion uses the header loaded in init.
		BusinessObject bo = ((ManagerMatDetModelBOWrapper) datasource
				.getWrapper()).convertToAuroraBusinessObject(matDetModelList);
		// With no business object produced, nothing is stored, the data-changed flag is not set,
		// and an AuWarningException is thrown.
		if(bo != null){
			objectStorage.saveBO(bo);
			this.setDataChanged(true);
		}else {
			throw new AuWarningException("Разрешения не были изменены");
		}
	}

	@Override
	public void init(Object param) throws Exception {
		// Two separate criteria objects are filled in parallel: one for the list query and one for
		// the header query.
		AuCriteria headerCriteria = new AuCriteria();
		AuCriteria criteria = new AuCriteria();
		AuCriteria paramCriteria = (AuCriteria) param;
		// param must be an AuCriteria holding string entries DistributorId and MatDetLevel. Unlike
		// the ship-to form, no AddressId is read.
		String distrId = paramCriteria.<String> getCriterion("DistributorId");
		AuCriteria distrCriteria = new AuCriteria(new OID(distrId));
		distributor = (Distributor) application.getObjectStorage().get(
				Distributor.class.getName(), distrCriteria);
		// The distribution channel and the sales organisation are taken from the distributor
		// record, not from param.
		String distrChannelSapCode = distributor.getDistributionChannelCode();
		criteria
				.setCriterion("DistributionChannelId", distrChannelSapCode);
		headerCriteria.setCriterion("DistributionChannelId",
				distrChannelSapCode);
		String soSapCode = distributor.getSalesOrganizationSapCode();
		criteria.setCriterion("SalesOrganizationId", soSapCode);
		headerCriteria.setCriterion("SalesOrganizationId", soSapCode);
		criteria.setCriterion("MatDetLevel", paramCriteria
				.<String> getCriterion("MatDetLevel"));
		headerCriteria.setCriterion("MatDetLevel", paramCriteria
				.<String> getCriterion("MatDetLevel"));
		OID distrOid = new OID(distrId);
		criteria.setCriterion("DistributorId", distrOid);
		headerCriteria.setCriterion("DistributorId", distrOid);
		matDetList = (MatDetList) objectStorage.get(
				MatDetList.class.getName(), criteria);
		matDetListHeader = (MatDetListHeader) objectStorage.get(
				MatDetListHeader.class.getName(), headerCriteria);
		// Each init resets the header date to the current date.
		matDetListHeader.setDate(AuDate.getCurrentDate());
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException,
			UnknownHostException {
		// The data source name is not used, param must be a MatDetModel, and this call can only
		// set selection to true.
		MatDetModel matDetModel = (MatDetModel) param;
		matDetModel.setSelection(true);
	}

}
