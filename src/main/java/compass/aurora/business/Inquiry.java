/*
 * Models an order request whose items, grouped by product group, are built from price-list entries
 * and checked against quotas, material-determination lists, exclusions and prices. Entries come in
 * through restoreItem, directly or via simpleSwitchList and setQuota; PersonalQuota data is copied
 * onto each item whenever a quota has been stored. Items that fail a check go through addBadItem,
 * which records a cloned copy with a reason and deletes the item. Item change events reach
 * boChanged, which recomputes totals and the flavour statistics while change firing is switched
 * off. The requested delivery date is derived from the address transit time and the distributor
 * region.
 */
package compass.aurora.business;

import compass.aurora.business.orders.DirectDeliveryFilter;
import compass.aurora.business.quota.PersonalQuota;
import compass.aurora.business.quota.PersonalQuotaItem;
import compass.aurora.business.quota.QuotaDetailInfo;
import compass.aurora.business.transport.StorageLocation;
import compass.aurora.service.Util;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.ConcurrencySupport;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.log.LoggerContainer;

import java.text.Format;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Багаж заявки
 *
 */
public class Inquiry extends OrderBO implements ConcurrencySupport, ValidatableBO {

	/**
	 * Supply segment id for wet products; if every ordered item is in this segment and division 05
	 * is present without division 01, setFlavour raises no warning.
	 */
	private final int SUPPLY_SEGMENT_ID_WET = 16;
	/**
	 * Division ids compared with each product's getDivisionId() in setFlavour to pick the
	 * transit-time limit.
	 */
	private final int DIVISION_ID_01 = 1;
	private final int DIVISION_ID_05 = 3;
	/**
	 * Transit-time limits in days: setFlavour warns when the address transit time is above the
	 * limit for the divisions present.
	 */
	private final int DIVISION_01_DELIVERY_DAYS = 4;
	private final int DIVISION_05_DELIVERY_DAYS = 7;

	/**
	 * Joins the distributor SAP code and name with one space, for example "1234 Name", in
	 * getAboutDistr.
	 */
	private static final Format aboutDistrFormat = new MessageFormat("{0} {1}");

	public static final OID UNKNOWN_GROUP_ID = new OID(-1000);

	/**
	 * максимальная длина поля "номер"
	 */
	public static final int NUMBER_MAX_LENGTH = 35;

	/**
	 * максимальная длина поля "remark"
	 */
	public static final int REMARK_MAX_LENGTH = 250;

	/**
	 * Upper bound for the emitter share of volume; setFlavour compares the share truncated to an
	 * int, so 50.9 percent gives no warning.
	 */
	public static final int MAX_FLAVOUR_EMITTERS_PERCENT = 50;


	private DivisionMap dm;

	public static final int NO_SAP_GROUPS = -1;
	public static final int SHOW_AURORA_GROUPS = 0;
	public static final int SHOW_SAP_GROUPS = 1;

	/**
	 * When auroraGroups is non-empty, equals compares it instead of getGroups().
	 */
	protected Collection sapGroups = new ArrayList();
	protected List auroraGroups = new ArrayList();

	private String number;
	private transient SapInfo sapInfo = null;
	private String user;
	private AuDate orderDate;

	/**
	 * Written only by setFlavour, which recomputes all of them from the items each time it runs.
	 */
	private AuDouble totalEmittersVolume  = new AuDouble(0.0);
	private AuDouble totalEmittersPercent = new AuDouble(0.0);
	private boolean  isFlavourWarning;

	private AuDouble totalVolume = new AuDouble(0.0);

	/**
	 * Quantity split of flavour absorbers and emitters set by setFlavour. PE counts full pallets
	 * (total cases divided by cases per pallet) and CS counts leftover cases (the remainder).
	 */
	private int absorbersCS;
	private int absorbersPE;
	private int emittersCS;
	private int emittersPE;

	/**
	 * Final and shared: setRequestDeliveryDate changes this object in place, so any reference from
	 * getRequestDeliveryDate sees later changes.
	 */
	private final AuDate requestDeliveryDate = new AuDate(AuDate.getCurrentDate(),"dd.MM.yyyy HH:mm");

	public static final int COMMON = 1;
	public static final int DD_INQUIRY = 2;

	private int state = -1;

	public static final String PROPERTY_DATE_DELIVERY = "requestDeliveryDate";

	/**
	 * Increased only by addBadInquiryItem when a new entry is added, and reset to zero by
	 * clearBadItems.
	 */
	protected int badItemCount = 0;
	protected int totalItemCount = 0;

	private PersonalQuota quota;
	private String idoc_number;

	/**
	 * Either COMMON or DD_INQUIRY; it defaults to COMMON.
	 */
	private int type = COMMON;

	private boolean isSendable2SAP = true;
	protected List<BadInquiryItem> badItems;

	/**
	 * Integer flag read through isDD, getisDD and IsDD_OA.
	 */
	private int isDD = 0;
	private int isICB = 0;
	private int shippingCondition = 0;
    private int isOKF = 0;
    private int version = 0;
    private boolean isRecommended = false;
    private boolean isRejected = false;

	public Inquiry() {
		this(OID.NEGATIVE);
	}

