/*
 * Builds and refreshes a distributor's order inquiry from data held in the application's
 * ObjectStorage. createInquiry saves a new Inquiry to get an OID and reloads it by that OID. It
 * then fills the reloaded object in order: a division-filtered catalog and prices, SAP info, date,
 * discount, address, personal quota, material details and direct-delivery filtering, updating a
 * progress step as it goes. The change* methods repeat parts of that setup on an existing inquiry
 * after its address changes. Quota and direct-delivery handling depend on the address chosen, so
 * the address must be set before either runs.
 */
package compass.aurora.business.orders;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorDivision;
import compass.aurora.business.DivisionMap;
import compass.aurora.business.Inquiry;
import compass.aurora.business.MatDetList;
import compass.aurora.business.Period;
import compass.aurora.business.PriceList;
import compass.aurora.business.Product;
import compass.aurora.business.ProductList;
import compass.aurora.business.SapInfo;
import compass.aurora.business.quota.PersonalQuota;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.distributor.inquiry.InquiryForm;
import compass.aurora.client.ui.tracking.TrackingProperty;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;
import core.aurora.service.Rights;
import core.aurora.service.log.LoggerContainer;

import java.util.Collection;

/**
 * Manager creates and fills inquiry data according to inquiry type.
 */
public class InquiryFactory {

