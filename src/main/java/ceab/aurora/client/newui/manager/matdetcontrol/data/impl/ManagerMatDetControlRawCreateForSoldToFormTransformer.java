/*
 * Drives a client form that creates one raw material-determination record (MatDetRaw) for a single
 * distributor and a rep item code. init must run first: it reads the criteria, loads the
 * distributor, block template, products and channel list, and seeds a working MDItem.
 * makeDatasource registers the form, plant and product-list datasources, and refresh copies edited
 * form values back into that MDItem before rebuilding the form model. prepareResult then builds
 * the MatDetRaw from the form model and stages it, and save persists it. checkMDItems must run
 * before adjustExistingMatDets, because it creates the maker that the second call uses.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.Distributor;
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawCreateForSoldToWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForSoldToModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModelList;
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
import core.aurora.service.datatypes.AuDate;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @BO             MatDetRaw
 * @Wrapper        MatDetControlRawCreateForSoldToWrapper
 * @Model          ManagerMatDetControlRawCreateForSoldToModel -> MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_MODEL_DS
 * @Datasource     MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_MODEL_DS
 * @Description    Creates a raw of a mat det for a distributor
 */
public class ManagerMatDetControlRawCreateForSoldToFormTransformer extends AbstractTransformer {

  /**
   * Form wrapper shared by the main datasource and by init and refresh, which fill in its sales
   * org, rep code, distributor and material fields.
   */
  private MatDetControlRawCreateForSoldToWrapper wrapper;
	private String salesOrgSapcode;
	private MatDetRaw matDetRaw;
	private ProductList productList;
	private AuCriteria paramCriteria;
	private OID userid ;
	/**
	 * Working item that holds the current form values; init creates it and refresh both updates it
	 * and rebuilds the form model from it.
	 */
	private MDItem mdItem;
	private Distributor distributor;
	private BlockTemplate blockTemplate;
	/**
	 * Finish date given to the wrapper in init; it is created once per transformer.
	 */
	private AuDate finishDate = new AuDate("31.12.9999");
	/**
	 * Products whose rep item code matches the init criteria; it feeds the first product's sap
	 * code and the product-list datasource.
	 */
	private BusinessObjectList RepCodeProductsList;
	/**
	 * Loaded in init and replaced by its filtered copy each time isCorrectDistrChannel runs.
	 */
	private DistributionChannelList channelList;
	
	private final int LISTFIRSTITEM = 0;
	
	/**
	 * Set only by checkMDItems, so adjustExistingMatDets depends on that call having run first.
	 */
	private ManagerMatDetControlMaker matDetControlMaker;

  public ManagerMatDetControlRawCreateForSoldToFormTransformer(Application application, Object businessObject) {
    super(application, businessObject);
    wrapper = new MatDetControlRawCreateForSoldToWrapper();
  }

