/*
 * Backs the price-reprocessing table, where the only field that is edited is each row's blocked
 * flag. init loads every PriceReprocessing record with an empty AuCriteria. refresh converts them
 * through a generic wrapper described by POJOPriceReprocessingModelDescriptor and keeps the
 * resulting models. update copies an edited model's blocked flag into the kept row with the same
 * id. save writes every kept row's flag back onto the business object with that OID and then saves
 * the whole list, so refresh must run before update or save.
 */
package ceab.aurora.client.newui.manager.monitoring.data.impl;

import ceab.aurora.business.PriceReprocessing;
import ceab.aurora.business.PriceReprocessingList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.monitoring.data.model.PriceReprocessingModel;
import ceab.aurora.client.newui.manager.monitoring.data.model.PriceReprocessingModelList;
import ceab.aurora.client.newui.manager.monitoring.data.model.pojodescriptors.POJOPriceReprocessingModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.net.UnknownHostException;

public class PriceReprocessingFormTransformer extends AbstractTransformer {
	private PriceReprocessingList priceReprocessingList;
	/**
	 * Rows shown in the table; update edits them and save reads them, so both need refresh to have
	 * filled this field.
	 */
	private PriceReprocessingModelList modelsList;

	public PriceReprocessingFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase("PRICEREPROCESSINGMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
			centerWrapper.setDescriptor(new POJOPriceReprocessingModelDescriptor());
			datasource.setWrapper(centerWrapper);
			putDatasource(datasource);
		}
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		// A null param leaves the table as it is.
		if (param == null) {
			return;
		}
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("PRICEREPROCESSINGMODEL_MODEL_DS")) {
			modelsList = (PriceReprocessingModelList) datasource.getWrapper().convertToDataModelList(
					priceReprocessingList, PriceReprocessingModelList.class.getName());
			datasource.setData(modelsList);
		}
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
		if (dataSourceName.equals("PRICEREPROCESSINGMODEL_MODEL_DS")) {
			if (param instanceof PriceReprocessingModel) {
				PriceReprocessingModel model = (PriceReprocessingModel) param;
				for (DataModel dataModel : modelsList) {
					// Every kept row whose id matches gets the flag; the edited model object
					// itself is not stored.
					if (dataModel.getId() == model.getId()) {
						((PriceReprocessingModel) dataModel).setBlocked(model.getBlocked());
					}
				}
				// update clears the data-changed flag, and save and init set it again.
				setDataChanged(false);
			}
		}
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
	}

	@Override
	public void send(String dataSourceName) throws Exception {
	}

	@Override
	public void save(String dataSourceName) throws Exception {
		// Each row's id is wrapped in an OID to look up its business object in the loaded list, so
		// every row must come from a record loaded by init.
		for (DataModel dataModel : modelsList) {
			((PriceReprocessing) priceReprocessingList.getBO(new OID(Integer.valueOf(dataModel.getId())))).setBlocked(
					((PriceReprocessingModel) dataModel).getBlocked());
		}
		objectStorage.saveBO(priceReprocessingList);
		setDataChanged(true);
	}

	@Override
	public void init(Object param) throws Exception {
		// An empty AuCriteria is passed, so the lookup is not narrowed here.
		priceReprocessingList = (PriceReprocessingList) objectStorage.get(PriceReprocessingList.class.getName(),
				new AuCriteria());
		super.init(param);
		setDataChanged(true);
	}
}
