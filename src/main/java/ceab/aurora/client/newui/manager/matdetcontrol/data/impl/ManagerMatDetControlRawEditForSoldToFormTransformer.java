/*
 * Backs the sold-to edit form for one MatDetRaw record. init reads the AuCriteria parameter, loads
 * the record by OID, caches the product list and passes the sales org, material and distributor to
 * the wrapper; no address is involved. The single datasource converts the record into the form
 * model through the shared wrapper, and refresh writes user edits back first. prepareResult swaps
 * in a new EDIT record that save persists. checkMDItems must run before adjustExistingMatDets, and
 * init before everything else.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawEditForSoldToWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForSoldToModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class ManagerMatDetControlRawEditForSoldToFormTransformer extends AbstractTransformer {

	 /**
	  * Shared with the datasource; turns MatDetRaw into the form model using the distributor and
	  * sales-org context set in init.
	  */
	 private MatDetControlRawEditForSoldToWrapper wrapper = new MatDetControlRawEditForSoldToWrapper();
	 /**
	  * Loaded by init, replaced by prepareResult, returned by getResult and persisted by save.
	  */
	 private MatDetRaw matDetRaw;
	 private ProductList productList;
	 private AuCriteria paramCriteria;
	 private OID userid;
	 private Distributor distributor;
	 /**
	  * Set only by checkMDItems, which adjustExistingMatDets depends on.
	  */
	 private ManagerMatDetControlMaker matDetControlMaker;
	 
	public ManagerMatDetControlRawEditForSoldToFormTransformer(
			Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {

		// Case-insensitive match; other descriptors get null.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_MODEL_DS")) {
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
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_MODEL_DS")) {
			Object data = ((GenericDatasource) datasource).getData();
			// The first refresh finds no model and only converts; later ones copy dates (unless
			// null) and flags back so reconverting keeps the user's edits.
			if (data instanceof ManagerMatDetControlRawEditForSoldToModel) { 
				ManagerMatDetControlRawEditForSoldToModel oldModel = (ManagerMatDetControlRawEditForSoldToModel) data;
				if (oldModel.getStartDate() != null) {
					matDetRaw.setStartDate(oldModel.getStartDate());
				}
				if (oldModel.getFinishDate() != null) {
					matDetRaw.setFinishDate(oldModel.getFinishDate());
				}
				
				// A ticked flag becomes 1 and an unticked one 0.
				matDetRaw.setPallets(oldModel.getPallets() ? 1 : 0);
				matDetRaw.setLayers(oldModel.getLayers() ? 1 : 0);
				matDetRaw.setCases(oldModel.getCases() ? 1 : 0);
			}
			ManagerMatDetControlRawEditForSoldToModel model = (ManagerMatDetControlRawEditForSoldToModel) wrapper
					.convertToDataModel(matDetRaw,
							ManagerMatDetControlRawEditForSoldToModel.class.getName());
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
		// Persists the current matDetRaw, i.e. the EDIT record once prepareResult has run.
		objectStorage.saveBO(matDetRaw);
	}

	public void prepareResult() throws Exception {
		ManagerMatDetControlRawEditForSoldToModel managerMatDetControlRawEditForSoldToModel = (ManagerMatDetControlRawEditForSoldToModel) ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_MODEL_DS"))
				.getData();
		UserAccount account = objectStorage.getAuthorizedUser()
				.getUserAccount();
		String sessionid = account.getSessionNumber();
		userid = account.getOid();
		MatDetRaw old = matDetRaw;
		
		// Requires a numeric model id; otherwise NumberFormatException.
		OID id = new OID(Integer.valueOf(managerMatDetControlRawEditForSoldToModel.getId()));
		// A new record carrying the current user, session number and EDIT type code; the loaded
		// record is not modified.
		matDetRaw = new MatDetRaw(id, userid.toInt(), sessionid, Integer.parseInt(MDItemType.EDIT.getTypeCode()));
		
		matDetRaw.setStartDate(managerMatDetControlRawEditForSoldToModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlRawEditForSoldToModel.getFinishDate());
		matDetRaw.setProductSapCode(managerMatDetControlRawEditForSoldToModel.getGrdCode());
		matDetRaw.setRepItemCode(managerMatDetControlRawEditForSoldToModel.getRepCode());
		matDetRaw.setSalesOrganization(managerMatDetControlRawEditForSoldToModel.getSalesOrg());
		// Fields absent from the form come from the previous record; unlike the ship-to form, no
		// ship-to is copied.
		matDetRaw.setDistributionChannel(old.getDistributionChannel());
		matDetRaw.setPlant(old.getPlant());
		matDetRaw.setPriceList(old.getPriceList());
		matDetRaw.setSoldTo(old.getSoldTo());
		matDetRaw.setPallets(managerMatDetControlRawEditForSoldToModel.getPallets() ? 1 : 0);
		matDetRaw.setLayers(managerMatDetControlRawEditForSoldToModel.getLayers() ? 1 : 0);
		matDetRaw.setCases(managerMatDetControlRawEditForSoldToModel.getCases() ? 1 : 0);
		matDetRaw.setLevel(managerMatDetControlRawEditForSoldToModel.getLevel());
		
		// Registers the record in object storage only; save persists it.
		objectStorage.add(matDetRaw);
	}

	@Override
	public void init(Object param) throws Exception {
		// Throws ClassCastException unless the parameter is an AuCriteria.
		this.paramCriteria = (AuCriteria)param;
		String salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.setSalesOrgSapCode(salesOrgSapcode);
		wrapper.setMaterialName(paramCriteria.getCriterion("ProductId"));
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// Set before the list lookups so they, reloadMD and the control maker all query with the
		// user id.
		paramCriteria.setCriterion("UserId", userid);
		MatDetRawList  matDetRawList = (MatDetRawList) application.getObjectStorage().get(MatDetRawList.class.getName(), paramCriteria);
		matDetRaw = (MatDetRaw) matDetRawList.getBO(new OID(paramCriteria.getCriterion("OID")));
		
		MDListBulkBO mdListBulkBO = new MDListBulkBO();
		// Cached so reloadMD can reuse it.
		productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		MDItemList mdItemList = (MDItemList) application
				.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		mdListBulkBO.setup(mdItemList, productList);
		
		OID distributorId = new OID(paramCriteria.getCriterion("DistributorId"));
		distributor = (Distributor) objectStorage.get(Distributor.class.getName(), distributorId);
		wrapper.setDistributor(distributor);

	}

	/**
	 * Re-reads MD items with the init criteria, combines them with the cached products, and
	 * replaces the stored MDItemList at OID.POSITIVE.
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
		ManagerMatDetControlRawEditForSoldToModel model = (ManagerMatDetControlRawEditForSoldToModel) ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_MODEL_DS"))
				.getData();
		// Rebuilt on each check from the current form model.
		matDetControlMaker = new ManagerMatDetControlMaker(application, model, paramCriteria, 0);
		MatDetControlCheckResult result = matDetControlMaker.checkMDItems();

		return result;
	}

	/**
	 * Uses the maker from the latest checkMDItems call.
	 */
	public void adjustExistingMatDets() throws AuException {
		matDetControlMaker.adjustExistingMatDets();
	}
}
