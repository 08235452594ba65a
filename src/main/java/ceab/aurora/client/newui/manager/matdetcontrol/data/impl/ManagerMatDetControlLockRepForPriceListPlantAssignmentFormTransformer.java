/*
 * Backs a form that assigns a price list type and a plant to one material determination item for a
 * sales organization, and turns the form into a new MatDetRaw record. init reads the criteria,
 * loads the chosen MDItem, the price list types for the sales organization and all plants, and
 * seeds the shared wrapper with defaults. makeDatasource registers three datasources: the form
 * model and two filter lists. refresh rebuilds their data from the state loaded by init.
 * prepareResult validates the form and adds the record to object storage, and save persists it, so
 * init must run before refresh, and prepareResult before save.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.Plant;
import ceab.aurora.business.PlantList;
import ceab.aurora.business.PriceListType;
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlLockRepForPriceListPlantAssignmentWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForPriceListPlantAssignmentModel;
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
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Form values, defaults and the lookup lists live in instance fields, so one instance serves one
 * form session.
 */
public class ManagerMatDetControlLockRepForPriceListPlantAssignmentFormTransformer extends AbstractTransformer {
	/**
	 * Shared by the form-model datasource, so codes set here by init and refresh show up when the
	 * model is converted.
	 */
	private MatDetControlLockRepForPriceListPlantAssignmentWrapper wrapper; 
	private String salesOrgSapcode;
	private MatDetRaw matDetRaw;
	private ProductList productList;
	private AuCriteria paramCriteria;
	private OID userid;   
	private MDItem mdItem;
	private BusinessObjectList selectedPricelistTypeList;
	private BusinessObjectList plantList;
	private Plant plant;
	private PriceListType priceListType;
	/**
	 * Index of the default entry taken from the price list type and plant lists.
	 */
	private final int LISTFIRSTITEM = 0;
	private final String exclusionMaterial = "Exclusion material";
	/**
	 * Given to the wrapper as the material code and first written as the record's product code.
	 */
	private final String exclusionMaterialSapCode = "10119874";
	
	public ManagerMatDetControlLockRepForPriceListPlantAssignmentFormTransformer(
			Application application, Object param) {
		super(application, param);
		wrapper = new MatDetControlLockRepForPriceListPlantAssignmentWrapper();
	}

