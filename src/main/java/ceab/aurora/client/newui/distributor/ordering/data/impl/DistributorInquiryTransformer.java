/*
 * Loads one inquiry, named by the "OID" criterion of an AuCriteria, and presents it through a
 * header form and a grouped item table. init must run first. It fetches the inquiry and the
 * loading-mapping list from object storage. It then sets the inquiry's distributor, catalog, price
 * list, mat-det list, SAP info, quota, division map and delivery address, and recalculates it.
 * refresh turns the shared inquiry field into header or item models according to the datasource
 * name, while the save, reload, validate, send and update hooks do nothing. getInquiryForExport
 * applies the stored loading mapping before handing the inquiry out.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.LoadingMappingList;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SapInfo;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.DistributorInquiryHeaderBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.DistributorInquiryItemBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModelList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.net.UnknownHostException;

public class DistributorInquiryTransformer extends AbstractTransformer {

    /**
     * Set by getInquiry(Object) during init; refresh and both getters read it, so they depend on
     * init having run first.
     */
    protected Inquiry inquiry;

    /**
     * Created in the constructor because getInquiry hands it the loading-mapping list, and the
     * header datasource built in makeDatasource uses the same instance.
     */
    private DistributorInquiryHeaderBOWrapper headerWrapper;
    /**
     * Loaded in getInquiry and applied to the inquiry only in getInquiryForExport.
     */
    private LoadingMappingList loadingMappingList;

    public DistributorInquiryTransformer(Application application, Object param) {
        super(application);
        this.param = param;
        headerWrapper = new DistributorInquiryHeaderBOWrapper();
    }

    /**
     * Matches the descriptor name ignoring case: the header gets a GenericDatasource with the
     * shared header wrapper, and the items get a GroupDatasource with a fresh item wrapper; any
     * other name returns null and registers nothing.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor modelDescriptor) throws Exception {
        GenericDatasource dataSource = null;
        String descriptorName = modelDescriptor.getDescriptorName();
        if (descriptorName.equalsIgnoreCase("DISTRIBUTOR_INQUIRY_HEADER_MODEL_DS")) {
            dataSource = new GenericDatasource(null, modelDescriptor, this);
            dataSource.setWrapper(headerWrapper);
            putDatasource(dataSource);
        } else if (descriptorName.equalsIgnoreCase("DISTRIBUTOR_INQUIRY_ITEM_MODEL_DS")) {
            // The group datasource also gets a table descriptor created from the same descriptor
            // name.
            dataSource = new GroupDatasource(null, modelDescriptor, this, ModelDescriptorsFactory.createTableDescriptor(modelDescriptor.getDescriptorName()));
            dataSource.setWrapper(new DistributorInquiryItemBOWrapper());
            putDatasource(dataSource);
        }
        return dataSource;
    }

    /**
     * Names are compared exactly here, and an unmatched name leaves the datasource's data as it
     * was; both branches read the inquiry loaded by init.
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource dataSource = getDatasource(dataSourceName);
        if ("DISTRIBUTOR_INQUIRY_HEADER_MODEL_DS".equals(dataSourceName)) {
            dataSource.setData(dataSource.getWrapper().convertToDataModel(inquiry, InquiryHeaderModel.class.getName()));
        }
        if ("DISTRIBUTOR_INQUIRY_ITEM_MODEL_DS".equals(dataSourceName)) {
            dataSource.setData(((DistributorInquiryItemBOWrapper) dataSource.getWrapper()).convertGroupsToDataModelList(inquiry));
        }
    }

    /**
     * Reload, save, validate, send and update are all empty for this form.
     */
    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
    }

    @Override
    public void save(String dataSourceName) throws Exception {
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    @Override
    public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
    }

    /**
     * getInquiry must set the inquiry field before checkAndSetupInquiry reads it; the boolean that
     * the setup returns is not used.
     */
    @Override
    public void init(Object param) throws Exception {
        this.param = param;
        getInquiry(param);
        checkAndSetupInquiry(application, inquiry);
    }

    /**
     * param must be an AuCriteria with an integer "OID" criterion; for example 42 becomes a
     * criteria wrapping new OID(42) for the storage lookup.
     */
    protected void getInquiry(Object param) throws Exception {
        AuCriteria criteria = (AuCriteria) param;
        int inquiryId = criteria.getIntCriterion("OID");
        LoggerContainer.debug("LOADING INQUIRY, ID=" + inquiryId);
        AuCriteria critInq = new AuCriteria(new OID(Integer.valueOf(inquiryId)));
        inquiry = (Inquiry) objectStorage.get(Inquiry.class.getName(), critInq);
        // The loading-mapping list is fetched under OID.POSITIVE and converted by the header
        // wrapper to a LoadingMappingModelList; the converted result is not kept here.
        loadingMappingList = (LoadingMappingList) objectStorage.get(LoadingMappingList.class.getName(), OID.POSITIVE);
        headerWrapper.convertToDataModelList(loadingMappingList, LoadingMappingModelList.class.getName());
    }

    /**
     * Prepares the loaded inquiry: distributor, catalog, price list, mat-det data,
     * quota and delivery address.
     *
     * @return true if the inquiry has no bad items
     * @throws Exception
     */
    private boolean checkAndSetupInquiry(Application app, Inquiry inquiry) throws Exception {
        // Bad items are cleared first and change events are switched off while the many setters
        // below run; events come back on near the end.
        inquiry.clearBadItems();
        inquiry.setFireOnChange(false);

        Distributor distributor;
        // For user type code 1 the distributor is the authorized user from storage; any other user
        // type loads it by the inquiry's distributor id.
        if (application.getUserTypeCode() == 1) {
            distributor = (Distributor) application.getObjectStorage().getAuthorizedUser();
        } else {
            distributor = (Distributor) objectStorage.get(Distributor.class.getName(), inquiry.getDistributorId());
        }
        inquiry.setDistributor(distributor);

        // The product list is removed from storage and then requested again under the same key.
        objectStorage.remove(ProductList.class.getName(), OID.POSITIVE);
        ProductList productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);

        AuCriteria matDetListCriteria = new AuCriteria();
        matDetListCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
        // The mat-det list is fetched for the inquiry's current address when one is set; a null
        // address is handled further down.
        if (inquiry.getAddress() != null) {
            matDetListCriteria.setCriterion("AddressId", inquiry.getAddress().getOid());
        }
        // The fetched mat-det list is added to storage and later used both to apply mat-det and to
        // check bad items.
        MatDetList matdetList = (MatDetList) objectStorage.get(MatDetList.class.getName(), matDetListCriteria);
        objectStorage.add(matdetList);

        PriceList priceList;

        // An editable inquiry takes the distributor's current price list, reloads it, records its
        // OID and applies mat-det. A read-only one looks up its price list by distributor id,
        // inquiry date in dd.MM.yyyy form and stored price-list OID, and gets that list only
        // through setup below.
        if (inquiry.isEditable()) {
            AuCriteria critGetCurrent = new AuCriteria();
            critGetCurrent.setCriterion("DistributorId", inquiry.getDistributorId().toString());
            priceList = (PriceList) objectStorage.get(PriceList.class.getName(), critGetCurrent);
            // drop the cached price list so a fresh one is loaded
            objectStorage.remove(PriceList.class.getName(), priceList.getOid());
            priceList = (PriceList) objectStorage.get(PriceList.class.getName(), critGetCurrent);
            inquiry.setPriceListId((DateOID) priceList.getOid());
            inquiry.setPriceList(priceList);
            inquiry.applyMatDet(matdetList);
        } else {
            AuCriteria getInquiryPriceCriteria = new AuCriteria();
            getInquiryPriceCriteria.setCriterion("DistributorId", inquiry.getDistributorId().toString());
            getInquiryPriceCriteria.setCriterion("Date", inquiry.getDate().format("dd.MM.yyyy"));
            getInquiryPriceCriteria.setCriterion("OID", inquiry.getPriceListId().toString());
            priceList = (PriceList) objectStorage.get(PriceList.class.getName(), getInquiryPriceCriteria);
        }

        AuCriteria sapInfoCriteria = new AuCriteria();
        // SAP info is looked up with the distributor id passed as the "OID" criterion.
        sapInfoCriteria.setCriterion("OID", inquiry.getDistributorId().toString());
        inquiry.setSapInfo((SapInfo) objectStorage.get(SapInfo.class.getName(), sapInfoCriteria));
        // The inquiry's currency always follows whichever price list was chosen above.
        inquiry.setCurrency(priceList.getCurrency());

        DivisionMap divisionMap = (DivisionMap) objectStorage.get(DivisionMap.class.getName(), OID.POSITIVE);
        // Only an editable inquiry gets a quota, looked up by distributor and current address id.
        if (inquiry.isEditable()) {
            PersonalQuota personalQuota = getPersonalQuota(app, inquiry.getDistributorId(), inquiry.getAddressId());
            inquiry.setQuota(personalQuota, priceList);
        }
        // setup and the first calculate run while change events are still off.
        inquiry.setup(productList, priceList, divisionMap);
        inquiry.calculate();
        // A "selectedAddress" in the criteria wins, and the distributor address with the same SAP
        // code becomes the delivery address; if none matches, the address stays as it was.
        AddressModel addressModel = (AddressModel) ((AuCriteria)param).getObjectCriterion("selectedAddress");
        if (addressModel != null) {
            for (BusinessObject bo : inquiry.getDistributorAddresses().getItems()) {
                Address address = (Address) bo;
                if (address.getSapCode().equals(addressModel.getSapCode())) {
                    inquiry.setAddress(address);
                    break;
                }
            }
        } else if (null == inquiry.getAddress()) {
            Address address = new Address(new OID(Integer.valueOf(0)), "<выберите адрес для доставки заказа>");
            // The placeholder goes to the head of the distributor address list only when the first
            // entry is not already OID 0, so repeated setups do not insert a second one.
            if (0 != ((Address) inquiry.getDistributorAddresses().get(0)).getOid().toInt()) {
                inquiry.getDistributorAddresses().add(0, address);
            }
            inquiry.setAddress(address);
        }
        // Events come back on and the changed flag is cleared, so the setup above does not leave
        // the inquiry marked as changed.
        inquiry.setFireOnChange(true);
        inquiry.setChanged(false);
        // Bad items are checked against the price list and the mat-det list, then totals are
        // calculated again.
        inquiry.checkAndAddBadItems(priceList, matdetList);
        inquiry.calculate();
        // The flavour is set only when the application reports flavour migration.
        if (AuToolkit.getApplication().isFlavourMigration()) {
            inquiry.setFlavour();
        }
        return !inquiry.hasBadItems();
    }

    /**
     * Builds criteria from the distributor and ship-to ids as strings plus a "getQuotaActive"
     * entry, and reads the quota from the storage of the application passed in.
     */
    private PersonalQuota getPersonalQuota(Application app, OID distributorId, OID shipToId) throws Exception {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorId", distributorId.toString());
        criteria.setCriterion("AddressId", shipToId.toString());
        criteria.setCriterion("getQuotaActive", "any string");
        return (PersonalQuota) app.getObjectStorage().get(PersonalQuota.class.getName(), criteria);
    }

    public Inquiry getInquiry() {
        return inquiry;
    }

    /**
     * The loading mapping is applied unless isDD() returns 1; the inquiry is returned in either
     * case.
     */
    public Inquiry getInquiryForExport() {
        if (inquiry.isDD() != 1) {
            inquiry.setupLoadingMapping(loadingMappingList);
        }
        return getInquiry();
    }

}
