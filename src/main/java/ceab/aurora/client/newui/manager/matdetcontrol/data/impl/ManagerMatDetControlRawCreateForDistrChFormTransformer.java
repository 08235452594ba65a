/*
 * Drives a form that builds one new MatDetRaw record from a rep item code, a product and a
 * distribution channel. init loads products, distribution channels and a block template from
 * object storage, narrows them to the rep code and to channel "10", and seeds a placeholder
 * MDItem. makeDatasource registers the form datasource and two pick-list datasources, and refresh
 * rebuilds their data while carrying over values already typed into the form. prepareResult turns
 * the form model into a MatDetRaw and adds it to storage, and save persists it, so init must
 * precede refresh and prepareResult must precede save or getResult.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawCreateForDistrChWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForDistrChModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJODistributionChannelModelDescriptor;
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

public class ManagerMatDetControlRawCreateForDistrChFormTransformer extends AbstractTransformer {

    /**
     * Form-datasource wrapper shared by init, refresh and makeDatasource; it carries the sales
     * org, rep code, channel, GRD code, material name, finish date and block template that end up
     * in the form model.
     */
    private MatDetControlRawCreateForDistrChWrapper wrapper;
    private String salesOrgSapcode;
    private MatDetRaw matDetRaw;
    private ProductList productList;
    private AuCriteria paramCriteria;
    private OID userid;
    private BusinessObjectList channelList;
    /**
     * Placeholder MDItem created in init; refresh copies form values into it and converts it into
     * the form model.
     */
    private MDItem mdItem;
    private BlockTemplate blockTemplate;
    /**
     * Fixed far-future finish date handed to the wrapper in init.
     */
    private AuDate finishDate = new AuDate("31.12.9999");
    /**
     * Products of the rep item code collected in init; the first one seeds mdItem's SAP code and
     * the whole list feeds the product pick list.
     */
    private BusinessObjectList RepCodeProductsList;
    private DistributionChannel distributionChannel;

    private final int LISTFIRSTITEM = 0;
    /**
     * Set by checkMDItems and reused by adjustExistingMatDets, so the latter depends on the former
     * having run.
     */
    private ManagerMatDetControlMaker matDetControlMaker;

    public ManagerMatDetControlRawCreateForDistrChFormTransformer(Application application, Object param) {
        super(application, param);
        wrapper = new MatDetControlRawCreateForDistrChWrapper();
    }


    @SuppressWarnings("unchecked")
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;

        // Each known descriptor name gets its own GenericDatasource, registered through
        // putDatasource so getDatasource can later find it by name; unknown names return null
        // without registering anything. The form datasource uses the shared wrapper field, so it
        // sees every value set on that wrapper elsewhere.
        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORDISTRCHMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(/*id*/null, descriptor, this);
            datasource.setWrapper(wrapper);
            //register created datasource
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")){
            datasource = new GenericDatasource(/*id*/null, descriptor, this);
            GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
            channelFilterListWrapper.setDescriptor(new POJODistributionChannelModelDescriptor());
            datasource.setWrapper(channelFilterListWrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
            datasource = new GenericDatasource(/*id*/null, descriptor, this);

            // This local wrapper shadows the field and serves only the product pick list.
            GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
            wrapper.setDescriptor(new POJOProductListDescriptor());

            datasource.setWrapper(wrapper);

            //register created datasource
            putDatasource(datasource);
        } else {
            return null;
        }

        return datasource;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        // The param type tells which pick list triggered the refresh: a chosen channel, a chosen
        // product, or anything else, including null, which clears both the channel and the GRD
        // code.
        if (param instanceof DistributionChannelModel){
            //case while we are using POJODistributionChannelModel data list (possible choices)
            DistributionChannelModel distributionChannelModel = (DistributionChannelModel) param;
            wrapper.SetDistributionChannelSapCode(distributionChannelModel.getSapCode());

            //keep the values already entered in the form
            Object modelBefore = ((GenericDatasource) datasource).getData();
            if (modelBefore != null){
                ManagerMatDetControlRawCreateForDistrChModel model = (ManagerMatDetControlRawCreateForDistrChModel) modelBefore;
                if (model.getStartDate()!=null) {mdItem.setStartDate(model.getStartDate());}
                if (model.getFinishDate()!=null) {mdItem.setFinishDate(model.getFinishDate());}

                // Checkbox flags are stored on MDItem as integers, true as 1 and false as 0, and
                // unlike the dates they are copied unconditionally.
                mdItem.setPallets(model.getPallets()?1:0);
                mdItem.setLayers(model.getLayers()?1:0);
                mdItem.setCases(model.getCases()?1:0);
                if (model.getGrdCode()!=null) {wrapper.SetGrdCode(model.getGrdCode());}
                if (model.getMaterialName()!=null) {wrapper.SetMaterialName(model.getMaterialName());}
            }
        }
        else if (param instanceof ProductListModel) {
            ProductListModel productListModel = (ProductListModel) param;

            // The chosen product's SAP code becomes the GRD code in the form, and its name the
            // material name.
            wrapper.SetGrdCode(productListModel.getSapCode());
            wrapper.SetMaterialName(productListModel.getName());

            //keep the values already entered in the form
            Object modelBefore = ((GenericDatasource) datasource).getData();
            if (modelBefore != null){
                ManagerMatDetControlRawCreateForDistrChModel model = (ManagerMatDetControlRawCreateForDistrChModel) modelBefore;
                if (model.getStartDate()!=null) {mdItem.setStartDate(model.getStartDate());}
                if (model.getFinishDate()!=null) {mdItem.setFinishDate(model.getFinishDate());}

                mdItem.setPallets(model.getPallets()?1:0);
                mdItem.setLayers(model.getLayers()?1:0);
                mdItem.setCases(model.getCases()?1:0);
                if (model.getDistributionChannel()!=null) {wrapper.SetDistributionChannelSapCode(model.getDistributionChannel());}
            }

        } else {
            // Neither a channel nor a product was chosen, so both selections are cleared before
            // the models are rebuilt.
            wrapper.SetDistributionChannelSapCode(null);
            wrapper.SetGrdCode(null);
        }


        // Only the datasource whose name matches is rebuilt, so each refresh call updates one of
        // the three datasources.
        if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORDISTRCHMODEL_MODEL_DS")) {

            //обновление шаблона, соответственно, картинки материала в форме
            wrapper.SetBlockTemplate(blockTemplate);
            //create data model
            ManagerMatDetControlRawCreateForDistrChModel model = (ManagerMatDetControlRawCreateForDistrChModel) datasource.getWrapper().
                    convertToDataModel(mdItem, ManagerMatDetControlRawCreateForDistrChModel.class.getName());

            //set datamodel into datasource to show it in UI
            datasource.setData(model);

        }

        if (datasource.getName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")){
            // Rebuilds the channel pick list from the channels kept by init, which all have SAP
            // code "10".
            DistributionChannelModelList modelList = (DistributionChannelModelList) datasource.getWrapper().convertToDataModelList(channelList, DistributionChannelModelList.class.getName());
            datasource.setData(modelList);
        }

        if (datasource.getName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
            // The rep-code products are wrapped in a new BusinessObjectList before conversion into
            // the product pick-list model.
            datasource.setData(datasource.getWrapper().
                    convertToDataModelList(new BusinessObjectList(RepCodeProductsList), ProductListModelList.class.getName()));

        }


    }


    public void delete(String dataSourceName, DataModel dataModel) throws AuException {
        // TODO : implement
        if (dataModel == null) return;
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        // TODO : implement
    }


    @Override
    public void update(String dataSourceName, Object param) throws AuException {
        // TODO : implement

        Integer id = (Integer) param;
        Datasource datasource = getDatasource(dataSourceName);
    }

    @Override
    public void validate(String dataSourceName)  throws Exception{
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    @Override
    public void save(String dataSourceName) throws Exception {

        application.getObjectStorage().saveBO(matDetRaw);
    }


    public void prepareResult() throws Exception {
        //Save data into business object.
        ManagerMatDetControlRawCreateForDistrChModel managerMatDetControlRawCreateForDistrChModel =
                ((ManagerMatDetControlRawCreateForDistrChModel) ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWCREATEFORDISTRCHMODEL_MODEL_DS")).getData());

        // Session number and user OID come from the authorized user; userid is refreshed here
        // rather than trusting the value from init.
        String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
        userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();

        //create matdetraw from datamodel
        matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE),
                userid.toInt(),
                sessionid,
                Integer.parseInt(MDItemType.NEW.getTypeCode()));

        matDetRaw.setStartDate(managerMatDetControlRawCreateForDistrChModel.getStartDate());
        matDetRaw.setFinishDate(managerMatDetControlRawCreateForDistrChModel.getFinishDate());
        // IDoc number is fixed at 0; the serial below carries the timestamp.
        matDetRaw.setIDocNumber(0);

        matDetRaw.setProductSapCode(managerMatDetControlRawCreateForDistrChModel.getGrdCode());
        //IDoc serial is the current timestamp
        LocalDateTime currentDate = LocalDateTime.now();
        // The pattern yields a 14-character string of year, month, day, hour, minute and second
        // from the local clock, so two records prepared within the same second share a serial.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");// here ` M ` stand for month,` m ` stand for minute
        String formatDateTime = currentDate.format(formatter);
        matDetRaw.setIDocSerial(formatDateTime);
        matDetRaw.setRepItemCode(managerMatDetControlRawCreateForDistrChModel.getRepCode());
        matDetRaw.setSalesOrganization(managerMatDetControlRawCreateForDistrChModel.getSalesOrg());
        matDetRaw.setProductSapCode(managerMatDetControlRawCreateForDistrChModel.getGrdCode());
        // An empty channel aborts with AuErrorException; matDetRaw has already been replaced by
        // then, so getResult returns the partly filled object and nothing is added to storage.
        if (StringUtil.isEmpty(managerMatDetControlRawCreateForDistrChModel.getDistributionChannel())){
            throw new AuErrorException("Не указан канал дитсрибуции");
        } else {
            matDetRaw.setDistributionChannel(managerMatDetControlRawCreateForDistrChModel.getDistributionChannel());
        }
        matDetRaw.setPallets(managerMatDetControlRawCreateForDistrChModel.getPallets()?1:0);
        matDetRaw.setLayers(managerMatDetControlRawCreateForDistrChModel.getLayers()?1:0);;
        matDetRaw.setCases(managerMatDetControlRawCreateForDistrChModel.getCases()?1:0);;
        matDetRaw.setLevel(managerMatDetControlRawCreateForDistrChModel.getLevel());


        // Only adds the record to object storage; writing it happens in save.
        application.getObjectStorage().add(matDetRaw);

    }

    @Override
    public void init(Object param) throws Exception {
        // param must be an AuCriteria holding "SapCode" (the sales org) and "RepItemCode". The
        // user id is added to it so later queries using paramCriteria, such as the block
        // templates, reloadMD and the maker, receive the user.
        paramCriteria = (AuCriteria) param;
        salesOrgSapcode = paramCriteria.getCriterion("SapCode");
        wrapper.SetSalesOrgSapCode(salesOrgSapcode);
        wrapper.SetRepItemCode(paramCriteria.getCriterion("RepItemCode"));
        wrapper.SetFinishDate(finishDate);

        userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        paramCriteria.setCriterion("UserId", userid);

        // Product and channel lists are taken from storage under OID.POSITIVE.
        productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
        DistributionChannelList distributionChannelList = (DistributionChannelList) objectStorage.get(DistributionChannelList.class.getName(), OID.POSITIVE);

        //ограничение доступных "интересующих" каналов дистрибуции
        channelList = this.getFilteredChannelList(distributionChannelList);
        // The first channel left after filtering becomes the form's default channel.
        distributionChannel = (DistributionChannel)channelList.getBO(0);
        wrapper.SetDistributionChannel(distributionChannel);

        BlockTemplateList blockTemplateList = (BlockTemplateList) application.getObjectStorage().get(BlockTemplateList.class.getName(), paramCriteria);

        // The template list is fetched with the criteria and the template looked up by
        // OID.POSITIVE; refresh later hands this template to the wrapper.
        blockTemplate = (BlockTemplate) blockTemplateList.getBO(new OID(OID.POSITIVE));
        RepCodeProductsList = new BusinessObjectList(getAllRepProductItems(paramCriteria.getCriterion("RepItemCode")));

        mdItem = new MDItem(OID.POSITIVE); //fictive MDItem -> it seems that we need it anyway

        //setting first item default values
        Product product = (Product) RepCodeProductsList.getBO(LISTFIRSTITEM);
        // The first product of the rep code gives the placeholder its starting SAP code.
        mdItem.setSapCode(product.getSapCode());


    }

    public void reloadMD() throws AuException {
        // Fetches MDItemList again with the criteria, packs it with the product list into one bulk
        // object, and replaces the stored MDItemList entry under OID.POSITIVE with it, so later
        // readers of storage get the fresh items together with the products.
        MDListBulkBO result = new MDListBulkBO();
        //повторно запрашиваем MDItemList, чтобы проверить наличие похожих записей

        MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
        result.setup(mdItemList, productList);

        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(result);
    }

    public MatDetRaw getResult(){
        return matDetRaw;
    }

    /**
     * Walks the cached product list and keeps products whose rep item code matches repCode
     * ignoring case, in storage order; with no match the list is empty. The local productList
     * shadows the field, hence this.productList in the loop.
     */
    public List<Item> getAllRepProductItems(String repCode){
        List<Item> productList = new ArrayList<Item>();

        for (Item item : this.productList.getAllItems()) {
            Product product = (Product) item;

            if (product.getRepItemCode().equalsIgnoreCase(repCode)) {
                productList.add(item);
            }
        }

        return productList;
    }

    /**
     * Each call builds a new maker from the current form model, the criteria and the value 1, and
     * keeps it in the field for adjustExistingMatDets.
     */
    public MatDetControlCheckResult checkMDItems() throws AuException {
        String existentMatdet = null;

        ManagerMatDetControlRawCreateForDistrChModel matDetControlRawCreateForDistrChModel =
                (ManagerMatDetControlRawCreateForDistrChModel) ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLRAWCREATEFORDISTRCHMODEL_MODEL_DS")).getData();

        matDetControlMaker = new ManagerMatDetControlMaker(application, matDetControlRawCreateForDistrChModel, paramCriteria,1);
        return matDetControlMaker.checkMDItems();
    }

    public void adjustExistingMatDets() throws AuException {
        matDetControlMaker.adjustExistingMatDets();
    }

    //только канал дистрибуции "10"
    private DistributionChannelList getFilteredChannelList(DistributionChannelList channelList){
        DistributionChannelList filteredList = new DistributionChannelList();
        for (Object object: channelList){
            DistributionChannel distributionChannel = (DistributionChannel) object;
            if (distributionChannel.getSapCode().equals("10")){
                filteredList.add(distributionChannel);

            }
        }
        return filteredList;

    }
}