	/**
	 * The bad-items list and the placeholder address are set before initRequestDeliveryDate runs.
	 * No distributor is set yet, so the first date uses only the address transit time.
	 */
	public Inquiry(OID inquiryId) {
		super(inquiryId);
		badItems = new ArrayList<BadInquiryItem>();
		setAddress(new Address(new OID(0)));
		initRequestDeliveryDate();
	}

	/**
	 * Call this again after the address or distributor changes, because the constructors compute
	 * the date before either is known.
	 */
	public void initRequestDeliveryDate() {
		setRequestDeliveryDate( getMinDeliveryDate() );
	}

	/**
	 * Adds the address transit time, plus 1 day for a Russian distributor region or 7 for an
	 * export region, to the current date. It keeps only the date part and fixes the time at 15:30.
	 * For example, day 10 with transit time 3 and a Russian region gives day 14 at 15:30. A set
	 * distributor must have a region, because the region is dereferenced without a null check.
	 */
	public AuDate getMinDeliveryDate() {
		AuDate minDeliveryDate = new AuDate( AuDate.getCurrentDate(),"dd.MM.yyyy HH:mm");
		int deliveryDays = 0;
		if (getAddress() != null) {
			deliveryDays += getAddress().getTransitTime();
		}
		if (getDistributor() != null) {
			Region region = getDistributor().getRegion();
			if (region.isRussia())
				deliveryDays += 1;
			else if (region.isExport())
				deliveryDays += 7;
		}
		if (deliveryDays > 0) minDeliveryDate = minDeliveryDate.addDays(deliveryDays);
		return new AuDate( minDeliveryDate.format("dd.MM.yyyy") + " 15:30");
	}

	/**
	 * The distributor is set after this(inquiryId) has already computed the delivery date. Its
	 * region is therefore not in that date until initRequestDeliveryDate is called again.
	 */
	public Inquiry(OID inquiryId, OID buyerId) {
		this(inquiryId);
		setDistributor(new Distributor(buyerId));
	}

	/**
	 * Read-only view; change the list only through setBadItems, clearBadItems or addBadItem.
	 */
	public List<BadInquiryItem> getBadItems() {
		return Collections.unmodifiableList(badItems);
	}

	public void setBadItems(List<BadInquiryItem> products) {
		clearBadItems();
		badItems.addAll(products);
	}

	public void clearBadItems() {
		badItems.clear();
		setBadItemCount(0);
	}

	/**
	 * Removes duplicates by product SAP code, ignoring case, so the first entry for a product is
	 * kept and the count does not change for repeats. Every product in the list and in bii must
	 * have a non-null SAP code.
	 */
	private void addBadInquiryItem(BadInquiryItem bii) {
		boolean needAdd = true;
		for (BadInquiryItem badItem : badItems) {
			if (badItem.getProduct().getSapCode().compareToIgnoreCase(bii.getProduct().getSapCode()) == 0) {
				needAdd = false;
			}
		}

		if (needAdd) {
			badItems.add(bii);
			badItemCount++;
		}
	}

	public boolean hasBadItems() {
		return !badItems.isEmpty();
	}

	public void setBadItemCount(int count) {
		badItemCount = count;
	}

	public int getBadItemCount() {
		return badItemCount;
	}

	public void setTotalItemCount(int count) {
		totalItemCount = count;
	}

	public int getTotalItemCount() {
		return totalItemCount;
	}

	public void setIDOC_number(String idoc_number) {
		this.idoc_number = idoc_number;
	}

	public String getIDOC_number() {
		return idoc_number;
	}

	public String getInquirySapCode() {
		return super.getSapCode();
	}

	public String getAboutDistr() {
		return StringUtil.format(aboutDistrFormat,
							getDistributorSapCode(),
							getDistributorName());
	}

	/**
	 * Unlike setRequestDeliveryDate and the flag setters, this setter notifies listeners.
	 */
	public void setOrderDate(AuDate date) {
		this.orderDate = date;
		fireBOChanged();
	}

	public void setOrderDate(Date date) {
		setOrderDate(new AuDate(date));
	}

	private void setTotalEmittersVolume(double v) {
		totalEmittersVolume = new AuDouble(v);
		fireBOChanged();
	}

	public AuDouble getTotalEmittersVolume() {
		return totalEmittersVolume;
	}

	/**
	 * Two decimal places followed by the unit suffix " DMQ".
	 */
	public String getTotalEmittersVolumeString() {
		return totalEmittersVolume.format(2, true).concat(" DMQ");
	}

	private void setTotalEmittersPercent(AuDouble v) {
		totalEmittersPercent = v;
		fireBOChanged();
	}

	public AuDouble getTotalEmittersPercent() {
		return totalEmittersPercent;
	}

	public boolean getFlavourWarning() {
		return isFlavourWarning;
	}

	private void setTotalVolume(double v) {
		totalVolume = new AuDouble(v);
		fireBOChanged();
	}

	public AuDouble getTotalVolume() {
		return totalVolume;
	}

