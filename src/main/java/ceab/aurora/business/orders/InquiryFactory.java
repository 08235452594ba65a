/*
 * Builds and reconfigures order inquiries for a distributor from the object storage. createInquiry
 * saves a new inquiry, reads it back, and then configures it in a fixed order: catalog and prices,
 * SAP info, date and discount, address, quota, material details, and finally the direct-delivery
 * filter. The change methods repeat parts of that order when the inquiry's address changes. All of
 * them share the helpers for division filtering, quota lookup and direct-delivery filtering. Each
 * method reads its lists from the Application's ObjectStorage rather than taking them as
 * arguments.
 */
package ceab.aurora.business.orders;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.Period;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SapInfo;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.distributor.inquiry.InquiryForm;
import ceab.aurora.client.ui.tracking.TrackingProperty;
import ceab.aurora.service.ObjectStorage;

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
 * InquiryFactory This class is intended to: - Create InquiryComplete -
 * InquiryMicrofilm - Change Address for inquiry
 */
public class InquiryFactory {

	/**
	 * Create an inquiry from catalog etc
	 */
	public static Inquiry createInquiry(Application app,
			Distributor distributor, Address distributorAddress,
			boolean isSpecial, ProductList catalog, PriceList priceList)
			throws Exception {
		// Products outside the distributor's division are dropped before anything else, so setup
		// below only sees allowed items. The tracking flag starts TRUE and is reset to FALSE only
		// by filterOnlyDD when no direct-delivery list exists.
		catalog = getFilteredProdutListByDivision(app, catalog, distributor);
		TrackingProperty.putProperty(TrackingProperty.DD_EXCEPTION, Boolean.TRUE);
		long start = System.currentTimeMillis();
		AuProgressWatcher progress = app.getProgressWatcher() ;
		// One progress step is advanced in percent (20, 30, 40, 90, 100) through this method. The
		// save and the DD filter lookup each consume a further step of their own.
		ProgressStep stepLast = progress != null ? progress.getNextProgressStep() : null ;
		if (stepLast != null) stepLast.setProgress(20);
		ObjectStorage storage = app.getObjectStorage();
		Inquiry inquiry = new Inquiry(storage.getNextOid(),
				distributor.getOid());
		inquiry.setStatus(false);
		app.getObjectStorage().add(inquiry);
		// The inquiry is stored first to obtain its OID. The object read back by that OID replaces
		// the local one, which is why the distributor, number, user and OID are set again
		// afterwards.
		OID newOID = storage.saveBO(inquiry,
				progress != null ? progress.getNextProgressStep() : null);
		// Re-read the saved inquiry from storage
		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("OID", newOID);
		inquiry = (Inquiry) app.getObjectStorage().get(Inquiry.class.getName(),
				criteria);
		inquiry.setDistributor(distributor);
		inquiry.setNumber(null);
		inquiry.setUser(null);
		long end1 = System.currentTimeMillis();
		// The saved copy is marked as a pseudo business object and given the OID returned by
		// saveBO, not the one from getNextOid.
		inquiry.setPseudoBO(true);
		inquiry.setOid(newOID);
		if (stepLast != null) stepLast.setProgress(30);
		if (isSpecial) {
			inquiry.setType(Inquiry.DD_INQUIRY);
			inquiry.setDD(1);
		} else {
			inquiry.setType(Inquiry.COMMON);
		}
		// Setup inquiry
		DivisionMap dm = (DivisionMap)app.getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE) ;
		// setup needs the division map and the already filtered catalog. The currency is then
		// taken from the same price list used for setup.
		inquiry.setup(catalog, priceList,dm);
		inquiry.setCurrency(priceList.getCurrency());
		inquiry.setFullList(false);
		AuCriteria crit = new AuCriteria();
		crit.setCriterion("OID", inquiry.getDistributorId().toString());
		// SAP info is looked up by the distributor id, passed as a string OID criterion.
		inquiry.setSapInfo((SapInfo) storage.get(SapInfo.class.getName(), crit));
		long end2 = System.currentTimeMillis();
		if (stepLast != null) stepLast.setProgress(40);
		Period tmpPeriod = storage.getCurrentPeriod();
		inquiry.setDate(tmpPeriod.getCurrentDate());
		inquiry.setDiscount(distributor.getTodayTotalDiscount().doubleValue());

