/*
 * Backs a form that creates one raw material-detail record tying a product to a price list of a
 * sales organization. init reads the passed criteria, loads the product list, the price list types
 * for the organization, a block template and the products for the rep item code, and seeds the
 * shared wrapper and an MDItem. makeDatasource registers three datasources by descriptor name.
 * refresh copies a picked product or price list type into the wrapper, carries the form's current
 * values into mdItem, then rebuilds the requested datasource. prepareResult builds a MatDetRaw
 * from the form model and adds it to object storage, save persists it, and checkMDItems must run
 * before adjustExistingMatDets.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.PriceListType;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawCreateForRegionalPriceListAssignmentWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PriceListTypeModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PriceListTypeModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModelList;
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
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer extends AbstractTransformer {

	/**
	 * Wrapper used only by the main form datasource; refresh writes product and price list
	 * selections into it before converting mdItem, so its values shape the model built there.
	 */
	private MatDetControlRawCreateForRegionalPriceListAssignmentWrapper wrapper;
	private String salesOrgSapcode;
	private MatDetRaw matDetRaw;

	private ProductList productList;
	private AuCriteria paramCriteria;

	private OID userid;

	private MDItem mdItem;
	private BusinessObjectList selectedPricelistTypeList;
	private BlockTemplate blockTemplate;
	/**
	 * Finish date handed to the wrapper in init; mdItem keeps its own finish date, which refresh
	 * replaces from the form model whenever the model has one.
	 */
	private AuDate finishDate = new AuDate("31.12.9999");
	/**
	 * Products whose rep item code matches the criteria, built once in init; refresh wraps it in a
	 * new BusinessObjectList on each call to fill the product picker.
	 */
	private BusinessObjectList RepCodeProductsList;
	private PriceListType priceListType;
	
	/**
	 * Index of the entry init takes from the price list type list and from the rep code product
	 * list as defaults.
	 */
	private final int LISTFIRSTITEM = 0;
	
	/**
	 * Created by checkMDItems and reused by adjustExistingMatDets, so checkMDItems has to run
	 * first.
	 */
	private ManagerMatDetControlMaker matDetControlMaker;


	public ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer(Application application, Object param) {
		super(application, param);
		// The wrapper is created here so it exists before makeDatasource and init use it.
		wrapper = new MatDetControlRawCreateForRegionalPriceListAssignmentWrapper();
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {

		GenericDatasource datasource = null;
		// Names are matched ignoring case; a descriptor with none of the three names registers
		// nothing and gets null.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		} else {
			if (descriptor.getDescriptorName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
				datasource = new GenericDatasource(null, descriptor, this);
				// The picker datasources get their own GenericAuroraBOWrapper with a POJO
				// descriptor; this local variable shadows the shared wrapper field.
				GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
				wrapper.setDescriptor(new POJOProductListDescriptor());
				datasource.setWrapper(wrapper);
				putDatasource(datasource);
				return datasource;
			} else {
				if (descriptor.getDescriptorName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {
					datasource = new GenericDatasource(null, descriptor, this);
					GenericAuroraBOWrapper priceTypeFilterListWrapper = new GenericAuroraBOWrapper();
					priceTypeFilterListWrapper.setDescriptor(new POJOPriceListTypeModelDescriptor());
					datasource.setWrapper(priceTypeFilterListWrapper);
					putDatasource(datasource);
					return datasource;
				}
			}
		}
		return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		
		// Picking a product sets the product code and material name, then keeps the rest of the
		// form as the user left it.
		if (param instanceof ProductListModel) {
			ProductListModel productListModel = (ProductListModel) param;
			wrapper.SetGrdCode(productListModel.getSapCode());
			wrapper.SetMaterialName(productListModel.getName());
			// The model from the previous refresh holds the user's edits; copying them into mdItem
			// keeps them when the model is rebuilt from mdItem below. A checked pallets box
			// becomes setPallets(1), an unchecked one 0, and a null date leaves mdItem's earlier
			// date.
			Object modelBefore = ((GenericDatasource) datasource).getData();
			if (modelBefore != null) {
				ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel model = (ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) modelBefore;
				if (model.getStartDate() != null) {
					mdItem.setStartDate(model.getStartDate());
				}
				if (model.getFinishDate() != null) {
					mdItem.setFinishDate(model.getFinishDate());
				}
				mdItem.setPallets(model.getPallets() ? 1 : 0);
				mdItem.setLayers(model.getLayers() ? 1 : 0);
				mdItem.setCases(model.getCases() ? 1 : 0);
				// Keeps the price list chosen earlier; the PriceListTypeModel branch below mirrors
				// this by keeping the product code and name.
				if (model.getPriceList() != null) {
					wrapper.SetPriceListSapCode(model.getPriceList());
				}
			}
		} else if (param instanceof PriceListTypeModel) {
			PriceListTypeModel priceListTypeModel = (PriceListTypeModel) param;
			wrapper.SetPriceListSapCode(priceListTypeModel.getSapCode());
			Object modelBefore = ((GenericDatasource) datasource).getData();
			if (modelBefore != null) {
				ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel model = (ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) modelBefore;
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
			}
		} else {
			// Any other param, such as null, clears the product code and price list in the wrapper
			// while the material name stays as it was.
			wrapper.SetGrdCode(null);
			wrapper.SetPriceListSapCode(null);
		}
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS")) {
			// The block template goes into the wrapper before conversion, so the rebuilt model
			// reflects it together with the mdItem fields set above.
			wrapper.SetBlockTemplate(blockTemplate);
			ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel model = (ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) datasource
					.getWrapper().convertToDataModel(mdItem, ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel.class.getName());

			datasource.setData(model);

		}
		if (datasource.getName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
			// The product picker is rebuilt from the rep code products gathered in init.
			datasource.setData(datasource.getWrapper().convertToDataModelList(new BusinessObjectList(RepCodeProductsList), ProductListModelList.class.getName()));
		}
		if (datasource.getName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {
			// The price list type picker shows the types loaded in init for the sales organization
			// id from the criteria.
			PriceListTypeModelList modelList = (PriceListTypeModelList) datasource.getWrapper().convertToDataModelList(selectedPricelistTypeList,
					PriceListTypeModelList.class.getName());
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
		// Stores the record built by the latest prepareResult call.
		application.getObjectStorage().saveBO(matDetRaw);
	}

	public void prepareResult() throws Exception {
		// The main form model is read as the last refresh left it, so its dates, codes and flags
		// are what end up in the record.
		ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel managerMatDetControlRawCreateForRegionalPriceListAssignmentModel = (ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS"))
				.getData();
		String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// The new record gets an OID from OID.NEGATIVE, the current user's id as an int, the
		// session number and the NEW type code parsed as an int, which must therefore be numeric.
		matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(), sessionid, Integer.parseInt(MDItemType.NEW.getTypeCode()));
		matDetRaw.setStartDate(managerMatDetControlRawCreateForRegionalPriceListAssignmentModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlRawCreateForRegionalPriceListAssignmentModel.getFinishDate());
		// The IDoc number starts at 0 for a record created from this form.
		matDetRaw.setIDocNumber(0);
		matDetRaw.setProductSapCode(managerMatDetControlRawCreateForRegionalPriceListAssignmentModel.getGrdCode());
		// The IDoc serial is the local time as yyyyMMddHHmmss, so a time of 14:05:09 ends the
		// serial with 140509; two records made in the same second share a serial.
		LocalDateTime currentDate = LocalDateTime.now();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
		String formatDateTime = currentDate.format(formatter);
		matDetRaw.setIDocSerial(formatDateTime);
		matDetRaw.setRepItemCode(managerMatDetControlRawCreateForRegionalPriceListAssignmentModel.getRepCode());
		matDetRaw.setSalesOrganization(managerMatDetControlRawCreateForRegionalPriceListAssignmentModel.getSalesOrg());
		matDetRaw.setProductSapCode(managerMatDetControlRawCreateForRegionalPriceListAssignmentModel.getGrdCode());
		// The price list is checked only after the earlier fields have been set. A null or empty
		// price list throws this error.
		if (StringUtil.isEmpty(managerMatDetControlRawCreateForRegionalPriceListAssignmentModel.getPriceList())) {
			throw new AuErrorException("Не указан прайс-лист");
		}
		matDetRaw.setPriceList(managerMatDetControlRawCreateForRegionalPriceListAssignmentModel.getPriceList());
		matDetRaw.setPallets(managerMatDetControlRawCreateForRegionalPriceListAssignmentModel.getPallets() ? 1 : 0);
		matDetRaw.setLayers(managerMatDetControlRawCreateForRegionalPriceListAssignmentModel.getLayers() ? 1 : 0);
		matDetRaw.setCases(managerMatDetControlRawCreateForRegionalPriceListAssignmentModel.getCases() ? 1 : 0);
		// Each unit flag maps true to 1 and false to 0, as in refresh.
		matDetRaw.setLevel(managerMatDetControlRawCreateForRegionalPriceListAssignmentModel.getLevel());
		// Adding only places the record in object storage; save writes it.
		application.getObjectStorage().add(matDetRaw);

	}

	@Override
	public void init(Object param) throws Exception {
	
		// The param has to be an AuCriteria; its SapCode, RepItemCode and SalesOrganizationId
		// criteria drive every lookup below.
		paramCriteria = (AuCriteria) param;
		salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.SetSalesOrgSapCode(salesOrgSapcode);
		wrapper.SetRepItemCode(paramCriteria.getCriterion("RepItemCode"));
		wrapper.SetFinishDate(finishDate);
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// UserId is put into the criteria so the later BlockTemplateList and MDItemList lookups
		// and the maker built in checkMDItems receive it.
		paramCriteria.setCriterion("UserId",userid);
		// productList has to be loaded before getAllRepProductItems runs a few lines below, since
		// that method filters it.
		productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		PriceListHeaderList priceListHeaderList = (PriceListHeaderList) objectStorage.get(PriceListHeaderList.class.getName(), OID.POSITIVE);
		selectedPricelistTypeList = priceListHeaderList.getPriceListTypeList(new OID(paramCriteria.getCriterion("SalesOrganizationId")));
		priceListType = (PriceListType) selectedPricelistTypeList.getBO(LISTFIRSTITEM);
		wrapper.SetPriceListType(priceListType);
		BlockTemplateList blockTemplateList = (BlockTemplateList) application.getObjectStorage().get(BlockTemplateList.class.getName(), paramCriteria);
		// The block template is picked from the loaded list by the OID.POSITIVE key.
		blockTemplate = (BlockTemplate) blockTemplateList.getBO(new OID(OID.POSITIVE));
		RepCodeProductsList = new BusinessObjectList(getAllRepProductItems(paramCriteria.getCriterion("RepItemCode")));
		// mdItem starts with only the SAP code of the first rep code product; refresh fills its
		// dates and unit flags from the form.
		mdItem = new MDItem(OID.POSITIVE);
		Product product = (Product) RepCodeProductsList.getBO(LISTFIRSTITEM);
		mdItem.setSapCode(product.getSapCode());
	}

	public void reloadMD() throws AuException {
		// Reloads material-detail items for the same criteria, pairs them with the product list in
		// a bulk object, and swaps it into storage in place of the stored MDItemList.
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		result.setup(mdItemList, productList);
		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);
	}

	public MatDetRaw getResult() {
		return matDetRaw;
	}

	public List<Item> getAllRepProductItems(String repCode) {
		// Builds a fresh list on each call by scanning all products; codes compare ignoring case,
		// so repCode "ab" also matches "AB", and no match gives an empty list.
		List<Item> items = new ArrayList<Item>();
		for (Item item : productList.getAllItems()) {
			Product product = (Product) item;
			if (product.getRepItemCode().equalsIgnoreCase(repCode)) {
				items.add(item);
			}
		}
		return items;
	}

	public MatDetControlCheckResult checkMDItems() throws AuException {
		ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel model = (ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) ((GenericDatasource) getDatasource(
				"MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS")).getData();
		// The maker works on the current form model and the criteria from init, with 1 as its last
		// argument, and is kept for adjustExistingMatDets.
		matDetControlMaker = new ManagerMatDetControlMaker(application, model, paramCriteria,1);
		return matDetControlMaker.checkMDItems();
	}

	public void adjustExistingMatDets() throws AuException {
		// Adjusts material details through the maker created by the latest checkMDItems call.
		matDetControlMaker.adjustExistingMatDets();
	}
}