	/**
	 * Resets the display format before returning, because callers receive the shared mutable
	 * instance.
	 */
	public AuDate getRequestDeliveryDate() {
		requestDeliveryDate.setDateFormat("dd.MM.yyyy HH:mm");
		return requestDeliveryDate;
	}

	/**
	 * Copies the date value into the existing field object instead of replacing it, and fires no
	 * change event.
	 */
	public void setRequestDeliveryDate(AuDate deliveryDate) {
		Date newDate = DateUtil.getDate(deliveryDate);
		requestDeliveryDate.setDate(newDate);
		requestDeliveryDate.setDateFormat("dd.MM.yyyy HH:mm");
	}

	public AuDate getOrderDate() {
		return orderDate;
	}

	/**
	 * Reacts only to events from InquiryItem sources. Firing is switched off so that the setters
	 * called by calculate and setFlavour do not each notify listeners; one combined event is sent
	 * at the end.
	 */
	public void boChanged(BOChangedEvent e) {
		if (e.getSource() instanceof InquiryItem) {
			setFireOnChange(false);
			calculate();
			setFlavour();
			setFireOnChange(true);
			fireBOChanged();
		}
	}

	/**
	 * Does nothing on a non-editable inquiry, which keeps the earlier totals. Each item's volume
	 * is its total cases times the product case volume, and emitting products also add to the
	 * emitter volume. Items with a non-zero quantity also update the absorber and emitter counts
	 * and the segment and division flags. All results are stored on the fields only after the loop
	 * ends.
	 */
	public void setFlavour() {
		if(!isEditable()) return;

		double flavourEmittersVolume = 0.0;
		double volume                = 0.0;

        int absorbersCS = 0;
        int absorbersPE = 0;
        int emittersCS  = 0;
        int emittersPE  = 0;

        boolean hasFlavourAbsorber = false;
        boolean hasFlavourEmitting = false;

        boolean onlyWetSupplySegment = true;
        boolean hasDivision01        = false;
        boolean hasDivision05        = false;

		// Each group is cast to OrderBOItemGroup and read by index; a group of any other type
		// would fail the cast here.
		for(Object object: this.getGroups()) {
            OrderBOItemGroup group = (OrderBOItemGroup) object;

            for (int i = 0; i < group.size(); i++) {
                OrderBOItem item = (OrderBOItem) group.getItem(i);

                try {
                    double itemVolume =
                            item.getTotalCases().doubleValue() *
                            this.getProductList().getProduct(item.getOid()).getCaseVolume();
                    volume += itemVolume;

                    if (this.getProductList().getProduct(item.getOid()).isFlavourEmitting()) {
                        flavourEmittersVolume += itemVolume;
                    }

                    // Zero-quantity items have already added zero volume, but they must not set
                    // flags or counts. The modulo and division below would also throw when cases
                    // per pallet is 0.
                    if (item.getTotalCases().intValue() != 0) {
                        if (this.getProductList().getProduct(item.getOid()).isFlavourAbsorber()) {
                            hasFlavourAbsorber = true;
                            // Example: 130 cases at 60 per pallet adds 10 cases (CS) and 2 pallets
                            // (PE).
                            absorbersCS += (item.getTotalCases().intValue() % item.getCasePerPallet().intValue());
                            absorbersPE += (item.getTotalCases().intValue() / item.getCasePerPallet().intValue());
                        }

                        if (this.getProductList().getProduct(item.getOid()).isFlavourEmitting()) {
                            hasFlavourEmitting = true;
                            emittersCS += (item.getTotalCases().intValue() % item.getCasePerPallet().intValue());
                            emittersPE += (item.getTotalCases().intValue() / item.getCasePerPallet().intValue());
                        }

                        // Starts as true and turns false at the first ordered item outside the wet
                        // segment; with no ordered items it stays true.
                        if (onlyWetSupplySegment &&
                            this.getProductList().getProduct(item.getOid()).getSupplySegment() != this.SUPPLY_SEGMENT_ID_WET) {
                            onlyWetSupplySegment = false;
                        }

                        if (!hasDivision01 &&
                            this.getProductList().getProduct(item.getOid()).getDivisionId().intValue() == this.DIVISION_ID_01) {
                            hasDivision01 = true;
                        }

                        if (!hasDivision05 &&
                            this.getProductList().getProduct(item.getOid()).getDivisionId().intValue() == this.DIVISION_ID_05) {
                            hasDivision05 = true;
                        }
                    }
                } catch(Exception ex) {
                    // A product missing from the product list is logged and the item is skipped
                    // from that point. Volume added before the failing call stays in the totals.
                    LoggerContainer.registerEvent(0, this, "Продукт не найден: ".concat(item.getName()));
                }
            }
        }

		this.setTotalVolume(volume);
		this.setTotalEmittersVolume(flavourEmittersVolume);
		// Share in percent; for example, 60 out of 200 total volume gives 30. With zero total
		// volume the double division gives NaN instead of throwing.
		this.setTotalEmittersPercent(new AuDouble((this.getTotalEmittersVolume().doubleValue() * 100) / this.getTotalVolume().doubleValue()));

        this.absorbersCS = absorbersCS;
        this.absorbersPE = absorbersPE;
        this.emittersCS  = emittersCS;
        this.emittersPE  = emittersPE;

		// No warning when all volume comes from emitters or when absorbers or emitters are
		// missing. Otherwise any division-01 item sets a 4-day limit. With division 05 and only
		// wet items the method returns early without warning; every other case uses 7 days.
		if (this.getTotalEmittersPercent().intValue() == 100 || !hasFlavourAbsorber || !hasFlavourEmitting) {
			this.isFlavourWarning = false;
		} else {
			int maxDeliveryDays = 0;

			if (hasDivision01) {
				maxDeliveryDays = this.DIVISION_01_DELIVERY_DAYS;
			} else {
				if (hasDivision05 && onlyWetSupplySegment) {
					this.isFlavourWarning = false;
					return;
				}

                maxDeliveryDays = this.DIVISION_05_DELIVERY_DAYS;
            }

            // Transit time is read from the distributor's own address list entry with the same OID
            // as this inquiry's address. For example, transit time 5 with division 01 is above 4,
            // so the warning is raised. Otherwise the warning depends only on the emitter share.
            if (((Address)this.getDistributor().getAddresses().getBO(this.getAddress().getOid())).getTransitTime() > maxDeliveryDays) {
                this.isFlavourWarning = true;
            } else {
                this.isFlavourWarning = this.getTotalEmittersPercent().intValue() > MAX_FLAVOUR_EMITTERS_PERCENT;
            }
		}
	}

