/*
 * Turns a form about one MD item into a new MatDetRaw record that pairs a fixed exclusion material
 * with the item's rep code, sales organization, distribution channel, dates, level and pallet,
 * layer and case flags. Two GenericDatasources feed the form: one shows the MDItem converted
 * through MatDetControlLockRepForDistrChWrapper, the other lists distribution channels for the
 * filter search. init must run first, since it loads the criteria, products, MD items and channels
 * that refresh converts into the named datasource. prepareResult validates the form model and adds
 * the new record to the object storage, and save then persists that same object, so prepareResult
 * has to precede save.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlLockRepForDistrChWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForDistrChModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJODistributionChannelModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class ManagerMatDetControlLockRepForDistrChFormTransformer extends AbstractTransformer {

	/**
	 * Shared by this transformer and the model datasource: init and refresh push the sales org,
	 * rep code, material and channel into it before it converts mdItem into the form model.
	 */
	private MatDetControlLockRepForDistrChWrapper wrapper;
	
	private String salesOrgSapcode;
	
	/**
	 * Built by prepareResult, persisted by save and returned by getResult; null until
	 * prepareResult runs.
	 */
	private MatDetRaw matDetRaw;
	
	private ProductList productList;
	
	private AuCriteria paramCriteria;
	
	private OID userid;
	
	/**
	 * Channel list loaded in init; refresh converts it into the filter datasource's
	 * DistributionChannelModelList.
	 */
	private BusinessObjectList channelList;

	/**
	 * Item chosen in init by the OID criterion; refresh writes the shown dates back into it before
	 * reconverting.
	 */
	private MDItem mdItem;
	
	private DistributionChannel distributionChannel;
	
	/**
	 * Index of the channel that init hands to the wrapper as the default.
	 */
	private final int LISTFIRSTITEM = 0;
		
	private final String exclusionMaterial = "Exclusion material";
	/**
	 * Product SAP code written into every MatDetRaw built here and given to the wrapper as the
	 * material code.
	 */
	private final String exclusionMaterialSapCode = "10119874";

	
	public ManagerMatDetControlLockRepForDistrChFormTransformer(Application application, Object param) {
		super(application, param);

		// One wrapper per transformer, so the values init gives it are the ones the model
		// datasource later converts with.
		wrapper = new MatDetControlLockRepForDistrChWrapper();

	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;

		// Descriptor names are matched ignoring case; any other name returns null and registers
		// nothing.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLLOCKREPFORDISTRCHMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;

		} else if (descriptor.getDescriptorName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			// The filter list gets its own generic wrapper driven by the POJO channel descriptor,
			// separate from the form wrapper.
			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJODistributionChannelModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}

		return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		
		// A channel picked from the filter list arrives as a DistributionChannelModel; any other
		// param clears the wrapper's channel code to null.
		if (param instanceof DistributionChannelModel) {
			DistributionChannelModel distributionChannelModel = ((DistributionChannelModel) param);
			
			wrapper.SetDistributionChannelSapCode(distributionChannelModel.getSapCode());
			
			// Non-null dates on the model already shown are copied into mdItem, so reconverting it
			// below keeps what the user entered rather than the item's stored dates.
			Object modelBefore = ((GenericDatasource)datasource).getData();
			if (modelBefore != null) {
				ManagerMatDetControlLockRepForDistrChModel model = (ManagerMatDetControlLockRepForDistrChModel) modelBefore;
				if (model.getStartDate() != null)
					mdItem.setStartDate(model.getStartDate());
				if (model.getFinishDate() != null)
					mdItem.setFinishDate(model.getFinishDate());
			}
		} else 
			wrapper.SetDistributionChannelSapCode(null);
		
		// Rebuilds the form model from mdItem, which init must already have set.
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLLOCKREPFORDISTRCHMODEL_MODEL_DS")) {	
			ManagerMatDetControlLockRepForDistrChModel model = (ManagerMatDetControlLockRepForDistrChModel) datasource.getWrapper().convertToDataModel(this.mdItem, ManagerMatDetControlLockRepForDistrChModel.class.getName());
			datasource.setData(model);
		}
		if (datasource.getName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")) {
			DistributionChannelModelList modelList = (DistributionChannelModelList) datasource.getWrapper().convertToDataModelList(this.channelList, DistributionChannelModelList.class.getName());
			datasource.setData(modelList);
		}
	}	
	
	public void delete(String dataSourceName, DataModel dataModel) throws AuException {
		if (dataModel == null)
			return;

	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException {
		Integer id = (Integer) param;

		Datasource datasource = getDatasource(dataSourceName);
	}

	@Override
	public void validate(String dataSourceName) throws Exception {

	}

	@Override
	public void send(String dataSourceName) throws Exception {

	}

	@Override
	public void save(String dataSourceName) throws Exception {
		application.getObjectStorage().saveBO(matDetRaw);
	}
	
	public void prepareResult() throws Exception {
		ManagerMatDetControlLockRepForDistrChModel managerMatDetControlLockRepForDistrChModel = 
			(ManagerMatDetControlLockRepForDistrChModel) ((GenericDatasource)getDatasource("MANAGERMATDETCONTROLLOCKREPFORDISTRCHMODEL_MODEL_DS")).getData();		
		String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();

		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		
		// OID.NEGATIVE marks a record not yet stored; the type code of MDItemType.NEW is a string
		// parsed into an int, so a non-numeric code throws NumberFormatException.
		matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(), sessionid, Integer.parseInt(MDItemType.NEW.getTypeCode()));

		// Rejects a start date before today and a finish date before the start; these checks run
		// after matDetRaw is assigned, so on failure the field holds the new object but it is
		// never added to the storage.
		if (DateUtil.compareDates(managerMatDetControlLockRepForDistrChModel.getStartDate().getDate(), new Date()) < 0)
			throw new AuErrorException("Начальная дата не должна быть меньше текущей");

		if (DateUtil.compareDates(managerMatDetControlLockRepForDistrChModel.getFinishDate().getDate(), managerMatDetControlLockRepForDistrChModel.getStartDate().getDate()) < 0) 
			throw new AuErrorException("Конечная дата не должна быть меньше начальной");
		
		matDetRaw.setStartDate(managerMatDetControlLockRepForDistrChModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlLockRepForDistrChModel.getFinishDate());
		matDetRaw.setIDocNumber(0);
		matDetRaw.setProductSapCode(exclusionMaterialSapCode);

		
		LocalDateTime currentDate = LocalDateTime.now();
        // IDocSerial is the local time as a 14-digit string: four digits of year, then two each of
        // month, day, hour, minute and second.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        String formatDateTime = currentDate.format(formatter);
		matDetRaw.setIDocSerial(formatDateTime);
		matDetRaw.setRepItemCode(managerMatDetControlLockRepForDistrChModel.getRepCode());
		matDetRaw.setSalesOrganization(managerMatDetControlLockRepForDistrChModel.getSalesOrg());
		matDetRaw.setDistributionChannel(managerMatDetControlLockRepForDistrChModel.getDistributionChannel());
		// Boolean flags become 1 or 0: a checked pallets box stores 1, an unchecked one stores 0.
		matDetRaw.setPallets(managerMatDetControlLockRepForDistrChModel.getPallets() == true ? 1 : 0);
		matDetRaw.setLayers(managerMatDetControlLockRepForDistrChModel.getLayers() == true ? 1 : 0);
		matDetRaw.setCases(managerMatDetControlLockRepForDistrChModel.getCases() == true ? 1 : 0);
		matDetRaw.setLevel(managerMatDetControlLockRepForDistrChModel.getLevel());
		
		// Registers the record in the object storage; save later persists it.
		application.getObjectStorage().add(matDetRaw);

	}	
	
	public void init(Object param) throws Exception {
		// param must be an AuCriteria; its SapCode criterion is used as the sales organization,
		// RepItemCode as the rep code and OID as the item to edit.
		paramCriteria = (AuCriteria) param;
		
		salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		
		wrapper.SetSalesOrgSapCode(salesOrgSapcode);
		wrapper.SetRepItemCode(paramCriteria.getCriterion("RepItemCode"));

		//исключаемый товар
		wrapper.SetGrdCode(exclusionMaterialSapCode);
		wrapper.SetMaterialName(exclusionMaterial);
		
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// UserId is added before the MDItemList query, and reloadMD reuses these same criteria.
		paramCriteria.setCriterion("UserId", userid);
		
		MDListBulkBO mdListBulkBO = new MDListBulkBO();		
		productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);					
		
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		// setup combines the queried items with the product list; the item is then looked up in
		// the result by the OID criterion.
		mdListBulkBO.setup(mdItemList, productList);
		mdItem = (MDItem) mdListBulkBO.getMdItemList().getBO(new OID(paramCriteria.getCriterion("OID")));
		
		DistributionChannelList channelList = (DistributionChannelList) this.objectStorage.
				get(DistributionChannelList.class.getName(), OID.POSITIVE);
		this.channelList = channelList;
		
		// The first channel of the list becomes the wrapper's default channel.
		distributionChannel = (DistributionChannel) channelList.getBO(LISTFIRSTITEM);
		wrapper.SetDistributionChannel(distributionChannel);			
		
	}
	
	//Reload MDItemList and put it into the object storage
	public void reloadMD() throws AuException {
		// Re-queries the items with the criteria from init and replaces the cached MDItemList
		// under OID.POSITIVE with the new bulk object; mdItem still refers to the item picked in
		// init.
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		result.setup(mdItemList, productList);
		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);
		
	}
	
	/**
	 * Returns null before prepareResult runs.
	 */
	public MatDetRaw getResult() {
		return matDetRaw;
	}

}
