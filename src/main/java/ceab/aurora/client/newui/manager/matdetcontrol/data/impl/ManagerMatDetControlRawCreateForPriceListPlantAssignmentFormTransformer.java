/*
 * Drives a form that creates one raw material-determination record for a chosen product,
 * price-list type and plant. init reads the criteria, loads products, price-list types, plants and
 * a block template from object storage, and seeds the shared wrapper and a default MDItem.
 * makeDatasource builds the four named datasources. refresh merges a picked product, price-list
 * type or plant with the values already on the form and rebuilds the named datasource's data.
 * prepareResult turns the form model into a MatDetRaw and adds it to storage, and save then
 * persists it. init must run before refresh, and checkMDItems must run before
 * adjustExistingMatDets, because each sets state the other reads.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.PriceListType;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SalesPlant;
import ceab.aurora.business.SalesPlantList;
import ceab.aurora.business.block.BlockTemplate;
import ceab.aurora.business.block.BlockTemplateList;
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawCreateForPriceListPlantAssignmentWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PriceListTypeModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PriceListTypeModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.SalesPlantModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOPlantModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOProductListDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Item;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer extends AbstractTransformer {

	/**
	 * Shared with the main form datasource; holds the chosen codes and defaults that each
	 * conversion of mdItem into the form model reads.
	 */
	private MatDetControlRawCreateForPriceListPlantAssignmentWrapper wrapper;
	private String salesOrgSapcode;
	/**
	 * Built by prepareResult and read by save and getResult; it stays null until prepareResult has
	 * run.
	 */
	private MatDetRaw matDetRaw;
	private ProductList productList;
	/**
	 * The criteria passed to init, with UserId added there; reused by reloadMD and by the maker in
	 * checkMDItems.
	 */
	private AuCriteria paramCriteria;
	private OID userid;
	/**
	 * Default item created in init; refresh copies the form's dates and pack flags into it before
	 * converting it back into the form model.
	 */
	private MDItem mdItem;
	private BusinessObjectList selectedPricelistTypeList;
	private SalesPlantList plantList;
	private SalesPlant plant;
	private BlockTemplate blockTemplate;
	private AuDate finishDate = new AuDate("31.12.9999");
	/**
	 * Products whose rep item code matches the RepItemCode criterion; filled in init and shown by
	 * the product list datasource.
	 */
	private BusinessObjectList RepCodeProductsList;
	private PriceListType priceListType;
	/**
	 * Index used to take the first entry of a list as the default choice.
	 */
	private final int LISTFIRSTITEM = 0;
	/**
	 * Set only by checkMDItems and read by adjustExistingMatDets.
	 */
	private ManagerMatDetControlMaker matDetControlMaker;

	public ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer(Application application, Object param) {
		super(application, param);

		wrapper = new MatDetControlRawCreateForPriceListPlantAssignmentWrapper();
	}
	
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);

			return datasource;
		}
		if (descriptor.getDescriptorName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			// This local variable shadows the field, so the shared form wrapper is not changed by
			// this branch.
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJOProductListDescriptor());
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		}

		if (descriptor.getDescriptorName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {
		    datasource = new GenericDatasource(null, descriptor, this);
		    GenericAuroraBOWrapper priceTypeFilterListWrapper = new GenericAuroraBOWrapper();
		    priceTypeFilterListWrapper.setDescriptor(new POJOPriceListTypeModelDescriptor());
		    datasource.setWrapper(priceTypeFilterListWrapper);
		    putDatasource(datasource);
		    return datasource;
		}
		
		if (descriptor.getDescriptorName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")) {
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

		// A picked product sets the code and name; dates, pack flags, price list and plant are
		// then restored from the previous model.
		if (param instanceof ProductListModel) {
			ProductListModel productListModel = (ProductListModel) param;			
			wrapper.SetGrdCode(productListModel.getSapCode());
			wrapper.SetMaterialName(productListModel.getName());
			
			// This is the model from the previous refresh; on the first call it is null and only
			// the picked values change.
			Object modelBefore = ((GenericDatasource) datasource).getData();
			
			if (modelBefore != null) {
				ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel model = (ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel) modelBefore;

				if (model.getStartDate() != null) {
					mdItem.setStartDate(model.getStartDate());
				}

				if (model.getFinishDate() != null) {
					mdItem.setFinishDate(model.getFinishDate());
				}

				// Checkbox booleans become 1 or 0, so pallets checked and cases unchecked give
				// pallets 1 and cases 0.
				mdItem.setPallets(model.getPallets() ? 1 : 0);
				mdItem.setLayers(model.getLayers() ? 1 : 0);
				mdItem.setCases(model.getCases() ? 1 : 0);
				if (model.getPriceList() != null) {
					wrapper.SetPriceListSapCode(model.getPriceList());
				}
				
				if (model.getPlant() != null) {
					wrapper.setPlantSapCode(model.getPlant());
				}
			}
		} else if (param instanceof PriceListTypeModel) {
			// A picked price-list type sets the price-list code; product code, material name and
			// plant come from the previous model.
			PriceListTypeModel priceListTypeModel = (PriceListTypeModel) param;
			wrapper.SetPriceListSapCode(priceListTypeModel.getSapCode());

			Object modelBefore = ((GenericDatasource) datasource).getData();
			
			if (modelBefore != null) {
				ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel model = (ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel) modelBefore;

				if (model.getStartDate() != null) {
					mdItem.setStartDate(model.getStartDate());
				}

				if (model.getFinishDate() != null) {
					mdItem.setFinishDate(model.getFinishDate());
				}

				mdItem.setPallets(model.getPallets() ? 1 : 0);
				mdItem.setLayers(model.getLayers() ? 1 : 0);
				mdItem.setCases(model.getCases() ? 1 : 0);
				if (model.getGrdCode() != null) {
					wrapper.SetGrdCode(model.getGrdCode());
				}
				
				if (model.getMaterialName() != null) {
					wrapper.SetMaterialName(model.getMaterialName());
				}
				
				if (model.getPlant() != null) {
					wrapper.setPlantSapCode(model.getPlant());
				}
			}
		}
		else if (param instanceof PlantModel) {
			// A picked plant sets the plant code; product code, material name and price list come
			// from the previous model.
			PlantModel plantModel = (PlantModel) param;
			wrapper.setPlantSapCode(plantModel.getSapCode());

			Object modelBefore = ((GenericDatasource) datasource).getData();
			
			if (modelBefore != null) {
				ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel model = (ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel) modelBefore;

				if (model.getStartDate() != null) {
					mdItem.setStartDate(model.getStartDate());
				}

				if (model.getFinishDate() != null) {
					mdItem.setFinishDate(model.getFinishDate());
				}

				mdItem.setPallets(model.getPallets() ? 1 : 0);
				mdItem.setLayers(model.getLayers() ? 1 : 0);
				mdItem.setCases(model.getCases() ? 1 : 0);
				if (model.getGrdCode() != null) {
					wrapper.SetGrdCode(model.getGrdCode());
				}
				
				if (model.getMaterialName() != null) {
					wrapper.SetMaterialName(model.getMaterialName());
				}
				
				if (model.getPriceList() != null) {
					wrapper.SetPriceListSapCode(model.getPriceList());
				}
			}
		} else {
			// Any other param, null included, clears the three codes; the material name and
			// mdItem's dates and flags are left as they are.
			wrapper.SetGrdCode(null);
			wrapper.SetPriceListSapCode(null);
			wrapper.setPlantSapCode(null);
		}

		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS")) {
			// The block template is set before conversion so the new form model carries it.
			wrapper.SetBlockTemplate(blockTemplate);
			// Conversion reads mdItem together with the values gathered in the wrapper, and the
			// result replaces the form's data.
			ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel model = (ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel) datasource
					.getWrapper().convertToDataModel(mdItem, ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel.class.getName());
			datasource.setData(model);
		}

		if (datasource.getName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
			// The rep-code product list is wrapped in a new BusinessObjectList before conversion.
			datasource.setData(datasource.getWrapper().convertToDataModelList(new BusinessObjectList(RepCodeProductsList), ProductListModelList.class.getName()));
		}
		
		if (datasource.getName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {
		    // Price-list types for the sales organization, as loaded in init.
		    PriceListTypeModelList modelList = (PriceListTypeModelList) datasource.getWrapper().convertToDataModelList(selectedPricelistTypeList, PriceListTypeModelList.class.getName());
		    datasource.setData(modelList);
		}
		
		if (datasource.getName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")) {
		    // All plants loaded in init.
		    SalesPlantModelList modelList = (SalesPlantModelList) datasource.getWrapper().convertToDataModelList(plantList, SalesPlantModelList.class.getName());
		    datasource.setData(modelList);
		}
	}

	public void delete(String dataSourceName, DataModel dataModel) throws AuException {
		if (dataModel == null) {
			return;
		}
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
		// Saves the record built by the last prepareResult call, so prepareResult must come first.
		application.getObjectStorage().saveBO(matDetRaw);
	}

	public void prepareResult() throws Exception {
		// The form model is read as it stands after the last refresh and any user edits.
		ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel managerMatDetControlRawCreateForPriceListPlantAssignmentModel = (ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel) ((GenericDatasource) getDatasource(
				"MANAGERMATDETCONTROLRAWCREATEFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS")).getData();

		String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// A new record gets a negative OID, the user's numeric id and session number, and the NEW
		// type code parsed as an int, which throws NumberFormatException if the code is not
		// numeric.
		matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(), sessionid, Integer.parseInt(MDItemType.NEW.getTypeCode()));
		

		matDetRaw.setStartDate(managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getFinishDate());
		// The IDoc number starts at 0.
		matDetRaw.setIDocNumber(0);
		matDetRaw.setProductSapCode(managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getGrdCode());
		
		// для IDoc serial берем текущую дату-время (yyyyMMddHHmmss)
		LocalDateTime currentDate = LocalDateTime.now();
        // The pattern always gives 14 digits. Because it comes from the local clock, two records
        // made in the same second get the same serial.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        String formatDateTime = currentDate.format(formatter);
        matDetRaw.setIDocSerial(formatDateTime);
        matDetRaw.setRepItemCode(managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getRepCode());
        matDetRaw.setSalesOrganization(managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getSalesOrg());
		matDetRaw.setProductSapCode(managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getGrdCode());
		
		// A null or empty price list aborts with AuErrorException. The fields set above are
		// already on matDetRaw by then, but nothing is added to storage.
		if (managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getPriceList() == null
				|| managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getPriceList().isEmpty()) {
			throw new AuErrorException("Не указан прайс-лист");
		}
		matDetRaw.setPriceList(managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getPriceList());
		

		// The plant gets the same null-or-empty check as the price list.
		if (managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getPlant() == null
				|| managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getPlant().isEmpty()) {
			throw new AuErrorException("Не указан завод");
		}
		matDetRaw.setPlant(managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getPlant());
		// Pack flags are stored as 1 or 0, the same way refresh stores them on mdItem.
		matDetRaw.setPallets(managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getPallets() ? 1 : 0);
		matDetRaw.setLayers(managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getLayers() ? 1 : 0);
		matDetRaw.setCases(managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getCases() ? 1 : 0);
		matDetRaw.setLevel(managerMatDetControlRawCreateForPriceListPlantAssignmentModel.getLevel());
		// Only records that pass both checks reach object storage.
		application.getObjectStorage().add(matDetRaw);
	}

	@Override
	public void init(Object param) throws Exception {
		// param must be an AuCriteria with SapCode, RepItemCode and SalesOrganizationId criteria;
		// any other type fails on this cast.
		paramCriteria = (AuCriteria) param;

		salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.SetSalesOrgSapCode(salesOrgSapcode);
		wrapper.SetRepItemCode(paramCriteria.getCriterion("RepItemCode"));
		wrapper.SetFinishDate(finishDate);

		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// Adds the current user's OID to the criteria, so the block template query, reloadMD and
		// the maker all receive it.
		paramCriteria.setCriterion("UserId", userid);
		

		// полный список товаров и материалов
		productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);

		// доступные типы прайс-листов
		PriceListHeaderList priceListHeaderList = (PriceListHeaderList) objectStorage.get(PriceListHeaderList.class.getName(), OID.POSITIVE);
		// Only price-list types of the given sales organization are offered, and the first one
		// becomes the wrapper's default.
		selectedPricelistTypeList = priceListHeaderList.getPriceListTypeList(new OID(paramCriteria.getCriterion("SalesOrganizationId")));				
		priceListType = (PriceListType) selectedPricelistTypeList.getBO(LISTFIRSTITEM);
		wrapper.SetPriceListType(priceListType);
		
		// доступные заводы
		plantList = (SalesPlantList) objectStorage.get(SalesPlantList.class.getName(), OID.POSITIVE);
		// The first plant from the full plant list becomes the default.
		plant = (SalesPlant) plantList.getBO(LISTFIRSTITEM);
		wrapper.setPlant(plant);
				
		// шаблон по умолч.
		BlockTemplateList blockTemplateList = (BlockTemplateList) application.getObjectStorage().get(BlockTemplateList.class.getName(), paramCriteria);
		// From the templates returned for these criteria, the one with the positive OID is used as
		// the default.
		blockTemplate = (BlockTemplate) blockTemplateList.getBO(new OID(OID.POSITIVE));

		// список материалов по репкоду
		RepCodeProductsList = new BusinessObjectList(getAllRepProductItems(paramCriteria.getCriterion("RepItemCode")));
		

		// настройки по умолч.
		mdItem = new MDItem(OID.POSITIVE);
		// The first product matching the rep code gives the default sap code, so the product list
		// must be loaded before this point.
		Product product = (Product) RepCodeProductsList.getBO(LISTFIRSTITEM);
		mdItem.setSapCode(product.getSapCode()); // sapcode по умолч. из 1-го материала			
	}

	public void reloadMD() throws AuException {

		// Queries MDItemList with the init criteria, combines it with the product list in an
		// MDListBulkBO, and puts that in storage in place of the cached MDItemList.
		MDListBulkBO result = new MDListBulkBO();

		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		result.setup(mdItemList, productList);
		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);
	}

	public MatDetRaw getResult() {
		return matDetRaw;
	}

	public List<Item> getAllRepProductItems(String RepCode) {
		// Scans every product in order and keeps those whose rep item code equals RepCode,
		// ignoring case. A null RepCode matches nothing, because equalsIgnoreCase returns false
		// for null. productList must already be loaded by init.
		List<Item> items = new ArrayList<>();
		for (Item item : productList.getAllItems()) {
			Product product = (Product) item;
			if (product.getRepItemCode().equalsIgnoreCase(RepCode)) {
				items.add(item);
			}
		}
		return items;
	}
	
	
	public MatDetControlCheckResult checkMDItems() throws AuException {
		// Each call builds a new maker from the current form model, the application and the init
		// criteria, and keeps it in the field for adjustExistingMatDets.
		ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel model = (ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel) ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWCREATEFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS")).getData();

		matDetControlMaker = new ManagerMatDetControlMaker(this.application,model, this.paramCriteria, 1);
		MatDetControlCheckResult result = matDetControlMaker.checkMDItems();

		return result;
	}

	
	public void adjustExistingMatDets() throws AuException {				
		// Uses the maker from the most recent checkMDItems call, so it adjusts the items that
		// check was run against.
		matDetControlMaker.adjustExistingMatDets();
	}
	
}