		if (stepLast != null) stepLast.setProgress(90);

		// Apply distributor address
		if (distributorAddress != null) {
			// A supplied address must be one of the inquiry's own distributor addresses, otherwise
			// creation fails with an error. Without one, a placeholder address is installed.
			if (!inquiry.getDistributorAddresses()
					.contains(distributorAddress)) {
				throw new AuErrorException("Недопустимый адрес для заявки");
			}
			inquiry.setAddress(distributorAddress);
		} else {
			setEmptyAddress(inquiry);
		}
		// Apply quota
		setQuotaForInquiry(app, inquiry, priceList);
		MatDetList matdetList = (MatDetList) storage
				.get(MatDetList.class.getName());
		inquiry.applyMatDet(matdetList);
		// The DD filter runs after switchList and may throw a warning or
		// IncorrectDDAddressException, ending creation after the inquiry was already saved.
		inquiry.switchList();
		long end3 = System.currentTimeMillis();
		applyDDFilter(app, inquiry, distributorAddress, progress);
		inquiry.initRequestDeliveryDate();
		long end4 = System.currentTimeMillis();

		if (stepLast != null) stepLast.setProgress(100);

		// Logger
		LoggerContainer.debug("invoke inq factory");
		// Every timing is measured from start, so the logged values are cumulative. For example,
		// 50 ms to save and 80 ms more to get SAP info logs 50 and 130.
		LoggerContainer.debug("save pseudo bo: " + (end1 - start) + " ms");
		LoggerContainer.debug("get sapinfo: " + (end2 - start) + " ms");
		LoggerContainer.debug("get sap groups: " + (end3 - start) + " ms");
		LoggerContainer.debug("end of invoke inq factory: " + (end4 - start) + " ms");

