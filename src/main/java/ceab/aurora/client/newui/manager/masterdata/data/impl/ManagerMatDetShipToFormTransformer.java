/*
 * Loads the material-determination list and its header for one distributor at one ship-to address,
 * shows them in two form datasources and saves the edited list. init must run first: it builds two
 * matching query criteria from the distributor and the caller's filter, then loads the list and
 * the header. refresh turns the header into a MatDetHeaderModel and the list into a grouped
 * MatDetModelList, keeping the list model in a field. send hands the header to the list wrapper,
 * converts that kept model back into a business object and stores it.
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

public class ManagerMatDetShipToFormTransformer extends AbstractTransformer {

	/**
	 * Loaded in init, where it also gets today's date; it is shown by the header datasource and
	 * passed to the list wrapper in send.
	 */
	private MatDetListHeader matDetListHeader;
	private MatDetList matDetList;
	/**
	 * Set only when refresh runs for MATDETMODEL_MODEL_DS, and send converts this same instance.
	 * If send runs before that refresh, send gets null.
	 */
	private MatDetModelList matDetModelList;
	private Distributor distributor;

	public ManagerMatDetShipToFormTransformer(Application application,
			Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {
		// An unrecognised descriptor name registers nothing and returns null.
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase(
				"MATDET_SHIPTO_HEADERMODEL_DS")) {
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

		// Both branches read fields that init fills, so init must come first. The datasource name
		// is matched without regard to case.
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase(
				"MATDET_SHIPTO_HEADERMODEL_DS")) {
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
			// The list model is kept so that send converts the rows the form edited, not a fresh
			// copy of the loaded list.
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
		// The wrapper is cast to ManagerMatDetModelBOWrapper, so this must name the
		// MATDETMODEL_MODEL_DS datasource. The header datasource has a GenericAuroraBOWrapper.
		Datasource datasource = getDatasource(dataSourceName);
		((ManagerMatDetModelBOWrapper) datasource.getWrapper())
				.setMatDetListHeader(matDetListHeader);
		// The header is set on the wrapper before conversion, so the business object is built
		// against the header stamped in init.
		BusinessObject bo = ((ManagerMatDetModelBOWrapper) datasource
				.getWrapper())
				.convertToAuroraBusinessObject(matDetModelList);
		// A null result means there is nothing to store. The method then throws an
		// AuWarningException and leaves the data-changed flag as it was.
		if(bo != null){
			objectStorage.saveBO(bo);
			this.setDataChanged(true);
		}else {
			throw new AuWarningException("Разрешения не были изменены");
		}
	}

	@Override
	public void init(Object param) throws Exception {
		// Two separate criteria objects get the same five entries: one for the list query and one
		// for the header query.
		AuCriteria headerCriteria = new AuCriteria();
		AuCriteria criteria = new AuCriteria();
		AuCriteria paramCriteria = (AuCriteria) param;
		// param must be an AuCriteria with string entries DistributorId, MatDetLevel and
		// AddressId. The distributor id is also turned into an OID for the query criteria.
		String distrId = paramCriteria.<String> getCriterion("DistributorId");
		AuCriteria distrCriteria = new AuCriteria(new OID(distrId));
		distributor = (Distributor) application.getObjectStorage().get(
				Distributor.class.getName(), distrCriteria);
		// The distribution channel and the sales organisation come from the loaded Distributor,
		// not from the caller's filter.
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
		// AddressId narrows both queries to a single ship-to address.
		String addrId = paramCriteria.<String> getCriterion("AddressId");
		OID addrOid = new OID(addrId);
		criteria.setCriterion("AddressId", addrOid);
		headerCriteria.setCriterion("AddressId", addrOid);
		OID distrOid = new OID(distrId);
		criteria.setCriterion("DistributorId", distrOid);
		headerCriteria.setCriterion("DistributorId", distrOid);
		matDetList = (MatDetList) objectStorage.get(
				MatDetList.class.getName(), criteria);
		matDetListHeader = (MatDetListHeader) objectStorage.get(
				MatDetListHeader.class.getName(), headerCriteria);
		// Stamping the header with today's date on every init means the date sent on save is the
		// date the form was opened.
		matDetListHeader.setDate(AuDate.getCurrentDate());
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException,
			UnknownHostException {
		// dataSourceName is ignored and param must be a MatDetModel. Selection is only ever set to
		// true here, never cleared.
		MatDetModel matDetModel = (MatDetModel) param;
		matDetModel.setSelection(true);
	}

}