  @Override
  public Datasource makeDatasource(TableModelDescriptor tableModelDescriptor) throws Exception {
    // Descriptor names are compared ignoring case; an unmatched name falls through to the null
    // return at the end.
    if (tableModelDescriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_MODEL_DS")) {
      GenericDatasource datasource = new GenericDatasource(null, tableModelDescriptor, this);
      datasource.setWrapper(wrapper);
      putDatasource(datasource);
      return datasource;
    } else if (tableModelDescriptor.getDescriptorName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")) {
      GenericDatasource datasource = new GenericDatasource(null, tableModelDescriptor, this);
      GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
      channelFilterListWrapper.setDescriptor(new POJOPlantModelDescriptor());
      datasource.setWrapper(channelFilterListWrapper);
      putDatasource(datasource);
      return datasource;
    } else if (
    		tableModelDescriptor
        .getDescriptorName()
        .equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")
    ) {
      GenericDatasource datasource = new GenericDatasource(null,tableModelDescriptor,this);
      // This local variable hides the field of the same name, so the form wrapper is left
      // untouched here.
      GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
      wrapper.setDescriptor(new POJOProductListDescriptor());
      datasource.setWrapper(wrapper);
      putDatasource(datasource);
      return datasource;
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void refresh(String datasourceName, Object filter) throws Exception {
  	// A ProductListModel filter means a product was picked, so its sap code and name go into the
  	// wrapper before the form is rebuilt.
  	if (filter instanceof ProductListModel) {
  		ProductListModel productListModel = (ProductListModel) filter;
      wrapper.setGrdCode(productListModel.getSapCode()) ;
      wrapper.setMaterialName(productListModel.getName());
    }
  	Datasource datasourceInner = getDatasource(datasourceName) ;
    if (datasourceInner.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_MODEL_DS")) {
      GenericDatasource genericDatasource = (GenericDatasource) datasourceInner;
    	Object dataObject = genericDatasource.getData();
    	// set changeable fields
    	if (dataObject instanceof ManagerMatDetControlRawCreateForSoldToModel) {
    		ManagerMatDetControlRawCreateForSoldToModel dataValue = (ManagerMatDetControlRawCreateForSoldToModel) dataObject;
    		// Null dates leave the item's current dates in place, whereas the three flags below
    		// are always overwritten.
    		if (dataValue.getStartDate() != null) {
    			mdItem.setStartDate(dataValue.getStartDate());	
    		}
    		if (dataValue.getFinishDate() != null) {
    			mdItem.setFinishDate(dataValue.getFinishDate());	
    		}
    		// Each boolean form flag becomes an int on the item: true gives 1, false gives 0.
    		mdItem.setPallets(dataValue.getPallets() ? 1:0);
    		mdItem.setLayers(dataValue.getLayers() ? 1:0);
    		mdItem.setCases(dataValue.getCases() ? 1:0);
    	}
    	// rebuild the model from the updated item
    	ManagerMatDetControlRawCreateForSoldToModel dataModel = (ManagerMatDetControlRawCreateForSoldToModel) wrapper.convertToDataModel(mdItem, ManagerMatDetControlRawCreateForSoldToModel.class.getName());
      // The model is rebuilt even when the datasource held no model, so the first refresh fills
      // the form from the MDItem seeded in init.
      genericDatasource.setData(dataModel);
    }
    if(datasourceInner.getName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
      // The stored product list is wrapped in a new BusinessObjectList and converted each time
      // this datasource refreshes.
      datasourceInner.setData(datasourceInner.getWrapper().convertToDataModelList(new BusinessObjectList(RepCodeProductsList), ProductListModelList.class.getName()));    
    }
  }
  
  /**
   * These lifecycle hooks do nothing, so edits reach the item only through refresh, and the record
   * is stored only through prepareResult and save.
   */
  @Override
  public void reload(String datasourceName, Object filter) throws Exception {
  }

  @Override
  public void update(String datasourceName, Object updateEdit) throws AuException {
  }

  @Override
  public void validate(String datasourceName) throws Exception {
  }

  @Override
  public void send(String datasourceName) throws Exception {
  }

  @Override
  public void save(String datasourceName) throws Exception {
  	// Saves the MatDetRaw that prepareResult built; before prepareResult has run, the field is
  	// still null.
  	objectStorage.saveBO(matDetRaw);
  }
  
  /**
   * Reads the current form model, so refresh should have pushed the latest edits before this runs.
   */
  public void prepareResult() throws Exception {
  	ManagerMatDetControlRawCreateForSoldToModel managerMatDetControlRawCreateForSoldToModel = (ManagerMatDetControlRawCreateForSoldToModel) ((GenericDatasource) this.getDatasource("MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_MODEL_DS")).getData();
  	String sessionid = (application.getObjectStorage()).getAuthorizedUser().getUserAccount().getSessionNumber();
    userid = ((application.getObjectStorage()).getAuthorizedUser()).getUserAccount().getOid();
    // The new record takes the logged-in user's id and session number, and the type code of
    // MDItemType.NEW parsed as an int.
    matDetRaw = new MatDetRaw(
			new OID(OID.NEGATIVE),
			userid.toInt(),
			sessionid,
			Integer.parseInt(MDItemType.NEW.getTypeCode())
		);
    matDetRaw.setStartDate(managerMatDetControlRawCreateForSoldToModel.getStartDate());
    matDetRaw.setFinishDate(managerMatDetControlRawCreateForSoldToModel.getFinishDate());
    // The dates and IDoc number are set before the channel check, so a record is built even when
    // the check fails, but it is staged only on success.
    matDetRaw.setIDocNumber(0);
    if (isCorrectDistrChannel()) {
	    matDetRaw.setProductSapCode(managerMatDetControlRawCreateForSoldToModel.getGrdCode());
	    LocalDateTime currentDate = LocalDateTime.now();
	    // The serial is the current time as 14 digits: year, month, day, hour, minute, second.
	    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	    String formatDateTime = currentDate.format(formatter);    
	    matDetRaw.setIDocSerial(formatDateTime);
	    matDetRaw.setRepItemCode(managerMatDetControlRawCreateForSoldToModel.getRepCode());
	    matDetRaw.setSalesOrganization(managerMatDetControlRawCreateForSoldToModel.getSalesOrg());
	    // Sales org comes from the form model, but the channel code and sold-to come from the
	    // distributor that init loaded.
	    matDetRaw.setDistributionChannel(distributor.getDistributionChannelCode()); // from Distributor
	    matDetRaw.setSoldTo(distributor.getSapCode());
	    matDetRaw.setPallets(managerMatDetControlRawCreateForSoldToModel.getPallets() ? 1 : 0);
	    matDetRaw.setLayers(managerMatDetControlRawCreateForSoldToModel.getLayers() ? 1 : 0);
	    matDetRaw.setCases(managerMatDetControlRawCreateForSoldToModel.getCases() ? 1 : 0);
	    matDetRaw.setLevel(managerMatDetControlRawCreateForSoldToModel.getLevel());
	    // Only stages the record in object storage; save persists it.
	    objectStorage.add(matDetRaw);
    } else {
    	// Aborts with a fixed user-facing message when the distributor's channel is not among the
    	// filtered channels.
    	throw new AuErrorException("\u0412\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0439 \u043c\u0430\u0442\u0435\u0440\u0438\u0430\u043b \u043d\u0435 \u0441\u043e\u043e\u0442\u0432\u0435\u0441\u0442\u0432\u0443\u0435\u0442 \u043a\u0430\u043d\u0430\u043b\u0443 \u0441\u0431\u044b\u0442\u0430 \u0434\u0438\u0441\u0442\u0440\u0438\u0431\u044c\u044e\u0442\u043e\u0440\u0430!");
    }
  }

	@Override
	public void init(Object initObject) throws Exception {

		// The init object must be an AuCriteria holding SapCode, RepItemCode and DistributorId.
		paramCriteria  = (AuCriteria) initObject;			
		salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.setSalesOrgSapCode(salesOrgSapcode);
		wrapper.setRepItemCode(paramCriteria.getCriterion("RepItemCode"));
		wrapper.SetFinishDate(finishDate);
		userid = ((application.getObjectStorage()).getAuthorizedUser()).getUserAccount().getOid();
		// UserId is added to the shared criteria so that later lookups through paramCriteria, such
		// as the block templates and reloadMD, include it.
		paramCriteria.setCriterion("UserId", userid);
		productList = (ProductList) objectStorage.get(ProductList.class.getName());
		
		OID distributorId = new OID( paramCriteria.getCriterion("DistributorId") );
		distributor = (Distributor) objectStorage.get(Distributor.class.getName(), distributorId );
		wrapper.setDistributor(distributor);	
		
		BlockTemplateList blockTemplateList = (BlockTemplateList) application.getObjectStorage().get(BlockTemplateList.class.getName(), paramCriteria);
		// The block template is looked up by OID.POSITIVE and supplies the default pallet, layer
		// and case values below.
		blockTemplate = (BlockTemplate) blockTemplateList.getBO(new OID(OID.POSITIVE));
		
		RepCodeProductsList = new BusinessObjectList(getAllRepProductItems(paramCriteria.getCriterion("RepItemCode" )));
		
		mdItem = new MDItem(OID.POSITIVE);
		// Takes the first product with the matching rep code as the item's default material.
		Product product = (Product) RepCodeProductsList.getBO(LISTFIRSTITEM);
		mdItem.setSapCode(product.getSapCode());
		mdItem.setPallets(blockTemplate.getPallets());
		mdItem.setLayers(blockTemplate.getLayers());
		mdItem.setCases(blockTemplate.getCases());
		// Both dates start as today; refresh replaces them once the form supplies non-null dates.
		mdItem.setStartDate(AuDate.getCurrentDate());
		mdItem.setFinishDate(AuDate.getCurrentDate());
		channelList  = (DistributionChannelList) objectStorage.get(DistributionChannelList.class.getName() , OID.POSITIVE);
	}
		
	
	/**
	 * Reloads MD items with the shared criteria, merges them with the product list, and swaps the
	 * stored MDItemList for the merged bulk object.
	 */
	public void reloadMD() throws AuException {
    MDListBulkBO result = new MDListBulkBO();
  	MDItemList mdItemList = (MDItemList) (application.getObjectStorage()).get(MDItemList.class.getName(), paramCriteria);    	
    
    result.setup(mdItemList, productList);
    // The old list is removed before the merged result is added.
    objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
    objectStorage.add(result);
	}
	
	public MatDetRaw getResult() {
		return this.matDetRaw;
	}
	
	/**
	 * Linear scan of the cached product list that keeps product order; a rep code matches ignoring
	 * case, so "ab1" matches "AB1".
	 */
	public List<Item> getAllRepProductItems(String repCode) {
		List<Item> filteredProductItems = new ArrayList<Item>();
		Iterator<Item> it = productList.getAllItems().iterator();
		while (it.hasNext()) {
		  	Product productItem = (Product) it.next();
		  	if ( productItem.getRepItemCode().equalsIgnoreCase(repCode) ) {
		  		filteredProductItems.add(productItem);
		  	}
		}
	return filteredProductItems;
	}
	
	/**
	 * Builds a new maker from the current form model and criteria, replacing any earlier one, and
	 * returns its check result.
	 */
	public MatDetControlCheckResult checkMDItems() throws AuException {
		ManagerMatDetControlRawCreateForSoldToModel managerMatDetControlRawCreateForSoldToModel = (ManagerMatDetControlRawCreateForSoldToModel) ((GenericDatasource) this.getDatasource("MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_MODEL_DS")).getData();
		matDetControlMaker = new ManagerMatDetControlMaker(application, managerMatDetControlRawCreateForSoldToModel, paramCriteria, 1);
		return matDetControlMaker.checkMDItems();
	}
	
	public void adjustExistingMatDets() throws AuException {
		matDetControlMaker.adjustExistingMatDets();
	}
	
	/**
	 * True only if some filtered channel has the same short name as the distributor's channel.
	 * Example: a list with sap codes "10" and "20" is cut down to the "10" channel, and the result
	 * is true when that channel's short name equals the distributor's.
	 */
	private boolean isCorrectDistrChannel() {
		Boolean isCorrect = false;
		// Writes the filtered list back into the field; filtering it again later keeps the same
		// channels.
		channelList = getFilteredChannelList(channelList);
		Iterator<?> it = channelList.iterator();
    while (it.hasNext()) {
      DistributionChannel channel = (DistributionChannel) it.next();
      // Every channel is checked and the loop does not stop at the first match; short names are
      // compared case-sensitively.
      if(channel.getShortName().equals(distributor.getDistributionChannel().getShortName())) {
        isCorrect = true;
      	}
  		}
  	return isCorrect;
		}

	/**
	 * Returns a new list holding only the channels whose sap code is exactly "10"; the input list
	 * is not changed.
	 */
	private DistributionChannelList getFilteredChannelList(DistributionChannelList distributionChannelList) {
    DistributionChannelList filteredChannelList = new DistributionChannelList();
    for (Iterator<?> iterator = distributionChannelList.iterator(); iterator.hasNext();) {
        DistributionChannel channel = (DistributionChannel)iterator.next();
        if(channel.getSapCode().equals("10")) {
          filteredChannelList.add(channel);
        }
    }
    return filteredChannelList;
  }

}