    /**
     * Returns the reloaded inquiry. Throws AuErrorException when distributorAddress is given but
     * is not in the inquiry's distributor addresses, and for DD inquiries passes on the exceptions
     * thrown by filterOnlyDD.
     */
    public static Inquiry createInquiry(Application app, Distributor distributor,
            Address distributorAddress, boolean isSpecial, ProductList catalog,
            PriceList priceList)
            throws Exception {
        // The parameter is replaced by a filtered clone, so the caller's list keeps all its
        // products while only division-matching products reach inquiry.setup.
        catalog = getFilteredProdutListByDivision(app, catalog, distributor);
        // In this class only filterOnlyDD sets this property back to FALSE, and only when the
        // distributor has no direct-delivery filters.
        TrackingProperty.putProperty(TrackingProperty.DD_EXCEPTION, Boolean.TRUE);
        long start = System.currentTimeMillis();
        AuProgressWatcher progress;
        // One step is taken here and reused for the 20/30/40/90/100 updates. Without a watcher
        // every update is skipped. Later getNextProgressStep calls, in saveBO and the DD list
        // load, each take a separate step.
        ProgressStep stepLast = ((progress = app.getProgressWatcher()) != null)
                ? progress.getNextProgressStep()
                : null;
        if (null != stepLast) {
            stepLast.setProgress(20);
        }

        ObjectStorage storage = app.getObjectStorage();
        Inquiry inquiry = new Inquiry(storage.getNextOid(), distributor.getOid());
        inquiry.setStatus(false);
        app.getObjectStorage().add(inquiry);

        // saveBO returns the stored OID, and the inquiry is fetched again by it. All setters below
        // act on that reloaded instance, not on the object built above.
        OID newOID = storage.saveBO(inquiry, progress != null ? progress.getNextProgressStep() : null);
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", newOID);
        
        inquiry = (Inquiry) app.getObjectStorage().get(Inquiry.class.getName(), criteria);

        inquiry.setDistributor(distributor);
        inquiry.setNumber(null);
        inquiry.setUser(null);

        long end1 = System.currentTimeMillis();
        // The reloaded copy is marked as a pseudo business object and given newOID explicitly.
        inquiry.setPseudoBO(true);
        inquiry.setOid(newOID);
        
        if (null != stepLast) {
            stepLast.setProgress(30);
        }
        // DD_INQUIRY with DD flag 1 makes applyDDFilter take the filterOnlyDD path instead of the
        // rights-based one.
        if (isSpecial) {
            inquiry.setType(Inquiry.DD_INQUIRY);
            inquiry.setDD(1);
        } else {
            inquiry.setType(Inquiry.COMMON);
        }

        DivisionMap dm = (DivisionMap) app.getObjectStorage().get(
                DivisionMap.class.getName(), OID.POSITIVE);
        inquiry.setup(catalog, priceList, dm);
        inquiry.setCurrency(priceList.getCurrency());
        inquiry.setFullList(false);
        AuCriteria crit = new AuCriteria();
        // SapInfo is looked up with the distributor id, as a string, under the "OID" criterion.
        crit.setCriterion("OID", inquiry.getDistributorId().toString());

        inquiry.setSapInfo((SapInfo) storage.get(SapInfo.class.getName(), crit));
        long end2 = System.currentTimeMillis();
        if (null != stepLast) {
            stepLast.setProgress(40);
        }

        Period period = storage.getCurrentPeriod();
        inquiry.setDate(period.getCurrentDate());
        inquiry.setDiscount(distributor.getTodayTotalDiscount().doubleValue());
        if (null != stepLast) {
            stepLast.setProgress(90);
        }
        // A supplied address must already be one of the distributor's addresses. With null,
        // setEmptyAddress installs an OID-0 placeholder, which filterOnlyDD later treats as no
        // address.
        if (null != distributorAddress) {
            if (inquiry.getDistributorAddresses().contains(distributorAddress) == false) {
                throw new AuErrorException("Недопустимый адрес для заявки");
            }
            inquiry.setAddress(distributorAddress);
        } else {
            setEmptyAddress(inquiry);
        }        
        
        // Runs after the address is set because setQuotaForInquiry compares the address SAP code
        // with the distributor's.
        setQuotaForInquiry(app, inquiry, priceList);

        MatDetList matdetList = (MatDetList)storage.get(MatDetList.class.getName());
        inquiry.applyMatDet(matdetList);
        inquiry.switchList();

        long end3 = System.currentTimeMillis();
        // Passes the original argument rather than inquiry.getAddress(). For a DD inquiry with no
        // address, filterOnlyDD falls back to the first filter in the list.
        applyDDFilter(app, inquiry, distributorAddress, progress);
        inquiry.initRequestDeliveryDate();

        long end4 = System.currentTimeMillis();

        if (null != stepLast) {
            stepLast.setProgress(100);
        }
        LoggerContainer.debug("invoke inq factory");
        // Every duration is measured from start, so each is cumulative. For example, 50 ms here
        // and 120 ms for sapinfo means the SAP phase alone took 70 ms.
        LoggerContainer.debug("save pseudo bo: " + (end1 - start) + " ms");
        LoggerContainer.debug("get sapinfo: " + (end2 - start) + " ms");
        LoggerContainer.debug("get sap groups: " + (end3 - start) + " ms");
        LoggerContainer.debug("end of invoke inq factory: " + (end4 - start) + " ms");
        return inquiry;
    }

    /**
     * DD inquiries load the filter list with a progress step and go through filterOnlyDD, which
     * may throw. Other inquiries apply the address's filter with the extra true flag only if the
     * distributor's account has RIGHT_USE_DIRECT_DELIVERY. Otherwise nothing changes.
     */
    private static void applyDDFilter(Application app, Inquiry inquiry, Address distributorAddress, AuProgressWatcher progress)
            throws AuException {
        ObjectStorage storage = app.getObjectStorage();
        Distributor distributor = inquiry.getDistributor();
        if (inquiry.getType() == Inquiry.DD_INQUIRY) {
            AuCriteria getDDs = getDDFiltersByDistributorCriteria(distributor);
            DirectDeliveryFilterList distributorDDs = (DirectDeliveryFilterList)
                    storage.get(DirectDeliveryFilterList.class.getName(), getDDs
                    , (progress == null ? null : progress.getNextProgressStep()));
            filterOnlyDD(inquiry, distributorAddress, distributorDDs);
        } else if (distributor.getUserAccount().getRights().isAllowed(Rights.RIGHT_USE_DIRECT_DELIVERY)) {
            AuCriteria getDDs = getDDFiltersByDistributorCriteria(distributor);
            DirectDeliveryFilterList distributorDDs = (DirectDeliveryFilterList) storage.get(DirectDeliveryFilterList.class.getName(), getDDs);
            DirectDeliveryFilter filter = distributorDDs.getFilter(distributorAddress);
            inquiry.applyFilter(filter, true);
        }
    }

