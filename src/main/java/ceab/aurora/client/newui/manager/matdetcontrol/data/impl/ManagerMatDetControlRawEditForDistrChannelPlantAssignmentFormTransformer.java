/*
 * Backs the edit form for one material-determination item, where the user may change the
 * distribution channel and plant. init loads the item picked by the "OID" criterion from an item
 * list set up with the product list, along with the channel list (filtered) and the plant list.
 * makeDatasource registers three datasources by name: the edit model and two lookup lists. refresh
 * fills them, and when a channel or plant is picked it first copies the form's current values into
 * the item so they survive the rebuild. prepareResult turns the form model into a new EDIT-type
 * MatDetRaw in object storage, which save persists and getResult returns, and checkMDItems then
 * adjustExistingMatDets pass the form to ManagerMatDetControlMaker.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.PlantList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawEditForDistrChannelPlantAssignmentWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJODistributionChannelModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOPlantModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class ManagerMatDetControlRawEditForDistrChannelPlantAssignmentFormTransformer extends AbstractTransformer {
	/**
	 * Shared with the edit-model datasource. init stores the sales org and rep item code on it,
	 * and refresh stores the chosen channel and plant codes, so all are in place when it converts
	 * mdItem to the form model.
	 */
	private MatDetControlRawEditForDistrChannelPlantAssignmentWrapper wrapper = new MatDetControlRawEditForDistrChannelPlantAssignmentWrapper();
	private String salesOrgSapcode;
	private MatDetRaw matDetRaw;
	private ProductList productList;
	/**
	 * The criteria given to init, with a UserId criterion added; reloadMD and checkMDItems reuse
	 * it.
	 */
	private AuCriteria paramCriteria;
	private OID userid;
	/**
	 * Channels left after getFilteredChannelList; the source of the channel lookup list.
	 */
	private BusinessObjectList channelList;
	/**
	 * The item being edited, looked up by the OID criterion in init; refresh writes form values
	 * into it before each rebuild of the form model.
	 */
	private MDItem mdItem;
	private BusinessObjectList plantList;
	/**
	 * Created by checkMDItems and used by adjustExistingMatDets, so the check has to run first.
	 */
	private ManagerMatDetControlMaker matDetControlMaker;

	public ManagerMatDetControlRawEditForDistrChannelPlantAssignmentFormTransformer(Application application, Object param) {
		super(application, param);
	}

	/**
	 * Names are matched ignoring case. Each match builds a datasource, registers it with
	 * putDatasource so getDatasource can find it by name later, and returns it; any other name
	 * returns null. The model datasource gets the shared wrapper, and each lookup list gets a
	 * fresh GenericAuroraBOWrapper whose POJO descriptor sets its row shape.
	 */
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
	throws Exception {
		GenericDatasource datasource = null;

		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS"))
		{
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		}

		if (descriptor.getDescriptorName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS"))
		{
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJODistributionChannelModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}

		if (descriptor.getDescriptorName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS"))
		{
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJOPlantModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}

		return null;
	}

	/**
	 * Works in two stages: param first updates the channel and plant choice, and mdItem with it,
	 * then the datasource named by dataSourceName is refilled. Depends on init having loaded
	 * mdItem, channelList and plantList.
	 */
	@Override
	public void refresh(String dataSourceName, Object param)
	throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if (param instanceof DistributionChannelModel)
		{
			DistributionChannelModel distributionChannelModel = (DistributionChannelModel)param;
			wrapper.SetDistributionChannel(distributionChannelModel.getSapCode());
			// The form's current model, read before it is replaced, so values entered so far go
			// into mdItem instead of being lost when the model is rebuilt from it.
			Object modelBefore = ((GenericDatasource) datasource).getData();
			if (modelBefore != null)
			{
				ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel)modelBefore;
				// Dates are copied only when set, so an empty date field leaves the item's
				// existing date as it was.
				if (model.getStartDate() != null)
					mdItem.setStartDate(model.getStartDate());
				if (model.getFinishDate() != null)
					mdItem.setFinishDate(model.getFinishDate());
				// The form holds booleans and the item holds ints: true becomes 1 and false
				// becomes 0.
				mdItem.setPallets(model.getPallets() ? 1 : 0);
				mdItem.setLayers(model.getLayers() ? 1 : 0);
				mdItem.setCases(model.getCases() ? 1 : 0);
				// Keeps the plant already chosen on the form when only the channel changes.
				if (model.getPlant() != null)
					wrapper.setPlantSapCode(model.getPlant());
			}
		}
		else if (param instanceof PlantModel)
		{
			PlantModel plantModel = (PlantModel)param;
			wrapper.setPlantSapCode(plantModel.getSapCode());
			Object modelBefore = ((GenericDatasource) datasource).getData();
			if (modelBefore != null)
			{
				ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel)modelBefore;
				if (model.getStartDate() != null)
					mdItem.setStartDate(model.getStartDate());
				if (model.getFinishDate() != null)
					mdItem.setFinishDate(model.getFinishDate());
				mdItem.setPallets(model.getPallets() ? 1 : 0);
				mdItem.setLayers(model.getLayers() ? 1 : 0);
				mdItem.setCases(model.getCases() ? 1 : 0);
				// Likewise keeps the channel already chosen when only the plant changes.
				if (model.getDistributionChannel() != null)
					wrapper.SetDistributionChannel(model.getDistributionChannel());
			}
		}
		else
		{
			// Any other param, null included, clears both choices on the wrapper.
			wrapper.SetDistributionChannel(null);
			wrapper.setPlantSapCode(null);
		}

		// Rebuilds the form model from mdItem; the wrapper applies the choices set above.
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS"))
		{
			ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) datasource.getWrapper()
			.convertToDataModel(mdItem, ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel.class.getName());
			datasource.setData(model);
		}

		// Converts the filtered channels into row models for the channel lookup.
		if (datasource.getName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS"))
		{
			DistributionChannelModelList modelList = (DistributionChannelModelList) datasource.getWrapper()
			.convertToDataModelList(channelList, DistributionChannelModelList.class.getName());
			datasource.setData(modelList);
		}
		if (datasource.getName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS"))
		{
			PlantModelList modelList = (PlantModelList) datasource.getWrapper()
			.convertToDataModelList(plantList, PlantModelList.class.getName());
			datasource.setData(modelList);
		}
	}

	public void delete(String dataSourceName, DataModel dataModel)
	throws AuException {
		if (dataModel == null)
			return;
	}

	@Override
	public void reload(String dataSourceName, Object param)
	throws Exception {
		getDatasource(dataSourceName);
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException {
		Integer id = (Integer) param;

		getDatasource(dataSourceName);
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
		application.getObjectStorage().saveBO(matDetRaw);
	}

	/**
	 * Reads the form model, so refresh must have filled the model datasource first. It builds a
	 * new EDIT-type MatDetRaw keyed by the model's id and stamped with the current user's id and
	 * session number. It then copies every form field into it, with the three flags turned into 1
	 * or 0, and adds it to object storage.
	 */
	public void prepareResult()
	throws Exception {
		ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel managerMatDetControlRawEditForDistrChannelPlantAssignmentModel =
			(ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel)((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS")).getData();
		String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		matDetRaw = new MatDetRaw (new OID(Integer.valueOf(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getId())),
				userid.toInt(), sessionid, Integer.parseInt(MDItemType.EDIT.getTypeCode()));
		matDetRaw.setStartDate(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getFinishDate());
		matDetRaw.setProductSapCode(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getGrdCode());
		matDetRaw.setRepItemCode(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getRepCode());
		matDetRaw.setSalesOrganization(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getSalesOrg());
		matDetRaw.setDistributionChannel(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getDistributionChannel());
		matDetRaw.setPlant(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getPlant());
		matDetRaw.setPriceList(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getPriceList());
		matDetRaw.setSoldTo(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getClient());
		matDetRaw.setShipTo(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getAddress());
		matDetRaw.setPallets(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getPallets() ? 1 : 0);
		matDetRaw.setLayers(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getLayers() ? 1 : 0);
		matDetRaw.setCases(managerMatDetControlRawEditForDistrChannelPlantAssignmentModel.getCases() ? 1 : 0);
		application.getObjectStorage().add(matDetRaw);
	}

	/**
	 * Expects an AuCriteria with SapCode, RepItemCode and OID criteria. The current user's OID is
	 * added as UserId before the MDItemList query, so the query runs with it.
	 */
	@Override
	public void init(Object param)
	throws Exception {
		paramCriteria = (AuCriteria) param;
		salesOrgSapcode = ((AuCriteria) param).getCriterion("SapCode");
		wrapper.SetSalesOrgSapCode(salesOrgSapcode);
		wrapper.SetRepItemCode(((AuCriteria) param).getCriterion("RepItemCode"));
		userid = application.getObjectStorage().getAuthorizedUser()
		.getUserAccount().getOid();
		paramCriteria.setCriterion("UserId", userid);
		MDListBulkBO mdListBulkBO = new MDListBulkBO();
		productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		mdListBulkBO.setup(mdItemList, productList);
		// The item is taken from the bulk object after setup with the products, not straight from
		// the query result.
		mdItem = (MDItem)mdListBulkBO.getMdItemList().getBO(new OID(((AuCriteria) param).getCriterion("OID")));
		DistributionChannelList channelList = (DistributionChannelList) objectStorage.get(DistributionChannelList.class
				.getName(), OID.POSITIVE);
		this.channelList = getFilteredChannelList(channelList);
		plantList = (PlantList) objectStorage.get(PlantList.class.getName(), OID.POSITIVE);
	}

	/**
	 * Queries the items again with the stored criteria and sets them up with the product list
	 * cached by init. The result then takes the place of the MDItemList entry in object storage.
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
		ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel)((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS")).getData();
		matDetControlMaker = new ManagerMatDetControlMaker(application, model, paramCriteria, 0);
		return matDetControlMaker.checkMDItems();
	}

	public void adjustExistingMatDets()
	throws AuException {
		matDetControlMaker.adjustExistingMatDets();
	}

	// Keeps only the distribution channels with SAP code "10"
	private DistributionChannelList getFilteredChannelList(DistributionChannelList distributionChannelList) {
		// A new list is filled, so the list read from storage keeps every channel.
		DistributionChannelList filteredList = new DistributionChannelList();
		DistributionChannel channel;
		for (Object object : distributionChannelList) {
			channel = (DistributionChannel)object;
			if (channel.getSapCode().equals("10"))
				filteredList.add(channel);
		}
		return filteredList;
	}
}
