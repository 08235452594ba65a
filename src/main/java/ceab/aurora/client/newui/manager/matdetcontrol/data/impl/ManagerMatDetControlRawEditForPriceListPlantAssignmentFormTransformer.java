/*
 * Backs a pop-up form that edits one material-determination item's price list and plant assignment
 * and turns it into a raw edit record. init reads the criteria it is given, loads products, items,
 * price list headers and plants from object storage, and picks the item to edit. makeDatasource
 * registers the form datasource and two pick lists, and refresh fills each one by converting
 * mdItem or the loaded lists. Picking a price list type or a plant stores its SAP code on the
 * shared wrapper and first copies the form's values back into mdItem. prepareResult must run
 * before save, and checkMDItems must run before adjustExistingMatDets.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.PlantList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.block.PriceListHeaderList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOPriceListTypeModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawEditForPriceListPlantAssignmentWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForPriceListPlantAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PriceListTypeModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PriceListTypeModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOPlantModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class ManagerMatDetControlRawEditForPriceListPlantAssignmentFormTransformer extends AbstractTransformer
{
	/**
	 * Shared with the form datasource, so the sales org, rep item code and chosen price list and
	 * plant codes set here shape every conversion of mdItem into the form model.
	 */
	private MatDetControlRawEditForPriceListPlantAssignmentWrapper	wrapper                         = new MatDetControlRawEditForPriceListPlantAssignmentWrapper();
	private String													salesOrgSapcode;
	/**
	 * Built only by prepareResult, so save and getResult see null until that has run.
	 */
	private MatDetRaw												matDetRaw;
	private ProductList												productList;
	/**
	 * Criteria passed to init, with "UserId" added there; reloadMD and checkMDItems reuse it.
	 */
	private AuCriteria												paramCriteria;
	private OID														userid;
	/**
	 * Item being edited, picked in init by the "OID" criterion; refresh writes the form's values
	 * back into it before converting it again.
	 */
	private MDItem													mdItem;
	private BusinessObjectList										selectedPricelistTypeList;
	private BusinessObjectList										plantList;
	/**
	 * Created by checkMDItems and used by adjustExistingMatDets, which throws NullPointerException
	 * if called first.
	 */
	private ManagerMatDetControlMaker								matDetControlMaker;

	public ManagerMatDetControlRawEditForPriceListPlantAssignmentFormTransformer(Application application, Object param)
	{
		super(application, param);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
	{
		GenericDatasource datasource = null;

		// Names are compared ignoring case; any other descriptor name returns null and registers
		// nothing.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS"))
		{
			datasource = new GenericDatasource(null, descriptor, this);
			// The shared wrapper is used here, unlike in the two lists below, so the codes set in
			// refresh and init reach the form model.
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource; // raw edit pop up window datasource and wrapper.
		}

		if (descriptor.getDescriptorName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS"))
		{
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper priceTypeFilterListWrapper = new GenericAuroraBOWrapper();
			priceTypeFilterListWrapper.setDescriptor(new POJOPriceListTypeModelDescriptor());
			datasource.setWrapper(priceTypeFilterListWrapper);
			putDatasource(datasource);
			return datasource; //price list datasource and wrapper.
		}

		if (descriptor.getDescriptorName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS"))
		{
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJOPlantModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);
			putDatasource(datasource);
			return datasource; //plant datasource and wrapper.
		}

		return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception
	{
		Datasource datasource = getDatasource(dataSourceName);
		// The param says which selector changed: a PriceListTypeModel or PlantModel carries the
		// new choice, and anything else, null included, clears both codes.
		if (param instanceof PriceListTypeModel)
		{
			PriceListTypeModel priceListTypeModel = (PriceListTypeModel) param;
			wrapper.SetPriceListSapCode(priceListTypeModel.getSapCode());

			// carry the values already entered in the form over to the item before it is converted again
			Object modelBefore = ((GenericDatasource) datasource).getData();
			ManagerMatDetControlRawEditForPriceListPlantAssignmentModel model;
			if (modelBefore != null)
			{
				model = (ManagerMatDetControlRawEditForPriceListPlantAssignmentModel) modelBefore;
				if (model.getStartDate() != null)
					mdItem.setStartDate(model.getStartDate());
				if (model.getFinishDate() != null)
					mdItem.setFinishDate(model.getFinishDate());
				// Unlike the dates, the flags are always overwritten, true becoming 1 and false 0,
				// so an unticked box clears the item's value.
				mdItem.setPallets(model.getPallets() ? 1 : 0);
				mdItem.setLayers(model.getLayers() ? 1 : 0);
				mdItem.setCases(model.getCases() ? 1 : 0);
				// Keeps the plant already chosen in the form, so picking a price list does not
				// drop it when the model is rebuilt.
				if (model.getPlant() != null)
					wrapper.setPlantSapCode(model.getPlant());
			}

		}

		else if (param instanceof PlantModel)
		{
			PlantModel plantModel = (PlantModel) param;
			wrapper.setPlantSapCode(plantModel.getSapCode());
			// carry the values already entered in the form over to the item before it is converted again
			Object modelBefore = ((GenericDatasource) datasource).getData();
			ManagerMatDetControlRawEditForPriceListPlantAssignmentModel model;
			if (modelBefore != null)
			{
				model = (ManagerMatDetControlRawEditForPriceListPlantAssignmentModel) modelBefore;
				if (model.getStartDate() != null)
					mdItem.setStartDate(model.getStartDate());
				if (model.getFinishDate() != null)
					mdItem.setFinishDate(model.getFinishDate());
				mdItem.setPallets(model.getPallets() ? 1 : 0);
				mdItem.setLayers(model.getLayers() ? 1 : 0);
				mdItem.setCases(model.getCases() ? 1 : 0);
				// Same as the plant case above: the other selector's current price list survives
				// the rebuild.
				if (model.getPriceList() != null)
					wrapper.SetPriceListSapCode(model.getPriceList());
			}
		}
		else
		{
			// The next conversion runs with neither code set, so earlier choices are not carried
			// over.
			wrapper.SetPriceListSapCode(null);
			wrapper.setPlantSapCode(null);
		}

		// The model is rebuilt from mdItem on every refresh, which is why form values are copied
		// into mdItem above first. Each check compares the datasource name ignoring case.
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS"))
		{
			ManagerMatDetControlRawEditForPriceListPlantAssignmentModel model = (ManagerMatDetControlRawEditForPriceListPlantAssignmentModel) datasource.getWrapper().convertToDataModel(mdItem,
				ManagerMatDetControlRawEditForPriceListPlantAssignmentModel.class.getName());
			datasource.setData(model);

		}

		if (datasource.getName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS"))
		{
			// Fills the price list pick list from the types loaded for the sales organization in
			// init.
			PriceListTypeModelList modelList = (PriceListTypeModelList) datasource.getWrapper().convertToDataModelList(selectedPricelistTypeList,
				PriceListTypeModelList.class.getName());
			datasource.setData(modelList);
		}

		if (datasource.getName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS"))
		{
			// Fills the plant pick list from the full plant list loaded in init.
			PlantModelList modelList = (PlantModelList) datasource.getWrapper().convertToDataModelList(plantList, PlantModelList.class.getName());
			datasource.setData(modelList);
		}
	}

	public void delete(String dataSourceName, DataModel dataModel) throws AuException
	{
		if (dataModel == null)
		{
			return;
		}
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception
	{
		getDatasource(dataSourceName);
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException
	{
		Integer id = (Integer) param;
		getDatasource(dataSourceName);
	}

	@Override
	public void validate(String dataSourceName) throws Exception
	{

	}

	@Override
	public void send(String dataSourceName) throws Exception
	{

	}

	@Override
	public void save(String dataSourceName) throws Exception
	{
		// Saves the record built by the last prepareResult call.
		application.getObjectStorage().saveBO(matDetRaw);
	}

	public void prepareResult() throws Exception
	{
		// Reads the form model as refresh last stored it in the form datasource.
		ManagerMatDetControlRawEditForPriceListPlantAssignmentModel managerMatDetControlRawEditForPriceListPlantAssignmentModel = (ManagerMatDetControlRawEditForPriceListPlantAssignmentModel) ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS")).getData();
		String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();

		// The record takes the form model's id as its OID, the logged-in user's OID as an int, the
		// session number, and the EDIT type code parsed to an integer.
		matDetRaw = new MatDetRaw(new OID(Integer.valueOf(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getId())), userid.toInt(), sessionid,
			Integer.parseInt(MDItemType.EDIT.getTypeCode()));

		matDetRaw.setStartDate(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getFinishDate());
		matDetRaw.setProductSapCode(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getGrdCode());
		matDetRaw.setRepItemCode(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getRepCode());
		matDetRaw.setSalesOrganization(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getSalesOrg());
		matDetRaw.setDistributionChannel(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getDistributionChannel());
		matDetRaw.setPlant(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getPlant());
		matDetRaw.setPriceList(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getPriceList());
		matDetRaw.setSoldTo(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getClient());
		matDetRaw.setShipTo(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getAddress());
		// Booleans become 1 or 0, the same mapping refresh uses for mdItem.
		matDetRaw.setPallets(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getPallets() ? 1 : 0);
		matDetRaw.setLayers(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getLayers() ? 1 : 0);
		matDetRaw.setCases(managerMatDetControlRawEditForPriceListPlantAssignmentModel.getCases() ? 1 : 0);

		// Only registers the record with object storage; save is the step that calls saveBO.
		application.getObjectStorage().add(matDetRaw);
	}

	@Override
	public void init(Object param) throws Exception
	{
		// The param must be an AuCriteria, or the cast throws ClassCastException. init reads the
		// "SapCode", "RepItemCode", "OID" and "SalesOrganizationId" criteria.
		paramCriteria = (AuCriteria) param;
		salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.SetSalesOrgSapCode(salesOrgSapcode);
		wrapper.SetRepItemCode(paramCriteria.getCriterion("RepItemCode"));

		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// "UserId" is added before the item query below, so the MDItemList request carries the
		// current user.
		paramCriteria.setCriterion("UserId", userid);
		MDListBulkBO mdListBulkBO = new MDListBulkBO();

		productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		// The items are combined with the product list first, and mdItem is then taken from the
		// bulk object's list rather than the raw query result.
		mdListBulkBO.setup(mdItemList, productList);
		mdItem = (MDItem) mdListBulkBO.getMdItemList().getBO(new OID(paramCriteria.getCriterion("OID")));
		PriceListHeaderList priceListHeaderList = (PriceListHeaderList) objectStorage.get(PriceListHeaderList.class.getName(), OID.POSITIVE);

		// Only price list types of the sales organization named in the criteria feed the price
		// list pick list.
		selectedPricelistTypeList = priceListHeaderList.getPriceListTypeList(new OID(paramCriteria.getCriterion("SalesOrganizationId")));

		// Plants are loaded under OID.POSITIVE, with no filter by sales organization here.
		plantList = (PlantList) objectStorage.get(PlantList.class.getName(), OID.POSITIVE);
	}

	/**
	 * Re-queries the items with the stored criteria, combines them with products again, and
	 * replaces the MDItemList entry kept under OID.POSITIVE in storage with the new bulk object.
	 */
	public void reloadMD() throws AuException
	{
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		result.setup(mdItemList, productList);

		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);
	}

	/**
	 * Null until prepareResult has built the record.
	 */
	public MatDetRaw getResult()
	{
		return this.matDetRaw;
	}

	public MatDetControlCheckResult checkMDItems() throws AuException
	{
		ManagerMatDetControlRawEditForPriceListPlantAssignmentModel model = (ManagerMatDetControlRawEditForPriceListPlantAssignmentModel) ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS")).getData();

		// The maker is built from the current form model and the init criteria, with 0 as the last
		// argument, and kept in a field so adjustExistingMatDets can reuse it.
		matDetControlMaker = new ManagerMatDetControlMaker(application, model, paramCriteria, 0);
		return matDetControlMaker.checkMDItems();
	}

	public void adjustExistingMatDets() throws AuException
	{
		// Acts on the maker from the last checkMDItems call, so it reflects the form as it was at
		// that check.
		matDetControlMaker.adjustExistingMatDets();
	}
}
