/*
 * Backs the edit form for one raw material-determination record, where the user may change the
 * plant. init loads the record picked by the "OID" criterion from a MatDetRawList query, and loads
 * the plant list. refresh fills the edit-model datasource from that record, first applying the
 * picked plant and any values already on the form, or fills the plant lookup list. prepareResult
 * replaces the record with a new EDIT-type MatDetRaw built from the form and adds it to object
 * storage, and save persists it. checkMDItems then adjustExistingMatDets pass the form to
 * ManagerMatDetControlMaker.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.PlantList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.business.matdet.MatDetRawList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawEditForPlantWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForPlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOPlantModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class ManagerMatDetControlRawEditForPlantFormTransformer extends AbstractTransformer {
	private MatDetControlRawEditForPlantWrapper wrapper = new MatDetControlRawEditForPlantWrapper();
	/**
	 * The record being edited. init loads it, refresh updates it, and prepareResult replaces it
	 * with the new EDIT record that save persists.
	 */
	private MatDetRaw matDetRaw;
	private ProductList productList;
	/**
	 * The init criteria with UserId added; reloadMD and checkMDItems reuse it.
	 */
	private AuCriteria paramCriteria;
	private OID userid;
	private BusinessObjectList plantList;
	/**
	 * Set by checkMDItems; adjustExistingMatDets needs it, so the check runs first.
	 */
	private ManagerMatDetControlMaker matDetControlMaker;

	public ManagerMatDetControlRawEditForPlantFormTransformer(Application application, Object param) {
		super(application, param);
	}

	/**
	 * Names are matched ignoring case and registered with putDatasource: the model datasource gets
	 * the shared wrapper, and the plant lookup gets a fresh wrapper with the plant POJO
	 * descriptor. Any other name returns null.
	 */
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
	throws Exception {
		if (descriptor.getDescriptorName()
				.equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_MODEL_DS")) {
			GenericDatasource datasource = new GenericDatasource(null,
					descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		}

		if (descriptor.getDescriptorName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS"))
		{
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJOPlantModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}

		return null;

	}

	/**
	 * A picked plant is stored on the wrapper whichever datasource is being refreshed. The named
	 * datasource is then refilled from matDetRaw or plantList, so init must run first.
	 */
	@Override
	public void refresh(String dataSourceName, Object param)
	throws Exception {
		if (param instanceof PlantModel)
		{
			PlantModel plantModel = (PlantModel)param;
			wrapper.setPlantSapCode(plantModel.getSapCode());
		}
		Datasource datasource = getDatasource(dataSourceName);

		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_MODEL_DS"))
		{
			if (param instanceof PlantModel)
				matDetRaw.setPlant(((PlantModel)param).getSapCode());
			// Null or data that is not a model fails the instanceof test, so the first refresh
			// converts matDetRaw as init loaded it.
			Object data = ((GenericDatasource) datasource).getData();
			if (data instanceof ManagerMatDetControlRawEditForPlantModel)
			{
				ManagerMatDetControlRawEditForPlantModel oldModel = (ManagerMatDetControlRawEditForPlantModel)data;
				// The previous model's plant is written after the picked one, so matDetRaw takes
				// the form's plant while the wrapper holds the picked code. Dates are copied only
				// when set, and the flags become 1 or 0.
				matDetRaw.setPlant(oldModel.getPlant());
				if (oldModel.getStartDate() != null)
					matDetRaw.setStartDate(oldModel.getStartDate());
				if (oldModel.getFinishDate() != null)
					matDetRaw.setFinishDate(oldModel.getFinishDate());
				matDetRaw.setPallets(oldModel.getPallets() ? 1 : 0);
				matDetRaw.setLayers(oldModel.getLayers() ? 1 : 0);
				matDetRaw.setCases(oldModel.getCases() ? 1 : 0);
			}
			ManagerMatDetControlRawEditForPlantModel model =  (ManagerMatDetControlRawEditForPlantModel) wrapper
			.convertToDataModel(matDetRaw, ManagerMatDetControlRawEditForPlantModel.class
					.getName());
			datasource.setData(model);

		}
		if (datasource.getName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS"))
		{
			PlantModelList modelList = (PlantModelList) datasource.getWrapper()
			.convertToDataModelList(plantList, PlantModelList.class.getName());
			datasource.setData(modelList);
		}
	}

	@Override
	public void reload(String dataSourceName, Object param)
	throws Exception {
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException {
	}

	@Override
	public void validate(String dataSourceName)
	throws Exception {

	}

	@Override
	public void send(String dataSourceName) throws Exception {
	}

	@Override
	public void save(String dataSourceName)
	throws Exception {
		objectStorage.saveBO(matDetRaw);
	}

	/**
	 * Needs the model datasource filled and matDetRaw loaded by init. Dates, product, rep code,
	 * sales org, plant, flags and level come from the form. Distribution channel, price list,
	 * sold-to and ship-to come from the record being replaced.
	 */
	public void prepareResult()
	throws Exception {
		ManagerMatDetControlRawEditForPlantModel managerMatDetControlRawEditForPlantModel =
			(ManagerMatDetControlRawEditForPlantModel)((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_MODEL_DS")).getData();
		UserAccount account = objectStorage.getAuthorizedUser().getUserAccount();
		String sessionid = account.getSessionNumber();
		userid = account.getOid();
		// Kept so the fields this method does not take from the form can be copied over once
		// matDetRaw is replaced.
		MatDetRaw old = matDetRaw;
		OID id = new OID(Integer.valueOf(managerMatDetControlRawEditForPlantModel.getId()));
		matDetRaw = new MatDetRaw (id,
				userid.toInt(), sessionid, Integer.parseInt(MDItemType.EDIT.getTypeCode()));
		matDetRaw.setStartDate(managerMatDetControlRawEditForPlantModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlRawEditForPlantModel.getFinishDate());
		matDetRaw.setProductSapCode(managerMatDetControlRawEditForPlantModel.getGrdCode());
		matDetRaw.setRepItemCode(managerMatDetControlRawEditForPlantModel.getRepCode());
		matDetRaw.setSalesOrganization(managerMatDetControlRawEditForPlantModel.getSalesOrg());
		matDetRaw.setDistributionChannel(old.getDistributionChannel());
		matDetRaw.setPlant(managerMatDetControlRawEditForPlantModel.getPlant());
		matDetRaw.setPriceList(old.getPriceList());
		matDetRaw.setSoldTo(old.getSoldTo());
		matDetRaw.setShipTo(old.getShipTo());
		matDetRaw.setPallets(managerMatDetControlRawEditForPlantModel.getPallets() ? 1 : 0);
		matDetRaw.setLayers(managerMatDetControlRawEditForPlantModel.getLayers() ? 1 : 0);
		matDetRaw.setCases(managerMatDetControlRawEditForPlantModel.getCases() ? 1 : 0);
		matDetRaw.setLevel(managerMatDetControlRawEditForPlantModel.getLevel());
		objectStorage.add(matDetRaw);
	}

	/**
	 * Expects SapCode, ProductId and OID criteria, and ProductId goes to the wrapper as the
	 * material name. UserId is added before both queries, so the MatDetRawList and MDItemList
	 * lookups run with it.
	 */
	@Override
	public void init(Object param)
	throws Exception {
		paramCriteria = (AuCriteria) param;
		String salesOrgSapcode = ((AuCriteria) param).getCriterion("SapCode");
		wrapper.setSalesOrgSapCode(salesOrgSapcode);
		wrapper.setMaterialName(((AuCriteria) param).getCriterion("ProductId"));
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		paramCriteria.setCriterion("UserId", userid);
		MatDetRawList matDetRawList = (MatDetRawList) application.getObjectStorage().get(MatDetRawList.class.getName(), paramCriteria);
		matDetRaw = (MatDetRaw)matDetRawList.getBO(new OID(((AuCriteria) param).getCriterion("OID")));
		MDListBulkBO mdListBulkBO = new MDListBulkBO();
		productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		mdListBulkBO.setup(mdItemList, productList);
		plantList = (PlantList) objectStorage.get(PlantList.class.getName(), OID.POSITIVE);
	}

	/**
	 * Queries the items again with the stored criteria and sets them up with the cached product
	 * list. The result then takes the place of the MDItemList entry in object storage.
	 */
	public void reloadMD() throws AuException {
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		result.setup(mdItemList, productList);
		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);
	}

	public MatDetRaw getResult() {

		return matDetRaw;
	}

	/**
	 * Builds a maker from the current form model and the init criteria, keeps it for
	 * adjustExistingMatDets, and returns its check result.
	 */
	public MatDetControlCheckResult checkMDItems()
	throws AuException {
		ManagerMatDetControlRawEditForPlantModel model = (ManagerMatDetControlRawEditForPlantModel)((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_MODEL_DS")).getData();
		matDetControlMaker = new ManagerMatDetControlMaker(application, model, paramCriteria, 0);
		return matDetControlMaker.checkMDItems();
	}

	public void adjustExistingMatDets()
	throws AuException {
		matDetControlMaker.adjustExistingMatDets();
	}
}
