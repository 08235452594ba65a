/*
 * Backs the ship-to edit form for one MatDetRaw record. init reads the AuCriteria parameter, loads
 * the record by its OID, caches the product list, and hands the wrapper the sales org, material,
 * distributor and chosen address. The single datasource converts the record into the form model
 * through the shared wrapper, and refresh writes user edits back into the record before converting
 * again. prepareResult swaps in a new EDIT record that save persists. checkMDItems must run before
 * adjustExistingMatDets, and init before every other method.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.business.matdet.MatDetRawList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawEditForShipToWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForShipToModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class ManagerMatDetControlRawEditForShipToFormTransformer extends AbstractTransformer {

	 /**
	  * Shared with the datasource: it converts MatDetRaw into the form model using the
	  * distributor, address and sales-org context set in init.
	  */
	 private final MatDetControlRawEditForShipToWrapper wrapper = new MatDetControlRawEditForShipToWrapper();
	 /**
	  * The record being edited: loaded by init, replaced by prepareResult, then returned by
	  * getResult and persisted by save.
	  */
	 private MatDetRaw matDetRaw;
	 private ProductList productList;
	 private AuCriteria paramCriteria;
	 private OID userid;
	 private Address address;
	 /**
	  * Assigned only in checkMDItems; adjustExistingMatDets calls through it, so it stays null
	  * until a check has run.
	  */
	 private ManagerMatDetControlMaker matDetControlMaker;
	 
	public ManagerMatDetControlRawEditForShipToFormTransformer(
			Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {

		// The name match ignores case; any other descriptor gets no datasource and null is
		// returned.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_MODEL_DS")) {
				GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
				datasource.setWrapper(wrapper);
				putDatasource(datasource);
				return datasource;
			}
		return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {

		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_MODEL_DS")) {
			Object data = ((GenericDatasource) datasource).getData();
			// On the first refresh the datasource holds no model yet, so only the conversion below
			// runs. Later refreshes push the form's dates and flags back first so reconverting
			// keeps them; a null date leaves the record's date unchanged.
			if (data instanceof ManagerMatDetControlRawEditForShipToModel) { 
				ManagerMatDetControlRawEditForShipToModel oldModel = (ManagerMatDetControlRawEditForShipToModel) data;
				if (oldModel.getStartDate() != null) {
					matDetRaw.setStartDate(oldModel.getStartDate());
				}
				if (oldModel.getFinishDate() != null) {
					matDetRaw.setFinishDate(oldModel.getFinishDate());
				}
				
				// Checkbox flags become 1 or 0, e.g. pallets ticked and cases unticked give
				// pallets 1, cases 0.
				matDetRaw.setPallets(oldModel.getPallets() ? 1 : 0);
				matDetRaw.setLayers(oldModel.getLayers() ? 1 : 0);
				matDetRaw.setCases(oldModel.getCases() ? 1 : 0);
			}
			ManagerMatDetControlRawEditForShipToModel model = (ManagerMatDetControlRawEditForShipToModel) wrapper
					.convertToDataModel(matDetRaw,
							ManagerMatDetControlRawEditForShipToModel.class.getName());
			datasource.setData(model);
		}
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException {
	
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
	}

	@Override
	public void send(String dataSourceName) throws Exception {
	}

	@Override
	public void save(String dataSourceName) throws Exception {
		// Persists whatever matDetRaw holds now, which after prepareResult is the new EDIT record,
		// not the loaded one.
		objectStorage.saveBO(matDetRaw);
	}

	public void prepareResult() throws Exception {
		ManagerMatDetControlRawEditForShipToModel managerMatDetControlRawEditForShipToModel = (ManagerMatDetControlRawEditForShipToModel) ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_MODEL_DS"))
				.getData();
		UserAccount account = objectStorage.getAuthorizedUser()
				.getUserAccount();
		String sessionid = account.getSessionNumber();
		userid = account.getOid();
		MatDetRaw old = matDetRaw;
		
		// The model id must be numeric text, otherwise Integer.valueOf throws
		// NumberFormatException.
		OID id = new OID(Integer.valueOf(managerMatDetControlRawEditForShipToModel.getId()));
		// Builds a fresh record stamped with the current user, session number and the EDIT type
		// code rather than mutating the loaded one.
		matDetRaw = new MatDetRaw(id, userid.toInt(), sessionid, Integer.parseInt(MDItemType.EDIT.getTypeCode()));
		
		matDetRaw.setStartDate(managerMatDetControlRawEditForShipToModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlRawEditForShipToModel.getFinishDate());
		matDetRaw.setProductSapCode(managerMatDetControlRawEditForShipToModel.getGrdCode());
		matDetRaw.setRepItemCode(managerMatDetControlRawEditForShipToModel.getRepCode());
		matDetRaw.setSalesOrganization(managerMatDetControlRawEditForShipToModel.getSalesOrg());
		// Channel, plant, price list, sold-to and ship-to are not form fields, so they are carried
		// over from the previous record; init must have set it.
		matDetRaw.setDistributionChannel(old.getDistributionChannel());
		matDetRaw.setPlant(old.getPlant());
		matDetRaw.setPriceList(old.getPriceList());
		matDetRaw.setSoldTo(old.getSoldTo());
		matDetRaw.setShipTo(old.getShipTo());
		matDetRaw.setPallets(managerMatDetControlRawEditForShipToModel.getPallets() ? 1 : 0);
		matDetRaw.setLayers(managerMatDetControlRawEditForShipToModel.getLayers() ? 1 : 0);
		matDetRaw.setCases(managerMatDetControlRawEditForShipToModel.getCases() ? 1 : 0);
		matDetRaw.setLevel(managerMatDetControlRawEditForShipToModel.getLevel());
		
		// Only registers the record in object storage; save writes it.
		objectStorage.add(matDetRaw);
	}

	@Override
	public void init(Object param) throws Exception {
		// The parameter must be an AuCriteria or the cast throws ClassCastException.
		this.paramCriteria = (AuCriteria)param;
		String salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.setSalesOrgSapCode(salesOrgSapcode);
		wrapper.setMaterialName(paramCriteria.getCriterion("ProductId"));
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// Added before the lookups below so the raw-list and item-list queries, and later reloadMD
		// and the control maker, all receive the user id.
		paramCriteria.setCriterion("UserId", userid);
		MatDetRawList  matDetRawList = (MatDetRawList) application.getObjectStorage().get(MatDetRawList.class.getName(), paramCriteria);
		matDetRaw = (MatDetRaw) matDetRawList.getBO(new OID(paramCriteria.getCriterion("OID")));
		
		MDListBulkBO mdListBulkBO = new MDListBulkBO();
		// Kept in a field so reloadMD can rebuild the bulk object without fetching products again.
		productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		MDItemList mdItemList = (MDItemList) application
				.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		mdListBulkBO.setup(mdItemList, productList);
		
		OID distributorId = new OID(paramCriteria.getCriterion("DistributorId"));
		Distributor distributor = (Distributor) objectStorage.get(Distributor.class.getName(), distributorId);
		wrapper.setDistributor(distributor);
		OID addressId = new OID(paramCriteria.getCriterion("AddressId"));
		// The address is resolved among this distributor's own addresses, so the AddressId must
		// belong to the DistributorId.
		address = (Address) distributor.getAddresses().getBO(addressId);
		wrapper.setAddress(address);

	}

	/**
	 * Re-queries MD items with the criteria from init, combines them with the cached product list,
	 * and replaces the stored MDItemList entry at OID.POSITIVE with the result.
	 */
	public void reloadMD() throws AuException {
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList) application
				.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		result.setup(mdItemList, productList);
		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);
	}

	public MatDetRaw getResult() {
		return matDetRaw;
	}

	public MatDetControlCheckResult checkMDItems() throws AuException {
		ManagerMatDetControlRawEditForShipToModel model = (ManagerMatDetControlRawEditForShipToModel) ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_MODEL_DS"))
				.getData();
		// A new maker is built on every check from the current form model, so the adjustment that
		// follows uses the values that were just checked.
		matDetControlMaker = new ManagerMatDetControlMaker(application, model, paramCriteria, 0);
		MatDetControlCheckResult result = matDetControlMaker.checkMDItems();

		return result;
	}

	/**
	 * Relies on the maker created by the most recent checkMDItems call.
	 */
	public void adjustExistingMatDets() throws AuException {
		matDetControlMaker.adjustExistingMatDets();
	}
}
