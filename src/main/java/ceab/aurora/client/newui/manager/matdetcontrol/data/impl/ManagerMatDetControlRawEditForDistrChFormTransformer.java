/*
 * Backs a form for editing one raw material-determination record (MatDetRaw) by distribution
 * channel. init reads the AuCriteria passed in and loads the record, products, MD items and a
 * filtered channel list into fields. makeDatasource registers one of two datasources by descriptor
 * name, and refresh fills the chosen one from those fields. If a channel is picked, refresh first
 * copies the form's edited values back into the record. prepareResult builds a new EDIT-type
 * record from the form model, and checkMDItems must run before adjustExistingMatDets because the
 * second reuses the maker the first creates.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.business.matdet.MatDetRawList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawEditForDistrChWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForDistrChModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJODistributionChannelModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class ManagerMatDetControlRawEditForDistrChFormTransformer extends AbstractTransformer {
	/**
	 * Shared between init, which sets sales org and material, and refresh, which sets the channel,
	 * so that convertToDataModel sees all three.
	 */
	private MatDetControlRawEditForDistrChWrapper wrapper = new MatDetControlRawEditForDistrChWrapper();
	private String salesOrgSapcode;
	/**
	 * Loaded by init, overwritten with a newly built record by prepareResult, persisted by save
	 * and returned by getResult.
	 */
	private MatDetRaw matDetRaw;
	private ProductList productList;
	private AuCriteria paramCriteria;
	private OID userid;
	/**
	 * Holds only the channels kept by getFilteredChannelList, not the full list from storage.
	 */
	private BusinessObjectList channelList;
	/**
	 * Set only by checkMDItems; adjustExistingMatDets depends on it.
	 */
	private ManagerMatDetControlMaker matDetControlMaker;

	public ManagerMatDetControlRawEditForDistrChFormTransformer(Application application, Object addParam) {
		super(application, addParam);
	}

	/**
	 * Descriptor names are matched case-insensitively; an unknown name returns null and registers
	 * nothing.
	 */
	public Datasource makeDatasource(TableModelDescriptor tableModelDescriptor)
			throws Exception {
		GenericDatasource datasource = null;
		if (tableModelDescriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORDISTRCHMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, tableModelDescriptor, this);
			datasource.setWrapper(wrapper);
		} else if (tableModelDescriptor.getDescriptorName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")) {
			datasource = new GenericDatasource(null, tableModelDescriptor, this);
			// The channel list gets its own wrapper with the POJO channel descriptor, so
			// conversions of channelList never go through the shared form wrapper.
			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJODistributionChannelModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);
		} else
			return null;
		// Registering lets refresh, prepareResult and checkMDItems look the datasource up again by
		// name.
		putDatasource(datasource);
		return datasource;
	}

	@SuppressWarnings("unchecked")
	public void refresh(String dataSourceName, Object addParam) throws Exception {
		Datasource inputDs = getDatasource(dataSourceName);

		DistributionChannelModel distrCh;
		// Any other addParam, null included, clears the channel in the wrapper.
		if (addParam instanceof DistributionChannelModel) {
			distrCh = (DistributionChannelModel) addParam;
			wrapper.SetDistributionChannel(distrCh.getSapCode());
			// Keep the values already edited in the form before rebuilding the model
			Object modelBefore = ((GenericDatasource) inputDs).getData();
			if (modelBefore != null) {
				ManagerMatDetControlRawEditForDistrChModel model = (ManagerMatDetControlRawEditForDistrChModel) modelBefore;
				// Dates are copied only when set, so a date cleared in the form leaves the
				// record's existing date in place.
				if (model.getStartDate() != null)
					matDetRaw.setStartDate(model.getStartDate());
				if (model.getFinishDate() != null)
					matDetRaw.setFinishDate(model.getFinishDate());
				// Flags become 1 or 0: pallets true, layers false and cases true give 1, 0 and 1.
				matDetRaw.setPallets(Boolean.valueOf(model.getPallets()) ? 1 : 0);
				matDetRaw.setLayers(Boolean.valueOf(model.getLayers()) ? 1 : 0);
				matDetRaw.setCases(Boolean.valueOf(model.getCases()) ? 1 : 0);
			}
		} else {
			wrapper.SetDistributionChannel(null);
		}
		// Rebuilds the form model from matDetRaw after the channel has been set on the wrapper;
		// the copy-back above keeps the user's edits from being lost in this rebuild.
		if (inputDs.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWEDITFORDISTRCHMODEL_MODEL_DS")) {
			ManagerMatDetControlRawEditForDistrChModel model = (ManagerMatDetControlRawEditForDistrChModel) ((GenericDatasource) inputDs)
					.getWrapper()
					.convertToDataModel(matDetRaw, ManagerMatDetControlRawEditForDistrChModel.class.getName());
			((GenericDatasource) inputDs).setData(model);
		}
		if (inputDs.getName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")) {
			DistributionChannelModelList models = (DistributionChannelModelList) ((GenericDatasource) inputDs)
					.getWrapper().convertToDataModelList(channelList, DistributionChannelModelList.class.getName());
			((GenericDatasource) inputDs).setData(models);
		}
	}

	public void delete(String dataSourceName, DataModel dataModel) throws AuException {
		if (dataModel == null) {
			return;
		}
	}

	public void reload(String dataSourceName, Object addParam) throws Exception {
		Datasource inputDs = getDatasource(dataSourceName);
	}

	public void update(String dataSourceName, Object addParam) throws AuException {
		Integer param = (Integer) addParam;
		Datasource inputDs = getDatasource(dataSourceName);
	}

	public void validate(String dataSourceName) throws Exception {

	}

	public void send(String dataSourceName) throws Exception {

	}

	public void save(String dataSourceName) throws Exception {
		// After prepareResult this persists the newly built record, not the one init loaded.
		application.getObjectStorage().saveBO(matDetRaw);

	}

	public void prepareResult() throws Exception {
		// Needs the model datasource to be registered and filled by refresh first.
		ManagerMatDetControlRawEditForDistrChModel managerMatDetControlRawEditForDistrChModel = (ManagerMatDetControlRawEditForDistrChModel) ((GenericDatasource) getDatasource(
				"MANAGERMATDETCONTROLRAWEDITFORDISTRCHMODEL_MODEL_DS")).getData();

		String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();

		// The model id string goes through Integer.valueOf, so a non-numeric id throws
		// NumberFormatException; the type code of MDItemType.EDIT is parsed the same way.
		matDetRaw = new MatDetRaw(new OID(Integer.valueOf(managerMatDetControlRawEditForDistrChModel.getId())), userid.toInt(),
				sessionid, Integer.parseInt(MDItemType.EDIT.getTypeCode()));
		matDetRaw.setStartDate(managerMatDetControlRawEditForDistrChModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlRawEditForDistrChModel.getFinishDate());
		matDetRaw.setProductSapCode(managerMatDetControlRawEditForDistrChModel.getGrdCode());
		matDetRaw.setRepItemCode(managerMatDetControlRawEditForDistrChModel.getRepCode());
		matDetRaw.setSalesOrganization(managerMatDetControlRawEditForDistrChModel.getSalesOrg());
		matDetRaw.setDistributionChannel(managerMatDetControlRawEditForDistrChModel.getDistributionChannel());
		matDetRaw.setPlant(managerMatDetControlRawEditForDistrChModel.getPlant());
		matDetRaw.setPriceList(managerMatDetControlRawEditForDistrChModel.getPriceList());
		matDetRaw.setSoldTo(managerMatDetControlRawEditForDistrChModel.getClient());
		matDetRaw.setShipTo(managerMatDetControlRawEditForDistrChModel.getAddress());
		matDetRaw.setPallets(managerMatDetControlRawEditForDistrChModel.getPallets() ? 1 : 0);
		matDetRaw.setLayers(managerMatDetControlRawEditForDistrChModel.getLayers() ? 1 : 0);
		matDetRaw.setCases(managerMatDetControlRawEditForDistrChModel.getCases() ? 1 : 0);

		application.getObjectStorage().add(matDetRaw);
	}

	/*
	 * Получает на входе AuCriteria с полями SapCode (код Sales Org'а) и ProductId
	 * (id материала) и на выходе даёт MatDetRaw.
	 */
	public void init(Object addParam) throws Exception {

		// addParam must be an AuCriteria. This same object is later extended with UserId and
		// reused by every query here, by reloadMD and by checkMDItems.
		paramCriteria = (AuCriteria) addParam;
		salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.SetSalesOrgSapCode(salesOrgSapcode);
		wrapper.SetMaterialName(paramCriteria.getCriterion("ProductId"));
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		paramCriteria.setCriterion("UserId", userid);

		MatDetRawList matDetRawList = (MatDetRawList) application.getObjectStorage().get(MatDetRawList.class.getName(),
				paramCriteria);

		// Of the records the query returns, only the one whose OID matches the "OID" criterion is
		// kept.
		matDetRaw = (MatDetRaw) matDetRawList.getBO(new OID(paramCriteria.getCriterion("OID")));
		MDListBulkBO mdListBulkBO = new MDListBulkBO();
		productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(),
				paramCriteria);
		mdListBulkBO.setup(mdItemList, productList);
		DistributionChannelList channelList = (DistributionChannelList) objectStorage
				.get(DistributionChannelList.class.getName(), OID.POSITIVE);
		// The local list shadows the field; only the filtered subset is stored.
		this.channelList = getFilteredChannelList(channelList);
	}

	/**
	 * Rebuilds the bulk MD object from freshly queried items and the products loaded by init. It
	 * then swaps the stored entry under the MDItemList class name for the new one. init must have
	 * run first.
	 */
	public void reloadMD() throws AuException {
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(),
				paramCriteria);
		result.setup(mdItemList, productList);

		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);
	}

	public MatDetRaw getResult() {
		return matDetRaw;
	}

	public MatDetControlCheckResult checkMDItems() throws AuException {
		ManagerMatDetControlRawEditForDistrChModel managerMatDetControlRawEditForDistrChModel = (ManagerMatDetControlRawEditForDistrChModel) ((GenericDatasource) getDatasource(
				"MANAGERMATDETCONTROLRAWEDITFORDISTRCHMODEL_MODEL_DS")).getData();

		// A new maker is built on every call from the current form model and the init criteria, so
		// later adjustExistingMatDets calls act on the most recent check.
		matDetControlMaker = new ManagerMatDetControlMaker(application,
				managerMatDetControlRawEditForDistrChModel, paramCriteria, 0);

		return matDetControlMaker.checkMDItems();
	}

	public void adjustExistingMatDets() throws AuException {
		matDetControlMaker.adjustExistingMatDets();
	}
	
	/**
	 * Keeps, in their original order, only the channels whose sap code equals "10" exactly: codes
	 * 10, 20 and 30 give a list containing just 10. An empty input gives an empty list.
	 */
	private DistributionChannelList getFilteredChannelList(DistributionChannelList distributionChannelList){
		DistributionChannelList filteredList = new DistributionChannelList();
		for(Object object : distributionChannelList){
			DistributionChannel channel = (DistributionChannel)object;
			if(channel.getSapCode().equals("10"))
				filteredList.add(channel);
		}
		return filteredList;
	}
}