	/**
	 * Creates a new item from the price entry, copies the new-product flag and the order-unit
	 * blocks, and adds quota details when a quota has been stored.
	 */
	protected Item restoreItem(PriceBasedItem priceBasedItem) {
		Item inqItem = (Item) new InquiryItem(priceBasedItem);

		((InquiryItem) inqItem).setNewProduct(priceBasedItem.isNewProduct());
        ((InquiryItem) inqItem).setBlockedOrderPallets(priceBasedItem.isBlockedOrderPallets());
        ((InquiryItem) inqItem).setBlockedOrderLayers(priceBasedItem.isBlockedOrderLayers());
        ((InquiryItem) inqItem).setBlockedOrderCases(priceBasedItem.isBlockedOrderCases());

		// если к нам пришел откуда нибудь PersonalQuota, то надо из него взять данные и заполнить ими текущий item
		if (this.quota != null) {
			this.setQuota((InquiryItem)inqItem, this.quota);
		}

		return inqItem;
	}

	/**
	 * Looks up quota details by product, delivery address and inquiry date. When none exist the
	 * item stays unchanged. Otherwise its quota items and detail info are replaced, and its remark
	 * is overwritten with the quota comments.
	 */
	private void setQuota(InquiryItem item, PersonalQuota quota) {
		QuotaDetailInfo quotedDetailInfo
			= quota.getQuotaDetailInfoForProduct(
				item.getOid(),          //продукт
				this.getAddressId(),    //адрес
				this.getDate());        //дата

		if (!QuotaDetailInfo.NOT_EXISTS.equals(quotedDetailInfo)) {
			item.setQuotaItems(quota.getItemsForProduct(item.getOidAsInt()));
			item.setQuotaDetailInfo(quotedDetailInfo);
			item.setRemark(quota.getCommentsForProduct(item.getOid()));
		}
	}

	/**
	 * Refreshes prices, VAT, surcharge and blocks on an existing item, then returns the same
	 * instance it was given.
	 */
	protected Item restoreItem(PriceBasedItem priceBasedItem, Item item) {
		InquiryItem inquiryItem = (InquiryItem) item;
		inquiryItem.setPrice(priceBasedItem.getPrice());
		inquiryItem.setPriceIncome(priceBasedItem.getPriceIncome());
		inquiryItem.setVat(priceBasedItem.getVat());
		inquiryItem.setSurcharge(priceBasedItem.getSurcharge());
        inquiryItem.setBlocked(priceBasedItem.getBlocked());
        inquiryItem.setBlockedOrderPallets(priceBasedItem.isBlockedOrderPallets());
        inquiryItem.setBlockedOrderLayers(priceBasedItem.isBlockedOrderLayers());
        inquiryItem.setBlockedOrderCases(priceBasedItem.isBlockedOrderCases());
        inquiryItem.setNewProduct(priceBasedItem.isNewProduct());

        // если к нам пришел откуда нибудь PersonalQuota, то надо из него взять данные и заполнить ими текущий item
		if (this.quota != null) {
			this.setQuota(inquiryItem, this.quota);
		}
		return item;
	}

	/**
	 * Validation applies only while the inquiry is editable; simpleSwitchList uses this to choose
	 * strict filtering.
	 */
	public boolean isValidatable() {
		return isEditable();
	}

	public PersonalQuota getQuota() {
		return quota;
	}

