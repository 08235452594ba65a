/*
 * Drives a form that adds a new MatDetRaw record for one material-detail item picked from a
 * criteria object. The caller must use it in this order: init, then makeDatasource, then refresh,
 * then prepareResult, and only then save or getResult. init loads the item and seeds the shared
 * wrapper, and refresh turns the item into the form model through that wrapper. prepareResult
 * checks the form's dates, copies its values into a new MatDetRaw and adds it to the object
 * storage. save then persists that same object.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlLockRepForSalesOrgWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForSalesOrgModel;
import ceab.aurora.client.ui.Application;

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

public class ManagerMatDetControlLockRepForSalesOrgFormTransformer extends AbstractTransformer {

    /**
     * makeDatasource attaches this wrapper to the form datasource. init seeds it with the sales
     * org, rep code, material code and name before refresh converts mdItem through it.
     */
    private MatDetControlLockRepForSalesOrgWrapper wrapper;

    // Supporting variables
    private String salesOrgSapcode;
    /**
     * This stays null until prepareResult builds it. save and getResult both use this field.
     */
    private MatDetRaw matDetRaw;
    private ProductList productList;
    /**
     * These criteria are kept so reloadMD can rerun init's query. By then they include the UserId
     * that init added.
     */
    private AuCriteria paramCriteria;
    private OID userid;
    /**
     * init picks this by the OID criterion, and refresh turns it into the form model.
     */
    private MDItem mdItem;
    // Wrapper constants
    private final String exclusionMaterial = "Exclusion material";
    /**
     * This goes to the wrapper as the Grd code and is written as the product SAP code in
     * prepareResult.
     */
    private final String exclusionMaterialSapCode = "10119874";

    public ManagerMatDetControlLockRepForSalesOrgFormTransformer(Application application, Object param) {
        super(application, param);
        wrapper = new MatDetControlLockRepForSalesOrgWrapper();
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        // Only this name, matched without regard to case, yields a datasource, and it is
        // registered so getDatasource can find it. Other names return null.
        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_MODEL_DS")) {

            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
            return datasource;
        }

        return null;
    }

    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);

        // The model is rebuilt from mdItem on every refresh, so init must have run first. Other
        // datasource names are ignored.
        if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_MODEL_DS")) {
            ManagerMatDetControlLockRepForSalesOrgModel model = (ManagerMatDetControlLockRepForSalesOrgModel) datasource.getWrapper().
                    convertToDataModel(mdItem,
                            ManagerMatDetControlLockRepForSalesOrgModel.class.getName());
            datasource.setData(model);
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
        // This reads the model that refresh last set on the datasource.
        ManagerMatDetControlLockRepForSalesOrgModel managerMatDetControlLockRepForSalesOrgModel = (ManagerMatDetControlLockRepForSalesOrgModel)
                ((GenericDatasource)getDatasource("MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_MODEL_DS")).getData();

        String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
        userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        // The record gets a negative OID, the user id as an int, the session number, and the NEW
        // type code parsed to an int. parseInt throws if that code is not numeric.
        matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(), sessionid, Integer.parseInt(MDItemType.NEW.getTypeCode()));

        //Проверка дат "на вменяемость"
        if (DateUtil.compareDates(managerMatDetControlLockRepForSalesOrgModel.getStartDate().getDate(),
                new Date()) < 0) {
            // Only a compareDates result below zero against now fails, and matDetRaw has already
            // been replaced by the new, unfilled object.
            throw new AuErrorException("Начальная дата не должна быть меньше текущей");
        }
        if (DateUtil.compareDates(managerMatDetControlLockRepForSalesOrgModel.getFinishDate().getDate(),
                managerMatDetControlLockRepForSalesOrgModel.getStartDate().getDate()) < 0) {
            // A finish date equal to the start passes. No form value has been copied yet when this
            // throws.
            throw new AuErrorException("Конечная дата не должна быть меньше начальной");
        }

        // Проставляем все значения

        // Дата начала
        matDetRaw.setStartDate(managerMatDetControlLockRepForSalesOrgModel.getStartDate()); // из datasource MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_MODEL_DS
        // Дата окончания
        matDetRaw.setFinishDate(managerMatDetControlLockRepForSalesOrgModel.getFinishDate()); // из datasource MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_MODEL_DS
        //Номер IDoc'а
        matDetRaw.setIDocNumber(0);
        // Код материала в SAP (захардкожено)
        matDetRaw.setProductSapCode(exclusionMaterialSapCode);
        // Серийный номер IDoc'а
        LocalDateTime currentDate = LocalDateTime.now( );
        // The serial is 14 digits of local time: a four-digit year, then month, day, 24-hour hour,
        // minute and second at two digits each. Calls in the same second share a serial.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern ("yyyyMMddHHmmss");
        String formatDateTime = currentDate.format(formatter);
        matDetRaw.setIDocSerial(formatDateTime);
        // Код представителя
        matDetRaw.setRepItemCode(managerMatDetControlLockRepForSalesOrgModel.getRepCode());
        // Код организации продаж
        matDetRaw.setSalesOrganization(managerMatDetControlLockRepForSalesOrgModel.getSalesOrg());
        // Строки из datasource MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_MODEL_DS (см. чекбоксы)
        matDetRaw.setPallets(managerMatDetControlLockRepForSalesOrgModel.getPallets() == true? 1: 0);
        // Each checkbox flag becomes 1 for true and 0 for false.
        matDetRaw.setLayers(managerMatDetControlLockRepForSalesOrgModel.getLayers() == true? 1: 0);
        matDetRaw.setCases(managerMatDetControlLockRepForSalesOrgModel.getCases() == true? 1: 0);
        // Значение поля Level из datasource MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_MODEL_DS
        matDetRaw.setLevel(managerMatDetControlLockRepForSalesOrgModel.getLevel());

        // This registers the record in the object storage, and save later hands it to saveBO.
        application.getObjectStorage().add(matDetRaw);
    }

    /**
     * This must run first. It casts param to AuCriteria and reads the SapCode, RepItemCode and OID
     * criteria.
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
        // UserId is set before the criteria drive the MDItemList query below, and it remains for
        // reloadMD.
        paramCriteria.setCriterion("UserId", userid);

         // The bulk object joins the queried item list with the product list, which is fetched
         // under OID.POSITIVE. mdItem then comes from the bulk object's own list.
         MDListBulkBO mdListBulkBO = new MDListBulkBO();

        productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);

        // material detail list criteria (paramCriteria)
        MDItemList mdItemList = (MDItemList) application.getObjectStorage().
                    get(MDItemList.class.getName(), paramCriteria);

        // calculate
        mdListBulkBO.setup(mdItemList, productList);

        // получили объект, вытащили из списка нужный по параметру oid
        mdItem = (MDItem) mdListBulkBO.getMdItemList().getBO(new OID(paramCriteria.getCriterion("OID")));
    }

    /**
     * This reruns init's query with the stored criteria and product list, then replaces the stored
     * MDItemList entry under OID.POSITIVE with the new bulk object. mdItem stays as it was.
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
     * This stays null until prepareResult has run.
     */
    public MatDetRaw getResult() {
        return matDetRaw;
    }
}