		return inquiry;
	}

	/**
	 * Filters inquiry using direct delivery filters
	 */
	private static void applyDDFilter(Application app, Inquiry inquiry,
			Address distributorAddress, AuProgressWatcher progress)
			throws AuException {
		ObjectStorage storage = app.getObjectStorage();
		Distributor distributor = inquiry.getDistributor();
		// Direct-delivery inquiries must be restricted to DD items, and fail if the distributor
		// has none. Other inquiries are filtered only when the user account holds the
		// direct-delivery right.
		if (inquiry.getType() == Inquiry.DD_INQUIRY) {
			AuCriteria getDDs = getDDFiltersByDistributorCriteria(distributor);
			DirectDeliveryFilterList distributorDDs = (DirectDeliveryFilterList)storage.get(
					DirectDeliveryFilterList.class.getName(), getDDs,
					progress != null ? progress.getNextProgressStep() : null);
			filterOnlyDD(inquiry, distributorAddress, distributorDDs);
		} else {
			// Check rights
			if (distributor.getUserAccount().getRights().isAllowed(Rights.RIGHT_USE_DIRECT_DELIVERY)) {
				AuCriteria getDDs = getDDFiltersByDistributorCriteria(distributor);
				DirectDeliveryFilterList distributorDDs = (DirectDeliveryFilterList) storage
						.get(DirectDeliveryFilterList.class.getName(), getDDs);
				DirectDeliveryFilter filter = distributorDDs
						.getFilter(distributorAddress);
				// The filter for the given address, possibly null, is applied with the extra true
				// flag, unlike the one-argument call in filterOnlyDD.
				inquiry.applyFilter(filter, true);
			}
		}
	}

	/**
	 * Show only direct delivery items
	 */
	public static void filterOnlyDD(Inquiry inquiry,
			Address distributorAddress, DirectDeliveryFilterList distributorDDs)
			throws AuWarningException {
		// An empty filter list resets the tracking flag set in createInquiry and aborts with a
		// warning.
		if (distributorDDs.size() == 0) {
			TrackingProperty.putProperty(TrackingProperty.DD_EXCEPTION, Boolean.FALSE);
			throw new AuWarningException("В настоящее время для вас нет списка продукции для прямых поставок. ");
		}

		// OID 0 marks the placeholder from setEmptyAddress, so it is treated as no address. In
		// that case the first filter in the list is used.
		if (distributorAddress != null && distributorAddress.getOid().toInt() == 0) {
			distributorAddress = null;
		}

		DirectDeliveryFilter filter;
		if (distributorAddress == null) {
			filter = (DirectDeliveryFilter) distributorDDs.getBO(0);
		} else {
			filter = distributorDDs.getFilter(distributorAddress);
		}

		// Apply filter
		inquiry.applyFilter(filter);
		
		// Only index 0 is checked, because setEmptyAddress inserts the placeholder there. The list
		// must not be empty here.
		if (inquiry.getDistributorAddresses().getBO(0).getOid()
				.toInt() == 0) {
			// Remove empty address
			inquiry.getDistributorAddresses().remove(0);
		}

		// Set appropriate addres
		if (filter != null) {
			inquiry.setAddress(null);
			// The address is chosen by matching the filter's distributor address id against the
			// OIDs of the remaining addresses. If none match, a new Address is created with just
			// that id.
			for (BusinessObject bo : inquiry.getDistributorAddresses().getItems()) {
				if (filter.getDistributorAddressId().toInt() == bo.getOidAsInt()) {
					inquiry.setAddress((Address)bo);
					break;
				}
			}
			if (inquiry.getAddress() == null) {
				// empty address
				inquiry.setAddress(new Address(filter.getDistributorAddressId()));
			}
		} else {
			throw new IncorrectDDAddressException(
					"Для выбранного адреса прямая доставка невозможна");
		}
	}

	/**
	 * check of product can belong to distributorDivision
	 * @param dm
	 * @param distributor
	 * @param product
	 * @return
	 */
	public static boolean isProductDivisionINDistributorDivision(DivisionMap dm, Distributor distributor, Product product) {
		// The distributor side of the pair is its distribution channel OID, and the product side
		// is its division id. Both are wrapped as DistributorDivision so the map can test whether
		// the pair is allowed.
		int d = distributor.getDistributionChannel().getOid().toInt();
	    int p = product.getDivisionId();
	    DistributorDivision distrd = new DistributorDivision(new OID (d));
	    DistributorDivision prodd = new DistributorDivision(new OID (p));
	    
	    return dm.isCorrectPair(distrd,prodd);
	}
	
	/**
	 * Set another address for inquiry
	 * 
	 * @param inq
	 *            - inquiry that needs to be "addressified"
	 * @throws Exception
	 */
	public static void changeAddress(Application app, Inquiry inq)
			throws Exception {
		// Rebuilds the product lines for the inquiry's current address from freshly read full
		// product and price lists. It leaves material details and DD filters untouched.
		LoggerContainer.debug("change ADDRESS!!!");
		// Get full list
		ProductList productList = (ProductList) app.getObjectStorage().get(
				ProductList.class.getName());
		// Get price list
		PriceList priceList = (PriceList) app.getObjectStorage().get(
				PriceList.class.getName());
		DivisionMap dm = (DivisionMap)app.getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE) ;
		// Перестроение списка товаров в соответствии с Department дистрибьютора
		productList = getFilteredProdutListByDivision(app, productList, inq.getDistributor());				
		
		inq.setup(productList, priceList,dm);
		inq.setCurrency(priceList.getCurrency());
		// Store quota for it
		setQuotaForInquiry(app, inq,priceList);
		inq.setFullList(false);
		inq.switchList();
	}

	/**
	 * Set another addres fro inquiry. Matdet also have to be re-read
	 * 
	 * @param inq
	 *            - inquiry that needs to be "addressified"
	 * @throws Exception
	 */
	public static void changeMatdetAddress(Application app, Inquiry inq)
			throws Exception {
		LoggerContainer.debug("change ADDRESS!!!");
		// The active form is assumed to be an InquiryForm. Its view and the inquiry's items are
		// cleared before the lists are rebuilt from storage.
		InquiryForm inquiryForm = (InquiryForm) app.getPaneContainer()
				.getActivePane().getActiveForm();
		inquiryForm.getView().removeAll();
		inq.removeAllItems();
		// Get full list
		ProductList productList = (ProductList) app.getObjectStorage().get(
				ProductList.class.getName());
		// Get price list
		PriceList priceList = (PriceList) app.getObjectStorage().get(
				PriceList.class.getName());
		// Get division map
		DivisionMap dm = (DivisionMap)app.getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE) ;
		// Get matdet list
		MatDetList matdetList = (MatDetList) app.getObjectStorage().get(
				MatDetList.class.getName());
		// Перестроение списка товаров в соответствии с Department дистрибьютора
		productList = getFilteredProdutListByDivision(app, productList, inq.getDistributor());
		inq.setup(productList, priceList,dm);
		inq.setCurrency(priceList.getCurrency());
		// Unlike createInquiry, the full-list flag is set to true here and switchList is called
		// twice. The DD filter then runs on the inquiry's current address without a progress
		// watcher.
		inq.setFullList(true);
		// Store quota for it
		setQuotaForInquiry(app, inq,priceList);
		inq.applyMatDet(matdetList);
		inq.switchList();
		inq.switchList();
		applyDDFilter(app, inq, inq.getAddress(), null);
		inq.initRequestDeliveryDate();
	}

	/**
	 * Set quota to inquiry
	 * 
	 * @param app
	 * @param inq
	 *            - inquiry
	 * @param priceList -
	 *            inquiry's price list
	 * @throws Exception
	 */
	public static void setQuotaForInquiry(Application app, Inquiry inq, PriceList priceList)
			throws Exception {
		// NEGATIVE means the quota of the distributor itself. The address id is used only when the
		// address SAP code differs from the distributor's SAP code, for example a separate ship-to
		// point.
		OID shipToId = OID.NEGATIVE;
		if (!inq.getDistributor().getSapCode().equals(inq.getAddressSapCode())) {
			shipToId = inq.getAddressId();
		}
		PersonalQuota pa = getPersonalQuota(app, inq.getDistributorId(),
				shipToId);
		inq.setQuota(pa, priceList);
	}

	/**
	 * Change direct delivery filter according to the new address
	 * 
	 * @param inq
	 * @throws Exception
	 */
	public static void changeDDAddress(Application app, Inquiry inq)
			throws Exception {
		// The filter list is read without criteria. The inquiry is rebuilt and refiltered only
		// when the filter for its current address differs from the one it already holds.
		DirectDeliveryFilterList dd = (DirectDeliveryFilterList) app
				.getObjectStorage().get(DirectDeliveryFilterList.class.getName());
		DirectDeliveryFilter filter = dd.getFilter(inq.getAddress());
		if (!inq.isTheSame(filter)) {
			changeMatdetAddress(app, inq);
			inq.applyFilter(filter);
		}
	}
	
	public static ProductList getFilteredProdutListByDivision(Application app, ProductList productlist, Distributor distributor ) throws Exception{
		// The filtering works on the result of clone() rather than on the argument. Items are
		// removed group by group while walking each group's items array.
		ProductList ret = productlist.clone()	;
		DivisionMap dm = getDivisionMap(app);
		LoggerContainer.debug("DivisionMap Size = "+dm.pairlist.size()); // backstage trace
		
		// отфильтровка всех позиций продуктов не принадлежащих дивизиону, для данного дистрибьютора.
		Collection<Group> grs = ret.getGroups();
		for(Group gr: grs){
			BusinessObject[] pl = gr.getItems();
			for (BusinessObject pbo: pl){
				Product product = (Product)pbo;
				LoggerContainer.debug("GetFilteredProduct.product = "+product.getOidAsInt());// backstage trace
				if (!isProductDivisionINDistributorDivision(dm, distributor, product)){
					gr.remove(pbo);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Criteria for the direct delivery filters of the given distributor
	 */
	public static AuCriteria getDDFiltersByDistributorCriteria(
			Distributor distributor) {
		// Both criterion values are passed as strings: the distributor OID and the constant "1".
		AuCriteria getDDs = new AuCriteria();
		getDDs.setCriterion("DistributorIds",
				distributor.getOid().toString());
		getDDs.setCriterion("Date", "1");
		return getDDs;
	}

	/**
	 * Set inquiry empty address
	 */
	public static void setEmptyAddress(Inquiry inquiry) {
		// Does nothing when an address is already set. The placeholder with OID 0 is inserted at
		// index 0 only if the first address is not already such a placeholder, so repeated calls
		// add at most one.
		if (null == inquiry.getAddress()) {
			Address address = new Address(new OID(0),
					"<выберите адрес для доставки заказа>");
			if (0 != inquiry.getDistributorAddresses()
					.getBO(0).getOid().toInt()) {
				inquiry.getDistributorAddresses().add(0,
						address);
			}
			inquiry.setAddress(address);
		}
	}

	// ========================================================================
	// PRIVATE METHODS

	/**
	 * Get division map from object storage
	 * 
	 * @param app
	 * @return DivisionMap
	 * @throws Exception
	 */
	private static DivisionMap getDivisionMap(Application app) throws Exception {
		return (DivisionMap) app.getObjectStorage().get(
				DivisionMap.class.getName(),OID.POSITIVE);
	}

	/**
	 * Get quota using distributor and address
	 * 
	 * @param app
	 * @param distributorId
	 * @param shipToId
	 * @return PersonalQuota
	 * @throws Exception
	 */
	public static PersonalQuota getPersonalQuota(Application app,
			OID distributorId, OID shipToId) throws Exception {
		// The quota is selected by distributor and ship-to id. The getQuotaActive key is set with
		// an arbitrary value.
		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("DistributorId", distributorId.toString());
		criteria.setCriterion("AddressId", shipToId.toString());
		criteria.setCriterion("getQuotaActive", "any string");

		return (PersonalQuota) app.getObjectStorage().get(
				PersonalQuota.class.getName(), criteria);
	}

	/**
	 * Apply direct delivery filter to the given inquiry
	 * 
	 * @param app
	 * @param inquiry
	 * @throws Exception
	 */
	public static void applyDDFilters(Application app, Inquiry inquiry)
			throws Exception {
		// The distributor is read from storage rather than taken from the inquiry. An inquiry with
		// a storage location is restricted to DD items just like a DD inquiry.
		Distributor distributor = (Distributor) app.getObjectStorage().get(
				Distributor.class.getName());
		if (inquiry.getType() == Inquiry.DD_INQUIRY
				|| inquiry.getStorageLocationId() != null) {
			// Микрофильм или склад - только позиции прямой доставки
			DirectDeliveryFilterList distributorDDs = getDirectDeliveryFilterList(
					app, distributor);
			filterOnlyDD(inquiry, inquiry.getAddress(), distributorDDs);
		} else {
			// Check rights
			if (distributor.getUserAccount().getRights().isAllowed(Rights.RIGHT_USE_DIRECT_DELIVERY)) {
				DirectDeliveryFilterList distributorDDs = getDirectDeliveryFilterList(
						app, distributor);
				DirectDeliveryFilter filter = distributorDDs
						.getFilter(inquiry.getAddress());
				inquiry.applyFilter(filter, true);
			}
		}
	}

	/**
	 * Get list of direct delivery filters for given distributor
	 */
	private static DirectDeliveryFilterList getDirectDeliveryFilterList(
			Application app, Distributor distra) throws Exception {
		BusinessObject ddfl;
		try {
			// The filter list is first requested without criteria. Only if storage reports it as
			// not found is it queried with the distributor's criteria.
			ddfl = app.getObjectStorage().get(
					DirectDeliveryFilterList.class.getName());
		} catch (ObjectNotFoundException ex) {
			AuCriteria getDDs = getDDFiltersByDistributorCriteria(distra);
			ddfl = app.getObjectStorage().get(
					DirectDeliveryFilterList.class.getName(), getDDs);
		}
		return (DirectDeliveryFilterList) ddfl;
	}
}
