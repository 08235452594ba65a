/*
 * Backs a form that turns one material-determination item into a new raw lock record for a chosen
 * distribution channel and plant. init reads the criteria, loads products, the selected MDItem,
 * channels and plants, and seeds the shared wrapper. makeDatasource registers four named
 * datasources, and refresh fills each from that loaded state, carrying edited dates and the other
 * selection across when a channel or plant is picked. prepareResult checks the dates, builds a
 * MatDetRaw from the form model and adds it to object storage; save persists it and getResult
 * returns it. init must run before refresh, and prepareResult before save or getResult.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.Plant;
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawLockRepForDistrChannelPlantAssignmentWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJODistributionChannelModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOPlantModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOProductListDescriptor;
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

public class ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormTransformer extends AbstractTransformer {
	// Constants
	private final int LISTFIRSTITEM = 0;
	/**
	 * Passed to the wrapper in init as the material name shown in the form.
	 */
	private final String exclusionMaterial = "Exclusion material";
	/**
	 * Seeded into the wrapper as the grd code in init and set as the record's product code in
	 * prepareResult.
	 */
	private final String exclusionMaterialSapCode = "10119874";
	// Variables
	private MatDetControlRawLockRepForDistrChannelPlantAssignmentWrapper wrapper;
	/**
	 * Sales organisation taken from the "SapCode" criterion in init.
	 */
	private String salesOrgSapcode;
	private MatDetRaw matDetRaw;
	private ProductList productList;
	/**
	 * Criteria given to init, with "UserId" added there; reloadMD reuses it to query the same
	 * items again.
	 */
	private AuCriteria paramCriteria;
	// UserOID
	private OID userid;
	// Channel list and value
	private BusinessObjectList channelList;
	// MDItem selected by OID, shown in the form
	private MDItem mdItem;
	// Plant list and value
	private BusinessObjectList plantList;
	/**
	 * Default plant selection, the first entry of plantList.
	 */
	private Plant plant;
	// DistributionChannel
	private DistributionChannel distributionChannel;

	/**
	 * The wrapper is created once here and shared by the main datasource for the life of this
	 * transformer, so later Set calls in init and refresh reach the form.
	 */
	public ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormTransformer(Application application,
			Object param) {
		super(application, param);
		this.wrapper = new MatDetControlRawLockRepForDistrChannelPlantAssignmentWrapper();
	}

	/**
	 * Matches the descriptor name without regard to case; an unknown name registers nothing and
	 * returns null. Only the main model uses the shared wrapper, while each list gets a fresh
	 * GenericAuroraBOWrapper with its own POJO descriptor.
	 */
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;

		if (descriptor.getDescriptorName()
				.equalsIgnoreCase("MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);

			putDatasource(datasource);

			return datasource;
		}

		// Distributon Channel
		else if (descriptor.getDescriptorName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);

			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJODistributionChannelModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);

			putDatasource(datasource);

			return datasource;
		} 

		else if (descriptor.getDescriptorName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);

			// This local wrapper shadows the field, so the product list never touches the shared
			// form wrapper.
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJOProductListDescriptor());
			datasource.setWrapper(wrapper);

			putDatasource(datasource);

			return datasource;
		} 

		else if (descriptor.getDescriptorName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);

			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJOPlantModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);

			putDatasource(datasource);

			return datasource;
		} 

		else {
			return null;
		}
	}

	/**
	 * The type of param tells which selection changed: a channel model, a plant model, or anything
	 * else, which clears both.
	 */
	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);

		if (param instanceof DistributionChannelModel) {
			DistributionChannelModel distributionChannelModel = (DistributionChannelModel) param;
			wrapper.SetDistributionChannelSapCode(distributionChannelModel.getSapCode());
			// The current model is read before it is rebuilt below, so the user's edits can be
			// copied into mdItem first.
			Object modelBefore = ((GenericDatasource) datasource).getData();

			if (modelBefore != null) {
				ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) modelBefore;

				if (model.getStartDate() != null) {
					// Dates go into mdItem because the main model is rebuilt from mdItem further
					// down; skipping this would reset the dates the user typed. mdItem must
					// already be set by init.
					mdItem.setStartDate(model.getStartDate());
				}
				if (model.getFinishDate() != null) {
					mdItem.setFinishDate(model.getFinishDate());
				}
				if (model.getPlant() != null) {
					// Keeps the plant picked earlier when only the channel changes.
					wrapper.setPlantSapCode(model.getPlant());
				}
			}
		}

		else if (param instanceof PlantModel) {
			PlantModel plantModel = (PlantModel) param;
			wrapper.setPlantSapCode(plantModel.getSapCode());
			Object modelBefore = ((GenericDatasource) datasource).getData();

			if (modelBefore != null) {
				ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) modelBefore;

				if (model.getStartDate() != null) {
					mdItem.setStartDate(model.getStartDate());
				}
				if (model.getFinishDate() != null) {
					mdItem.setFinishDate(model.getFinishDate());
				}
				if (model.getDistributionChannel() != null) {
					// Keeps the channel picked earlier when only the plant changes.
					wrapper.SetDistributionChannelSapCode(model.getDistributionChannel());
				}
			}
		}

		else {
			// Any other param, null included, clears both selections in the wrapper.
			wrapper.SetDistributionChannelSapCode(null);
			wrapper.setPlantSapCode(null);
		}

		if (datasource.getName()
				.equalsIgnoreCase("MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS")) {
			// Rebuilds the form model from mdItem through the shared wrapper, which now holds the
			// selections set above.
			ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) datasource
					.getWrapper().convertToDataModel(mdItem,
							ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.class.getName());
			datasource.setData(model);
		}

		if (datasource.getName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")) {
			DistributionChannelModelList modelList = (DistributionChannelModelList) datasource.getWrapper()
					.convertToDataModelList(channelList, DistributionChannelModelList.class.getName());
			datasource.setData(modelList);
		} 

		if (datasource.getName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
			// Product items are wrapped in a new BusinessObjectList before conversion; productList
			// is loaded in init.
			datasource.setData(datasource.getWrapper().convertToDataModelList(new BusinessObjectList(productList.getAllItems()),
					ProductListModelList.class.getName()));
		} 

		if (datasource.getName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")) {
			PlantModelList modelList = (PlantModelList) datasource.getWrapper()
					.convertToDataModelList(plantList, PlantModelList.class.getName());
			datasource.setData(modelList);
		} 
	}

	public void delete(String dataSourceName, DataModel dataModel) throws AuException {
		if (dataModel == null)
			return;
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		getDatasource(dataSourceName);
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException {
		Integer id = (Integer) param;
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
		// Persists the record built by prepareResult, so prepareResult has to run first.
		application.getObjectStorage().saveBO(this.matDetRaw);
	}

	public void prepareResult() throws Exception {
		// Reads the form model from the main datasource, which refresh must have filled.
		ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel = 
				(ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS")).getData();
		
		String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
	    userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
	    
		// Each call builds a new record with a negative OID, the user's OID and session number,
		// and the NEW type code parsed to an int.
		this.matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(), sessionid, 
				Integer.parseInt(MDItemType.NEW.getTypeCode()));
		
		// Rejects a start date before today; the check runs before the record is added to storage,
		// so a failure stores nothing.
		if(DateUtil.compareDates(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getStartDate().getDate(), new Date()) < 0) {
			throw new AuErrorException("Начальная дата не должна быть меньше текущей");
		}
		
		// Rejects a finish date before the start date; only a negative result throws, so equal
		// dates pass.
		if(DateUtil.compareDates(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getFinishDate().getDate(), 
				managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getStartDate().getDate()) < 0) {
			throw new AuErrorException("Конечная дата не должна быть меньше начальной");
		}
				
		this.matDetRaw.setStartDate(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getStartDate());
		this.matDetRaw.setFinishDate(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getFinishDate());
		// The IDoc number starts at 0 for every new record.
		this.matDetRaw.setIDocNumber(0);
		
		//exlusion material productSapcode
		this.matDetRaw.setProductSapCode(this.exclusionMaterialSapCode);
		
		LocalDateTime currentDate = LocalDateTime.now();
		// The serial is the local time as 14 digits, four for the year and two each for month,
		// day, hour, minute and second.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
		String formatDateTime = currentDate.format(formatter);
		
		this.matDetRaw.setIDocSerial(formatDateTime);
		this.matDetRaw.setRepItemCode(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getRepCode());
		this.matDetRaw.setSalesOrganization(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getSalesOrg());
		this.matDetRaw.setProductSapCode(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getGrdCode());
		this.matDetRaw.setDistributionChannel(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getDistributionChannel());
		this.matDetRaw.setPlant(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getPlant());
		// The form's checkbox flags are stored as 1 for true and 0 for false.
		this.matDetRaw.setPallets(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getPallets() ? 1 : 0);
		this.matDetRaw.setLayers(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getLayers() ? 1 : 0);
		this.matDetRaw.setCases(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getCases() ? 1 : 0);
		this.matDetRaw.setLevel(managerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.getLevel());
		
		// The record is only added to object storage here; save writes it.
		application.getObjectStorage().add(this.matDetRaw);
	}

	/**
	 * Order matters here: "UserId" is put into the criteria before the MDItemList query so the
	 * query includes it, and productList is loaded before setup needs it.
	 */
	@Override
	public void init(Object param) throws Exception {
		// Get BO
		this.paramCriteria = (AuCriteria) param;
		this.salesOrgSapcode = this.paramCriteria.getCriterion("SapCode");
		this.wrapper.SetSalesOrgSapCode(salesOrgSapcode);
		this.wrapper.SetRepItemCode(this.paramCriteria.getCriterion("RepItemCode"));
		this.wrapper.SetGrdCode(exclusionMaterialSapCode);
		this.wrapper.SetMaterialName(exclusionMaterial);

		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		this.paramCriteria.setCriterion("UserId", userid);
		
		MDListBulkBO mdListBulkBO = new MDListBulkBO();
		this.productList = (ProductList) this.objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), this.paramCriteria);
		mdListBulkBO.setup(mdItemList, productList);
		// The item shown in the form is the one whose OID comes in the "OID" criterion.
		this.mdItem = (MDItem) mdListBulkBO.getMdItemList().getBO(new OID(this.paramCriteria.getCriterion("OID")));

		DistributionChannelList channelList = (DistributionChannelList) objectStorage
				.get(DistributionChannelList.class.getName(), OID.POSITIVE);
		this.channelList = channelList;
		// The first channel is the default selection and is passed to the wrapper; the whole list
		// feeds the channel filter datasource.
		this.distributionChannel = (DistributionChannel) channelList.getBO(LISTFIRSTITEM);
		this.wrapper.SetDistributionChannel(this.distributionChannel);

		this.plantList = (PlantList) objectStorage.get(PlantList.class.getName(), OID.POSITIVE);
		// Likewise the first plant is the default selection, and the whole list feeds the plant
		// filter datasource.
		this.plant = (Plant) plantList.getBO(LISTFIRSTITEM);
		this.wrapper.SetPlant(this.plant);
	}

	/**
	 * Queries the items again with the same criteria, builds a new bulk object with the cached
	 * productList, and swaps it in after removing the stored MDItemList entry.
	 */
	public void reloadMD() throws AuException {
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), this.paramCriteria);
		result.setup(mdItemList, this.productList);
		this.objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		this.objectStorage.add(result);
	}
	
	/**
	 * Returns null until prepareResult has run.
	 */
	public MatDetRaw getResult() {
		return this.matDetRaw;
	}
}
