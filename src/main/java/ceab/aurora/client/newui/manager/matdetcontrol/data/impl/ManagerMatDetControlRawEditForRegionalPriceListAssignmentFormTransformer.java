/*
 * Backs a form that edits one mat-det item, plus a list of price list types the user can pick
 * from. init reads the criteria and loads the product list and the MD item list. It keeps the item
 * chosen by the "OID" criterion and gathers the price list types for the "SalesOrganizationId"
 * criterion. refresh then converts that item, or that list, into the two datasources built by
 * makeDatasource. prepareResult copies the edited model into a new EDIT-typed MatDetRaw that save
 * later persists, and checkMDItems creates the maker that adjustExistingMatDets reuses, so each
 * pair must run in that order.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawEditForRegionalPriceListAssignmentWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PriceListTypeModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PriceListTypeModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer extends AbstractTransformer {

	/**
	 * Shared by the main datasource; init and refresh set its sales org, rep item and price list
	 * codes before any conversion uses them.
	 */
	private MatDetControlRawEditForRegionalPriceListAssignmentWrapper wrapper = new MatDetControlRawEditForRegionalPriceListAssignmentWrapper();

	private String salesOrgSapcode;
	private MatDetRaw matDetRaw;
	private ProductList productList;
	private AuCriteria paramCriteria;
	private OID userid;
	/**
	 * Item picked in init; refresh writes the form's dates and pallet, layer and case flags back
	 * into it before reconverting, so edits survive a refresh.
	 */
	private MDItem mdItem;
	/**
	 * Price list types of the sales organization, filled in init and shown by the filter list
	 * datasource.
	 */
	private BusinessObjectList selectedPricelistTypeList;
	/**
	 * Set only by checkMDItems; adjustExistingMatDets dereferences it, so calling that first
	 * throws NullPointerException.
	 */
	private ManagerMatDetControlMaker matDetControlMaker;

	public ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;

		// Names are matched ignoring case; any descriptor other than the two handled here returns
		// null.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null,
					descriptor,
					this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		}

		// The filter list gets its own generic wrapper with a POJO price list type descriptor
		// rather than the shared wrapper.
		if (descriptor.getDescriptorName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {		
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper priceTypeFilterListWrapper = new GenericAuroraBOWrapper();
			priceTypeFilterListWrapper.setDescriptor(new POJOPriceListTypeModelDescriptor());
			datasource.setWrapper(priceTypeFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}

		return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		// A chosen price list type sets the wrapper's price list code, then the current form
		// values are copied into mdItem so the rebuild below does not discard them; any other
		// param clears the code.
		if (param instanceof PriceListTypeModel) {
			PriceListTypeModel priceListTypeModel = (PriceListTypeModel)param;
			wrapper.SetPriceListSapCode(priceListTypeModel.getSapCode());
			// No data yet on the first refresh, so there is nothing to copy back.
			Object modelBefore = ((GenericDatasource)datasource).getData();
			if (modelBefore != null) {
				ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel model = (ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)modelBefore;
				// A null date on the form leaves the item's existing date unchanged.
				if (model.getStartDate() != null)
					mdItem.setStartDate(model.getStartDate());
				if (model.getFinishDate() != null)
					mdItem.setFinishDate(model.getFinishDate());
				// Booleans become 1/0 flags, e.g. pallets ticked stores 1, unticked stores 0.
				mdItem.setPallets(model.getPallets() ? 1 : 0);
				mdItem.setLayers(model.getLayers() ? 1 : 0);
				mdItem.setCases(model.getCases() ? 1 : 0);
			}
		} else {
			wrapper.SetPriceListSapCode(null);
		}

		// Only the datasource named by dataSourceName is rebuilt, though the price list code step
		// above runs for either name.
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS")) {
			ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel model = (ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)datasource.getWrapper().convertToDataModel(mdItem, ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel.class.getName());
			datasource.setData(model);
		}		
		if (datasource.getName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {
			PriceListTypeModelList modelList = (PriceListTypeModelList)datasource.getWrapper().
					convertToDataModelList(selectedPricelistTypeList, PriceListTypeModelList.class.getName());
			datasource.setData(modelList);
		}
	}

	public void delete(String dataSourceName, DataModel dataModel)
	throws AuException {
		if (dataModel == null)
			return;
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		getDatasource(dataSourceName);
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException {
		Integer id = (Integer)param;

		// Get the datasource
		getDatasource(dataSourceName);
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
	}

	@Override
	public void send(String dataSourceName) throws Exception {
	}

	@Override
	public void save(String dataSourceName) throws Exception {
		// matDetRaw is assigned only in prepareResult, so that must run before save.
		application.getObjectStorage().saveBO(matDetRaw);
	}

	public void prepareResult() throws Exception {
		// Get the data
		ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel 
		managerMatDetControlRawEditForRegionalPriceListAssignmentModel = 
			(ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)
			((GenericDatasource)getDatasource("MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS")).getData();

		// The session number and user OID of the authorized user are stamped on the new raw
		// record.
		String sessionid = 
			application.getObjectStorage()
			.getAuthorizedUser().getUserAccount().getSessionNumber();
		userid = application.getObjectStorage()
		.getAuthorizedUser().getUserAccount().getOid();

		// Prepare the result
		matDetRaw = new MatDetRaw(new OID(Integer.valueOf(managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getId())), 
				userid.toInt(), 
				sessionid, 
				Integer.parseInt(MDItemType.EDIT.getTypeCode()));
		matDetRaw.setStartDate(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getStartDate());
		matDetRaw.setFinishDate(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getFinishDate());
		matDetRaw.setProductSapCode(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getGrdCode());
		matDetRaw.setRepItemCode(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getRepCode());
		matDetRaw.setSalesOrganization(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getSalesOrg());
		matDetRaw.setDistributionChannel(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getDistributionChannel());
		matDetRaw.setPlant(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getPlant());
		matDetRaw.setPriceList(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getPriceList());
		matDetRaw.setSoldTo(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getClient());
		matDetRaw.setShipTo(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getAddress());
		matDetRaw.setPallets(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getPallets()	? 1 : 0);
		matDetRaw.setLayers(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getLayers() ? 1 : 0);
		matDetRaw.setCases(
				managerMatDetControlRawEditForRegionalPriceListAssignmentModel.getCases() ? 1 : 0);

		// Adding to object storage makes the record available; persisting happens in save.
		application.getObjectStorage().add(matDetRaw);
	}

	@Override
	public void init(Object param) throws Exception {
		// param must be an AuCriteria, otherwise the cast throws ClassCastException; keys read are
		// SapCode, RepItemCode, OID and SalesOrganizationId.
		paramCriteria = (AuCriteria) param;
		salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		
		wrapper.SetSalesOrgSapCode(salesOrgSapcode);
		wrapper.SetRepItemCode(paramCriteria.getCriterion("RepItemCode"));

		// Get user id
		userid = application.getObjectStorage()
				.getAuthorizedUser().getUserAccount().getOid();
		// UserId is added to the same criteria before the MD item query, and stays there for
		// reloadMD and the maker in checkMDItems.
		paramCriteria.setCriterion("UserId", userid);

		MDListBulkBO mdListBulkBO = new MDListBulkBO();
		
		productList = (ProductList)objectStorage.get(
						ProductList.class.getName(), OID.POSITIVE);
		
		// Setup the MD list bulk. Bulk includes convertions plus the list.
		MDItemList mdItemList = (MDItemList)application.getObjectStorage()
				.get(MDItemList.class.getName(),
						paramCriteria);
		mdListBulkBO.setup(mdItemList, productList);
		// The item is looked up in the bulk's list, not the raw query result, by the "OID"
		// criterion.
		mdItem = (MDItem)mdListBulkBO.getMdItemList().getBO(
				new OID(paramCriteria.getCriterion("OID")));
		PriceListHeaderList priceListHeaderList = 
			(PriceListHeaderList)objectStorage.get(
					PriceListHeaderList.class.getName(), OID.POSITIVE);
		selectedPricelistTypeList = 
			priceListHeaderList.getPriceListTypeList(
					new OID(paramCriteria.getCriterion("SalesOrganizationId")));
		
		
	}

	/**
	 * Re-queries with the criteria kept from init and swaps the bulk stored under OID.POSITIVE for
	 * the new one; mdItem itself is not replaced.
	 */
	public void reloadMD() throws AuException {
		MDListBulkBO result = new MDListBulkBO();

		// Setup the MD list bulk. Bulk includes convertions plus the list.
		MDItemList mdItemList = (MDItemList)application.getObjectStorage()
				.get(MDItemList.class.getName(),
						paramCriteria);
		result.setup(mdItemList, 
				productList);
		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);
	}
	public MatDetRaw getResult() {
		return matDetRaw;
	}

	public MatDetControlCheckResult checkMDItems() throws AuException {
		//		 Get the data
		ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel 
		model = 
			(ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)
			((GenericDatasource)getDatasource("MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS")).getData();

		// A new maker is built on every call, from the current form model and the init criteria.
		matDetControlMaker = 
			new ManagerMatDetControlMaker(application, model, paramCriteria, 0);
		return matDetControlMaker.checkMDItems();
	}

	public void adjustExistingMatDets() throws AuException {
		matDetControlMaker.adjustExistingMatDets();
	}
}
