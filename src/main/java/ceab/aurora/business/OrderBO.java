/*
 * Models an order or order request for products, built on ProductPriceList groups of priced items.
 * It holds header data such as distributor, delivery address, currency, storage location, delivery
 * type id, remark, SAP code and a lock flag, plus totals that calculate() rebuilds from its
 * OrderBOItemGroup groups and a CRPC list. Most setters report changes through fireBOChanged, and
 * calculate() turns setFireOnChange off while it writes the totals. Public static ObjectAccessor
 * constants expose the fields to tables and editors. synchronizeItems copies items that exist in
 * only one of an Order and an Inquiry into the other.
 */
package ceab.aurora.business;

import ceab.aurora.business.transport.StorageLocation;

import core.aurora.business.BOListener;
import core.aurora.business.Currency;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.AuErrorException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;
import core.aurora.service.log.LoggerContainer;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Этот класс представляет бизнес-объект "Заказ на продукцию" или "Заявка на продукцию"
 * Наследует ProductPriceList
 */
public abstract class OrderBO extends ProductPriceList implements BOListener {

    /**
     * The pair is inverted on purpose: both are values for the status field, where true means
     * locked, so EDITABLE is false and isEditable() returns the negation of status.
     */
    public static final boolean EDITABLE = false;
    public static final boolean NOT_EDITABLE = true;

    /**
     * SAP код документа
     */
    private String sapCode;
    /**
     * Статус : Признак того, что docRequest перешел в статус заказа
     * true - Это заказ, нельзя редактировать
     * false - Это заявка, можно редактировать
     */
    private boolean status = EDITABLE;
    /**
     * Примечание к заказу:
     */
    private String remark;

    /**
     * Дистрибьютор, который присылает заказ
     */
    private Distributor distributor;

    /**
     * CRPC - Рассчитываемый лист
     */
    private InquiryCRPCList inquiryCRPCList = new InquiryCRPCList(new OID(Integer.valueOf(1)));

    /**
     * Заказ выходит в валюте (если не указана цена)
     */
    private Currency currency;

    /**
     * Применяем к заказу расчитанную скидку по клиенту (скидочные коэффициенты к дистрибьютору)
     */
    protected Double discount;
    /**
     * Какое количество кейсов будет в заявке/заказу суммарно по всем товарам.
     */
    private AuInteger totalCases = new AuInteger(0);
    /**
     * Полная стоимость заявки, валюта из поля currency
     */
    private AuMoney totalCost = new AuMoney(0.0);
    /**
     * Финальная стоимость заявки, с учетом скидки, скидка в поле discount
     */
    private AuMoney totalLowCost = new AuMoney(0.0);
    /**
     * Общий вес брутто
     */
    private AuWeight totalWeightBrutto = new AuWeight(0.0);
    /**
     * Общий вес нетто
     */
    private AuWeight totalWeightNetto = new AuWeight(0.0);
    /**
     * Количество паллет
     */
    private AuDoubleCounter totalPallets = new AuDoubleCounter(0.0);
    /**
     * Адрес, к которому относится заявка
     */
    protected Address address;

    /**
     * Место хранения (склад)
     */
    protected StorageLocation storageLocation;

    /**
     * Все более менее зависимые объекты ссылаются по OID, образуем эти связи
     * Способы доставки, которые выбрал пользователь
     */
    private OID deliveryTypeId;


    /**
     * Конструктор без параметров
     */
    public OrderBO() {
    }

    /**
     * Конструктор
     *
     * @param oid OID
     */
    public OrderBO(OID oid) {
        // The OID is handed straight to ProductPriceList; no field of this class is set here, so
        // the totals start at zero and the CRPC list is the one made in its field initializer.
        super(oid);
    }

    /**
     * Each concrete subclass supplies this SAP code.
     */
    public abstract String getInquirySapCode();

    /**
     * Экспортированный набор методов для distributor
     */
    public OID getDistributorId() {
        // This getter and the distributor getters below dereference getDistributor() with no null
        // check, so a distributor must be set first or a NullPointerException is thrown.
        return getDistributor().getOid();
    }

    public String getDistributorName() {
        return getDistributor().getName();
    }

    public String getDistributorSapCode() {
        return getDistributor().getSapCode();
    }

    public String getDistributorCode() {
        return getDistributor().getDistributorCode();
    }