	/**
	 * Stores the quota so that later restoreItem calls apply it. For each quota item whose period
	 * contains the inquiry date, an existing item for that product gets the quota details. If
	 * there is none, a new item is built from the matching price entry and added to its group.
	 * Quota items with no price entry are skipped. A failure to add to the group is ignored, and
	 * other failures are only printed.
	 */
	public void setQuota(PersonalQuota quota, PriceList pl) {
		this.quota = quota;

		for (Object aQuota : quota) {
			PersonalQuotaItem quotaItem = (PersonalQuotaItem) aQuota;

			// продукт лежит в текущей дате?
			if (this.getDate().between(new AuDate(quotaItem.getQuotaStartDate()), new AuDate(quotaItem.getQuotaFinishDate()))) {
				// продукт уже есть в инкиваере?
				if (this.containsProduct(quotaItem.getProductId())) {
					InquiryItem item = (InquiryItem) this.getItemByProductID(quotaItem.getProductId());
					this.setQuota(item, quota);
				} else {
					// надо добавить новый InquiryItem
					try {
						PriceBasedItem pbi = this.getPriceItem(pl, quotaItem.getProductId());
						if (pbi != null) {
							InquiryItem inqItem = (InquiryItem) this.restoreItem(pbi);
							try {
								this.getGroup(inqItem.getGroupId()).addItem(inqItem);
							} catch (Exception ignored) {
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}

		}

	}

	/**
	 * Linear search that returns the first entry whose OID integer matches, or null if none
	 * matches.
	 */
	public PriceBasedItem getPriceItem(PriceList pl, int productID) {
		for (Object aPl : pl) {
			PriceBasedItem pbi = (PriceBasedItem) aPl;
			if ((pbi.getOid().toInt()) == productID) return pbi;
		}
		return null;
	}

	/**
	 * Matches by object identity and removes every occurrence from all groups through the
	 * iterator, so the groups are changed while being walked.
	 */
	public void removeItem(InquiryItem item) {
		for (Object o : this.getGroups()) {
			Group group = (Group) o;

			Iterator iterator = group.iterator();

			while (iterator.hasNext()) {
				InquiryItem inqItem = (InquiryItem) iterator.next();
				if (item == inqItem) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Compares OIDs with ==, so only an item holding this exact OID instance is removed, which is
	 * what applyFilter and removeAllItems pass from item.getOid().
	 */
	public void removeItem(OID itemId) {
		for (Object o : this.getGroups()) {
			Group group = (Group) o;

			Iterator iterator = group.iterator();

			while (iterator.hasNext()) {
				InquiryItem inqItem = (InquiryItem) iterator.next();
				if (itemId == inqItem.getOid()) {
					iterator.remove();
				}
			}
		}
	}

	public boolean containsProduct(int productID) {
		return (this.getItemByProductID(productID) != null);
	}

	/**
	 * Rebuilds the item set from the price list while change firing is off. When the full list is
	 * not shown, empty items are dropped first. In full mode, a price entry with no item becomes a
	 * new item that is added unchecked when not validatable. When validatable it is added only if
	 * the product exists and is active, is unblocked or quoted, and fits the distribution channel.
	 * Ends with one change event and a filter pass.
	 */
	public void simpleSwitchList() throws Exception {
		boolean checkActual = false;
        boolean isFull = this.getFullList();

		setFireOnChange(false);

		if(!isFull) deleteEmptyItems();
		if(isValidatable()) checkActual = true;

		for (Object aPricelist : pricelist) {
			PriceBasedItem priceListItem = (PriceBasedItem) aPricelist;

			Item item = seekItem(priceListItem.getOid());
			if (item == null) {

				Product product = this.getProductList().getProduct(priceListItem.getOid());
				priceListItem.repairProduct(product);
				priceListItem.setFireOnChange(false);

				item = restoreItem(priceListItem);

				if (isFull) {
					if(checkActual) {
						if (product != null) {
                            // The braceless if covers the whole nested block, so inactive products
                            // are never added.
                            if(product.getIsActive())
							 if (!priceListItem.isBlocked() || ((InquiryItem) item).isQuoted()) {
                                // A distributor channel whose OID is 1 accepts products of any
                                // division; any other channel accepts only products whose division
                                // id equals the channel OID.
                                if ((this.getDistributor().getDistributionChannel().getOidAsInt() == product.getDivisionId().intValue()) ||
                                    this.getDistributor().getDistributionChannel().getOidAsInt() == 1) {
                                    addItem(item);
			                        item.addBOListener(this);
                                 }
							 }
                        }
					}
					else {
						addItem(item);
						item.addBOListener(this);
					}
				 }
			}
			
			// Runs for existing items and for every restored item, including those not added, so
			// change firing is enabled again on all of them.
			item.addBOListener(this);
			item.setFireOnChange(true);
			priceListItem.setFireOnChange(true);

		}

		setFireOnChange(true);
		fireBOChanged();
		this.applyFilter();
	}

	/**
	 * Does nothing when the distributor has no material-determination list for this address.
	 * Otherwise items missing from the list become bad items. Listed items are unblocked and take
	 * the list product's order-unit blocks. Product-list entries missing from the list are
	 * deleted.
	 */
	private void applyMatDetermination() throws Exception {
		Product product;
		InquiryItem inqItem;
        ProductList matDetList = getDistributor().getMatDetList(this.getAddress());

        if(matDetList == null) return;

		for(Item item: this.getAllItems()) {
            inqItem = (InquiryItem) item;

            product = matDetList.getProduct(item.getSapCode());

            if(product == null) {
                this.addBadItem(inqItem, "Отсутствует в списке разрешенных продуктов");
            } else {
                inqItem.setBlocked(false);

                inqItem.setBlockedOrderCases(product.isBlockedOrderCases());
                inqItem.setBlockedOrderLayers(product.isBlockedOrderLayers());
                inqItem.setBlockedOrderPallets(product.isBlockedOrderPallets());

            }
        }

        for (Item item : this.getProductList().getAllItems()) {
            product = matDetList.getProduct(item.getSapCode());

            if(product == null) {
                this.getProductList().deleteItem(item.getOid());
            }
        }
	}

    /**
		Применяет блокировки из списка Material Determination к прайс-листу
		и позициям заявки.
	*/
	public void applyMatDet( MatDetList matdetList ) throws Exception {
        // Index of material-determination rows by product id, so each price entry is checked with
        // one map lookup.
        Map<OID,MatDet> matdetMap = new HashMap<OID,MatDet>();
        Item item;
        for (Object aMatdetList : matdetList.getAllItems()) {
            item = (Item) aMatdetList;
            MatDet matdet = (MatDet)item;

            matdetMap.put(new OID(matdet.getProductId()), matdet);
        }

        MatDet matdet;

        PriceList newPriceList = new PriceList();

        for (Object item1 : pricelist) {
            PriceBasedItem product = (PriceBasedItem)item1;

            if(matdetMap.containsKey(product.getOid())) {
                LoggerContainer.debug("main name retainid = " + product.getOid() + "; " + product.getName());
                matdet = matdetMap.get(product.getOid());
                // Each order-unit flag is set to the inverse of the matching row's isBlocked().
                // Only entries with a row go into the new price list.
                product.setBlockedOrderPallets(!matdet.getOrderPallet().isBlocked());
                product.setBlockedOrderLayers(!matdet.getOrderLayer().isBlocked());
                product.setBlockedOrderCases(!matdet.getOrderCase().isBlocked());

                newPriceList.add(product);
            } else {
                LoggerContainer.debug("Product blocked  " + product.getOid() + "; " + product.getName());
                product.setBlockedOrderPallets(true);
                product.setBlockedOrderLayers(true);
                product.setBlockedOrderCases(true);
            }

            InquiryItem it = (InquiryItem) this.getItemByProductID(product.getOidAsInt());
            // Price entries with no item in the inquiry only update the price list.
            if(it == null) continue;

            // An item fails when it orders in a blocked unit. For example, blocked pallets with a
            // pallet quantity of 2 fail, while blocked pallets with a pallet quantity of 0 pass.
            if ((product.isBlockedOrderPallets() && (it.getPallet().intValue() > 0)) ||
                (product.isBlockedOrderLayers()  && (it.getLayer().intValue()  > 0)) ||
                (product.isBlockedOrderCases()   && (it.getCases().intValue()  > 0))) {
                if (product.isBlockedOrderPallets() && product.isBlockedOrderLayers() && product.isBlockedOrderCases()) {
                    addBadItem(it, "Продукт не разрешен к продаже на основе проверки Разрешений (Material Determination)");
                } else {
                    // Частично заблокированный продукт: если рекомендации не включены,
                    // отмечаем его как "плохой" и обнуляем количество
                    if (!this.isRecommended) {
                        // The bad entry stores a copy made before the quantities are zeroed, so it
                        // shows what was ordered. The item itself stays in the inquiry with zero
                        // quantity.
                        BadInquiryItem badItem = new BadInquiryItem();
                        badItem.setProduct(new InquiryItem(it));
                        badItem.setMsg("Продукт частично заблокирован к продаже на основе проверки Разрешений (Material Determination)");
                        this.addBadInquiryItem(badItem);

                        it.setPallet(0);
                        it.setLayer(0);
                        it.setCases(0);
                    }
                }
            }
        }

        // Entries without a material-determination row are dropped from the price list here, after
        // they have been used to check items.
        pricelist = newPriceList;
	}

	public void showPriceList() throws Exception {
		PriceBasedItem product;
		for(Object item: pricelist) {
			product = (PriceBasedItem)item;
			LoggerContainer.debug("show main id = " + product.getOidAsInt() + "; name = " + product.getName() + "; isblocked = " +
                    product.isBlockedOrderCases());
		}
	}

	/**
		Добавляет в список "плохих" продуктов item, записывает причину reason
		почему этот продукт был убран, и удаляет этот продукт из списка продуктов
		данной заявки.
	*/
	public void addBadItem(Product item, String reason) throws Exception {
		BadInquiryItem badItem = new BadInquiryItem();
		badItem.setProduct((Product)item.clone());

		// У "item" может быть InquiryItem, у этого класса свой TotalCases,
		// здесь обновляем его для отображения в списке "плохих" продуктов.
		if (item instanceof InquiryItem) {
			((InquiryItem)item).setTotalCases();
			badItem.setTotalCases(((InquiryItem)item).getTotalCases());
		}

		badItem.setMsg(reason);

		this.addBadInquiryItem(badItem);
		this.deleteItem(item.getOid());
	}

	public void setup(ProductList catalog, PriceList priceList) throws Exception {
		super.setup(catalog, priceList);
	}

	/**
	 * Compares user, remark, number, address and delivery type, then the groups and their items in
	 * positional order. The same items in a different order make the inquiries unequal. The OID is
	 * not compared.
	 */
	public boolean equals(Object o) {
		if (o instanceof Inquiry) {
			Inquiry inquiry = (Inquiry)o;

			if (!Util.compareObjects(this.user, inquiry.getUser())) {
				return false;
			}

			if (!Util.compareObjects(this.getRemark(), inquiry.getRemark())) {
				return false;
			}

			if (!Util.compareObjects(this.getNumber(), inquiry.getNumber())) {
				return false;
			}

			if (!Util.compareObjects(this.address, inquiry.getAddress())) {
				return false;
			}

			if (!Util.compareObjects(this.getDeliveryTypeId(), inquiry.getDeliveryTypeId())) {
				return false;
			}

			ArrayList originGroups = (this.auroraGroups.size() > 0) ? new ArrayList(this.auroraGroups) : new ArrayList(this.getGroups());
			ArrayList comparedGroups = (inquiry.auroraGroups.size() > 0) ? new ArrayList(inquiry.auroraGroups) : new ArrayList(inquiry.getGroups());

			if (originGroups.size() == comparedGroups.size()) {
				Group originGroup;
				Group comparedGroup;

				for (int i = 0; i < originGroups.size(); i++) {
					originGroup = (Group) originGroups.get(i);
					comparedGroup = (Group) comparedGroups.get(i);

					if (originGroup.size() == comparedGroup.size()) {

						for (int j = 0; j < originGroup.size(); j++) {
							if (!Util.compareObjects(originGroup.getItem(j), comparedGroup.getItem(j))) {
								return false;
							}
						}
					} else {
						return false;
					}
				}
			} else {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}

	public int hashCode() {
		// Uses the OID integer, or 0 when there is no OID.
		return (this.getOid() != null) ? this.getOidAsInt() : 0;
	}

	/**
	 * Keep mode: removes items whose product is not in the filter.
	 */
	public void applyFilter(DirectDeliveryFilter dd) {
		applyFilter(dd, false);
	}

	/**
	 * A null filter removes every item in keep mode and nothing in inverted mode. Keep mode
	 * removes items outside the filter and sets the filter's template storage location each time
	 * it removes one; inverted mode removes items inside the filter. The item list is taken before
	 * any removal.
	 */
	public void applyFilter(DirectDeliveryFilter dd, boolean invertFilter) {
		OID itemId;
		InquiryItem item;

		List allItems = getAllItems();

		if (dd == null) {
			if (!invertFilter) {
				for (Object allItem : allItems) {
					item = (InquiryItem) allItem;
					itemId = item.getOid();
					removeItem(itemId);
				}
			}

			return;
		}

		for (Object allItem : allItems) {
			item = (InquiryItem) allItem;
			itemId = item.getOid();
			boolean productInFilter = dd.containsProduct(itemId);
			if (!invertFilter && !productInFilter) {
				removeItem(itemId);
				setStorageLocation(new StorageLocation(dd.getDdTemplateStorageLocationId()));
			} else if (invertFilter && productInFilter) {
				removeItem(itemId);
			}
		}
	}

	/**
	 * Removes through removeItem(OID) item by item, while deleteAllItems clears each group in one
	 * call.
	 */
	public void removeAllItems() {
		List all = this.getAllItems();

		for (Object anAll : all) {
			Item item = (Item) anAll;
			this.removeItem(item.getOid());
		}
	}

	/**
	 * True only when every item is in the filter and the item count equals the filter size. For
	 * example, 3 items that are all in a 4-product filter give false.
	 */
	public boolean isTheSame(DirectDeliveryFilter filter) {
		List<Item> items = this.getAllItems();

		for (Item item : items) {
			if (!filter.containsProduct(item.getOid()))
				return false;
		}

		return items.size() == filter.size();
	}


	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIsICB() {
		return this.isICB;
	}

	public void setIsICB(int ICB) {
		this.isICB = ICB;
	}

	public void deleteAllItems() {
		for(Object o: this.getGroups()) {
			Group group = (Group) o;
			group.clear();
		}
	}

	/**
	 * Returns an empty string instead of null; getUser does the same.
	 */
	public String getNumber() {
		return (null == this.number) ? ("") : (this.number);
	}

	public void setNumber(String number) {
		this.number = number;
		fireBOChanged();
	}

	public void setSapInfo(SapInfo info) {
		this.sapInfo = info;
		fireBOChanged();
	}

	public SapInfo getSapInfo() {
		return this.sapInfo;
	}

	public void setUser(String user) {
		this.user = user;
		fireBOChanged();
	}

	public String getUser() {
		return (null == this.user) ? ("") : (this.user);
	}

	public void setShippingCondition(int shippingCondition) {
		this.shippingCondition = shippingCondition;
	}

	public int getShippingCondition() {
		return this.shippingCondition;
	}

	/**
	 * Property accessors for generic field access; setValue expects a String value.
	 */
	public static final ObjectAccessor Number_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((Inquiry)obj).getNumber();
		}

		public void setValue(Object obj, Object value) throws Exception {
			((Inquiry)obj).setNumber((String)value);
		}
	};

	public static final ObjectAccessor User_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((Inquiry)obj).getUser();
		}

		public void setValue(Object obj, Object value) throws Exception {
			((Inquiry)obj).setUser((String)value);
		}
	};

	/**
	 * getValue boxes the int flag; setValue must receive a non-null Integer, or unboxing throws.
	 */
	public static final ObjectAccessor IsDD_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((Inquiry)obj).isDD();
		}
		public void setValue(Object obj, Object value) throws Exception {
			((Inquiry)obj).setDD((Integer)value);
		}
	};

	/**
	 * A null value clears every group; any other value is added as one item. It defines no
	 * getValue.
	 */
	public static final ObjectAccessor Item_OA = new ObjectAccessor() {
		public void setValue(Object obj, Object value) throws Exception {
			if(value == null) ((Inquiry)obj).deleteAllItems();
			else ((Inquiry)obj).addItem((Item)value);
		}
	};

	/**
	 * Read-only accessor for the order date.
	 */
	public static final ObjectAccessor OrderDate_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((Inquiry)obj).getOrderDate();
		}
	};

	public boolean isSendable2SAP() {
		return isSendable2SAP;
	}

    public void setIsSendable2SAP(boolean isSendable2SAP) {
		this.isSendable2SAP = isSendable2SAP;
	}

	public int isDD() {
		return this.isDD;
	}

	public void setDD(int dd) {
		this.isDD = dd;
	}

	public int getisDD() {
		return this.isDD;
	}

	/**
	 * Includes the empty-quantity check.
	 */
	public void checkAndAddBadItems(PriceList pl, MatDetList matDetList) throws Exception {
		 checkAndAddBadItems(pl, matDetList, true);
	}

	/**
	 * Indexes the price list by SAP code, where a later duplicate overwrites an earlier one. It
	 * takes the rep item codes from the first group named "Exclusion material". Items are walked
	 * as a copy because addBadItem deletes from the live groups. Each item gets at most one
	 * reason, checked in this order: empty quantity, exclusion, then a missing price or a price
	 * below 1.0.
	 */
	public void checkAndAddBadItems(PriceList pl, MatDetList matDetList, boolean addEmptyItems) throws Exception {
		Map<String, PriceBasedItem> priceListBySapCodeKey = new HashMap<String, PriceBasedItem>();

		for (Object priceBasedItem : pl) {
			priceListBySapCodeKey.put(((PriceBasedItem) priceBasedItem).getSapCode(), (PriceBasedItem) priceBasedItem);
		}
		Group exclusionGroup = null;
		for (Group group : matDetList.getAllGroups().values()) {
			if (group.getName().equals("Exclusion material")) {
				exclusionGroup = group;
				break;
			}
		}
		Set<String> exclusionRepItems = new HashSet<String>();
		if (exclusionGroup != null) {
			for (Object item : exclusionGroup) {
				MatDet matDet = (MatDet) item;
				exclusionRepItems.add(matDet.getRepItemCode());
			}
		}

		for (Item item : this.getItemsCopy()) {
			InquiryItem inquiryItem = (InquiryItem) item;
			// An item counts as empty only when the whole inquiry total and its own total are both
			// zero or less and it has no reject reason.
			if ( addEmptyItems && (this.getTotalCases().intValue() <= 0) &&
					(inquiryItem.getTotalCases().intValue() <= 0) &&
					(inquiryItem.getRejectReason() == null)) {
				String message = "Продукт не может быть заказан, суммарное и текущее количество позиций равно нулю или в данный момент недостаточно квоты";
				this.addBadItem(inquiryItem, message);
			} else if (exclusionRepItems.contains( ((InquiryItem)item).getRepItemCode() )) {
				String message = "Exclusion material";
				this.addBadItem(inquiryItem, message);
			} else if (!priceListBySapCodeKey.containsKey(item.getSapCode()) || (priceListBySapCodeKey.get(item.getSapCode()).getPrice().doubleValue() < 1.0)) {
				String message = "Отсутствуют ценовые условия";
				this.addBadItem(inquiryItem, message);
			}
		}
	}

	/**
	 * Values from the last setFlavour run; they are zero until it has run on an editable inquiry.
	 */
	public int getAbsorbersCS() {
		return this.absorbersCS;
	}

    public int getAbsorbersPE() {
        return this.absorbersPE;
    }

    public int getEmittersCS() {
        return this.emittersCS;
    }

    public int getEmittersPE() {
        return this.emittersPE;
    }

    public int getOKF() {
        return isOKF;
    }

    public void setOKF(int OKF) {
        isOKF = OKF;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public boolean getRecommended() {
        return isRecommended;
    }

    /**
     * When set, applyMatDet keeps partially blocked items unchanged instead of zeroing them and
     * listing them as bad.
     */
    public void setRecommended(boolean recommended) {
        this.isRecommended = recommended;
    }

    public boolean getRejected() {
        return isRejected;
    }

    public void setRejected(boolean rejected) {
        this.isRejected = rejected;
    }
}
