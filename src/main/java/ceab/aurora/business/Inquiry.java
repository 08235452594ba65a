/*
 * Holds an order inquiry on top of OrderBO and keeps it consistent with the price list, personal
 * quotas and Material Determination rules. Item changes reach boChanged, which recalculates totals
 * and then setFlavour, which sums case volumes, splits quantities into pallets and loose cases,
 * and sets the flavour warning. Quota and price-list methods build InquiryItems through
 * restoreItem and add them to their groups; the quota must be stored before items are restored so
 * that restoreItem can apply it. Rule checks such as applyMatDet, checkAndAddBadItems and the
 * filter methods either remove items outright or move them through addBadItem into a list of bad
 * items that is kept unique by SAP code. Static ObjectAccessor instances expose selected
 * properties to generic code that reads or writes an Inquiry by accessor.
 */
package ceab.aurora.business;

import ceab.aurora.business.orders.DirectDeliveryFilter;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.business.quota.QuotaDetailInfo;
import ceab.aurora.business.transport.StorageLocation;
import ceab.aurora.service.Util;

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
 *<p> Title: Inquiry</p>
 *<p> Description: Класс-реализация БО - Заказ/Заявка</p>
 *<p> Аврора-Sales</p>
 */
public class Inquiry extends OrderBO implements ConcurrencySupport, ValidatableBO
{

    /**
     * Supply segment id that setFlavour compares each product against; an order whose nonzero
     * items are all in this segment and belong to division 05 gets no flavour warning.
     */
    private final int SUPPLY_SEGMENT_ID_WET = 16;

    /**
    * ID номенклатурной группы Шоколад
    */
    private final int DIVISION_ID_01 = 1;

    /**
    * ID номенклатурной группы Влаж
    */
    private final int DIVISION_ID_05 = 3;

    /**
    * Максимальное кол-во дней транзита для группы Шоколад (ID = 1)
    */
    private final int DIVISION_01_DELIVERY_DAYS = 4;

    /**
    * Максимальное кол-во дней транзита для группы Влаж (ID = 3)
    */
    private final int DIVISION_05_DELIVERY_DAYS = 7;

    /**
     * Pattern for getAboutDistr: argument 0 is the distributor SAP code, argument 1 its name,
     * joined by one space.
     */
    private static final Format aboutDistrFormat = new MessageFormat("{0} {1}");

    public static final OID UNKNOWN_GROUP_ID = new OID(Integer.valueOf(-1000));
    public static final int NUMBER_MAX_LENGTH = 35;
    public static final int REMARK_MAX_LENGTH = 250;

    /**
    * Максимально возможный процент леденцов в дозаказе
    */
    public static final int MAX_FLAVOUR_EMITTERS_PERCENT = 50;

    private DivisionMap dm;

    /**
     * auroraGroups is read by equals, which compares it instead of getGroups() whenever it is
     * non-empty.
     */
    protected Collection sapGroups = new ArrayList();
    protected List auroraGroups = new ArrayList();

    private String number;

    /** Поле для хранения информации о заказе из SAP */
    private transient SapInfo sapInfo = null;


    private String user;

    private AuDate orderDate;

    /**
     * Flavour totals written only by setFlavour; they stay at zero until setFlavour runs on an
     * editable inquiry.
     */
    private AuDouble totalEmittersVolume = new AuDouble(0.0);
    private AuDouble totalEmittersPercent = new AuDouble(0.0);
    private boolean isFlavourWarning;

    private AuDouble totalVolume = new AuDouble(0.0);
    /**
     * Absorber and emitter quantities split into full pallets (PE) and loose cases left over (CS),
     * written only by setFlavour.
     */
    private int absorbersCS;
    private int absorbersPE;
    private int emittersCS;
    private int emittersPE;

    /**
     * Final and shared: setRequestDeliveryDate changes this object in place, and
     * getRequestDeliveryDate hands out this same instance.
     */
    private final AuDate requestDeliveryDate = new AuDate(AuDate.getCurrentDate(), "dd.MM.yyyy HH:mm");

    //
    // SAP SUPPORT
    //
    private int state = NO_SAP_GROUPS;
    public static final int NO_SAP_GROUPS = -1;
    public static final int SHOW_AURORA_GROUPS = 0;
    public static final int SHOW_SAP_GROUPS = 1;

    protected int badItemCount = 0;

    protected int totalItemCount = 0;

    private PersonalQuota quota;

    private String idoc_number;

    public static final int COMMON = 1;
    public static final int DD_INQUIRY = 2;

    private int type = 1;

    private boolean isSendable2SAP = true;

    /**
     * Kept unique by SAP code through addBadInquiryItem; setBadItems bypasses that check.
     */
    protected List<BadInquiryItem> badItems;

    public final static String PROPERTY_DATE_DELIVERY = "requestDeliveryDate";

    /**
     * A value of 1 marks direct delivery; LoadingMapping_OA then shows an empty mapping.
     */
    private int isDD = 0;

    private int isICB = 0;

    private int shippingCondition = 0;


    private OID loadingMappingId;

    private String countryName;

    private LoadingMapping loadingMapping;

    private int version = 0;

    public Inquiry()
    {
        // Uses OID.NEGATIVE as the id for an inquiry that has no id yet.
        this(OID.NEGATIVE);
    }

    public Inquiry(OID inquiryId)
    {
        super(inquiryId);
        //только список с уникальность продуктов дл¤ заказа
        badItems = new ArrayList<BadInquiryItem>();
        // An address with id 0 is set before the date is computed, so getMinDeliveryDate finds an
        // address and adds its transit time.
        setAddress(new Address(new OID(Integer.valueOf(0))));
        // The distributor is not set here; in the two-argument constructor it is set only after
        // this call, so the initial date has no regional extra days until initRequestDeliveryDate
        // is called again.
        initRequestDeliveryDate();
    }

