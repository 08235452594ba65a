/*
 * Loads one MDItem and turns the user's edits to it into a new MatDetRaw record addressed to a
 * distributor's sold-to code. init must run first. It reads the criteria, fetches the product
 * list, the MDItemList and the distributor, and keeps the chosen item in mdItem. refresh copies
 * form edits back into mdItem and rebuilds the form model through the wrapper. prepareResult
 * checks the dates, fills the record and adds it to object storage, after which save persists it
 * and getResult returns it.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlEditForSoldToWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditForSoldToModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class ManagerMatDetControlEditForSoldToFormTransformer extends AbstractTransformer {
    /**
     * Converts mdItem into the form model in refresh; init gives it the sales org SAP code from
     * the criteria.
     */
    private MatDetControlEditForSoldToWrapper wrapper = new MatDetControlEditForSoldToWrapper();
    private MatDetRaw matDetRaw;
    /**
     * Item under edit, found in init by the criteria's OID, changed by refresh and read by
     * prepareResult for its condition record number.
     */
    private MDItem mdItem;
    private ProductList productList;
    /**
     * Kept from init, with UserId added, so reloadMD can rerun the same list query.
     */
    private AuCriteria paramCriteria;
    private OID userId;
    private Distributor distributor;


    public ManagerMatDetControlEditForSoldToFormTransformer(Application app,Object param)
    {
        super(app,param);

    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor modeldescr) throws Exception
    {
        Datasource ds = null;
        // Only this descriptor name, compared ignoring case, is served; other names return null
        // without registering anything.
        if(modeldescr.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_MODEL_DS"))
        {
            ds = new GenericDatasource(null, modeldescr,this);
            ((GenericDatasource)ds).setWrapper(wrapper);
            putDatasource(ds);
        }
        return ds;

    }
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception
    {
        Datasource ds = getDatasource(dataSourceName);
        if (ds.getName().equalsIgnoreCase("MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_MODEL_DS"))
        {
            Object data = ((GenericDatasource)ds).getData();
            // If no model is present yet, mdItem is shown as loaded; otherwise the form's values
            // are first copied back into it so the rebuild keeps them.
            if(data instanceof ManagerMatDetControlEditForSoldToModel)
            {
                ManagerMatDetControlEditForSoldToModel oldModel = (ManagerMatDetControlEditForSoldToModel)data;

                // Инициируем MDItem (mdItem)

                if (oldModel.getStartDate()!=null)
                {
                    // A null form date keeps the item's existing date, while the flags below are
                    // always replaced.
                    mdItem.setStartDate(oldModel.getStartDate());
                }
                if (oldModel.getFinishDate()!=null)
                {
                    mdItem.setFinishDate(oldModel.getFinishDate());
                }
                // Boolean flags become 1 or 0; a null flag fails on unboxing.
                mdItem.setPallets(oldModel.getPallets().booleanValue() ? 1: 0);
                mdItem.setLayers(oldModel.getLayers().booleanValue() ? 1: 0);
                mdItem.setCases(oldModel.getCases().booleanValue() ? 1: 0);

            }

            // The model is rebuilt from mdItem every time, so the form shows what the item now
            // holds.
            ManagerMatDetControlEditForSoldToModel model = (ManagerMatDetControlEditForSoldToModel) wrapper.convertToDataModel(mdItem, ManagerMatDetControlEditForSoldToModel.class.getName());
            ds.setData(model);
        }
    }
    @Override
    public void reload(String dataSourceName, Object param) throws Exception
    {
    }
    @Override
    public void update(String dataSourceName, Object param)throws AuException
    {
    }
    @Override
    public void validate(String name) throws Exception
    {
    }
    @Override
    public void send(String name) throws Exception
    {
    }
    @Override
    public void save(String name) throws Exception
    {
        // matDetRaw is null until prepareResult has run, so that call must come first.
        objectStorage.saveBO(matDetRaw);
    }

    public void prepareResult() throws Exception {

        ManagerMatDetControlEditForSoldToModel managerMatDetControlEditForSoldToModel = (ManagerMatDetControlEditForSoldToModel) ((GenericDatasource)
                getDatasource("MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_MODEL_DS")).getData();

        UserAccount userAccount = objectStorage.getAuthorizedUser().getUserAccount();
        String sessionid = userAccount.getSessionNumber();
        userId = userAccount.getOid();

        // A negative OID, the user's id as int, the session number and the parsed EDIT type code;
        // a non-numeric code throws NumberFormatException.
        matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userId.toInt(), sessionid, Integer.parseInt(MDItemType.EDIT.getTypeCode()));


        // Конечная дата не может быть раньше начальной
        if (DateUtil.compareDates(managerMatDetControlEditForSoldToModel.getFinishDate().getDate(),
                managerMatDetControlEditForSoldToModel.getStartDate().getDate())<0) {
            // Equal dates are accepted; a finish before the start aborts before any field is set
            // or storage is touched. Both dates must be non-null.
            throw new AuErrorException("Конечная дата не должна быть меньше начальной");
        }

        // 1. Значения объекта matdetRaw
        matDetRaw.setStartDate(managerMatDetControlEditForSoldToModel.getStartDate());
        matDetRaw.setFinishDate(managerMatDetControlEditForSoldToModel.getFinishDate());
        matDetRaw.setIDocNumber(0);
        matDetRaw.setProductSapCode(managerMatDetControlEditForSoldToModel.getGrdCode());
        LocalDateTime currentDate = LocalDateTime.now();
        // Создаем формат даты
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        // Форматируем текущую дату
        String formatDateTime = currentDate.format(formatter);
        // Serial is the current local time as 14 digits, year to seconds, taken at preparation
        // time.
        matDetRaw.setIDocSerial(formatDateTime);
        matDetRaw.setRepItemCode(managerMatDetControlEditForSoldToModel.getRepCode());
        matDetRaw.setSalesOrganization(managerMatDetControlEditForSoldToModel.getSalesOrg());
        matDetRaw.setDistributionChannel(distributor.getDistributionChannelCode());
        // Sold-to comes from the distributor's own SAP code, not from an address.
        matDetRaw.setSoldTo(distributor.getSapCode());
        matDetRaw.setLevel(managerMatDetControlEditForSoldToModel.getLevel());
        matDetRaw.setPallets(managerMatDetControlEditForSoldToModel.getPallets().booleanValue() ? 1: 0);
        matDetRaw.setLayers(managerMatDetControlEditForSoldToModel.getLayers().booleanValue() ? 1: 0);
        matDetRaw.setCases(managerMatDetControlEditForSoldToModel.getCases().booleanValue() ? 1: 0);
        // Links the new record to the condition record of the item being edited.
        matDetRaw.setCondRecordNumber(mdItem.getConditionRecordNumber());


        objectStorage.add(matDetRaw);
    }

    @Override
    public void init(Object param) throws Exception
    {
        // param must be an AuCriteria with SapCode, OID and DistributorId.
        paramCriteria = (AuCriteria)param;
        String salesOrgSapcode = paramCriteria.getCriterion("SapCode");
        wrapper.setSalesOrgSapCode(salesOrgSapcode);
        userId = objectStorage.getAuthorizedUser().getUserAccount().getOid();
        // Added before the MDItemList fetch so the query includes the user.
        paramCriteria.setCriterion("UserId", userId);
        MDListBulkBO mdListBulkBO = new MDListBulkBO();
        productList = (ProductList)objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
        MDItemList mdItemList = (MDItemList)this.objectStorage.get(MDItemList.class.getName(), paramCriteria);
        mdListBulkBO.setup(mdItemList,productList);
        // The item is taken from the list as set up together with the product list.
        mdItem = (MDItem)mdListBulkBO.getMdItemList().getBO(new OID((paramCriteria.getCriterion("OID"))));
        OID distributorId = new OID((paramCriteria.getCriterion("DistributorId")));
        distributor = (Distributor) objectStorage.get(Distributor.class.getName(), distributorId);

    }
    public void reloadMD() throws AuException
    {

        // формируем бизнес - объект
        MDListBulkBO result  = new MDListBulkBO();
        MDItemList mdItemList = (MDItemList)application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
        result.setup(mdItemList,productList);

        // Swaps the stored MDItemList entry under OID.POSITIVE for the newly set-up bulk object;
        // mdItem keeps the instance found in init.
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(result);
    }
    public MatDetRaw getResult()
    {
        // Null until prepareResult has run.
        return matDetRaw;
    }


}
