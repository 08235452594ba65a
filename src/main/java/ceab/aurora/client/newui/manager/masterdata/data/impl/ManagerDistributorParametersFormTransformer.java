/*
 * Prepares a distributor parameters form as three datasources built from one Distributor business
 * object. init loads the distributor that matches the given criteria and the reference lists it
 * needs, resolves its division object and attaches candidate lists for selection. makeDatasource
 * registers a datasource with a matching POJO descriptor for each known name, and refresh fills it
 * from the distributor. The header refresh builds the model that the center datasource reuses, so
 * header must be refreshed before center. reload, validate and send do nothing.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import java.util.Iterator;

import ceab.aurora.business.Address;
import ceab.aurora.business.DeliveryTypeList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.PlantList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.vmi.SocratBatchGroupList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorParametersHeaderModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJODistributorParametersCenterModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJODistributorParametersHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJOLegalAddressModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.business.CurrencyList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

public class ManagerDistributorParametersFormTransformer extends AbstractTransformer {

	/**
	 * Set by init and read by refresh and setLegalAddressesActivity; stays null when init receives
	 * null parameters, so refreshing the bottom datasource would then throw on the dereference.
	 */
	Distributor distributor;

	/**
	 * Built only by the header refresh and handed unchanged to the center datasource, so both
	 * datasources share one model instance.
	 */
	DistributorParametersHeaderModel distributorModel;

	public ManagerDistributorParametersFormTransformer(Application pApplication, Object pInitParams) {
		super(pApplication, pInitParams);
	}

	/**
	 * Names are matched case-insensitively; an unrecognised name registers nothing and returns
	 * null. Each created datasource is stored with putDatasource so that refresh can later find it
	 * through getDatasource.
	 */
	@Override
	public Datasource makeDatasource(TableModelDescriptor pTableModelDescriptor) throws Exception {

		GenericDatasource ds = null;

		if (pTableModelDescriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTORPARAMETERSHEADERMODEL_MODEL_DS")) {
			ds = new GenericDatasource(null, pTableModelDescriptor, this);
			GenericAuroraBOWrapper bow = new GenericAuroraBOWrapper();
			bow.setDescriptor(new POJODistributorParametersHeaderModelDescriptor());
			ds.setWrapper(bow);
			putDatasource(ds);
		} else if (pTableModelDescriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTORPARAMETERSCENTERMODEL_MODEL_DS")) {
			ds = new GenericDatasource(null, pTableModelDescriptor, this);
			GenericAuroraBOWrapper bow = new GenericAuroraBOWrapper();
			bow.setDescriptor(new POJODistributorParametersCenterModelDescriptor());
			ds.setWrapper(bow);
			putDatasource(ds);
		} else if (pTableModelDescriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTORPARAMETERSBOTTOMMODEL_MODEL_DS")) {
			ds = new GenericDatasource(null, pTableModelDescriptor, this);
			GenericAuroraBOWrapper bow = new GenericAuroraBOWrapper();
			bow.setDescriptor(new POJOLegalAddressModelDescriptor());
			ds.setWrapper(bow);
			putDatasource(ds);
		}

		return ds;
	}

	/**
	 * The three name checks are independent, and each call fills only the datasource named by
	 * pString; obj is not used.
	 */
	@Override
	public void refresh(String pString, Object obj) throws Exception {
		Datasource ds = getDatasource(pString);

		if (ds.getName().equalsIgnoreCase("DISTRIBUTORPARAMETERSHEADERMODEL_MODEL_DS")) {
			// Replaces the shared header model with a fresh conversion of the current distributor.
			distributorModel = (DistributorParametersHeaderModel) (ds.getWrapper().convertToDataModel(distributor, DistributorParametersHeaderModel.class.getName()));
			ds.setData(distributorModel);
		}

		if (ds.getName().equalsIgnoreCase("DISTRIBUTORPARAMETERSCENTERMODEL_MODEL_DS")) {
			// Reuses the header model instead of converting again, so it is null or out of date
			// unless the header datasource was refreshed first.
			ds.setData(distributorModel);
		}

		if (ds.getName().equalsIgnoreCase("DISTRIBUTORPARAMETERSBOTTOMMODEL_MODEL_DS")) {
			DataModelList dataModel = ds.getWrapper().convertToDataModelList(distributor.getLegalAddress(), LegalAddressModelList.class.getName());
			// Active flags are copied from the address business objects onto the converted models
			// before the list is handed to the datasource.
			setLegalAddressesActivity((LegalAddressModelList) dataModel);
			ds.setData(dataModel);
		}

	}

	/**
	 * Matches each address model to its business object by building an OID from the model id. For
	 * example, a model with id 12 reads isActive from the legal address whose OID is 12 and copies
	 * that value onto the model.
	 */
	private void setLegalAddressesActivity(LegalAddressModelList addressModelList) {

		Iterator it = addressModelList.iterator();

		while (it.hasNext()) {
			LegalAddressModel legalAddress = (LegalAddressModel) it.next();
			Address addr = (Address) distributor.getLegalAddress().getBO(new OID(Integer.valueOf(legalAddress.getId())));
			legalAddress.setActive(addr.isActive());
		}

	}

	@Override
	public void reload(String pString, Object obj) throws Exception {
	}

	@Override
	public void validate(String pString) throws Exception {
	}

	@Override
	public void send(String pString) throws Exception {
	}

	/**
	 * Null parameters leave every field unset; any other value must be an AuCriteria or the cast
	 * fails.
	 */
	@Override
	public void init(Object pInitParams) throws Exception {

		if (pInitParams == null) {
			return;
		}

		AuCriteria aC = (AuCriteria) pInitParams;
		distributor = (Distributor) application.getObjectStorage().get(Distributor.class.getName(), aC);
		// Except for the division list, these return values are not kept here; the same lists are
		// read back below with the class name alone.
		application.getObjectStorage().get(PlantList.class.getName(), OID.POSITIVE);
		application.getObjectStorage().get(DistributorTypeList.class.getName(), OID.POSITIVE);
		DistributorDivisionList divisionList = (DistributorDivisionList) application.getObjectStorage().get(DistributorDivisionList.class.getName(), OID.POSITIVE);
		application.getObjectStorage().get(DeliveryTypeList.class.getName(), OID.POSITIVE);
		application.getObjectStorage().get(CurrencyList.class.getName(), OID.POSITIVE);
		application.getObjectStorage().get(SocratBatchGroupList.class.getName(), OID.POSITIVE);
		application.getObjectStorage().get(RegionList.class.getName(), OID.POSITIVE);

		// loop to find the distributor Division
		for (BusinessObject division : divisionList.getItems()) {

			// Compares the distributor's integer division against each division OID; the first
			// match is attached and the loop stops, and with no match no division object is set.
			if (distributor.getDivision() == division.getOidAsInt()) {
				distributor.setDistributorDivision((DistributorDivision) division);
				break;
			}

		}

		// Attaches the loaded lists as the choices the form offers for each field; RegionList is
		// loaded above but not attached.
		distributor.setPossibleDistributorTypeList((DistributorTypeList) application.getObjectStorage().get(DistributorTypeList.class.getName()));
		distributor.setPossibleDivisionTypeList((DistributorDivisionList) application.getObjectStorage().get(DistributorDivisionList.class.getName()));
		distributor.setPossiblePlantList((PlantList) application.getObjectStorage().get(PlantList.class.getName()));
		distributor.setPossibleCurrencyList((CurrencyList) application.getObjectStorage().get(CurrencyList.class.getName()));
		distributor.setPossibleDeliveryTypeList((DeliveryTypeList) application.getObjectStorage().get(DeliveryTypeList.class.getName()));
		distributor.setPossibleSocratBatchGroupList((SocratBatchGroupList) application.getObjectStorage().get(SocratBatchGroupList.class.getName()));
		
	}

}
