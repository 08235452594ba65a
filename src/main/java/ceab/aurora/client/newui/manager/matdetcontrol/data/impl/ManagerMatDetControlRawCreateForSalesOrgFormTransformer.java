/*
 * Drives a form for creating one raw material-determination record for a sales organisation. init
 * must run first: it reads the SapCode and RepItemCode criteria, loads products and a block
 * template, and seeds the shared mdItem. makeDatasource registers the form datasource or the
 * product-list datasource by name. refresh turns mdItem into the form model, or the rep-code
 * products into the product list. prepareResult builds a MatDetRaw from the form model and adds it
 * to object storage, and save persists it; checkMDItems creates the maker that
 * adjustExistingMatDets then reuses.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawCreateForSalesOrgWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForSalesOrgModel;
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
import core.aurora.service.datatypes.AuDate;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class ManagerMatDetControlRawCreateForSalesOrgFormTransformer extends AbstractTransformer {
	/**
	 * Feeds the form datasource; init and refresh push sales org, rep code, product and block
	 * template values into it before mdItem is converted.
	 */
	private MatDetControlRawCreateForSalesOrgWrapper wrapper;

	private String salesOrgSapcode;
	private MatDetRaw matDetRaw;
	private ProductList productList;
	private AuCriteria paramCriteria;
	private OID userid;
	/**
	 * Created in init; refresh copies the user's form values back into it so that converting it
	 * again keeps them.
	 */
	private MDItem mdItem;
	private BlockTemplate blockTemplate;
	/**
	 * Fixed default finish date that init hands to the wrapper.
	 */
	private AuDate finishDate = new AuDate("31.12.9999");
	/**
	 * Products whose rep item code matches the RepItemCode criterion; they feed the product-list
	 * datasource and the first SAP code in init.
	 */
	private BusinessObjectList RepCodeProductsList;
	private final int LISTFIRSTITEM = 0;
	/**
	 * Set only by checkMDItems and used by adjustExistingMatDets.
	 */
	private ManagerMatDetControlMaker matDetControlMaker;

	public ManagerMatDetControlRawCreateForSalesOrgFormTransformer(Application application, Object param) {
		super(application, param);
		this.wrapper = new MatDetControlRawCreateForSalesOrgWrapper();
		
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		
		if(descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_MODEL_DS")) {
    		datasource = new GenericDatasource(null, descriptor, this);
    		datasource.setWrapper(wrapper);
    		this.putDatasource(datasource);
    		return datasource;
    	}
		else if(descriptor.getDescriptorName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			// This local wrapper shadows the field, so the product list uses a generic wrapper
			// with the POJO product descriptor instead of the form wrapper.
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJOProductListDescriptor());
			datasource.setWrapper(wrapper);
			this.putDatasource(datasource);
    		return datasource;					
		}
		return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);	
		if (param instanceof ProductListModel) {
			ProductListModel productListModel = (ProductListModel)param;
			wrapper.SetGrdCode(productListModel.getSapCode());
			wrapper.SetMaterialName(productListModel.getName());
			/*
			 * После изменения GRD_CODE сбросятся все остальные поля, заполним их
			 */
			Object modelBefore = ((GenericDatasource)datasource).getData();
			if (modelBefore != null) {
				ManagerMatDetControlRawCreateForSalesOrgModel model = (ManagerMatDetControlRawCreateForSalesOrgModel)modelBefore;
				// Dates are copied only when set; the check boxes become 1 or 0, e.g. pallets
				// ticked gives setPallets(1).
				if (model.getStartDate() != null) mdItem.setStartDate(model.getStartDate()) ;
				if (model.getFinishDate() != null) mdItem.setFinishDate(model.getFinishDate());
				mdItem.setPallets(model.getPallets() ? 1 : 0);
				mdItem.setLayers(model.getLayers() ? 1 : 0);
				mdItem.setCases(model.getCases() ? 1 : 0);
								
			}
		}
		else {
			wrapper.SetGrdCode(null);
		}
		if(datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_MODEL_DS")) {
			// The block template is set on the wrapper before the conversion that reads it.
			wrapper.SetBlockTemplate(blockTemplate);
			ManagerMatDetControlRawCreateForSalesOrgModel model = (ManagerMatDetControlRawCreateForSalesOrgModel)datasource
					.getWrapper().convertToDataModel(mdItem,ManagerMatDetControlRawCreateForSalesOrgModel.class.getName());
			datasource.setData(model);				
		}
		if(datasource.getName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
			// Builds a fresh BusinessObjectList from the rep-code products on each refresh.
			datasource.setData(datasource
					.getWrapper().convertToDataModelList(new BusinessObjectList(RepCodeProductsList), ProductListModelList.class.getName()));
		}		
	}

	public void delete(String dataSourceName, DataModel dataModel) throws AuException  {
		if (dataModel == null) return;
		
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException  {
		Integer id = (Integer)param;
		this.getDatasource(dataSourceName);

	}

	@Override
	public void validate(String dataSourceName) throws Exception {

	}

	@Override
	public void send(String dataSourceName) throws Exception {

	}

	@Override
	public void save(String dataSourceName) throws Exception {
		// Relies on prepareResult having run, so matDetRaw holds the record built from the form.
		this.application.getObjectStorage().saveBO(matDetRaw);

	}
	/**
	 * Reads the current form model and turns it into a new MatDetRaw for the logged-in user and
	 * session.
	 */
	public void prepareResult() throws Exception {
		ManagerMatDetControlRawCreateForSalesOrgModel managerMatDetControlRawCreateForSalesOrgModel = 
				(ManagerMatDetControlRawCreateForSalesOrgModel) ((GenericDatasource)getDatasource("MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_MODEL_DS"))
				.getData();
		
		String sessionid = this.application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
		userid = this.application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// The type code of MDItemType.NEW is parsed as an integer, so it must be numeric text.
		matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(), sessionid, Integer.parseInt(MDItemType.NEW.getTypeCode()));
		matDetRaw.setStartDate(managerMatDetControlRawCreateForSalesOrgModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlRawCreateForSalesOrgModel.getFinishDate());
		matDetRaw.setIDocNumber(0);
		matDetRaw.setProductSapCode(managerMatDetControlRawCreateForSalesOrgModel.getGrdCode());
		LocalDateTime currentDate = LocalDateTime.now();

		// The IDoc serial is the current local time to the second as 14 digits: year, month, day,
		// hour, minute, second.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
		String formatDateTime = currentDate.format(formatter);
		
		matDetRaw.setIDocSerial(formatDateTime);
		matDetRaw.setRepItemCode(managerMatDetControlRawCreateForSalesOrgModel.getRepCode());
		// An empty sales org aborts with AuErrorException before the record is added to storage.
		if(managerMatDetControlRawCreateForSalesOrgModel.getSalesOrg().isEmpty()) throw new AuErrorException("Не указана сбытовая организация");
		matDetRaw.setSalesOrganization(managerMatDetControlRawCreateForSalesOrgModel.getSalesOrg());
		matDetRaw.setProductSapCode(managerMatDetControlRawCreateForSalesOrgModel.getGrdCode());
		matDetRaw.setPallets(managerMatDetControlRawCreateForSalesOrgModel.getPallets() ? 1 : 0);
		matDetRaw.setLayers(managerMatDetControlRawCreateForSalesOrgModel.getLayers() ? 1 : 0);
		matDetRaw.setCases(managerMatDetControlRawCreateForSalesOrgModel.getCases() ? 1 : 0);
		matDetRaw.setLevel(managerMatDetControlRawCreateForSalesOrgModel.getLevel());
		// Adds the record to object storage; save later writes it.
		this.application.getObjectStorage().add(matDetRaw);
	}
	
	/**
	 * Expects an AuCriteria param. It sets productList, blockTemplate, paramCriteria and mdItem,
	 * which refresh, reloadMD and checkMDItems use.
	 */
	public void init(Object param)  throws Exception{
		paramCriteria = (AuCriteria)param;
		salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.SetSalesOrgSapCode(salesOrgSapcode);
		wrapper.SetRepItemCode(paramCriteria.getCriterion("RepItemCode"));
		wrapper.SetFinishDate(finishDate);
		userid = this.application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// Adds the user OID to the criteria, so the later block template, MD item and maker
		// queries carry it.
		paramCriteria.setCriterion("UserId", userid);
		
		productList = (ProductList)objectStorage
				.get(ProductList.class.getName(), OID.POSITIVE);
	
		BlockTemplateList blockTemplateList = (BlockTemplateList)this.application.getObjectStorage()
				.get(BlockTemplateList.class.getName(), paramCriteria);
		// Takes the template stored under OID.POSITIVE from the returned list.
		blockTemplate = (BlockTemplate)blockTemplateList.getBO(new OID(OID.POSITIVE));	
		
		List<Item> repCodeItems = getAllRepProductItems(paramCriteria.getCriterion("RepItemCode"));
		RepCodeProductsList = new BusinessObjectList(repCodeItems);		
		mdItem = new MDItem(OID.POSITIVE);
		// The first product in the rep code list seeds the item's SAP code. If no product matches
		// the rep code, the SAP code is left unset.
		if (!repCodeItems.isEmpty()) {
			Product product = (Product)RepCodeProductsList.getBO(LISTFIRSTITEM);
			mdItem.setSapCode(product.getSapCode());
		}

	}
	/**
	 * Fetches the MD items for the criteria and pairs them with the product list in a bulk object.
	 * It then replaces the cached MDItemList entry in local storage with that object.
	 */
	public void reloadMD() throws AuException  {
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList)application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		result.setup(mdItemList, productList);
		this.objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		/*
		 * Добавляем в локальное хранилище
		 */
		this.objectStorage.add(result);
	}

	/**
	 * @return matDetRaw
	 */
	public MatDetRaw getResult() {
		return matDetRaw;
	}
	
	/**
	 * Compares rep item codes case-insensitively and keeps product-list order; it returns an empty
	 * list when nothing matches.
	 */
	public List<Item>getAllRepProductItems(String repCode) {
		List<Item> items = new ArrayList<Item>();
		for (Item item: productList.getAllItems()) {
			Product product = (Product)item;
			if (product.getRepItemCode().equalsIgnoreCase(repCode)) items.add(item);
		}
		return items;
		
	}
	/**
	 * Builds a new maker from the current form model and criteria on every call, replacing any
	 * earlier one.
	 */
	public MatDetControlCheckResult checkMDItems() throws AuException {
	    ManagerMatDetControlRawCreateForSalesOrgModel model = (ManagerMatDetControlRawCreateForSalesOrgModel) 
	    		((GenericDatasource)getDatasource("MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_MODEL_DS")).getData();	
	    matDetControlMaker = new
	    		ManagerMatDetControlMaker(application, model, paramCriteria, 1);
	    return matDetControlMaker.checkMDItems();
	}
	/**
	 * Needs checkMDItems to have run first, because that call creates the maker used here.
	 */
	public void adjustExistingMatDets() throws AuException {
	    matDetControlMaker.adjustExistingMatDets();		
	}

}
