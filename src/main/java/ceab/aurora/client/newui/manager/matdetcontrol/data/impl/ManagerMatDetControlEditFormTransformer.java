/*
 * Drives an edit form for one material-determination item. `init` loads the item list for the
 * incoming criteria and keeps the item whose OID the criteria name. `refresh` copies the form's
 * dates and pallet/layer/case flags back onto that item and reconverts it for the single
 * datasource. `prepareResult` builds a new EDIT-type `MatDetRaw` from the form model and adds it
 * to object storage, and `save` then persists it. `closeMatDet` marks the edit as a close.
 * `checkMDItems` creates the `ManagerMatDetControlMaker` that `adjustExistingMatDets` reuses, so
 * the check must come first.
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlEditWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class ManagerMatDetControlEditFormTransformer extends AbstractTransformer {
    /**
     * Shared with the form's datasource in `makeDatasource`, so the sales-org code set on it in
     * `init` also governs how `refresh` converts the item.
     */
    private MatDetControlEditWrapper wrapper;
    private String salesOrgSapcode;
    /**
     * The item being edited, chosen in `init`; `refresh` writes the user's edits into it before
     * each reconversion.
     */
    private MDItem mdItem;
    /**
     * Stays null until `prepareResult` runs; `save` and `getResult` both read this field.
     */
    private MatDetRaw matDetRaw;
    private ProductList productList;
    private AuCriteria paramCriteria;
    private OID userid;
    /**
     * Set only by `closeMatDet` and passed to the maker in `checkMDItems`, so a close must happen
     * before the check to take effect.
     */
    private boolean closed = false;
    /**
     * Created by `checkMDItems`; `adjustExistingMatDets` relies on this instance and its check
     * state.
     */
    private ManagerMatDetControlMaker matDetControlMaker;

    public ManagerMatDetControlEditFormTransformer(Application application, Object param) {
        super(application, param);
        wrapper = new MatDetControlEditWrapper();
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        // Only the edit-model descriptor (matched case-insensitively) gets a datasource; any other
        // descriptor returns null and registers nothing.
        if (descriptor.getDescriptorName().equalsIgnoreCase(ManagerMatDetControlEditModel.class.getSimpleName() + "_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase(ManagerMatDetControlEditModel.class.getSimpleName() + "_MODEL_DS")) {
            Object data = ((GenericDatasource) datasource).getData();
            // When the datasource does not yet hold an edit model, the item is converted as
            // loaded. Later refreshes first carry the form's edits back onto the item.
            if (data instanceof ManagerMatDetControlEditModel) {
                ManagerMatDetControlEditModel oldModel = (ManagerMatDetControlEditModel) data;
                // A null start date in the form leaves the item's existing start date unchanged.
                if (oldModel.getStartDate() != null ) {
                    mdItem.setStartDate(oldModel.getStartDate());
                }
                if (oldModel.getFinishDate() != null) {
                    mdItem.setFinishDate(oldModel.getFinishDate());
                }
                else {
                    // A missing finish date becomes yesterday: if today is day 10, the finish date
                    // is set to day 9. Because `closeMatDet` nulls the form's finish date, the
                    // next refresh ends the item as of the previous day.
                    AuDate d = new AuDate();
                    mdItem.setFinishDate(d.getCurrentDate().addDays(-1));
                }
                // The form holds these three as booleans, while the item stores them as 1 or 0.
                mdItem.setPallets(oldModel.getPallets() ? 1 : 0);
                mdItem.setLayers(oldModel.getLayers() ? 1 : 0);
                mdItem.setCases(oldModel.getCases() ? 1 : 0);
            }
            ManagerMatDetControlEditModel model = (ManagerMatDetControlEditModel) datasource.getWrapper()
                    .convertToDataModel(mdItem, ManagerMatDetControlEditModel.class.getName());
            datasource.setData(model);
        }
    }

    public void delete(String dataSourceName, DataModel dataModel) throws AuException {
        if (dataModel == null) return;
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
        // Persists the record built by `prepareResult`, so `prepareResult` must run before `save`.
        application.getObjectStorage().saveBO(matDetRaw);
    }

    /**
     * Turns the current form model into a new raw record of the EDIT type. Every field is copied
     * from the model rather than from `mdItem`, so `refresh` must already have run and placed a
     * model in the datasource.
     */
    public void prepareResult() throws Exception{
        // prepare MatDetRaw here <- confirmation request
        ManagerMatDetControlEditModel managerMatDetControlEditModel =
                (ManagerMatDetControlEditModel) ((GenericDatasource) getDatasource(ManagerMatDetControlEditModel.class.getSimpleName() + "_MODEL_DS")).getData();

        // Session number and user OID both come from the authorized user's account. The record is
        // created with a new `OID.NEGATIVE`-based OID and the EDIT type code parsed to an int.
        String sessionid = this.application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
        userid = this.application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        matDetRaw = new ceab.aurora.business.matdet.MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(), sessionid, Integer.parseInt(MDItemType.EDIT.getTypeCode()));

        //get dates
        matDetRaw.setStartDate(managerMatDetControlEditModel.getStartDate());
        // Taken from the model, so a finish date cleared by `closeMatDet` and not yet refreshed is
        // passed on as null.
        matDetRaw.setFinishDate(managerMatDetControlEditModel.getFinishDate());
        //get idoc number
        matDetRaw.setIDocNumber(0);
        //get product
        matDetRaw.setProductSapCode(managerMatDetControlEditModel.getGrdCode());
        //get idoc serial
        LocalDateTime currentDate = LocalDateTime.now();
        // The pattern gives a 14-digit serial (year, month, day, hour, minute, second) from the
        // local clock. Two results prepared within the same second therefore share a serial.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        String formatDateTime = currentDate.format(formatter);
        matDetRaw.setIDocSerial(formatDateTime);
        //get representative item
        matDetRaw.setRepItemCode(managerMatDetControlEditModel.getRepCode());
        matDetRaw.setSalesOrganization (managerMatDetControlEditModel.getSalesOrg());
        matDetRaw.setDistributionChannel(managerMatDetControlEditModel.getDistributionChannel());
        matDetRaw.setPlant(managerMatDetControlEditModel.getPlant());
        matDetRaw.setPriceList(managerMatDetControlEditModel.getPriceList());
        matDetRaw.setSoldTo(managerMatDetControlEditModel.getClient());
        matDetRaw.setShipTo(managerMatDetControlEditModel.getAddress());
        //get level
        matDetRaw.setLevel(managerMatDetControlEditModel.getLevel());
        //get Pallets
        matDetRaw.setPallets(managerMatDetControlEditModel.getPallets() ? 1 : 0);
        //get Layers
        matDetRaw.setLayers(managerMatDetControlEditModel.getLayers() ? 1 : 0);
        //get Cases
        matDetRaw.setCases(managerMatDetControlEditModel.getCases() ? 1 : 0);
        //get condition record number
        matDetRaw.setCondRecordNumber(managerMatDetControlEditModel.getConditionRecordNumber());
        // Registers the record in object storage; nothing is persisted until `save` is called.
        this.application.getObjectStorage().add(matDetRaw);
    }

    @Override
    public void init(Object param) throws Exception {
        // `param` must be an `AuCriteria`. It supplies "SapCode" and "OID" here, and later
        // "SalesOrganizationId" and "Status" for `reloadMD`. "UserId" is written into this same
        // object, so the caller's criteria are changed too.
        paramCriteria = (AuCriteria) param;
        salesOrgSapcode = paramCriteria.getCriterion("SapCode");
        wrapper.SetSalesOrgSapCode(salesOrgSapcode);
        userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        paramCriteria.setCriterion("UserId", userid);
        MDListBulkBO mdListBulkBO = new MDListBulkBO();
        // The product list is fetched under the `OID.POSITIVE` key and kept, because `reloadMD`
        // reuses it to set up its bulk list.
        productList = (ProductList)objectStorage.get (ProductList.class.getName (), OID.POSITIVE);
        MDItemList mdItemList = (MDItemList)  application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
        mdListBulkBO.setup(mdItemList, productList);
        // The edited item is looked up by the "OID" criterion among the items just loaded for the
        // same criteria.
        mdItem= (MDItem)mdListBulkBO.getMdItemList().getBO(new OID(paramCriteria.getCriterion("OID")));
    }

    /**
     * Rebuilds the item list and puts it in object storage as an `MDListBulkBO` in place of the
     * `MDItemList` entry. It needs `init` to have set `paramCriteria`, `userid` and `productList`.
     */
    public void reloadMD ()  throws AuException {
        String status = "mainListForm";
        AuCriteria criteria = new AuCriteria ();
        criteria.setCriterion("SalesOrganizationId", paramCriteria.getCriterion("SalesOrganizationId"));
        criteria.setCriterion("UserId", userid);
        MDListBulkBO mdListBulkBO = new MDListBulkBO();

        // For "Status" equal to "mainListForm", the list is reloaded with only sales organization
        // and user, so all items come back. Otherwise the original criteria, including the item
        // OID, are reused.
        if (status.equals(paramCriteria.getCriterion("Status"))) { // get all
            MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName (), criteria);
            mdListBulkBO.setup(mdItemList, productList);
        } else {
            MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName (), paramCriteria);
            mdListBulkBO.setup(mdItemList, productList);
        }
        // Drops the plain list entry before adding the bulk object, so storage holds the bulk form
        // for later readers.
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(mdListBulkBO);
    }

    public MatDetRaw getResult () {
        return matDetRaw;
    }

    /**
     * Clears the finish date on the form model and flags the edit as a close. The following
     * `refresh` turns the null date into yesterday.
     */
    public void closeMatDet() {
        ManagerMatDetControlEditModel managerMatDetControlEditModel =
                (ManagerMatDetControlEditModel) ((GenericDatasource) getDatasource(ManagerMatDetControlEditModel.class.getSimpleName() + "_MODEL_DS")).getData();
        managerMatDetControlEditModel.setFinishDate(null);
        closed = true;
    }

    // check  if we cannot update existing matdets
    public MatDetControlCheckResult checkMDItems () throws AuException {
        // Builds a fresh maker from the current form model and criteria on every call, with the
        // close flag and edit-existing mode set before its check runs.
        ManagerMatDetControlEditModel model =
                (ManagerMatDetControlEditModel) ((GenericDatasource) getDatasource(ManagerMatDetControlEditModel.class.getSimpleName() + "_MODEL_DS")).getData();
        matDetControlMaker = new ManagerMatDetControlMaker (application, model, paramCriteria, 0);
        matDetControlMaker.setClosed(closed);
        matDetControlMaker.setEditExisting(true);
        return matDetControlMaker.checkMDItems();
    }

    /**
     * Uses the maker from the last `checkMDItems` call; before any check the field is still null.
     */
    public void adjustExistingMatDets () throws AuException {
        // adjust existing
        matDetControlMaker.adjustExistingMatDets();
    }
}
