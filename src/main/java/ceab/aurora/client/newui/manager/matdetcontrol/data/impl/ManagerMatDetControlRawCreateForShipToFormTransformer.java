/*
 * Builds one MatDetRaw record for a distributor's ship-to address and a representative item code.
 * init reads the criteria, loads the distributor, address, block template and the products sharing
 * the rep code, and seeds an MDItem with defaults. refresh turns that MDItem into the form model,
 * keeping the dates and flags the user already set. prepareResult reads the model back, checks the
 * distributor's channel and adds a new MatDetRaw to the object storage, and save persists it. init
 * must run before refresh, prepareResult or checkMDItems, and checkMDItems must run before
 * adjustExistingMatDets.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.Address;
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawCreateForShipToWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForShipToModel;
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
import java.util.List;

public class ManagerMatDetControlRawCreateForShipToFormTransformer extends AbstractTransformer {

    /**
     * Shared with the main model datasource: init stores sales org, rep code, finish date,
     * distributor and address in it, and refresh stores the chosen material's code and name.
     */
    private MatDetControlRawCreateForShipToWrapper wrapper;

    private String salesOrgSapcode;

    /**
     * Built by prepareResult and persisted by save; null until prepareResult reaches its
     * constructor.
     */
    private MatDetRaw matDetRaw;

    private ProductList productList;

    private AuCriteria paramCriteria;

    private OID userid;

    /**
     * Working item seeded by init; refresh copies the user's edits into it before rebuilding the
     * model from it.
     */
    private MDItem mdItem;

    private Distributor distributor;

    private Address address;
    private BlockTemplate blockTemplate;

    /**
     * Given to the wrapper in init; separate from the MDItem dates, which both start at today.
     */
    private AuDate finishDate = new AuDate("31.12.9999");

    /**
     * Products whose rep item code matches the RepItemCode criterion; the first one supplies the
     * MDItem's SAP code, and the list feeds the product list datasource.
     */
    private BusinessObjectList RepCodeProductsList;

    /**
     * Loaded in init; isCorrectDistrChannel replaces it with its filtered copy.
     */
    private DistributionChannelList channelList;

    //Индекс первого элемента списка
    private final int LISTFIRSTITEM = 0;

    /**
     * Created by checkMDItems and reused by adjustExistingMatDets.
     */
    private ManagerMatDetControlMaker matDetControlMaker;

    public ManagerMatDetControlRawCreateForShipToFormTransformer(Application application, Object initParam) {
        super(application, initParam);
        // Created here so makeDatasource can attach it even before init runs.
        this.wrapper = new MatDetControlRawCreateForShipToWrapper();
    }

    /**
     * Creates and registers one GenericDatasource per known descriptor name, compared ignoring
     * case, and returns null for any other name. Only the main model datasource gets the shared
     * wrapper; the other two get their own GenericAuroraBOWrapper with a POJO descriptor for
     * converting business objects to rows.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
            return datasource;
        }
        else if (descriptor.getDescriptorName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);

            GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
            channelFilterListWrapper.setDescriptor(new POJOPlantModelDescriptor());
            datasource.setWrapper(channelFilterListWrapper);
            putDatasource(datasource);
            return datasource;
        }
        else if (descriptor.getDescriptorName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")){
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);

            // This local wrapper shadows the field, which stays untouched.
            GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
            wrapper.setDescriptor(new POJOProductListDescriptor());
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    /**
     * Precondition: init has run, since mdItem and RepCodeProductsList are used here.
     */
    @Override
    public void refresh(String name, Object params) throws Exception {
        // A ProductListModel parameter means a material was picked; its code and name go to the
        // shared wrapper whatever datasource name is given.
        if (params instanceof ProductListModel){
            ProductListModel productListModel = (ProductListModel) params;
            wrapper.setGrdCode(productListModel.getSapCode());
            wrapper.setMaterialName(productListModel.getName());
        }
        Datasource datasource = getDatasource(name);
        if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_MODEL_DS")) {
            Object data = ((GenericDatasource) datasource).getData();
            if (data instanceof ManagerMatDetControlRawCreateForShipToModel) {
                ManagerMatDetControlRawCreateForShipToModel oldModel = (ManagerMatDetControlRawCreateForShipToModel) data;
                // Dates are copied only when set, and each boolean maps to 1 or 0, e.g. pallets
                // checked and layers unchecked give 1 and 0. The model is then rebuilt from
                // mdItem, so edits survive a refresh only through this copy.
                if(oldModel.getStartDate()!=null){mdItem.setStartDate(oldModel.getStartDate());}
                if(oldModel.getFinishDate()!=null){mdItem.setFinishDate(oldModel.getFinishDate());}
                mdItem.setPallets((oldModel.getPallets())?1:0);
                mdItem.setLayers((oldModel.getLayers())?1:0);
                mdItem.setCases((oldModel.getCases())?1:0);
            }
            ManagerMatDetControlRawCreateForShipToModel model = (ManagerMatDetControlRawCreateForShipToModel) wrapper
                    .convertToDataModel(mdItem, ManagerMatDetControlRawCreateForShipToModel.class.getName());
            datasource.setData(model);
        }

        if (datasource.getName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
            // Each refresh wraps RepCodeProductsList in a new BusinessObjectList and converts it
            // to row models.
            datasource.setData(datasource.getWrapper().convertToDataModelList(
                    new BusinessObjectList(this.RepCodeProductsList), ProductListModelList.class.getName()));
        }
    }

    /**
     * reload, update, validate and send do nothing for this form; data moves through refresh,
     * prepareResult and save.
     */
    @Override
    public void reload(String name, Object params) throws Exception {

    }

    @Override
    public void update(String name, Object params) throws AuException {

    }

    @Override
    public void validate(String name) throws Exception {

    }

    @Override
    public void send(String name) throws Exception {

    }

    /**
     * Must follow prepareResult, which builds matDetRaw and adds it to the storage.
     */
    @Override
    public void save(String name) throws Exception {
        objectStorage.saveBO(this.matDetRaw);
    }

    /**
     * Reads the model from the main datasource, so the form must have been refreshed at least
     * once.
     */
    public void prepareResult() throws Exception {
        ManagerMatDetControlRawCreateForShipToModel managerMatDetControlRawCreateForShipToModel =
                (ManagerMatDetControlRawCreateForShipToModel) ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_MODEL_DS")).getData();
        String sessionid = application.getObjectStorage().getAuthorizedUser()
                .getUserAccount().getSessionNumber();
        userid = application.getObjectStorage().getAuthorizedUser()
                .getUserAccount().getOid();
        // The record gets a negative OID, the current user's id and session number, and the type
        // code of MDItemType.NEW parsed as an integer.
        matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(),sessionid, Integer.parseInt(MDItemType.NEW.getTypeCode()));
        matDetRaw.setStartDate(managerMatDetControlRawCreateForShipToModel.getStartDate());
        matDetRaw.setFinishDate(managerMatDetControlRawCreateForShipToModel.getFinishDate());
        matDetRaw.setIDocNumber(0);

        // The distributor's channel must be among the filtered channels. Otherwise nothing is
        // added to the storage and an AuErrorException carries the message to the caller, although
        // matDetRaw is already assigned and getResult returns it.
        if(isCorrectDistrChannel()){
            matDetRaw.setProductSapCode(managerMatDetControlRawCreateForShipToModel.getGrdCode());

            //Присваиваем текущее время в качестве номера силами клиента
            LocalDateTime currentDate = LocalDateTime.now();
            // The pattern yields a 14-digit serial, year first down to seconds, so two records
            // made within the same second share a serial.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
            String formatDateTime = currentDate.format(formatter);
            matDetRaw.setIDocSerial(formatDateTime);
            matDetRaw.setRepItemCode(managerMatDetControlRawCreateForShipToModel.getRepCode());
            matDetRaw.setSalesOrganization(managerMatDetControlRawCreateForShipToModel.getSalesOrg());
            // Ship-to and channel come from the address and distributor resolved in init, not from
            // the form model.
            matDetRaw.setShipTo(address.getSapCode());
            matDetRaw.setDistributionChannel(distributor.getDistributionChannelCode());
            matDetRaw.setPallets((managerMatDetControlRawCreateForShipToModel.getPallets())?1:0);
            matDetRaw.setLayers((managerMatDetControlRawCreateForShipToModel.getLayers())?1:0);
            matDetRaw.setCases((managerMatDetControlRawCreateForShipToModel.getCases())?1:0);
            matDetRaw.setLevel(managerMatDetControlRawCreateForShipToModel.getLevel());
            objectStorage.add(matDetRaw);
        }
        else {
            throw new AuErrorException("Выбранный материал не соответствует каналу сбыта дистрибьютора!");
        }
    }

    @Override
    public void init(Object initParams) throws Exception {
        // initParams must be an AuCriteria holding SapCode, RepItemCode, DistributorId and
        // AddressId.
        paramCriteria = (AuCriteria)initParams;
        salesOrgSapcode = paramCriteria.getCriterion("SapCode");
        wrapper.setSalesOrgSapCode(salesOrgSapcode);
        wrapper.setRepItemCode(paramCriteria.getCriterion("RepItemCode"));
        wrapper.SetFinishDate(finishDate);
        userid = application.getObjectStorage().getAuthorizedUser()
                .getUserAccount().getOid();
        // UserId is added so later queries with paramCriteria carry the user: the block template
        // list here, the MDItemList in reloadMD and the maker in checkMDItems.
        paramCriteria.setCriterion("UserId", userid);
        productList = (ProductList) objectStorage.get(ProductList.class.getName());
        OID distributorId = new OID(paramCriteria.getCriterion("DistributorId"));
        distributor = (Distributor) objectStorage.get(Distributor.class.getName(),distributorId);
        wrapper.setDistributor(distributor);
        OID addressId = new OID(paramCriteria.getCriterion("AddressId"));
        // The address is looked up only among the distributor's own addresses.
        address = (Address) distributor.getAddresses().getBO(addressId);
        wrapper.setAddress(address);
        BlockTemplateList blockTemplateList = (BlockTemplateList) application.getObjectStorage().get(BlockTemplateList.class.getName(), paramCriteria);
        blockTemplate = (BlockTemplate) blockTemplateList.getBO(new OID(OID.POSITIVE));
        // Needs productList, loaded above, because getAllRepProductItems scans it.
        RepCodeProductsList = new BusinessObjectList(
                getAllRepProductItems(paramCriteria.getCriterion("RepItemCode")));
        mdItem = new MDItem(OID.POSITIVE);
        // Takes the first matching product, so at least one product must share the rep item code.
        Product product = (Product) RepCodeProductsList.getBO(LISTFIRSTITEM);
        mdItem.setSapCode(product.getSapCode());
        mdItem.setPallets(blockTemplate.getPallets());
        mdItem.setLayers(blockTemplate.getLayers());
        mdItem.setCases(blockTemplate.getCases());
        // Both dates start at today; refresh replaces them with the values the user entered.
        mdItem.setStartDate(AuDate.getCurrentDate());
        mdItem.setFinishDate(AuDate.getCurrentDate());
        channelList = (DistributionChannelList) objectStorage.get(DistributionChannelList.class.getName(), OID.POSITIVE);
    }

    /**
     * Re-queries the MDItemList with the same criteria, bundles it with the product list in an
     * MDListBulkBO, then removes the stored MDItemList under the positive OID before adding the
     * bundle.
     */
    public void reloadMD() throws AuException {
        MDListBulkBO result = new MDListBulkBO();
        MDItemList mdItemList =
                (MDItemList) application.getObjectStorage()
                        .get(MDItemList.class.getName(), paramCriteria);
        result.setup(mdItemList, productList);

        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(result);
    }

    /**
         * Возвращает запись MatDetRaw, созданную в prepareResult
         * @return созданная запись или null, если она еще не создана
         */
        public MatDetRaw getResult() {
            return matDetRaw;
        }

    /**
     * Возвращает все продукты, у которых представительский код совпадает с заданным
     */
    public List<Item> getAllRepProductItems(String repCode) {
            // Scans every item in productList and compares rep codes ignoring case; returns an
            // empty list when nothing matches.
            List<Item> items = new ArrayList<>();
            for (Item item: productList.getAllItems()){
                Product product = (Product) item;
                if (product.getRepItemCode().equalsIgnoreCase(repCode)){
                    items.add(item);
                }
            }
            return items;
        }


    /**
     * Проверяет позиции текущей модели с помощью ManagerMatDetControlMaker
     */
    public MatDetControlCheckResult checkMDItems() throws AuException {
        // Each call builds a new maker from the current model and criteria, replacing the previous
        // one.
        ManagerMatDetControlRawCreateForShipToModel model = (ManagerMatDetControlRawCreateForShipToModel)((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_MODEL_DS")).getData();
        matDetControlMaker = new ManagerMatDetControlMaker(application, model, paramCriteria, 1);
        return matDetControlMaker.checkMDItems();

    }

    /**
     * Acts on the maker from the latest checkMDItems call.
     */
    public void adjustExistingMatDets() throws AuException {
        matDetControlMaker.adjustExistingMatDets();
    }

    /**
     * True when any filtered channel has the same short name as the distributor's channel; the
     * loop checks every channel and does not stop at the first match.
     */
    private boolean isCorrectDistrChannel(){
        Boolean isCorrect= false;
        channelList = getFilteredChannelList(this.channelList);

        for (Object obj: channelList){
            DistributionChannel channel = (DistributionChannel) obj;
            if(channel.getShortName().equals(distributor.getDistributionChannel().getShortName())){
                isCorrect = true;
            }
        }

        return isCorrect;
    }

    /**
     * Returns a new list of the channels whose SAP code equals "10" exactly; the input list is not
     * changed.
     */
    private DistributionChannelList getFilteredChannelList(DistributionChannelList distributionChannelList) {
        DistributionChannelList filteredList = new DistributionChannelList();
        for (Object object: distributionChannelList){
            DistributionChannel channel = (DistributionChannel) object;
            if(channel.getSapCode().equals("10")){
                filteredList.add(channel);
            }
        }
        return filteredList;
    }
}