    public String getDistributorDivisionCode() {
        return getDistributor().getDivisionCode();
    }

    public String getDistributionChannelCode() {
        // Goes two levels deep, so the distributor's distribution channel must also be non-null.
        return getDistributor().getDistributionChannel().getSapCode();
    }

    /**
     * Дистрибьютор заказа
     *
     * @param distributor Distributor
     */
    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
        // Reports the change through fireBOChanged; setStatus, setDeliveryTypeId,
        // setStorageLocation and setCRPC are the setters here that skip this call.
        fireBOChanged();
    }

    public Distributor getDistributor() {
        return distributor;
    }


    /**
     * Все адреса дистрибьютора
     *
     * @return AddressList
     */
    public AddressList getDistributorAddresses() {
        return getDistributor().getAddresses();
    }

    public AddressList getDistributorActiveAddresses() {
        // Builds a fresh AddressList holding only the distributor's active addresses, in their
        // original order; if none are active the result is empty, not null.
        AddressList addresses = new AddressList();
        for (int i=0; i<getDistributor().getAddresses().size(); i++) {
            // Each entry is cast to Address, so the distributor's list must hold only Address
            // objects; the list is fetched from the distributor again on every pass.
            if (((Address) getDistributor().getAddresses().getBO(i)).isActive()) {
                addresses.add(getDistributor().getAddresses().getBO(i));
            }
        }

        return addresses;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
        fireBOChanged();
    }

    public String getSapCode() {
        // The stored value is returned through StringUtil.toString, while setSapCode stores
        // whatever it is given unchanged.
        return StringUtil.toString(sapCode);
    }

    /**
     * Какое количество кейсов будет в заявке/заказу суммарно по всем товарам.
     *
     * @param totalCases String
     */
    public void setTotalCases(String totalCases) {
        // The String, int and Integer overloads all wrap their argument in a new AuInteger and
        // delegate, so the AuInteger overload is the only one that assigns the field and fires the
        // change.
        setTotalCases(new AuInteger(totalCases));
    }

    public void setTotalCases(int totalCases) {
        setTotalCases(new AuInteger(totalCases));
    }

    public void setTotalCases(Integer totalCases) {
        setTotalCases(new AuInteger(totalCases));
    }

    public void setTotalCases(AuInteger totalCases) {
        this.totalCases = totalCases;
        fireBOChanged();
    }

    public AuInteger getTotalCases() {
        return totalCases;
    }

    /**
     * Общий вес брутто
     *
     * @param totalWeightBrutto String
     */
    public void setTotalWeightBrutto(String totalWeightBrutto) {
        // All the weight overloads wrap their input in a new AuWeight, even an AuDouble, and
        // funnel into the AuWeight setter, which alone assigns and fires.
        setTotalWeightBrutto(new AuWeight(totalWeightBrutto));
    }

    public void setTotalWeightBrutto(double totalWeightBrutto) {
        setTotalWeightBrutto(new AuWeight(totalWeightBrutto));
    }

    public void setTotalWeightBrutto(Double totalWeightBrutto) {
        setTotalWeightBrutto(new AuWeight(totalWeightBrutto));
    }

    public void setTotalWeightBrutto(AuDouble totalWeightBrutto) {
        setTotalWeightBrutto(new AuWeight(totalWeightBrutto));
    }

    public void setTotalWeightBrutto(AuWeight totalWeightBrutto) {
        this.totalWeightBrutto = totalWeightBrutto;
        fireBOChanged();
    }

    public AuWeight getTotalWeightBrutto() {
        return totalWeightBrutto;
    }

    /**
     * Общий вес нетто
     *
     * @param totalWeightNetto String
     */
    public void setTotalWeightNetto(String totalWeightNetto) {
        // Same funnel as the gross weight: every form ends in the AuWeight overload.
        setTotalWeightNetto(new AuWeight(totalWeightNetto));
    }

    public void setTotalWeightNetto(double totalWeightNetto) {
        setTotalWeightNetto(new AuWeight(totalWeightNetto));
    }

    public void setTotalWeightNetto(Double totalWeightNetto) {
        setTotalWeightNetto(new AuWeight(totalWeightNetto));
    }

    public void setTotalWeightNetto(AuDouble totalWeightNetto) {
        setTotalWeightNetto(new AuWeight(totalWeightNetto));
    }

    public void setTotalWeightNetto(AuWeight totalWeightNetto) {
        this.totalWeightNetto = totalWeightNetto;
        fireBOChanged();
    }

    public AuWeight getTotalWeightNetto() {
        return totalWeightNetto;
    }

    /**
     * Количество паллет
     */
    public void setTotalPallet(String totalPallets) {
        // Pallet counts are held as AuDoubleCounter; each overload converts and delegates to the
        // AuDoubleCounter setter.
        setTotalPallet(new AuDoubleCounter(totalPallets));
    }

    public void setTotalPallet(double totalPallets) {
        setTotalPallet(new AuDoubleCounter(totalPallets));
    }

    public void setTotalPallet(Double totalPallets) {
        setTotalPallet(new AuDoubleCounter(totalPallets));
    }

    public void setTotalPallet(AuDouble totalPallets) {
        setTotalPallet(new AuDoubleCounter(totalPallets));
    }

    public void setTotalPallet(AuDoubleCounter totalPallets) {
        this.totalPallets = totalPallets;
        fireBOChanged();
    }

    public AuDoubleCounter getTotalPallet() {
        return totalPallets;
    }

    /**
     * Полная стоимость заказа
     *
     * @param totalCost String
     */
    public void setTotalCost(String totalCost) {
        // Every overload becomes an AuMoney and ends in setTotalCost(AuMoney); calculate() uses
        // that overload with a cost that already includes the CRPC amount.
        setTotalCost(new AuMoney(totalCost));
    }

    public void setTotalCost(double totalCost) {
        setTotalCost(new AuMoney(totalCost));
    }

    public void setTotalCost(AuDouble totalCost) {
        setTotalCost(new AuMoney(totalCost));
    }

    public void setTotalCost(AuMoney totalCost) {
        this.totalCost = totalCost;
        fireBOChanged();
    }

    public AuMoney getTotalCost() {
        return totalCost;
    }

    /**
     * Финальная стоимость заявки, с учетом скидки
     */
    public void setTotalLowCost(String totalCost) {
        // The low-cost overloads funnel the same way; calculate() fills this total from the
        // groups' discounted costs only, with no CRPC added.
        setTotalLowCost(new AuMoney(totalCost));
    }

    public void setTotalLowCost(double totalCost) {
        setTotalLowCost(new AuMoney(totalCost));
    }

    public void setTotalLowCost(AuDouble totalCost) {
        setTotalLowCost(new AuMoney(totalCost));
    }

    public void setTotalLowCost(AuMoney totalCost) {
        this.totalLowCost = totalCost;
        fireBOChanged();
    }

    public AuMoney getTotalLowCost() {
        return totalLowCost;
    }

    /**
     * Полная стоимость заказа с кодом валюты
     *
     * @return String
     */
    public String getTotalCostName() {
        // Plain concatenation of the cost text, a space and the currency SAP code; a currency must
        // be set or getCurrencySapCode throws NullPointerException.
        return getTotalCost().toString() +
                " " +
                getCurrencySapCode();
    }

    /**
     * Примечание к заказу:
     *
     * @param remark String
     */
    public void setRemark(String remark) {
        this.remark = remark;
        fireBOChanged();
    }

    public String getRemark() {
        return remark;
    }


    /**
     * Перерасчитывает все элементы заказа
     */
    public void calculate() {
        // Change notifications are switched off for the whole recalculation and switched back on
        // only after the last total has been written.
        setFireOnChange(false);
        int cases = 0;
        //itemCost - основная стоимость
        double cost = 0;
        //итоговая стоимость со скидкой
        double lcost = 0;
        double weightBrutto = 0;
        double weightNetto = 0;
        double pallets = 0;

        // Each group is cast to OrderBOItemGroup, which holds because createGroup in this class
        // makes that type; each group has its own notifications switched off while it recalculates
        // its totals.
        for (Object object : getGroups()) {
            OrderBOItemGroup group = (OrderBOItemGroup) object;
            group.setFireOnChange(false);
            group.calculate();
            group.setFireOnChange(true);
            //пересчитываем общие данные пробегая по группам
            cases += group.getTotalCases().intValue();
            cost += group.getTotalCost().doubleValue();
            lcost += group.getTotalLowCost().doubleValue();
            weightBrutto += group.getTotalWeightBrutto().doubleValue();
            weightNetto += group.getTotalWeightNetto().doubleValue();
            pallets += group.getTotalPallet().doubleValue();
        }

        // Pallets and gross weight are wrapped once so the same objects feed the CRPC calculation
        // and become the stored totals.
        AuDoubleCounter pall = new AuDoubleCounter(pallets);
        AuWeight weighToSetB = new AuWeight(weightBrutto);
        AuWeight weighToSetN = new AuWeight(weightNetto);
        // An Inquiry lets the CRPC list compute its amount from pallets, gross weight and cost;
        // any other order derives it from the stored percent instead.
        if (this instanceof Inquiry) {
            inquiryCRPCList.calculateCRPC(pall,
                    weighToSetB, new AuMoney(cost));

        } else {
            // For example, a cost of 2000 with a CRPC percent of 5 gives 2000 * 5 / 100 = 100,
            // which is stored as the CRPC amount.
            double crpc = cost * inquiryCRPCList.getCrpcPercent().doubleValue() / 100;
            inquiryCRPCList.setCrpcAmount(new AuMoney(crpc));
        }
        // The CRPC amount is added to the full cost only: with the figures above totalCost becomes
        // 2100 while totalLowCost keeps the summed group value.
        cost += inquiryCRPCList.getCrpcAmount().doubleValue();

        // These setters each call fireBOChanged, but they run while setFireOnChange(false) from
        // the start of the method is still in effect.
        setTotalCases(cases);
        setTotalCost(new AuMoney(cost));
        setTotalLowCost(new AuMoney(lcost));
        setTotalWeightBrutto(weighToSetB);
        setTotalWeightNetto(weighToSetN);
        setTotalPallet(pall);
        setFireOnChange(true);
    }

    public OID getAddressId() {
        // The address getters dereference getAddress() without a null check, so an address must be
        // set first.
        return getAddress().getOid();
    }

    public String getAddressSapCode() {
        return getAddress().getSapCode();
    }

    public String getAddressName() {
        // The SAP code and name are joined before StringUtil.toString is applied, so by Java
        // concatenation a null part appears as the text null; a code 1001 and name Main give 1001
        // - Main.
        return StringUtil.toString(getAddress().getSapCode() +
                " - " +
                getAddress().getName());
    }

    public String getAddressCity() {
        return getAddress().getCity();
    }

    public String getAddressStreet() {
        return getAddress().getStreet();
    }

    /**
     * @return Address
     */
    public Address getAddress() {
        return address;
    }

    /**
     * @param address Address
     */
    public void setAddress(Address address) {
        this.address = address;
        fireBOChanged();
    }

    /**
     * @param currency Currency
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
        fireBOChanged();
    }

    public Currency getCurrency() {
        return currency;
    }

    /**
     * Код валюты, в которой присвоена цена
     */
    public String getCurrencySapCode() {
        // Needs a currency; unlike getCurrencyName this result is not passed through
        // StringUtil.toString.
        return getCurrency().getSapCode();
    }

    public String getCurrencyName() {
        String name = getCurrency().getName();
        return StringUtil.toString(name);
    }

    public OID getCurrencyId() {
        return getCurrency().getOid();
    }

    /**
     * Статус заказа/заявки
     *
     * @param status true - нельзя редактировать, false - можно редактировать
     */
    public void setStatus(boolean status) {
        // Does not fire a change; passing true locks the object, so isEditable() turns false and
        // isChanged() always reports false.
        this.status = status;
    }

    public boolean isEditable() {
        return !getStatus();
    }

    public boolean getStatus() {
        return status;
    }

    /**
     * Скидка
     *
     * @param discount Double
     */
    public void setDiscount(Double discount) {
        // calculate() takes the discounted cost from the groups and does not read this field.
        this.discount = discount;
        fireBOChanged();
    }

    public void setDiscount(double discount) {
        // The primitive is boxed and passed to the Double overload, which stores it and fires.
        setDiscount(new Double(discount));
    }

    public Double getDiscount() {
        return discount;
    }

    @Override
    protected Group createGroup(OID oid, String name) {
        // Every group this object creates, including those made in synchronizeItems, is an
        // OrderBOItemGroup, which the cast in calculate() relies on.
        return new OrderBOItemGroup(oid, name);
    }

    /**
     * После того как заявка или заказ перешел в состояние не редактируемый,
     * дополнительных изменений уже не принимается.
     * @return true - изменен, false - не изменен
     */
    @Override
    public boolean isChanged() {
        // A locked object hides any pending changes by always answering false; only an editable
        // one asks the superclass.
        if (isEditable()) {
            return super.isChanged();
        } else {
            return false;
        }
    }


    /**
     * Все более менее зависимые объекты ссылаются по OID, образуем эти связи
     * @param id OID
     * Способы доставки, которые выбрал пользователь
     */
    public void setDeliveryTypeId(OID id) {
        // Stored as given, without firing a change notification.
        deliveryTypeId = id;
    }

    public void setDeliveryTypeId(int id) {
        // The int is wrapped in an OID and passed to the OID overload.
        setDeliveryTypeId(new OID(Integer.valueOf(id)));
    }

    public OID getDeliveryTypeId() {
        return deliveryTypeId;
    }

    /**
     * Место хранения (склад)
     *
     * @param storageLocation StorageLocation
     */
    public void setStorageLocation(StorageLocation storageLocation) {
        // Replaces the storage location without firing a change notification.
        this.storageLocation = storageLocation;
    }

    public StorageLocation getStorageLocation() {
        return storageLocation;
    }

    public String getStorageLocationSapCode() {
        StorageLocation sl = getStorageLocation();
        // Unlike the address and distributor getters, these two are null-safe and return null when
        // no storage location is set.
        return sl != null ? sl.getSapCode() : null;
    }

    public OID getStorageLocationId() {
        StorageLocation sl = getStorageLocation();
        return sl != null ? sl.getOid() : null;
    }

    /**
     * Дата создания заказа. Хранится через setDate()
     *
     * @param creatingDate AuDate
     */
    public void setCreatingDate(AuDate creatingDate) {
        // The creation date is kept in the base class date via setDate, and getCreatingDate reads
        // it back with getDate; the other overloads convert to AuDate and come here.
        setDate(creatingDate);
        fireBOChanged();
    }

    public void setCreatingDate(Date date) {
        setCreatingDate(new AuDate(date));
    }

    public void setCreatingDate(String creatingDate) {
        setCreatingDate(new AuDate(creatingDate));
    }

    public AuDate getCreatingDate() {
        return getDate();
    }


    /**
     * Получить объект класса Product в группе Product по ProductID.
     * @param productID номер продукта
     */
    public Product getItemByProductID(int productID) {
        // Scans every group and every item in it and returns the first item whose OID converts by
        // toInt to the given number, or null when none matches; each item must be a Product for
        // the cast to hold.
        for (Object o : getGroups()) {
            Group group = (Group) o;
            for (Object aGroup : group) {
                Product item = (Product) aGroup;
                if (item.getOid().toInt() == productID) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Получить объект класса OrderBOItem в группе Product по sapCode.
     * @param sapCode код товара
     */
    public OrderBOItem getItemBySapCode(String sapCode) {
        // Linear search by SAP code returning the first match cast to OrderBOItem, or null; equals
        // is called on the item's code, so every item scanned needs a non-null SAP code.
        for (Object o : getGroups()) {
            Group group = (Group) o;
            for (Object aGroup : group) {
                Product item = (Product) aGroup;
                if (item.getSapCode().equals(sapCode)) {
                    return (OrderBOItem) item;
                }
            }
        }
        return null;
    }

    /**
     * CRPC - Рассчитываемый лист
     */
    public InquiryCRPCList getCRPC() {
        // The field starts as a list made with OID 1 in its initializer; setCRPC replaces it
        // outright and fires nothing.
        return inquiryCRPCList;
    }

    public void setCRPC(InquiryCRPCList crpc) {
        this.inquiryCRPCList = crpc;
    }


    //Предопределенные Accessor'ы для таблиц и редакторов

    //Дилер
    public static final ObjectAccessor Address_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            // Reads and writes the whole Address object, so editors can bind an address choice
            // directly.
            return ((OrderBO) bo).getAddress();
        }

        @Override
        public void setValue(Object bo, Object value) throws Exception {
            ((OrderBO) bo).setAddress((Address) value);
        }
    };

    public static final ObjectAccessor AddressName_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            // Builds the same text as getAddressName but without StringUtil.toString; its setter
            // expects an Address, not the text it displays.
            OrderBO order = (OrderBO)bo;
            return order.getAddress().getSapCode()+" - "+order.getAddress().getName();
        }
        @Override
        public void setValue(Object bo, Object value) throws Exception {
            ((OrderBO) bo).setAddress((Address) value);
        }
    };

    public static final ObjectAccessor AddressGRDCode_OA = new ObjectAccessor() {
        @Override
        public void setValue(Object obj, Object value) throws Exception {
            // Setter only: when no address is set, a new Address with OID 0 is created first so
            // the GRD code has an object to land in.
            if (((OrderBO) obj).getAddress()==null){
                ((OrderBO) obj).setAddress(new Address(new OID(Integer.valueOf(0))));
            }
            ((OrderBO) obj).getAddress().setGRDCode((String) value);
        }
    };

    public static final ObjectAccessor CreateDate_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            // Both branches return the same creating date, so Inquiry and other orders are shown
            // alike.
            if (bo instanceof Inquiry) {
                return ((OrderBO) bo).getCreatingDate();
            } else {
                return ((OrderBO) bo).getCreatingDate();
            }
        }
    };

    public static final ObjectAccessor DistributorSapCode_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            // Like the distributor getters above, these accessors need a distributor to be set.
            return ((OrderBO) bo).getDistributor().getSapCode();
        }
    };

    public static final ObjectAccessor DistributorCode_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getDistributor().getDistributorCode();
        }
    };

    public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getDistributor().getName();
        }
    };

    public static final ObjectAccessor DistributorGRDCode_OA = new ObjectAccessor() {
        @Override
        public void setValue(Object obj, Object value) throws Exception {
            // Setter only: a missing distributor is replaced by new Distributor(0) before the GRD
            // code is stored on it.
            if (((OrderBO) obj).getDistributor()==null){
                ((OrderBO) obj).setDistributor(new Distributor(0));
            }
            ((OrderBO) obj).getDistributor().setGRDCode((String)value);
        }
    };

    public static final ObjectAccessor DistributorActiveAddress_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            // Asks the distributor for its own active address list rather than going through
            // getDistributorActiveAddresses.
            return  ((OrderBO) bo).getDistributor().getActiveAddressList();
        }
    };

    public static final ObjectAccessor DistributorAddresses_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return  ((OrderBO) bo).getDistributorAddresses();
        }
    };

    //Валюта
    public static final ObjectAccessor CurrencySapCode_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            // Both currency accessors need a currency to be set.
            return ((OrderBO) bo).getCurrency().getSapCode();
        }
    };

    public static final ObjectAccessor CurrencyName_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getCurrency().getName();
        }
    };

    //Дополнительные данные
    public static final ObjectAccessor Discount_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getDiscount();
        }
    };

    public static final ObjectAccessor Remark_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            // The remark is shown through StringUtil.toString but written back unchanged through
            // setRemark.
            return StringUtil.toString(((OrderBO) bo).getRemark());
        }
        @Override
        public void setValue(Object obj, Object value) throws Exception {
            ((OrderBO) obj).setRemark((String) value);
        }
    };

    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            // getSapCode already applies StringUtil.toString, so the value goes through that
            // conversion twice.
            return StringUtil.toString(((OrderBO) bo).getSapCode());
        }
    };

    //Итоговые данные заказа
    public static final ObjectAccessor TotalCost_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getTotalCost();
        }
    };

    public static final ObjectAccessor TotalLowCost_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getTotalLowCost();
        }
    };

    public static final ObjectAccessor TotalCostCurrency_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getTotalCostName();
        }
    };

    public static final ObjectAccessor TotalLowCostCurrency_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            // Mirrors getTotalCostName for the discounted total, joining its text, a space and the
            // currency SAP code.
            return ((OrderBO) bo).getTotalLowCost().toString() +
                    " " +
                    ((OrderBO) bo).getCurrency().getSapCode();
        }
    };

    public static final ObjectAccessor TotalCases_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getTotalCases();
        }
    };

    public static final ObjectAccessor TotalPallets_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getTotalPallet();
        }
    };

    public static final ObjectAccessor TotalWeightBrutto_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getTotalWeightBrutto();
        }
    };

    public static final ObjectAccessor TotalWeightNetto_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getTotalWeightNetto();
        }
    };

    //CRPC
    public static final ObjectAccessor CRPC_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getCRPC();
        }
    };

    public static final ObjectAccessor CRPCPercent_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            // The CRPC accessors read the current CRPC list, which may have been replaced through
            // setCRPC.
            return ((OrderBO) bo).getCRPC().getCrpcPercent();
        }
    };

    public static final ObjectAccessor CRPCAmount_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((OrderBO) bo).getCRPC().getCrpcAmount();
        }
    };


    /**
     * Синхронизирует все айтемы в заявке и заказе
     */
    static public void synchronizeItems(final Order order, final Inquiry inquiry) {
        // Any exception raised during synchronization is wrapped in an AuErrorException inside an
        // unchecked ExceptionRuntimeWrapper.
        try {
            LoggerContainer.debug("Синхронизируем айтемы заказа и заявки.");
            // Both item lists are read before any item is added; the first loop adds to the
            // inquiry every order item whose SAP code the inquiry lacks.
            List<Item> items1 = order.getAllItems();
            List<Item> items2 = inquiry.getAllItems();
            for (Item item1 : items1) {
                if (inquiry.getItemBySapCode(item1.getSapCode()) == null) {
                    LoggerContainer.debug("Синхронизируем айтем заказа " + item1.getSapCode() +
                            " для заявки. Группа айтема: " + item1.getGroupId());
                    // Each order item is cast to PriceBasedItem and wrapped in a new InquiryItem
                    // before being added.
                    inquiry.addItem(new InquiryItem((PriceBasedItem) item1));
                }
            }
            for (Item item2 : items2) {
                // Second pass in the other direction: each inquiry item missing from the order,
                // matched by SAP code, is copied into the order.
                if (order.getItemBySapCode(item2.getSapCode()) == null) {
                    LoggerContainer.debug("Синхронизируем айтем заявки " + item2.getSapCode() +
                            " для заказа. Группа айтема: " + item2.getGroupId());
                    Map orderGroups = order.getAllGroups();
                    // A new group is made only when the item has a group id and the order has no
                    // group under that id; in every other case the log message is written and no
                    // group is created.
                    if ((item2.getGroupId() != null) && (!orderGroups.containsKey(item2.getGroupId()))) {
                        ProductGroup pg = (ProductGroup)
                                order.getProductList().getGroup(item2.getGroupId());
                        // The group is looked up in the order's product catalogue; if found, a
                        // group with its name is created through createGroup and given the
                        // catalogue group's order number.
                        if (pg != null) {
                            LoggerContainer.debug("Создраём новую группу продуктов для заказа " +
                                    item2.getGroupId() + ", " + pg.getName());
                            // The new group is put into the map returned by getAllGroups under the
                            // item's group id, before the item itself is added.
                            orderGroups.put(item2.getGroupId(),
                                    order.createGroup(item2.getGroupId(), pg.getName()));
                            ((ProductGroup) orderGroups.get(item2.getGroupId())).setOrderNum(pg.getOrderNum());
                        } else {
                            LoggerContainer.debug("Группа айтема " + item2.getGroupId() +
                                    " не найдена в каталоге продуктов.");
                        }
                    } else {
                        LoggerContainer.debug("Группа айтема не валидна, либо уже присутствует " +
                                "в заказе среди других групп: " + orderGroups);
                    }
                    // The item is added whether or not a group was created, wrapped in a new
                    // OrderItem from the PriceBasedItem.
                    order.addItem(new OrderItem((PriceBasedItem) item2));
                }
            }

            // Once both passes are done, every order item, including those just added, recomputes
            // its discounted total; each must be an OrderBOItem for the cast to hold.
            for (Item oi : order.getAllItems()) {
                // задаем полную стоимость со скидкой
                ((OrderBOItem) oi).setTotalLowCost();
            }
        } catch (Exception e) {
            throw new ExceptionRuntimeWrapper(new AuErrorException("Ошибка синхронизации продуктов " +
                    "заказа и заявки", e));
        }
    }

    public boolean isCRPC() {
        // An editable object takes the CRPC flag from its distributor alone.
        if (isEditable()) {
            return getDistributor().isCRPCDistributor();
        } else {
            // A locked object counts as CRPC if its CRPC list has any entries; with an empty list
            // it falls back to the distributor's flag, so a locked order with two CRPC entries
            // returns true whatever the distributor says.
            boolean crpc = !(getCRPC().size() == 0);
            return crpc ? crpc : getDistributor().isCRPCDistributor();
        }
    }


}