    public void initRequestDeliveryDate()
    {
        // Resets the requested date to the earliest date getMinDeliveryDate allows for the current
        // address and distributor.
        setRequestDeliveryDate(getMinDeliveryDate());
    }

    public AuDate getMinDeliveryDate()
    {
        // Starts from the current date; the time of day is discarded below.
        AuDate minDeliveryDate = new AuDate(AuDate.getCurrentDate(), "dd.MM.yyyy HH:mm");

        int deliveryDays = 0;
        // Если Address не нулевой, то есть для Inquiry определён адрес для доставки,
        if (getAddress() != null)
        {
            // Transit days of the delivery address are the base of the delay.
            deliveryDays += getAddress().getTransitTime();
        }
        // Дополнительные дни в зависимости от региона дистрибьютора
        if (getDistributor() != null)
        {
            Region region = getDistributor().getRegion();
            if (region.isRussia())
            {
                // Russian distributors add one day and export distributors seven; any other region
                // adds nothing.
                deliveryDays += 1;
            }
            else if (region.isExport())
            {
                deliveryDays += 7;
            }
        }

        if (deliveryDays > 0)
        {
            // Example: transit time 3 and a Russian distributor give 4 days, so a request made on
            // the 10th gets the 14th; with no address days and no distributor the date stays
            // today.
            minDeliveryDate = minDeliveryDate.addDays(deliveryDays);
        }

        // Only the day is kept and the time is always set to 15:30, so the result is the given day
        // at 15:30 whatever the current hour.
        return new AuDate(minDeliveryDate.format("dd.MM.yyyy")+ " 15:30");
    }

    public Inquiry(OID inquiryId, OID distributorId)
    {
        this(inquiryId);
        // The distributor is created from its id alone, after the delegated constructor has
        // already computed the request delivery date.
        setDistributor(new Distributor(distributorId));
    }

    public List<BadInquiryItem> getBadItems()
    {
        // Callers get a read-only view; changes go through setBadItems, clearBadItems and
        // addBadItem.
        return Collections.unmodifiableList(badItems);
    }

    public void setBadItems(List<BadInquiryItem> products)
    {
        // Replaces the whole list: the old entries and the count are cleared first, then the given
        // products are appended as they are, without the SAP-code duplicate check.
        clearBadItems();
        badItems.addAll(products);
    }

    public void clearBadItems()
    {
        badItems.clear();
        setBadItemCount(0);
    }

    /**
     * Adds a bad-item record only if no existing record has the same product SAP code, ignoring
     * case; badItemCount goes up only when a record is actually added.
     */
    private void addBadInquiryItem(BadInquiryItem bii)
    {
        boolean needAdd = true;

        for (BadInquiryItem badItem : badItems)
        {
            // The scan keeps going after a match, so each call is linear in the number of bad
            // items.
            if (badItem.getProduct().getSapCode().compareToIgnoreCase(bii.getProduct().getSapCode()) == 0)
            {
                needAdd = false;
            }
        }
        if (needAdd)
        {
            badItems.add(bii);
            badItemCount++;
        }
    }


    public boolean hasBadItems()
    {
        // Reads the list itself, not badItemCount.
        return badItems.isEmpty() ? false : true;
    }

    public void setBadItemCount(int count)
    {
        badItemCount = count;
    }
    public int getBadItemCount()
    {
        return badItemCount;
    }

    public void setTotalItemCount(int count)
    {
        totalItemCount = count;
    }

    public int getTotalItemCount()
    {
        return totalItemCount;
    }

    public void setIDOC_number(String idoc_number)
    {
        this.idoc_number = idoc_number;
    }

    public String getIDOC_number()
    {
        return idoc_number;
    }

    /**
     * Возвращает код в SAP заявки
     */
    public String getInquirySapCode()
    {
        return getSapCode();
    }

    /**
     * Возвращает строку вида "код дистрибьютора" "название дистрибьютора"
     */
    public String getAboutDistr()
    {
        // Example: SAP code 100234 and name North give "100234 North".
        return StringUtil.format(Inquiry.aboutDistrFormat,
                                 new Object[]
                                 {
                                 getDistributorSapCode(), getDistributorName()});
    }

    public void setCountryName(String CountryName)
    {
        this.countryName = CountryName;
    }

    public String getCountryName()
    {
        return this.countryName;
    }

    public void setOrderDate(AuDate date)
    {
        this.orderDate = date;
        // Notifies listeners of the change; setters that skip fireBOChanged, such as setType or
        // setVersion, change state silently.
        fireBOChanged();
    }

    public void setOrderDate(Date date)
    {
        setOrderDate(new AuDate(date));
    }

    private void setTotalEmittersVolume(double totalEmittersVolume)
    {
        this.totalEmittersVolume = new AuDouble(totalEmittersVolume);
        fireBOChanged();
    }

    public AuDouble getTotalEmittersVolume()
    {
        return totalEmittersVolume;
    }

    public String getTotalEmittersVolumeString()
    {
        // Appends the unit suffix " DMQ" to the emitters volume formatted by AuDouble.format(2,
        // true).
        return totalEmittersVolume.format(2, true).concat(" DMQ");
    }

    private void setTotalEmittersPercent(AuDouble totalEmittersPercent)
    {
        this.totalEmittersPercent = totalEmittersPercent;
        fireBOChanged();
    }

    public AuDouble getTotalEmittersPercent()
    {
        return totalEmittersPercent;
    }

    public boolean getFlavourWarning()
    {
        return isFlavourWarning;
    }
    private void setTotalVolume(double totalVolume)
    {
        this.totalVolume = new AuDouble(totalVolume);
        fireBOChanged();
    }

    public AuDouble getTotalVolume()
    {
        return totalVolume;
    }

    public AuDate getRequestDeliveryDate()
    {
        // The pattern is reapplied on every read because the instance is shared, so each caller
        // gets date and minutes whatever format another holder set.
        requestDeliveryDate.setDateFormat("dd.MM.yyyy HH:mm");

        return requestDeliveryDate;
    }