    public static void filterOnlyDD(Inquiry inquiry, Address distributorAddress, DirectDeliveryFilterList distributorDDs)
            throws AuWarningException {
        // An empty list sets the tracking flag to FALSE before the warning is thrown, so the
        // caller sees both.
        if (distributorDDs.size() == 0) {
            TrackingProperty.putProperty(TrackingProperty.DD_EXCEPTION, Boolean.FALSE);
            throw new AuWarningException(
                    "В настоящее время для вас нет списка продукции для прямых поставок. ");
        }
        // OID 0 marks the placeholder from setEmptyAddress, so it is handled as no address and the
        // first filter in the list is used.
        if (distributorAddress != null && distributorAddress.getOid().toInt() == 0) {
            distributorAddress = null;
        }
        DirectDeliveryFilter filter;
        if (distributorAddress == null) {
            filter = (DirectDeliveryFilter) distributorDDs.getBO(0);
        } else {
            filter = distributorDDs.getFilter(distributorAddress);
        }
        inquiry.applyFilter(filter);
        // Drops the placeholder from the head of the address list once a filter has been applied.
        // This step runs before the null check, so it also happens when the exception below is
        // thrown.
        if (inquiry.getDistributorAddresses().getBO(0).getOid().toInt() == 0) {
            inquiry.getDistributorAddresses().remove(0);
        }
        // No filter for the chosen address means direct delivery is refused. The inquiry has
        // already received applyFilter(null) at this point.
        if (filter == null) {
            throw new
                    IncorrectDDAddressException("Для выбранного адреса прямая доставка невозможна");
        } else {
               // Selects the distributor address whose OID matches the filter's address id. For
               // example, id 57 against addresses 12 and 57 selects the second. With no match, a
               // bare Address carrying only that id is used.
               inquiry.setAddress(null);
               for (BusinessObject bo : inquiry.getDistributorAddresses().getItems()) {
                   if (filter.getDistributorAddressId().toInt() == bo.getOidAsInt()) {
                       inquiry.setAddress((Address) bo);
                       break;
                   }
               }
            if (inquiry.getAddress() == null) {
                inquiry.setAddress(new Address(filter.getDistributorAddressId()));
            }
        }
    }

    /**
     * Wraps the distributor's distribution-channel OID and the product's division id as
     * DistributorDivision objects and asks the map whether they form a valid pair. For example,
     * channel 3 and division 7 give isCorrectPair(DD(3), DD(7)).
     */
    public static boolean isProductDivisionINDistributorDivision(DivisionMap dm
            , Distributor distributor, Product product) {
        int d = distributor.getDistributionChannel().getOid().toInt();
        int p = product.getDivisionId();
        DistributorDivision distrd =
                new DistributorDivision(new OID(Integer.valueOf(d)));
        DistributorDivision prodd = 
                new DistributorDivision(new OID(Integer.valueOf(p)));
        return dm.isCorrectPair(distrd, prodd);
    }

    /**
     * Rebuilds items and quota for a changed address using lists taken from storage. Unlike
     * createInquiry, it applies no material details and no direct-delivery filter.
     */
    public static void changeAddress(Application app, Inquiry inq) throws Exception {
        LoggerContainer.debug("change ADDRESS!!!");
        ProductList productList = (ProductList) app.getObjectStorage()
                .get(ProductList.class.getName());
        PriceList priceList = (PriceList) app.getObjectStorage()
                .get(PriceList.class.getName());
        DivisionMap dm = (DivisionMap) app.getObjectStorage()
                .get(DivisionMap.class.getName(), OID.POSITIVE);
        productList = getFilteredProdutListByDivision(app, productList, inq.getDistributor());
        inq.setup(productList, priceList, dm);
        inq.setCurrency(priceList.getCurrency());
        setQuotaForInquiry(app, inq, priceList);
        inq.setFullList(false);
        inq.switchList();
    }

