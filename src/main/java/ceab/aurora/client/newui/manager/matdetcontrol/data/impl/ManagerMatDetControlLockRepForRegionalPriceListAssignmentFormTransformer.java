/*
 * Drives a form that adds a new MatDetRaw record for one material-detail item and also offers the
 * price list types of a sales organization. The caller must use it in this order: init, then
 * makeDatasource, then refresh, then prepareResult, and only then save or getResult. init reads
 * criteria, loads the item picked by the OID criterion and the price list types, and pushes values
 * into the shared wrapper. refresh rebuilds the form model from that item, or the filter list from
 * the types. prepareResult checks the dates, copies the form values into a new MatDetRaw and adds
 * it to the object storage.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlLockRepForRegionalPriceListAssignmentWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PriceListTypeModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PriceListTypeModelList;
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

public class ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormTransformer extends AbstractTransformer {

    /**
     * There is one wrapper object. makeDatasource attaches it to the main form datasource, and
     * init and refresh push values into it: sales org, rep code, material code and name, price
     * list type and SAP code. refresh then turns mdItem into the form model through it.
     */
    private MatDetControlLockRepForRegionalPriceListAssignmentWrapper wrapper;

    // Supporting variables
    private String salesOrgSapcode;
    /**
     * This stays null until prepareResult builds it. Both save and getResult return or persist
     * whatever it holds at that moment.
     */
    private MatDetRaw matDetRaw;
    private ProductList productList;
    /**
     * init stores this so reloadMD can repeat the same query. By then the criteria also carry the
     * UserId that init added.
     */
    private AuCriteria paramCriteria;
    private OID userid;
    /**
     * init takes this from the bulk object's item list by the OID criterion. refresh turns it into
     * the form model, and when a price list type arrives it also writes the form's non-null dates
     * back into it.
     */
    private MDItem mdItem;
    /**
     * These are the price list types of the sales organization given by the SalesOrganizationId
     * criterion. They fill the filter list datasource.
     */
    private BusinessObjectList selectedPricelistTypeList;
    private PriceListType priceListType;
    private final int LISTFIRSTITEM = 0;
    // Wrapper constants
    private final String exclusionMaterial = "Exclusion material";
    /**
     * init passes this to the wrapper as the Grd code, and prepareResult writes it as the product
     * SAP code.
     */
    private final String exclusionMaterialSapCode = "10119874";



    public ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormTransformer(Application application, Object param) {
        super(application, param);
        wrapper = new MatDetControlLockRepForRegionalPriceListAssignmentWrapper();
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        // Names match without regard to case. Each matched name gets a new datasource registered
        // through putDatasource, so getDatasource can find it by name later. Any other name
        // returns null.
        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS")) {

            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
            return datasource;
        }
        else if (descriptor.getDescriptorName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            // The filter list gets its own generic wrapper, driven by the price list type
            // descriptor, and not the shared form wrapper.
            GenericAuroraBOWrapper priceTypeFilterListWrapper = new GenericAuroraBOWrapper();
            priceTypeFilterListWrapper.setDescriptor(new POJOPriceListTypeModelDescriptor());
            datasource.setWrapper(priceTypeFilterListWrapper);
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        Object modelBefore;
        // A PriceListTypeModel means a type was picked and its SAP code goes to the wrapper. Any
        // other param, null included, clears that code.
        if(param instanceof PriceListTypeModel) { //Если передалась модель
            PriceListTypeModel priceListTypeModel = (PriceListTypeModel) param;
            wrapper.SetPriceListSapCode(priceListTypeModel.getSapCode());

            // Non-null dates already in the form are copied into mdItem, so the model rebuilt from
            // mdItem below keeps what was entered. A null date leaves mdItem's own date as it is.
            // The cast needs a GenericDatasource, like the ones makeDatasource creates.
            modelBefore = ((GenericDatasource)datasource).getData();
            if (modelBefore != null) {
                // Если что-то из дат заполнено, то записываем это в MDItem
                ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel model = (ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel) modelBefore;
                if (model.getStartDate() != null)
                    mdItem.setStartDate(model.getStartDate());
                if (model.getFinishDate() != null)
                    mdItem.setFinishDate(model.getFinishDate());
            }
        }
        else { // Значит сбрасываем PriceListSapCode
            wrapper.SetPriceListSapCode(null);
        }

        // Each refresh of this datasource builds a fresh model from mdItem, so init must have run
        // first.
        if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS")) {
            ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel model = (ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel) datasource.getWrapper().
                    convertToDataModel(mdItem,
                            ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel.class.getName());
            datasource.setData(model);
        }

        // This rebuilds the filter list from the types loaded in init, so a list refresh with a
        // non-model param only clears the wrapper's price list code.
        if(datasource.getName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {
            PriceListTypeModelList modelList = (PriceListTypeModelList) datasource.getWrapper().convertToDataModelList(selectedPricelistTypeList,
                    PriceListTypeModelList.class.getName());
            datasource.setData(modelList);
        }
    }

    public void delete(String dataSourceName, DataModel dataModel) throws AuException {
        if (dataModel == null) return;
    }

    public void reload(String dataSourceName, Object param) throws Exception {
        getDatasource(dataSourceName);
    }

    public void update(String dataSourceName, Object param) throws AuException {
        Integer id = (Integer) param;
        getDatasource(dataSourceName);

    }

    public void validate(String dataSourceName) throws Exception {

    }

    public void send(String dataSourceName) throws Exception {

    }

    /**
     * This persists the object that prepareResult built and added to the object storage.
     */
    public void save(String dataSourceName) throws Exception {
        // Сохраняем BO MatDetRaw через ObjectStorage
        application.getObjectStorage().saveBO(matDetRaw);
    }

    /*
     * Подготавливает BO в процессе выбора значений. После принудительного сохранения будет возвращен именно он*/
    public void prepareResult() throws Exception {
        // This reads the model that refresh last set on the main datasource.
        ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel managerMatDetControlLockRepForRegionalPriceListAssignmentModel = (ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)
                ((GenericDatasource)getDatasource("MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS")).getData();

        String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
        userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        // The new record gets a negative OID, the user id as an int, the session number, and the
        // NEW type code parsed to an int. parseInt throws if that code is not numeric.
        matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(), sessionid, Integer.parseInt(MDItemType.NEW.getTypeCode()));

        //Проверка дат "на вменяемость"
        if (DateUtil.compareDates(managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getStartDate().getDate(),
                new Date()) < 0) {
            // The check fails only when compareDates is below zero against the current moment.
            // This happens after matDetRaw has already been replaced, so a failed check leaves
            // that new, unfilled object in place.
            throw new AuErrorException("Начальная дата не должна быть меньше текущей");
        }
        if (DateUtil.compareDates(managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getFinishDate().getDate(),
                managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getStartDate().getDate()) < 0) {
            // A finish date equal to the start passes. Only a finish earlier than the start
            // throws, and nothing has been copied into matDetRaw yet.
            throw new AuErrorException("Конечная дата не должна быть меньше начальной");
        }

        // Проставляем все значения

        // Дата начала
        matDetRaw.setStartDate(managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getStartDate()); // из datasource managerMatDetControlLockRepForRegionalPriceListAssignmentModel
        // Дата окончания
        matDetRaw.setFinishDate(managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getFinishDate()); // из datasource managerMatDetControlLockRepForRegionalPriceListAssignmentModel
        //Номер IDoc'а
        matDetRaw.setIDocNumber(0);
        // Код материала в SAP (захардкожено)
        matDetRaw.setProductSapCode(exclusionMaterialSapCode);
        // Серийный номер IDoc'а
        LocalDateTime currentDate = LocalDateTime.now( );
        // The serial is the local time as 14 digits: a four-digit year, then month, day, 24-hour
        // hour, minute and second, each as two digits. Two calls within the same second give the
        // same serial.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern ("yyyyMMddHHmmss");
        String formatDateTime = currentDate.format(formatter);
        matDetRaw.setIDocSerial(formatDateTime);
        // Код представителя
        matDetRaw.setRepItemCode(managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getRepCode());
        // Код организации продаж
        matDetRaw.setSalesOrganization(managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getSalesOrg());
        // Сап код продукта
        matDetRaw.setProductSapCode(managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getGrdCode());
        // Прайс-лист
        matDetRaw.setPriceList(managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getPriceList());
        // Строки из datasource managerMatDetControlLockRepForRegionalPriceListAssignmentModel (см. чекбоксы)
        matDetRaw.setPallets(managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getPallets() == true? 1: 0);
        // Like pallets, each checkbox flag becomes 1 when true and 0 when false.
        matDetRaw.setLayers(managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getLayers() == true? 1: 0);
        matDetRaw.setCases(managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getCases() == true? 1: 0);
        // Значение поля Level из datasource managerMatDetControlLockRepForRegionalPriceListAssignmentModel
        matDetRaw.setLevel(managerMatDetControlLockRepForRegionalPriceListAssignmentModel.getLevel());

        // This registers the record in the object storage. save later passes this same object to
        // saveBO.
        application.getObjectStorage().add(matDetRaw);
    }

    /**
     * This must run before refresh, prepareResult and reloadMD. It casts param to AuCriteria and
     * reads the SapCode, RepItemCode, OID and SalesOrganizationId criteria.
     */
    public void init(Object param) throws Exception {
        // param is a criteria with a parameters of building up
        paramCriteria = (AuCriteria) param;
        salesOrgSapcode = paramCriteria.getCriterion("SapCode");
        wrapper.SetSalesOrgSapCode(salesOrgSapcode);
        wrapper.SetRepItemCode(paramCriteria.getCriterion("RepItemCode"));
        wrapper.SetGrdCode(exclusionMaterialSapCode);
        wrapper.SetMaterialName(exclusionMaterial);

        // Initialize current user id
        userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        // UserId goes into the criteria before the MDItemList query below uses them, and it stays
        // there for reloadMD.
        paramCriteria.setCriterion("UserId", userid);

         // The bulk object combines the queried item list with the product list. mdItem is then
         // taken from the bulk object's own item list, not from the raw query result.
         MDListBulkBO mdListBulkBO = new MDListBulkBO();

        // The product list is fetched under OID.POSITIVE and kept for reloadMD.
        productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);

        // material detail list criteria (paramCriteria)
        MDItemList mdItemList = (MDItemList) application.getObjectStorage().
                    get(MDItemList.class.getName(), paramCriteria);

        // calculate
        mdListBulkBO.setup(mdItemList, productList);

        // получили объект, вытащили из списка нужный по параметру oid
        mdItem = (MDItem) mdListBulkBO.getMdItemList().getBO(new OID(paramCriteria.getCriterion("OID")));

        PriceListHeaderList priceListHeaderList = (PriceListHeaderList) objectStorage.get(PriceListHeaderList.class.getName(), OID.POSITIVE);
        // Формируем список доступных типов списка цен от организации
        selectedPricelistTypeList = priceListHeaderList.getPriceListTypeList(new OID(paramCriteria.getCriterion("SalesOrganizationId")));

        // The type at index LISTFIRSTITEM, the first one, becomes the wrapper's starting price
        // list type before any refresh.
        priceListType = (PriceListType) selectedPricelistTypeList.getBO(LISTFIRSTITEM);

        // задаем начальное значение wrapper'у
        wrapper.SetPriceListType(priceListType);
    }

    /**
     * This repeats init's query with the stored criteria and product list, then swaps the object
     * stored as MDItemList under OID.POSITIVE for the new bulk object. mdItem is not re-read.
     */
    public void reloadMD() throws AuException {
        MDListBulkBO result = new MDListBulkBO();

        MDItemList mdItemList = (MDItemList) application.getObjectStorage().
                get(MDItemList.class.getName(), paramCriteria);
        result.setup(mdItemList, productList);

        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(result);
    }

    /**
     * This stays null until prepareResult runs, and after that it is the object that save
     * persists.
     */
    public MatDetRaw getResult() {
        return matDetRaw;
    }
}
