/*
 * Backs a form that creates one MatDetRaw record for a plant from a product chosen under a rep
 * item code. init reads the sales org and rep item code from the criteria and loads the products,
 * block template and plants. It picks the first plant and the first matching product, and seeds
 * the shared mdItem with that product's SAP code. refresh fills three datasources: the form model
 * built from mdItem through the shared wrapper, the plant list and the product list. Choosing a
 * plant or product first copies the form's current edits back into mdItem. prepareResult builds
 * the record and adds it to storage, save persists it, and checkMDItems must run before
 * adjustExistingMatDets.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SalesPlant;
import ceab.aurora.business.SalesPlantList;
import ceab.aurora.business.block.BlockTemplate;
import ceab.aurora.business.block.BlockTemplateList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawCreateForPlantWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForPlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.SalesPlantModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOPlantModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOProductListDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Item;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class ManagerMatDetControlRawCreateForPlantFormTransformer extends AbstractTransformer {
	private MatDetControlRawCreateForPlantWrapper wrapper;
	private String salesOrgSapcode;
	private MatDetRaw matDetRaw;
	private ProductList productList;
	private AuCriteria paramCriteria;
	private OID userid;
	private SalesPlantList plantList;
	private SalesPlant plant;
	private MDItem mdItem;
	private BlockTemplate blockTemplate;
	/**
	 * Handed to the wrapper through SetFinishDate in init, before any form model is built.
	 */
	private AuDate finishDate = new AuDate("31.12.9999");
	/**
	 * Products from productList whose rep item code matches the criterion; init takes its first
	 * element to seed mdItem and refresh shows it in the product list datasource.
	 */
	private BusinessObjectList RepCodeProductsList;
	/**
	 * Index used to pick the first plant and the first matching product in init.
	 */
	private final int LISTFIRSTITEM = 0;
	/**
	 * Assigned only by checkMDItems, so adjustExistingMatDets works on the maker built by the
	 * latest check.
	 */
	private ManagerMatDetControlMaker matDetControlMaker;

	public ManagerMatDetControlRawCreateForPlantFormTransformer(Application application, Object param) {
		super(application, param);
		wrapper = new MatDetControlRawCreateForPlantWrapper();

	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {

		if (descriptor.getDescriptorName()
				.equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_MODEL_DS")) {
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")) {
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);

			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJOPlantModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);
			putDatasource(datasource);
			return datasource;

		}
		else if (descriptor.getDescriptorName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);

			// This local wrapper shadows the field, so the shared form wrapper is not touched
			// here.
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			
			wrapper.setDescriptor(new POJOProductListDescriptor());
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;

		}
		return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {

		Datasource datasource = getDatasource(dataSourceName);

		if (param instanceof PlantModel) {
			PlantModel plantModel = (PlantModel) param;
			wrapper.setPlantSapCode(plantModel.getSapCode());
			Object modelBefore = ((GenericDatasource) datasource).getData();
			// On the first refresh no model exists yet, so only the new plant code is set.
			if (modelBefore != null) {
				ManagerMatDetControlRawCreateForPlantModel model = (ManagerMatDetControlRawCreateForPlantModel) modelBefore;
				if (model.getStartDate() != null)
					mdItem.setStartDate(model.getStartDate());
				if (model.getFinishDate() != null)
					mdItem.setFinishDate(model.getFinishDate());
				// The Boolean flags must be non-null; true becomes 1 and false becomes 0 on
				// mdItem.
				mdItem.setPallets((model.getPallets().booleanValue() ? 1 : 0));
				mdItem.setLayers((model.getLayers().booleanValue() ? 1 : 0));
				mdItem.setCases((model.getCases().booleanValue() ? 1 : 0));
				// Keeps an earlier product choice when a plant is picked afterwards.
				if (model.getGrdCode()!=null)
					wrapper.setGrdCode(model.getGrdCode());
				if (model.getMaterialName() != null)
					wrapper.setMaterialName(model.getMaterialName());
			}
		} else if (param instanceof ProductListModel) {
			ProductListModel productListModel = (ProductListModel) param;
			wrapper.setGrdCode(productListModel.getSapCode());
			wrapper.setMaterialName(productListModel.getName());
			Object modelBefore = ((GenericDatasource) datasource).getData();
			if (modelBefore != null) {
				ManagerMatDetControlRawCreateForPlantModel model = (ManagerMatDetControlRawCreateForPlantModel) modelBefore;
				if (model.getStartDate() != null)
					mdItem.setStartDate(model.getStartDate());

				if (model.getFinishDate() != null)
					mdItem.setFinishDate(model.getFinishDate());

				mdItem.setPallets((model.getPallets().booleanValue() ? 1 : 0));
				mdItem.setLayers((model.getLayers().booleanValue() ? 1 : 0));
				mdItem.setCases((model.getCases().booleanValue() ? 1 : 0));

				// Mirror of the plant branch: keeps an earlier plant choice when a product is
				// picked.
				if (model.getPlant() != null)
					wrapper.setPlantSapCode(model.getPlant());
			}
		} else {
			// Any other param clears both the plant and the product codes.
			wrapper.setPlantSapCode(null);
			wrapper.setGrdCode(null);
		}

		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_MODEL_DS")) {
			// The template must be on the wrapper before conversion, because the new model is
			// built from mdItem plus the wrapper's current fields.
			wrapper.SetBlockTemplate(blockTemplate);
			ManagerMatDetControlRawCreateForPlantModel model = (ManagerMatDetControlRawCreateForPlantModel) wrapper.convertToDataModel(mdItem, ManagerMatDetControlRawCreateForPlantModel.class.getName());
			datasource.setData(model);
		}

		if (datasource.getName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")) {
			// Uses the datasource's own POJO wrapper, not the shared form wrapper.
			SalesPlantModelList modelList = (SalesPlantModelList) datasource.getWrapper().convertToDataModelList(plantList, SalesPlantModelList.class.getName());
			datasource.setData(modelList);

		}

		if (datasource.getName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
			datasource.setData(datasource.getWrapper().convertToDataModelList(new BusinessObjectList(RepCodeProductsList), ProductListModelList.class.getName()));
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
		// matDetRaw is null until prepareResult has run, so prepareResult must come first.
		objectStorage.saveBO(matDetRaw);
	}

	/**
	 * Reads the form model from the model datasource, so refresh must have filled it. The record
	 * is added to storage only when every step, including the plant check, succeeds.
	 */
	public void prepareResult() throws Exception {

		ManagerMatDetControlRawCreateForPlantModel managerMatDetControlRawCreateForPlantModel = (ManagerMatDetControlRawCreateForPlantModel) ((GenericDatasource) getDatasource(
				"MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_MODEL_DS")).getData();
		
		String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();

		// A new record with a negative OID, owned by the logged-in user and session, and typed by
		// parsing the NEW item type code as an int.
		matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(), sessionid,Integer.parseInt(MDItemType.NEW.getTypeCode()));

		matDetRaw.setStartDate(managerMatDetControlRawCreateForPlantModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlRawCreateForPlantModel.getFinishDate());
		matDetRaw.setIDocNumber(0);
		matDetRaw.setProductSapCode(managerMatDetControlRawCreateForPlantModel.getGrdCode());
		// The IDoc serial is the current timestamp
		LocalDateTime currentDate = LocalDateTime.now();
		// The pattern gives a 14-digit string down to the second, so two records made in the same
		// second share a serial.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
		String formatDateTime = currentDate.format(formatter);
		
		matDetRaw.setIDocSerial(formatDateTime);
		matDetRaw.setRepItemCode(managerMatDetControlRawCreateForPlantModel.getRepCode());
		
		matDetRaw.setSalesOrganization(managerMatDetControlRawCreateForPlantModel.getSalesOrg());
		
		// This check runs before the record is added to storage, so a missing plant leaves storage
		// untouched.
		if (StringUtil.isEmpty(managerMatDetControlRawCreateForPlantModel.getPlant()))
			throw new AuErrorException("Не указан завод");
		matDetRaw.setPlant(managerMatDetControlRawCreateForPlantModel.getPlant());
		// Same Boolean to 1 or 0 mapping as in refresh; null flags would fail here.
		matDetRaw.setPallets(managerMatDetControlRawCreateForPlantModel.getPallets().booleanValue() ? 1 : 0);
		matDetRaw.setLayers(managerMatDetControlRawCreateForPlantModel.getLayers().booleanValue() ? 1 : 0);
		matDetRaw.setCases(managerMatDetControlRawCreateForPlantModel.getCases().booleanValue() ? 1 : 0);
		matDetRaw.setLevel(managerMatDetControlRawCreateForPlantModel.getLevel());
		// The record stays in memory storage; save writes it and getResult returns it.
		objectStorage.add(matDetRaw);
	}

	@Override
	public void init(Object param) throws Exception {
		paramCriteria = (AuCriteria) param;
		salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.setSalesOrgSapCode(salesOrgSapcode);
		wrapper.setRepItemCode(paramCriteria.getCriterion("RepItemCode"));

		wrapper.SetFinishDate(finishDate);

    	userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// UserId goes into the criteria before the template and MD item lookups, so those queries
		// carry the user.
		paramCriteria.setCriterion("UserId", userid);

    	productList= (ProductList) objectStorage.get(ProductList.class.getName());
		 
		 BlockTemplateList blockTemplateList = (BlockTemplateList) application.getObjectStorage().get(BlockTemplateList.class.getName(), paramCriteria);
		 blockTemplate = (BlockTemplate) blockTemplateList.getBO(new OID(OID.POSITIVE));

		 plantList= (SalesPlantList) objectStorage.get(SalesPlantList.class.getName(), OID.POSITIVE);
		 plant=(SalesPlant)plantList.getBO(LISTFIRSTITEM);
		 wrapper.SetPlant(plant);
		 
		
		 RepCodeProductsList=new  BusinessObjectList(getAllRepProductItems(paramCriteria.getCriterion("RepItemCode")));
		 // mdItem is created only here, so refresh with an existing model needs init to have run.
		 mdItem = new MDItem(OID.POSITIVE);
		 Product product= (Product) RepCodeProductsList.getBO(LISTFIRSTITEM);
		 mdItem.setSapCode(product.getSapCode());
	}
	
	/**
	 * Fetches the MD items with the same criteria and bundles them with productList. It then swaps
	 * the stored MDItemList entry for the bundle.
	 */
	public void reloadMD() throws AuException {
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		result.setup(mdItemList, productList);
		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);
		
	}
	
	/**
	 * Null until prepareResult succeeds.
	 */
	public MatDetRaw getResult() {
		return matDetRaw;
	}
	
	/**
	 * Keeps productList order and matches rep codes ignoring case; no match gives an empty list.
	 */
	public List<Item> getAllRepProductItems(String repCode) {
		
		List<Item> items = new ArrayList<Item>();
		for (Item item : productList.getAllItems()) {
			Product product= (Product) item;
			if (product.getRepItemCode().equalsIgnoreCase(repCode)) {
				items.add(item);
			}
		}
	return items;
	}
	
	/**
	 * Builds a new maker from the current form model and criteria on each call and keeps it for
	 * adjustExistingMatDets.
	 */
	public MatDetControlCheckResult checkMDItems() throws AuException{
		  ManagerMatDetControlRawCreateForPlantModel model = (ManagerMatDetControlRawCreateForPlantModel) ((GenericDatasource) getDatasource(
					"MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_MODEL_DS")).getData();
		  matDetControlMaker = new ManagerMatDetControlMaker(application, model, paramCriteria, 1);
		  return matDetControlMaker.checkMDItems();
	}
	
	public void adjustExistingMatDets() throws AuException{
		// Fails with a null maker unless checkMDItems ran first.
		matDetControlMaker.adjustExistingMatDets();
	}
}