    public void setRequestDeliveryDate(AuDate deliveryDate)
    {
        // Copies only the Date value into the shared field, so the caller's AuDate object is not
        // kept.
        Date newDate = DateUtil.getDate(deliveryDate);

        requestDeliveryDate.setDate(newDate);
        requestDeliveryDate.setDateFormat("dd.MM.yyyy HH:mm");
    }

    public AuDate getOrderDate()
    {
        return orderDate;
    }

    /**
     * Recalculates only when an InquiryItem changed; events from any other source are ignored.
     */
    public void boChanged(BOChangedEvent e)
    {
        // Пересчитываем заказ только на изменения его позиций
        if (e.getSource() instanceof InquiryItem)
        {
            // Notification is off while calculate and setFlavour run, because their setters each
            // call fireBOChanged; one event is sent once the totals are consistent.
            setFireOnChange(false);
            calculate();
            setFlavour();
            setFireOnChange(true);

            fireBOChanged();
        }
    }

    /**
     * Recomputes volume totals, pallet splits and the flavour warning from every item in every
     * group; a non-editable inquiry keeps its previous values.
     */
    public void setFlavour()
    {
        // Если объект не монопольно заблокирован (если можно его редактировать)
        if (isEditable())
        {
            double flavourEmittersVolume = 0;
            double volume = 0;
            boolean hasFlavourAbsorber = false;
            boolean hasFlavourEmitting = false;
            // Starts true and turns false as soon as one item with nonzero cases lies outside the
            // wet supply segment; items with zero cases never change these flags.
            boolean onlyWetSupplySegment = true;
            boolean hasDivision01 = false;
            boolean hasDivision05 = false;

            int absorbersCS = 0;
            int absorbersPE = 0;
            int emittersCS = 0;
            int emittersPE = 0;

            for (Object groupObject : getGroups())
            {
                OrderBOItemGroup group = (OrderBOItemGroup) groupObject;
                for (int i = 0; i < group.size(); i++)
                {
                    OrderBOItem item = (OrderBOItem) group.getItem(i);
                    try
                    {
                        // Item volume is total cases times the catalogue case volume, e.g. 40
                        // cases of 0.05 give 2.0.
                        double itemVolume = (item.getTotalCases().doubleValue() *
                                             getProductList().getProduct(item.getOid()).getCaseVolume());
                        volume += itemVolume;
                        if (getProductList().getProduct(item.getOid()).isFlavourEmitting())
                        {
                            // Emitter volume counts every item, even one with zero cases, though a
                            // zero-case item adds zero volume.
                            flavourEmittersVolume += itemVolume;
                        }

                        if (item.getTotalCases().intValue() != 0)
                        {

                            if (getProductList().getProduct(item.getOid()).isFlavourAbsorber())
                            {
                                hasFlavourAbsorber = true;
                                // Remainder gives loose cases and division gives whole pallets:
                                // 250 cases at 100 per pallet add 50 to CS and 2 to PE.
                                absorbersCS += (item.getTotalCases().intValue()  % item.getCasePerPallet().intValue());
                                absorbersPE += (item.getTotalCases().intValue()  / item.getCasePerPallet().intValue());
                            }
                            if (getProductList().getProduct(item.getOid()).isFlavourEmitting())
                            {
                                hasFlavourEmitting = true;
                                emittersCS += (item.getTotalCases().intValue() % item.getCasePerPallet().intValue());
                                emittersPE += (item.getTotalCases().intValue() / item.getCasePerPallet().intValue());
                            }
                            if( onlyWetSupplySegment &&
                               getProductList().getProduct(item.getOid()).getSupplySegment()
                                != SUPPLY_SEGMENT_ID_WET)
                            {
                                onlyWetSupplySegment = false;
                            }
                            if( !hasDivision01 &&
                               getProductList().getProduct(item.getOid()).getDivisionId().intValue()
                                == DIVISION_ID_01)
                            {
                                hasDivision01 = true;
                            }
                            if( !hasDivision05 &&
                               getProductList().getProduct(item.getOid()).getDivisionId().intValue()
                                == DIVISION_ID_05)
                            {
                                hasDivision05 = true;
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        LoggerContainer.registerEvent(0, this, "Продукт не найден: "
                                                     .concat(item.getName()));
                    }
                }
            }

            setTotalVolume(volume);
            setTotalEmittersVolume(flavourEmittersVolume);

            // Emitters as a share of the total volume in percent: 3.0 emitters in 6.0 total give
            // 50.
            setTotalEmittersPercent(new AuDouble(getTotalEmittersVolume().doubleValue() * 100
                                                             / getTotalVolume().doubleValue()));

            // The local counters are copied to the fields only after the whole loop, so the
            // getters never see half-summed values.
            this.absorbersCS = absorbersCS;
            this.absorbersPE = absorbersPE;
            this.emittersCS = emittersCS;
            this.emittersPE = emittersPE;

            // Если в заказе есть и леденцы, и поглотители запаха,
            // проверяем срок транзита и долю леденцов
            if( getTotalEmittersPercent().intValue() != 100 &&
                hasFlavourAbsorber &&
                hasFlavourEmitting )
            {
                int maxDeliveryDays = 0;
                // Division 01 sets the strictest transit limit of 4 days and takes precedence even
                // if division 05 items are present.
                if ( hasDivision01 )
                {
                    maxDeliveryDays = DIVISION_01_DELIVERY_DAYS;
                }
                else if( hasDivision05 &&
                         onlyWetSupplySegment )
                {
                    // Division 05 orders made only of the wet supply segment never warn; the early
                    // return is safe because the totals were already stored above.
                    isFlavourWarning = false;
                    return;
                }
                else
                {
                    maxDeliveryDays = DIVISION_05_DELIVERY_DAYS;
                }

                // Takes the transit time from the distributor's own address entry that has the
                // inquiry's address id, not from the inquiry's address object.
                if( ((Address) getDistributor().getAddresses().getBO(getAddress().getOid()))
                    .getTransitTime() > maxDeliveryDays)
                {
                    // Exceeding the transit limit always warns; example: division 01 with 5
                    // transit days warns whatever the emitter share.
                    isFlavourWarning = true;
                }
                else
                {
                    // Within the transit limit the warning depends on the emitter share: 60
                    // percent exceeds 50 and warns, 50 percent does not.
                    isFlavourWarning = getTotalEmittersPercent().intValue() > MAX_FLAVOUR_EMITTERS_PERCENT;
                }

            }
            else
            {
                isFlavourWarning = false;
            }
      }
    }

    // Значение параметра priceBasedItem не контролируется
    protected Item restoreItem(PriceBasedItem priceBasedItem)
    {
        // Builds a new InquiryItem from the price item and copies the new-product flag and the
        // three order-unit blocks onto it.
        InquiryItem inqItem = new InquiryItem(priceBasedItem);
        inqItem.setNewProduct(priceBasedItem.isNewProduct());
        inqItem.setBlockedOrderPallets(priceBasedItem.isBlockedOrderPallets());
        inqItem.setBlockedOrderLayers(priceBasedItem.isBlockedOrderLayers());
        inqItem.setBlockedOrderCases(priceBasedItem.isBlockedOrderCases());
        // The quota is applied only if setQuota(PersonalQuota, PriceList) has stored one; that
        // public method sets the field before calling here.
        if (quota != null)
        {
            setQuota(inqItem, quota);
        }
        return inqItem;
    }

    private void setQuota(InquiryItem item, PersonalQuota quota)
    {
        setQuota(item, quota, true);
    }

    /**
     * Applies the quota entry that matches the item's product, the inquiry's address and the
     * inquiry date; when the quota reports NOT_EXISTS the item is left unchanged.
     */
    private void setQuota(InquiryItem item, PersonalQuota quota, boolean recalculateInquiryItems)
    {
        QuotaDetailInfo quotedDetailInfo = quota.getQuotaDetailInfoForProduct(item.getOid(), getAddressId(),
                getDate());
        if (!QuotaDetailInfo.NOT_EXISTS.equals(quotedDetailInfo))
        {
            item.setQuotaItems(quota.getItemsForProduct(item.getOidAsInt()));
            item.setQuotaDetailInfo(quotedDetailInfo, recalculateInquiryItems);
            // The quota's comments for the product replace the item's remark.
            item.setRemark(quota.getCommentsForProduct(item.getOid()));
        }

    }

    // Значение параметра priceBasedItem не контролируется
    protected Item restoreItem(PriceBasedItem priceBasedItem, Item item, boolean recalculateInquiryItems)
    {
        // Refreshes an existing item in place from the price item and returns the same object; the
        // caller must pass an InquiryItem or the cast fails.
        InquiryItem inquiryItem = (InquiryItem) item;
        // ОБЯЗАТЕЛЬНОЕ ОБНОВЛЕНИЕ !!!
        inquiryItem.setPrice(priceBasedItem.getPrice());
        inquiryItem.setPriceIncome(priceBasedItem.getPriceIncome());
        inquiryItem.setVat(priceBasedItem.getVat());
        inquiryItem.setSurcharge(priceBasedItem.getSurcharge());
        inquiryItem.setBlocked(priceBasedItem.getBlocked());
        inquiryItem.setBlockedOrderPallets(priceBasedItem.isBlockedOrderPallets());
        inquiryItem.setBlockedOrderLayers(priceBasedItem.isBlockedOrderLayers());
        inquiryItem.setBlockedOrderCases(priceBasedItem.isBlockedOrderCases());
        inquiryItem.setNewProduct(priceBasedItem.isNewProduct());
        if (quota != null)
        {
            // The recalculation flag is passed on, unlike restoreItem(PriceBasedItem), which
            // always recalculates.
            setQuota(inquiryItem, quota, recalculateInquiryItems);
        }
        return inquiryItem;
    }

    // Значение параметра priceBasedItem не контролируется
    protected Item restoreItem(PriceBasedItem priceBasedItem, Item item)
    {
        // Same as the three-argument form with recalculation on.
        return restoreItem(priceBasedItem, item, true);
    }

    /**
     * Возвращает признак, можно ли изменять структуру заказа
     */
    public boolean isValidatable()
    {
        // An inquiry is checked by rule validation only while it can be edited.
        return isEditable();
    }

    public PersonalQuota getQuota()
    {
        return quota;
    }

    /**
     * Устанавливает квотированные позиции данному заказу (заявке)
     * @param quota PersonalQuota
     * @param pl PriceList
     */
    public void setQuota(PersonalQuota quota, PriceList pl)
    {
        setQuota(quota, pl, true);
    }

    /**
     * Stores the quota, then for each quota line whose start and finish dates cover the inquiry
     * date either updates the matching item or adds the product from the price list.
     */
    public void setQuota(PersonalQuota quota, PriceList pl, boolean recalculateInquiryItems)
    {
        // Устанавливаем список квотированнх товаров
        this.quota = quota;

        // The field is set before the loop so that restoreItem, used for missing products, already
        // sees this quota.
        for (Object aQuota : quota)
        {
            PersonalQuotaItem item = (PersonalQuotaItem) aQuota;
            // Если дата квоты действительна для данного заказа
            if (getDate().between(new AuDate(item.getQuotaStartDate()), new AuDate(item.getQuotaFinishDate())))
            {
                if (containsProduct(item.getProductId()))
                {
                    // A product already in the inquiry gets the quota with the caller's
                    // recalculation flag.
                    InquiryItem tmp = (InquiryItem) getItemByProductID(item.getProductId());
                    setQuota(tmp, quota, recalculateInquiryItems);
                }
                else
                {
                    // Товара нет в заказе - добавляем его из прайса
                    try
                    {
                        // A product that is neither in the inquiry nor in the price list is
                        // skipped.
                        PriceBasedItem pbi = getPriceItem(pl, item.getProductId());
                        if (pbi != null)
                        {
                            // Items added this way go through restoreItem(PriceBasedItem), which
                            // always recalculates regardless of recalculateInquiryItems.
                            InquiryItem inqItem = (InquiryItem) restoreItem(pbi);

                            try
                            {
                                // The new item goes into the group named by its own group id; if
                                // that lookup or add throws, the item is left out and nothing is
                                // reported.
                                getGroup(inqItem.getGroupId()).addItem(inqItem);
                            }
                            catch (Exception ex)
                            {
                            }
                        }

                    }
                    catch (Exception ex)
                    {
                        // Failures while looking up or building the price item only print a stack
                        // trace, and the remaining quota lines are still processed.
                        ex.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Linear scan returning the first price item whose id as an int equals productID, or null when
     * there is none.
     */
    public PriceBasedItem getPriceItem(PriceList pl, int productID)
    {

        for (Object aPl : pl)
        {
            PriceBasedItem pbi = (PriceBasedItem) aPl;

            if (pbi.getOid().toInt() == productID)
            {
                return pbi;
            }
        }

        return null;
    }

    /**
     * Matches by object identity and removes every occurrence of that instance from every group.
     */
    public void removeItem(InquiryItem item)
    {

        for (Object o : getGroups())
        {
            Group group = (Group) o;
            Iterator iterator = group.iterator();
            while (iterator.hasNext())
            {
                InquiryItem inqItem = (InquiryItem) iterator.next();
                if (item == inqItem)
                {
                    // Removing through the iterator keeps the iteration over the group valid.
                    iterator.remove();
                }
            }
        }

    }

    /**
     * Visits every group and removes each item whose id matches itemId.
     */
    public void removeItem(OID itemId)
    {
        for (Object o : getGroups())
        {
            Group group = (Group) o;
            Iterator iterator = group.iterator();
            while (iterator.hasNext())
            {
                InquiryItem inqItem = (InquiryItem) iterator.next();
                if (itemId == inqItem.getOid())
                {
                    iterator.remove();
                }
            }
        }
    }

    /**
    * Возвращает true, если продутк с ProductID содержится в списке продуктов объекта.
    * @param productID int
    * @return boolean
    */
    public boolean containsProduct(int productID)
    {
        // True when getItemByProductID finds an item for the product id.
        return (getItemByProductID(productID) == null) ? false : true;
    }

    /**
     * Переносит из прайса в список заказа номенклатуру с обновлением цен в позиция
     */
    public void simpleSwitchList() throws Exception
    {
        // With a full list every price-list product missing from the order is added; otherwise
        // empty items are removed first and only existing items are kept.
        boolean checkActual     = false;
        boolean isFull          = getFullList();

        setFireOnChange(false);
        if (!isFull)
            deleteEmptyItems();

        // On an editable inquiry, products are checked before they are added; a read-only one
        // takes them unchecked.
        if (isValidatable())
            checkActual = true;

        for (Object aPricelist : pricelist)
        {
            PriceBasedItem priceListItem = (PriceBasedItem) aPricelist;
            // An existing item is only re-subscribed below; its prices are not refreshed here.
            Item item = seekItem(priceListItem.getOid());
            if (item == null)
            {
                // Not found
                Product product = getProductList().getProduct(priceListItem.getOid());

                // Links the price item to its catalogue product before an InquiryItem is built
                // from it.
                priceListItem.repairProduct(product);

                // Events are off while the item is built so that building it does not trigger a
                // recalculation of the order.
                priceListItem.setFireOnChange(false);
                item = restoreItem(priceListItem);

                if (isFull)
                {
                    if (checkActual)
                    {
                        // A product is added only if it is in the catalogue, active, and either
                        // unblocked or quoted; its division must equal the distributor's channel
                        // id unless the channel is 1.
                        if ( product != null &&
                             product.getIsActive() &&
                           ( !priceListItem.isBlocked() || ((InquiryItem) item).isQuoted() ) &&
                             // Для канала сбыта 1 игнорируем отличие Division товара от Division дистрибьютора
                             (getDistributor().getDistributionChannel().getOidAsInt() == product.getDivisionId().intValue() ||
                              getDistributor().getDistributionChannel().getOidAsInt() == 01))
                        {
                            addItem(item);
                            item.addBOListener(this);
                        }
                    }
                    else
                    {
                        addItem(item);
                        item.addBOListener(this); // Подписка BO на собитие BOChange
                    }
                }
            }

            // Every price-list item, new or existing, is subscribed so that later changes reach
            // boChanged.
            item.addBOListener(this); // Подписка BO на собитие BOChange

            item.setFireOnChange(true);
            priceListItem.setFireOnChange(true);
        }

        // One notification after the whole loop instead of one per item, then the inherited
        // no-argument filter is applied.
        setFireOnChange(true);
        fireBOChanged();
        applyFilter();
    }

    /**
     * Применяет Material Determination
     */
    private void applyMatDetermination() throws Exception
    {
        // The allowed products depend on both the distributor and the delivery address; a null
        // list means no restriction and nothing is changed.
        ProductList matDetList = getDistributor().getMatDetList(getAddress());
        if (matDetList == null)
        {
            return;
        }

        // Убирает из заказа товары, отсутствующие в списке разрешённых
        for (Item item : getAllItems())
        {
            InquiryItem inqItem = (InquiryItem) item;

            // Lookup is by SAP code; an order item with no allowed entry is moved to the bad
            // items, which also deletes it from the order.
            Product product = matDetList.getProduct(item.getSapCode());
            if (product == null)
            {
                String message = "Отсутствует в списке разрешенных продуктов";
                addBadItem(inqItem, message);
                continue;
            }
            // Allowed items are unblocked and take the order-unit blocks of the allowed product.
            inqItem.setBlocked(false);
            inqItem.setBlockedOrderCases(product.isBlockedOrderCases());
            inqItem.setBlockedOrderLayers(product.isBlockedOrderLayers());
            inqItem.setBlockedOrderPallets(product.isBlockedOrderPallets());
        }
        // Убирает из каталога товары, отсутствующие в списке разрешённых
        for (Item item : getProductList().getAllItems())
        {
            Product product = matDetList.getProduct(item.getSapCode());
            if (product == null)
            {
                // Catalogue products outside the allowed list are deleted so they cannot be added
                // later.
                getProductList().deleteItem(item.getOid());
            }
        }
    }

    /**
     * Применяет Material Determination
     */
    public void applyMatDet(MatDetList matdetList) throws Exception
    {

        // Indexes the rules by product id so each price-list product is found with one lookup.
        Map<OID, MatDet> matdetMap = new HashMap<OID, MatDet>();
        for (Item item : matdetList.getAllItems())
        {
            MatDet matdet = (MatDet) item;
            matdetMap.put(new OID(matdet.getProductId()), matdet);
        }

        // Only products that have a rule go into the new price list; the others are given all
        // three blocks and dropped.
        PriceList newPriceList = new PriceList();
        for (Object item : pricelist)
        {
            PriceBasedItem product = (PriceBasedItem) item;
            if (matdetMap.containsKey(product.getOid()))
            {
                LoggerContainer.debug("main name retainid = " + product.getOid() + "; " +
                                      product.getName());
                MatDet matdet = matdetMap.get(product.getOid());
                product.setBlockedOrderPallets(!matdet.getOrderPallet().isBlocked());
                product.setBlockedOrderLayers(!matdet.getOrderLayer().isBlocked());
                product.setBlockedOrderCases(!matdet.getOrderCase().isBlocked());

                newPriceList.add(product);
            }
            else
            {
                LoggerContainer.debug("Product blocked  " + product.getOid() + "; " + product.getName());
                product.setBlockedOrderPallets(true);
                product.setBlockedOrderLayers(true);
                product.setBlockedOrderCases(true);
            }

            // Checks the matching order item, if any, against the blocks just set on its
            // price-list product.
            InquiryItem it = (InquiryItem) this.getItemByProductID(product.getOidAsInt());
            if (it != null)
            {
                // Acts only when a blocked unit actually has a quantity: blocked pallets with 2
                // pallets ordered qualify, blocked pallets with 0 pallets do not.
                if ( (product.isBlockedOrderPallets() && it.getPallet().intValue() > 0) ||
                     (product.isBlockedOrderLayers() && it.getLayer().intValue() > 0) ||
                     (product.isBlockedOrderCases() && it.getCases().intValue() > 0)
                        // Если мы попали в этот IF, то проверяем что такое мы заблокрировали в продукте
                    )
                {
                    //Если всё заблокировано то убрать его с формы заказа
                    if (product.isBlockedOrderPallets() && product.isBlockedOrderLayers() &&
                        product.isBlockedOrderCases())
                    {
                        // Fully blocked products go through addBadItem, which records them and
                        // deletes them from the order.
                        String message =
                                "Продукт не разрешен к продаже на основе проверки Разрешений (Material Determination)";
                        addBadItem(it, message);
                    }
                    else
                    {
                        //Частичновано то просто ругаемся
                        BadInquiryItem badItem = new BadInquiryItem();
                        // A partly blocked product is recorded with a copy of the item taken
                        // before its quantities are cleared, so the record keeps the original
                        // amounts.
                        badItem.setProduct(new InquiryItem(it));
                        badItem.setMsg(
                                "Продукт частично заблокирован к продаже на основе проверки Разрешений (Material Determination)");
                        addBadInquiryItem(badItem);
                        //  добавить все значения в ноль для коректности розчета
                        it.setPallet(0);
                        it.setLayer(0);
                        it.setCases(0);
                    }
                }
            }
        }
        // The filtered list replaces the price list only after all items were checked.
        pricelist = newPriceList;
    }

    public void showPriceList() throws Exception
    {
        // Writes each price-list product's id, name and case block flag to the debug log.
        for (Object item : pricelist)
        {
            PriceBasedItem product = (PriceBasedItem) item;
            LoggerContainer.debug("show main id = " + product.getOidAsInt() +
                                  "; name = " +
                                  product.getName() + "; isblocked = " + product.isBlockedOrderCases());
        }
    }


    /**
     * Records the product as bad with the given reason and always deletes it from the order, even
     * when a record with the same SAP code already existed.
     */
    public void addBadItem(Product item, String reason) throws Exception
    {
        BadInquiryItem badItem = new BadInquiryItem();
        // A clone is stored so that later changes to the order item do not alter the record.
        badItem.setProduct((Product) item.clone());
        if (item instanceof InquiryItem)
        {
            InquiryItem inquiryItem = (InquiryItem) item;
            // Total cases are recomputed first so the record carries the item's current total
            // quantity.
            inquiryItem.setTotalCases();
            badItem.setTotalCases(inquiryItem.getTotalCases()); //тут делаем набор позиций с сумарним количеством
        }
        badItem.setMsg(reason);
        addBadInquiryItem(badItem);
        deleteItem(item.getOid());
    }


    public void setup(ProductList catalog, PriceList priceList) throws Exception
    {
        // Defers to OrderBO.setup with the same catalogue and price list.
        super.setup(catalog, priceList);
    }

    /**
     * Two inquiries are equal when user, remark, number, address and delivery type match and their
     * groups hold equal items in the same order; the id is not compared.
     */
    public boolean equals(Object o)
    {
        if (o instanceof Inquiry)
        {
            Inquiry inquiry = (Inquiry) o;
            if (!Util.compareObjects(user, inquiry.getUser()))
            {
                return false;
            }
            if (!Util.compareObjects(getRemark(), inquiry.getRemark()))
            {
                return false;
            }
            if (!Util.compareObjects(getNumber(), inquiry.getNumber()))
            {
                return false;
            }
            if (!Util.compareObjects(address, inquiry.getAddress()))
            {
                return false;
            }
            if (!Util.compareObjects(getDeliveryTypeId(), inquiry.getDeliveryTypeId()))
            {
                return false;
            }

            // auroraGroups takes precedence when it is non-empty; otherwise the current groups are
            // compared.
            ArrayList originGroups = auroraGroups.size() > 0 ?
                                     new ArrayList(auroraGroups) :
                                     new ArrayList(getGroups());
            ArrayList comparedGroups = inquiry.auroraGroups.size() > 0 ?
                                       new ArrayList(inquiry.auroraGroups) :
                                       new ArrayList(inquiry.getGroups());

            // Groups are paired by position, so equal content in a different group order is not
            // equal.
            if (originGroups.size() == comparedGroups.size())
            {
                for (int i = 0; i < originGroups.size(); i++)
                {
                    Group originGroup = (Group) originGroups.get(i);
                    Group comparedGroup = (Group) comparedGroups.get(i);
                    if (originGroup.size() != comparedGroup.size())
                    {
                        return false;
                    }

                    for (int j = 0; j < originGroup.size(); j++)
                    {
                        if (!Util.compareObjects(originGroup.getItem(j),
                                                 comparedGroup.getItem(j)))
                        {
                            return false;
                        }
                    }
                }
            }
            else
            {
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Uses only the id, and 0 when the id is null.
     */
    public int hashCode()
    {
        if (this.getOid() != null)
        {
            return this.getOidAsInt();
        }
        return 0;
    }

    public void applyFilter(DirectDeliveryFilter dd)
    {
        // Applies the filter in its normal, non-inverted form.
        applyFilter(dd, false);
    }

    /**
     * Метод применяет фильтр к заявке.
     * @param dd отфильтрованных продуктов
     * @param invertFilter если true, то применяется обратный фильтр
     */
    public void applyFilter(DirectDeliveryFilter dd, boolean invertFilter)
    {
        // The item list is fetched once before any removal.
        List allItems = getAllItems();
        //если фильтра нет, очистить дозаказ
        if (dd == null)
        {
            //если это заявка, то не очищать дозаказ
            if (!invertFilter)
            {
                for (Object allItem : allItems)
                {
                    OID itemId = ((InquiryItem) allItem).getOid();
                    removeItem(itemId);
                }
            }
            return;
        }

        for (Object allItem : allItems)
        {
            OID itemId = ((InquiryItem) allItem).getOid();
            // Normal mode keeps only the items named in the filter; inverted mode removes exactly
            // those items.
            boolean productInFilter = dd.containsProduct(itemId);
            if (!invertFilter && !productInFilter)
            {
                removeItem(itemId);
                // Every removal in normal mode also sets the storage location to the one from the
                // filter's template; if nothing is removed the location stays as it was.
                setStorageLocation(new StorageLocation(dd.getDdTemplateStorageLocationId()));
            }
            else if (invertFilter && productInFilter)
            {
                removeItem(itemId);
            }
        }

    }

    public void removeAllItems()
    {
        // Removes items one by one through removeItem(OID), unlike deleteAllItems, which clears
        // the groups directly.
        List all = getAllItems();
        for (Object allObject : all)
        {
            removeItem(((Item) allObject).getOid());
        }
    }

    /**
     * Метод проверяет на сколько похож дозаказ продуктами на заданный фильтр
     * @param filter
     * @return true если все продукты заявки есть в фильтре и их количество совпадает с размером фильтра
     */
    public boolean isTheSame(DirectDeliveryFilter filter)
    {
        // True only if every item is in the filter and the counts match; items A and B against a
        // filter of A, B and C give false because the sizes differ.
        List<Item> items = getAllItems();
        for (Item item : items)
        {
            if ( !filter.containsProduct(item.getOid()))
            {
                return false;
            }
        }
        return items.size() == filter.size();
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * Получить условия отпуска.
     * @return int
     */
    public int getIsICB()
    {
        return isICB;
    }

    public void setIsICB(int isICB)
    {
        this.isICB = isICB;
    }

    /**
     * Удаляет все продукты из заявки.
     */
    public void deleteAllItems()
    {
        // Empties each group but keeps the groups themselves.
        for (Group o : getGroups())
        {
            o.clear();
        }
    }


    public String getNumber()
    {
        // Returns an empty string instead of null, so callers and equals never get a null number.
        return null == number ? "" : number;
    }


    public void setNumber(String number)
    {
        this.number = number;
        fireBOChanged();
    }

    public void setSapInfo(SapInfo info)
    {
        this.sapInfo = info;
        fireBOChanged();
    }

    public SapInfo getSapInfo()
    {
        return sapInfo;
    }

    public void setUser(String user)
    {
        this.user = user;
        fireBOChanged();
    }


    public String getUser()
    {
        // Returns an empty string when no user is set.
        return null == user ? "" : user;
    }

    public void setShippingCondition(int condition)
    {
        shippingCondition = condition;
    }

    public int getShippingCondition()
    {
        return shippingCondition;
    }



    /**
     * Accessors let generic code read and write these properties of an Inquiry; each casts the
     * object and value to the expected types.
     */
    public static final ObjectAccessor Number_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Inquiry) obj).getNumber();
        }

        public void setValue(Object obj, Object value) throws Exception
        {
            ((Inquiry) obj).setNumber((String) value);
        }
    };

    public static final ObjectAccessor User_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Inquiry) obj).getUser();
        }

        public void setValue(Object obj, Object value) throws Exception
        {
            ((Inquiry) obj).setUser((String) value);
        }
    };

    public static final ObjectAccessor IsDD_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            // The int flag is boxed to Integer, and setValue expects an Integer back.
            return ((Inquiry) obj).isDD();
        }

        public void setValue(Object obj, Object value) throws Exception
        {
            ((Inquiry) obj).setDD((Integer) value);
        }

    };
    public static final ObjectAccessor Item_OA = new ObjectAccessor()
    {
        public void setValue(Object obj, Object value) throws Exception
        {
            // A null value clears every group; any other value is added as an item.
            if (value == null)
            {
                ((Inquiry) obj).deleteAllItems();
            }
            else
            {
                ((Inquiry) obj).addItem((Item) value);
            }
        }
    };

    public static final ObjectAccessor OrderDate_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Inquiry) obj).getOrderDate();
        }
    };


    public static final ObjectAccessor LoadingMapping_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            Inquiry inquiry = (Inquiry) obj;
            // Direct delivery has no loading mapping, so an empty string is shown.
            if (inquiry.isDD == 1) // если Прямая поставка
            {
                return ""; // то значение маппинга пустое.
            }
            LoadingMapping loadingMapping = inquiry.getLoadingMapping();
            if (loadingMapping == null)
            {
                return "";
            }

            Plant plant = loadingMapping.getPlant();
            // Example of the shape: mapping code, " - ", plant code, plant international name and
            // mapping country, each separated by a space.
            return  loadingMapping.getSapCode() + " - " +
                    plant.getSapCode() + " " + plant.getInternationalName() + " " + loadingMapping.getCountryName();
        }
    };

    public boolean isSendable2SAP()
    {
        return isSendable2SAP;
    }

    public void setIsSendable2SAP(boolean isSendable2SAP)
    {
        this.isSendable2SAP = isSendable2SAP;
    }

    /**
     * Same value as getisDD.
     */
    public int isDD()
    {
        return isDD;
    }

    public void setDD(int DD)
    {
        isDD = DD;
    }

    public int getisDD()
    {
        return this.isDD;
    }

    /**
     * <p>Description: Проверяет позиции заявки и переносит неподходящие в bad items. </p>
     * @param pl PriceList
     * @param matDetList список Material Determination
     */
    public void checkAndAddBadItems(PriceList pl, MatDetList matDetList) throws Exception
    {
        // пакуем прайс, что бы искать позици по сапкоду
        HashMap<String, PriceBasedItem> priceListBySapCodeKey = new HashMap<String, PriceBasedItem>();
        // Indexes the price list by SAP code; if two price items share a code, the later one wins.
        for (Object priceBasedItem : pl)
        {
            priceListBySapCodeKey.put(((PriceBasedItem) priceBasedItem).getSapCode(),
                                      (PriceBasedItem) priceBasedItem);
        }

        Group exclusionGroup = null;
        // Looks for the Material Determination group named exactly "Exclusion material"; if there
        // is none, no item is excluded for that reason.
        Iterator iter = matDetList.getAllGroups().values().iterator();
        while (iter.hasNext())
        {
            Group group = (Group) iter.next();

            if (group.getName().equals("Exclusion material"))
            {
                exclusionGroup = group;
                break;
            }

        }
        Set<String> exclusionRepItems = new HashSet<String>();
        if (exclusionGroup != null)
        {
            for (Object exclusionObject : exclusionGroup)
            {
                MatDet matDet = (MatDet) exclusionObject;
                // Exclusion is matched by rep item code, not by product id or SAP code.
                exclusionRepItems.add(matDet.getRepItemCode());
            }
        }

        // Iterates over a copy because addBadItem deletes items from the order during the loop.
        for (Item item : getItemsCopy())
        {
            InquiryItem inquiryItem = (InquiryItem)item;

            // Checks run in order and the first failed check decides the reason; a zero-quantity
            // item counts as bad only while the whole inquiry's total cases are also zero or less.
            if (getTotalCases().intValue() <= 0 && inquiryItem.getTotalCases().intValue() <= 0)
            {
                String message = "Продукт не может быть заказан, суммарное и текущее количество позиций равно нулю или в данный момент недостаточно квоты";
                addBadItem(inquiryItem, message);
                continue;
            }
            else if (exclusionRepItems.contains(((InquiryItem)item).getRepItemCode()))
            {
                String message = "Exclusion material";
                addBadItem(inquiryItem, message);
                continue;
            }
            else if (!priceListBySapCodeKey.containsKey(item.getSapCode()) ||
                     priceListBySapCodeKey.get(item.getSapCode()).getPrice().doubleValue() < 1) // Отсутствие цены
            {
                String message = "Отсутствуют ценовые условия";
                addBadItem(inquiryItem, message);
                continue;
            }

        }
    }

    /**
     * Loose-case and pallet counts as last computed by setFlavour.
     */
    public int getAbsorbersCS()
    {
        return absorbersCS;
    }

    public int getAbsorbersPE()
    {
        return absorbersPE;
    }

    public int getEmittersCS()
    {
        return emittersCS;
    }

    public int getEmittersPE()
    {
        return emittersPE;
    }

    public OID getLoadingMappingId()
    {
        return loadingMappingId;
    }

    public void setLoadingMappingId(OID loadingMappingId)
    {
        this.loadingMappingId = loadingMappingId;

    }

    public LoadingMapping getLoadingMapping()
    {
        return loadingMapping;
    }

    public void setLoadingMapping(LoadingMapping loadingMapping)
    {
        this.loadingMapping = loadingMapping;
    }

    /**
     * Resolves the mapping from the list by the stored id, so setLoadingMappingId must come first;
     * the result replaces any mapping set before.
     */
    public void setupLoadingMapping(LoadingMappingList list)
    {
        setLoadingMapping((LoadingMapping) list.getBO(this.loadingMappingId));
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public int getVersion()
    {
        return version;
    }
}