    /**
     * Needs the active form to be an InquiryForm, since the cast fails otherwise. Clears both the
     * view and the inquiry items before rebuilding with the full list flag set, then reapplies
     * material details and the DD filter for the current address without progress reporting.
     */
    public static void changeMatdetAddress(Application app, Inquiry inq) throws Exception {
        LoggerContainer.debug("change ADDRESS!!!");
        InquiryForm inquiryForm = (InquiryForm) app.getPaneContainer().getActivePane().getActiveForm();
        inquiryForm.getView().removeAll();
        inq.removeAllItems();
        ProductList productList = (ProductList) app.getObjectStorage()
                .get(ProductList.class.getName());
        PriceList priceList = (PriceList) app.getObjectStorage()
                .get(PriceList.class.getName());
        DivisionMap dm = (DivisionMap) app.getObjectStorage()
                .get(DivisionMap.class.getName(), OID.POSITIVE);
        MatDetList matdetList = (MatDetList) app.getObjectStorage()
                .get(MatDetList.class.getName());
        productList = getFilteredProdutListByDivision(app, productList, inq.getDistributor());
        inq.setup(productList, priceList, dm);
        inq.setCurrency(priceList.getCurrency());
        inq.setFullList(true);
        setQuotaForInquiry(app, inq, priceList);
        inq.applyMatDet(matdetList);
        inq.switchList();
        inq.switchList();
        applyDDFilter(app, inq, inq.getAddress(), null);
        inq.initRequestDeliveryDate();
    }

    public static void setQuotaForInquiry(Application app, Inquiry inq,
            PriceList priceList) throws Exception {
        // OID.NEGATIVE stands for the distributor's own address. For example, if the address SAP
        // code equals the distributor's, the quota is fetched with NEGATIVE; otherwise it is
        // fetched with that address's OID.
        OID shipToId = OID.NEGATIVE;
        if (!inq.getDistributor().getSapCode().equals(inq.getAddressSapCode())) {
            shipToId = inq.getAddressId();
        }
        PersonalQuota pa = getPersonalQuota(app, inq.getDistributorId(), shipToId);
        inq.setQuota(pa, priceList);
    }

    /**
     * Rebuilds only when the filter for the current address differs from the one the inquiry
     * holds. After changeMatdetAddress, which itself runs applyDDFilter, the new filter is applied
     * again without the extra flag.
     */
    public static void changeDDAddress(Application app, Inquiry inq) throws Exception {
        DirectDeliveryFilterList dd = (DirectDeliveryFilterList) app.getObjectStorage()
                .get(DirectDeliveryFilterList.class.getName());
        DirectDeliveryFilter filter = dd.getFilter(inq.getAddress());
        if (!inq.isTheSame(filter)) {
            changeMatdetAddress(app, inq);
            inq.applyFilter(filter);
        }
    }

    public static ProductList getFilteredProdutListByDivision(Application app,
            ProductList productlist, Distributor distributor) throws Exception {
        // Works on a clone and removes each product whose division does not pair with the
        // distributor's channel. Groups and product order of the original list are left as they
        // were.
        ProductList ret = productlist.clone();
        DivisionMap dm = getDivisionMap(app);
        LoggerContainer.debug("DivisionMap Size = " + dm.pairlist.size());
        Collection<Group> grs = ret.getGroups();
        for (Group gr : grs) {
            BusinessObject[] pl = gr.getItems();
            for (BusinessObject pbo : pl) {
                Product product = (Product) pbo;
                LoggerContainer.debug("GetFilteredProduct.product = " + product.getOidAsInt());
                if (!isProductDivisionINDistributorDivision(dm, distributor, product)) {
                    gr.remove(pbo);
                }
            }
        }
        return ret;
    }

