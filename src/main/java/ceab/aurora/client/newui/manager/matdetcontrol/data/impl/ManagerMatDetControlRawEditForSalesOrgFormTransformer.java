/*
 * Backs the form that edits one existing raw mat-det record for a sales organization. init loads
 * the MatDetRawList matching the criteria and keeps the record chosen by the "OID" criterion.
 * refresh converts that record into the single datasource built by makeDatasource. prepareResult
 * replaces it with a new EDIT-typed MatDetRaw built from the edited model and adds it to object
 * storage. save persists whichever record the field then holds, and checkMDItems must precede
 * adjustExistingMatDets because it creates the maker that method uses.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.business.matdet.MatDetRawList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawEditForSalesOrgWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForSalesOrgModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

/**
 * This transformer is for the mat-det for sales organization raw (edit)
 * form. 
 *
 */
public class ManagerMatDetControlRawEditForSalesOrgFormTransformer extends AbstractTransformer {

	private MatDetControlRawEditForSalesOrgWrapper wrapper = new MatDetControlRawEditForSalesOrgWrapper();

	private String salesOrgSapcode;
	/**
	 * Loaded in init and replaced by prepareResult; refresh converts it and save stores it.
	 */
	private MatDetRaw matDetRaw;
	private ProductList productList;
	private AuCriteria paramCriteria;
	private OID userid;
	/**
	 * Set only by checkMDItems; adjustExistingMatDets throws NullPointerException if called before
	 * it.
	 */
	private ManagerMatDetControlMaker matDetControlMaker;

	public ManagerMatDetControlRawEditForSalesOrgFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;

		// Only this one name is recognized, ignoring case; any other descriptor returns null.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null,
					descriptor,
					this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		}

		return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		// param is not used; the model is always rebuilt from matDetRaw, so after prepareResult a
		// refresh shows the newly built record.
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_MODEL_DS")) {
			ManagerMatDetControlRawEditForSalesOrgModel model = (ManagerMatDetControlRawEditForSalesOrgModel)datasource.getWrapper().convertToDataModel(matDetRaw, ManagerMatDetControlRawEditForSalesOrgModel.class.getName());
			datasource.setData(model);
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
		// Saves the record loaded in init if prepareResult has not run yet, or the new one if it
		// has.
		application.getObjectStorage().saveBO(matDetRaw);
	}

	public void prepareResult() throws Exception {
		// Get the data
		ManagerMatDetControlRawEditForSalesOrgModel 
		managerMatDetControlRawEditForSalesOrgModel = 
			(ManagerMatDetControlRawEditForSalesOrgModel)
			((GenericDatasource)getDatasource("MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_MODEL_DS")).getData();

		// The session number and user OID of the authorized user are stamped on the new raw
		// record.
		String sessionid = 
			application.getObjectStorage()
			.getAuthorizedUser().getUserAccount().getSessionNumber();
		userid = application.getObjectStorage()
		.getAuthorizedUser().getUserAccount().getOid();

		// Prepare the result
		matDetRaw = new MatDetRaw(new OID(Integer.valueOf(managerMatDetControlRawEditForSalesOrgModel.getId())), 
				userid.toInt(), 
				sessionid, 
				Integer.parseInt(MDItemType.EDIT.getTypeCode()));
		matDetRaw.setStartDate(
				managerMatDetControlRawEditForSalesOrgModel.getStartDate());
		matDetRaw.setFinishDate(
				managerMatDetControlRawEditForSalesOrgModel.getFinishDate());
		matDetRaw.setProductSapCode(
				managerMatDetControlRawEditForSalesOrgModel.getGrdCode());
		matDetRaw.setRepItemCode(
				managerMatDetControlRawEditForSalesOrgModel.getRepCode());
		matDetRaw.setSalesOrganization(
				managerMatDetControlRawEditForSalesOrgModel.getSalesOrg());
		matDetRaw.setDistributionChannel(
				managerMatDetControlRawEditForSalesOrgModel.getDistributionChannel());
		matDetRaw.setPlant(
				managerMatDetControlRawEditForSalesOrgModel.getPlant());
		matDetRaw.setPriceList(
				managerMatDetControlRawEditForSalesOrgModel.getPriceList());
		matDetRaw.setSoldTo(
				managerMatDetControlRawEditForSalesOrgModel.getClient());
		matDetRaw.setShipTo(
				managerMatDetControlRawEditForSalesOrgModel.getAddress());
		// Here the flags are Boolean objects unboxed with booleanValue, so a null flag throws
		// NullPointerException; true stores 1, false stores 0.
		matDetRaw.setPallets(
				managerMatDetControlRawEditForSalesOrgModel.getPallets().booleanValue() ? 1 : 0);
		matDetRaw.setLayers(
				managerMatDetControlRawEditForSalesOrgModel.getLayers().booleanValue() ? 1 : 0);
		matDetRaw.setCases(
				managerMatDetControlRawEditForSalesOrgModel.getCases().booleanValue() ? 1 : 0);

		// Adding to object storage makes the record available; persisting happens in save.
		application.getObjectStorage().add(matDetRaw);
	}

	@Override
	public void init(Object param) throws Exception {
		// param must be an AuCriteria; keys read are SapCode, ProductId and OID.
		paramCriteria = (AuCriteria) param;
		salesOrgSapcode = paramCriteria.getCriterion("SapCode");

		wrapper.SetSalesOrgSapCode(salesOrgSapcode);
		// The ProductId criterion is handed to the wrapper as the material name.
		wrapper.SetMaterialName(paramCriteria.getCriterion("ProductId"));

		// Get user id
		userid = application.getObjectStorage()
		.getAuthorizedUser().getUserAccount().getOid();
		// UserId is added to the criteria before the raw list and MD item queries, and stays for
		// reloadMD and checkMDItems.
		paramCriteria.setCriterion("UserId", userid);

		MatDetRawList matDetRawList = (MatDetRawList)application.getObjectStorage()
		.get(MatDetRawList.class.getName(),
				paramCriteria);
		// The record to edit is picked from the queried list by the "OID" criterion.
		matDetRaw = (MatDetRaw) matDetRawList.getBO(
				new OID(paramCriteria.getCriterion("OID")));
		MDListBulkBO mdListBulkBO = new MDListBulkBO();

		productList = (ProductList)objectStorage.get(
				ProductList.class.getName(), OID.POSITIVE);

		// Setup the MD list bulk. Bulk includes convertions plus the list.
		MDItemList mdItemList = (MDItemList)application.getObjectStorage()
		.get(MDItemList.class.getName(),
				paramCriteria);
		mdListBulkBO.setup(mdItemList, productList);
	}

	/**
	 * Re-queries with the criteria kept from init and swaps the bulk stored under OID.POSITIVE for
	 * the newly built one.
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
		ManagerMatDetControlRawEditForSalesOrgModel 
		model = 
			(ManagerMatDetControlRawEditForSalesOrgModel)
			((GenericDatasource)getDatasource("MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_MODEL_DS")).getData();

		// A new maker is built on every call, from the current form model and the init criteria.
		matDetControlMaker = 
			new ManagerMatDetControlMaker(application, model, paramCriteria, 0);
		return matDetControlMaker.checkMDItems();
	}

	public void adjustExistingMatDets() throws AuException {
		matDetControlMaker.adjustExistingMatDets();
	}
}