	/**
	 * Names are matched ignoring case, and an unknown name returns null. The form model uses the
	 * shared wrapper, while each filter list gets its own generic wrapper with a POJO descriptor.
	 * putDatasource registers each one so getDatasource can find it by name later.
	 */
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase(
				"MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		}
		
		if (descriptor.getDescriptorName().equalsIgnoreCase(
				"PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper priceTypeFilterListWrapper = new GenericAuroraBOWrapper();
			priceTypeFilterListWrapper.setDescriptor(new POJOPriceListTypeModelDescriptor());
			datasource.setWrapper(priceTypeFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}

		if (descriptor.getDescriptorName().equalsIgnoreCase(
				"PLANT_FILTER_SEARCH_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJOPlantModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}

		return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);

		// When a price list type is picked, its code goes to the wrapper. Dates and plant already
		// entered are carried over, so changing the price list does not reset them.
		if (param instanceof PriceListTypeModel) {
			PriceListTypeModel priceListTypeModel = (PriceListTypeModel) param;
			wrapper.SetPriceListSapCode(priceListTypeModel.getSapCode());
			
			Object modelBefore = ((GenericDatasource) datasource).getData();
			if (modelBefore != null) {
				ManagerMatDetControlLockRepForPriceListPlantAssignmentModel model = (ManagerMatDetControlLockRepForPriceListPlantAssignmentModel) modelBefore;
				
				// Dates are written into mdItem because the model rebuilt below is converted from
				// mdItem.
				if (model.getStartDate() != null)
					mdItem.setStartDate(model.getStartDate());
				if (model.getFinishDate() != null)
					mdItem.setFinishDate(model.getFinishDate());
				if (model.getPlant() != null)
					wrapper.setPlantSapCode(model.getPlant());
			}
		} else if (param instanceof PlantModel) {
			PlantModel plantModel = (PlantModel) param;
			wrapper.setPlantSapCode(plantModel.getSapCode());
			
			Object modelBefore = ((GenericDatasource) datasource).getData();
			if (modelBefore != null) {
				ManagerMatDetControlLockRepForPriceListPlantAssignmentModel model = (ManagerMatDetControlLockRepForPriceListPlantAssignmentModel) modelBefore;
				
				if (model.getStartDate() != null)
					mdItem.setStartDate(model.getStartDate());
				if (model.getFinishDate() != null)
					mdItem.setFinishDate(model.getFinishDate());
				if (model.getPriceList() != null)
					wrapper.SetPriceListSapCode(model.getPriceList());
			}
		} else {
			wrapper.SetPriceListSapCode(null);
			wrapper.setPlantSapCode(null);
		}
		
		if (datasource.getName().equalsIgnoreCase(
				"MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS")) {
			// mdItem is only assigned in init, so init must have run before this conversion.
			ManagerMatDetControlLockRepForPriceListPlantAssignmentModel model = (ManagerMatDetControlLockRepForPriceListPlantAssignmentModel) datasource
					.getWrapper().convertToDataModel(mdItem,
							ManagerMatDetControlLockRepForPriceListPlantAssignmentModel.class.getName());

			datasource.setData(model);
		}
		
		if (datasource.getName().equalsIgnoreCase(
				"PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {
			// Both filter lists convert lists loaded once in init; refresh does not query them
			// again.
			PriceListTypeModelList modelList = (PriceListTypeModelList) datasource
					.getWrapper().convertToDataModelList(selectedPricelistTypeList,
							PriceListTypeModelList.class.getName());
			datasource.setData(modelList);
		}
		
		if (datasource.getName().equalsIgnoreCase(
				"PLANT_FILTER_SEARCH_LIST_DS")) {
			PlantModelList modelList = (PlantModelList) datasource
					.getWrapper().convertToDataModelList(plantList,
							PlantModelList.class.getName());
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
	public void update(String dataSourceName, Object param)
			throws AuException {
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
		application.getObjectStorage().saveBO(matDetRaw);
	}

	/**
	 * Reads the form model, builds a new MatDetRaw for the signed-in user and session, checks the
	 * dates, copies the form values in and adds the record to object storage without saving it. A
	 * date check that fails throws after matDetRaw is already replaced, but before it is added to
	 * storage.
	 */
	public void prepareResult() throws Exception {
		ManagerMatDetControlLockRepForPriceListPlantAssignmentModel managerMatDetControlLockRepForPriceListPlantAssignmentModel = (ManagerMatDetControlLockRepForPriceListPlantAssignmentModel) ((GenericDatasource) 
				getDatasource("MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS"))
				.getData();
		String sessionid = application.getObjectStorage()
				.getAuthorizedUser().getUserAccount().getSessionNumber();

		userid = application.getObjectStorage().getAuthorizedUser()
				.getUserAccount().getOid();

		// OID.NEGATIVE marks the record as new, and its type code is the NEW item type parsed as
		// an integer.
		matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(),
				sessionid, Integer.parseInt(MDItemType.NEW.getTypeCode()));
		
		// Throws if the start date is earlier than today by DateUtil.compareDates.
		if (DateUtil.compareDates(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getStartDate().getDate(), new Date()) < 0) {
			throw new AuErrorException("Начальная дата не должна быть меньше текущей");
		}
		
		// Throws only if the finish date is before the start date, so a one-day range with equal
		// dates passes.
		if (DateUtil.compareDates(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getFinishDate().getDate(), 
				managerMatDetControlLockRepForPriceListPlantAssignmentModel.getStartDate().getDate()) < 0) {
			throw new AuErrorException("Конечная дата не должна быть меньше начальной");
		}
		
		matDetRaw.setStartDate(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getFinishDate());
		matDetRaw.setIDocNumber(0);
		matDetRaw.setProductSapCode(exclusionMaterialSapCode);
		
		LocalDateTime currentDate = LocalDateTime.now();         // current date
		// Builds a 14-digit stamp: four-digit year, then two digits each for month, day, hour,
		// minute and second.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
		String formatDateTime = currentDate.format(formatter);

		matDetRaw.setIDocSerial(formatDateTime);
		matDetRaw.setRepItemCode(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getRepCode());
		matDetRaw.setSalesOrganization(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getSalesOrg());
		matDetRaw.setProductSapCode(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getGrdCode());
		matDetRaw.setPriceList(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getPriceList());
		matDetRaw.setPlant(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getPlant());
		// The three boolean form flags are stored as 1 for true and 0 for false.
		matDetRaw.setPallets(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getPallets() ? 1 : 0);
		matDetRaw.setLayers(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getLayers() ? 1 : 0);
		matDetRaw.setCases(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getCases() ? 1 : 0);
		matDetRaw.setLevel(managerMatDetControlLockRepForPriceListPlantAssignmentModel.getLevel());

		// Only adds the record to object storage; save is what persists it.
		application.getObjectStorage().add(matDetRaw);
	}

	@Override
	public void init(Object param) throws Exception {
		// param must be an AuCriteria that supplies SapCode, RepItemCode, OID and
		// SalesOrganizationId.
		paramCriteria = (AuCriteria) param;

		salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.SetSalesOrgSapCode(salesOrgSapcode);
		wrapper.SetRepItemCode(paramCriteria.getCriterion("RepItemCode"));
		wrapper.SetGrdCode(exclusionMaterialSapCode);
		wrapper.SetMaterialName(exclusionMaterial);

		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// UserId is added to the shared criteria, so this query and later reloadMD calls both
		// include it.
		paramCriteria.setCriterion("UserId", userid);
		MDListBulkBO mdListBulkBO = new MDListBulkBO();
		productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		// setup pairs the loaded items with the product list. The item whose OID came in the
		// criteria is then looked up in the result.
		mdListBulkBO.setup(mdItemList, productList);
		mdItem = (MDItem) mdListBulkBO.getMdItemList().getBO(new OID(paramCriteria.getCriterion("OID")));
		
		PriceListHeaderList priceListHeaderList = (PriceListHeaderList)objectStorage.get(PriceListHeaderList.class.getName(), OID.POSITIVE);
		// Keeps only the price list types of the given sales organization. This list feeds the
		// price list filter datasource.
		selectedPricelistTypeList = priceListHeaderList.getPriceListTypeList(new OID(paramCriteria.getCriterion("SalesOrganizationId")));
        // The first price list type becomes the form's default.
        priceListType = (PriceListType) selectedPricelistTypeList.getBO(LISTFIRSTITEM);
        wrapper.SetPriceListType(priceListType);
        
        plantList = (PlantList)objectStorage.get(PlantList.class.getName(), OID.POSITIVE);
        // The first plant in the full plant list becomes the default. The list itself feeds the
        // plant filter datasource.
        plant = (Plant) plantList.getBO(LISTFIRSTITEM);
        wrapper.setPlant(plant);
	}

	/**
	 * Queries the items again with the criteria and product list saved by init, so init must run
	 * first. The entry stored under MDItemList with OID.POSITIVE is removed and the rebuilt bulk
	 * object is added in its place.
	 */
	public void reloadMD() throws AuException {
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		result.setup(mdItemList, productList);

		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);
	}
	
	/**
	 * Returns null until prepareResult has run.
	 */
	public MatDetRaw getResult() {
		return matDetRaw;
	}

}