    /**
     * Builds the criteria used by every direct-delivery filter list lookup in this class: the
     * distributor OID plus a fixed "Date" criterion.
     */
    public static AuCriteria getDDFiltersByDistributorCriteria(Distributor distributor) {
        AuCriteria getDDs = new AuCriteria();
        getDDs.setCriterion("DistributorIds", distributor.getOid().toString());
        getDDs.setCriterion("Date", "1");
        return getDDs;
    }

    public static void setEmptyAddress(Inquiry inquiry) {
        // Does nothing when an address is already set. The placeholder is inserted at index 0 only
        // if the first entry is not already OID 0, so repeated calls do not stack placeholders.
        if (null == inquiry.getAddress()) {
            // placeholder address with OID 0 asking the user to pick a delivery address
            Address address = new Address(new OID(Integer.valueOf(0)), "<выберите адрес для доставки заказа>");
            if (0 != inquiry.getDistributorAddresses().getBO(0).getOid().toInt()){
               inquiry.getDistributorAddresses().add(0, address);
            }
            inquiry.setAddress(address);
        }
    }

    private static DivisionMap getDivisionMap(Application app ) throws Exception {
       return ( DivisionMap ) app.getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE);
    }

    /**
     * The quota is found by distributor and ship-to id, with a fixed getQuotaActive criterion. A
     * NEGATIVE shipToId comes from setQuotaForInquiry when the address belongs to the distributor
     * itself.
     */
    public static PersonalQuota getPersonalQuota(Application app, OID distributorId, OID shipToId)
            throws Exception {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorId", distributorId.toString());
        criteria.setCriterion("AddressId", shipToId.toString());
        criteria.setCriterion("getQuotaActive", "any string");
        return (PersonalQuota) app.getObjectStorage().get(PersonalQuota.class.getName(), criteria);
    }

    /**
     * Reads the distributor from storage rather than from the inquiry and uses the inquiry's
     * current address. The strict DD path is also taken whenever a storage location id is set,
     * even for a COMMON inquiry.
     */
    public static void applyDDFilters(Application app, Inquiry inquiry) throws Exception {
        Distributor distributor = (Distributor) app.getObjectStorage().
                    get(Distributor.class.getName());
        if (inquiry.getType() == Inquiry.DD_INQUIRY || inquiry.getStorageLocationId() != null) {
            DirectDeliveryFilterList distributorDDs = getDirectDeliveryFilterList(app, distributor);
            filterOnlyDD(inquiry, inquiry.getAddress(), distributorDDs);
        } else {
            if (distributor.getUserAccount().getRights().isAllowed(Rights.RIGHT_USE_DIRECT_DELIVERY)) {
                DirectDeliveryFilterList distributorDDs =
                        getDirectDeliveryFilterList(app, distributor);
                DirectDeliveryFilter filter =
                        distributorDDs.getFilter(inquiry.getAddress());
                inquiry.applyFilter(filter, true);
            }
        }
    }

    /**
     * First asks storage for a list without criteria. Only on ObjectNotFoundException does it
     * query with this distributor's criteria.
     */
    private static DirectDeliveryFilterList getDirectDeliveryFilterList(Application app, Distributor distra)
            throws Exception {
        BusinessObject ddfl;
        try {
            ddfl = app.getObjectStorage().get(DirectDeliveryFilterList.class.getName());
        } catch (ObjectNotFoundException ex) {
            AuCriteria getDDs = getDDFiltersByDistributorCriteria(distra);
            ddfl = app.getObjectStorage().get(DirectDeliveryFilterList.class.getName(), getDDs);
        }
        return (DirectDeliveryFilterList) ddfl;
    }
}
