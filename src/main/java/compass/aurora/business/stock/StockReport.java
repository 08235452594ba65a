/*
 * Holds one distributor's stock report as product items grouped under a price list, with per-group
 * income, receipt, sales, outcome and non-consignment figures summed into report totals. Items
 * that arrive without a group id are parked in a dummy group, and seekItem searches that group
 * until setup marks the report ready and removes it. After the superclass list switch, items
 * lacking a measure unit get one from a per-group lookup. Externalization writes the fields in one
 * fixed order that readExternal must mirror, with Double.MAX_VALUE marking absent preset totals.
 */
package compass.aurora.business.stock;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.PriceBasedItem;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.business.ProductPriceList;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.ConcurrencySupport;
import core.aurora.business.Currency;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.log.LoggerContainer;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StockReport extends ProductPriceList
        implements Externalizable, ConcurrencySupport {

    /**
     * Bit values for the status field; isEditable tests EDIT_BY_SALES with a bitwise AND.
     */
    public final static int EDIT_BY_SALES = 1;
    public final static int EDIT_BY_OUTCOMES = 2;

    public static final String SELECT_BY_LAST_DATE = "selectByLastDate";
    private Currency currency;
    private Distributor distributor;
    private OID distributorId;
    /**
     * Starts at 1 in both constructors and is written and read by externalization.
     */
    private double priceListToPaymentRate;
    private int status;
    private boolean isCreditAllowed;
    /**
     * Stays false until the first setup call; while false, seekItem searches only the dummy group
     * and setup always runs the superclass setup.
     */
    private boolean ready = false;
    /**
     * Starts at 0 percent; writeExternal calls doubleValue on it, so it must not be set to null
     * before serializing.
     */
    private AuPercent discount = new AuPercent(0);

    /**
     * Preset totals are null when absent; getTotalSum returns presetTotalOutcomeSum as is, while
     * getTotalOutcomeSum recomputes from the groups.
     */
    private AuMoney presetTotalOutcomeSum;
    private AuDouble presetTotalSales;
    private AuDouble presetTotalOutcome;
    private Address address;
    private boolean isSold_To;
    private boolean isHasOwnStock;
    private String idoc_number;
    private int stockReportId;
    /**
     * Lookup from group id to MeasureUnitPerGroup used by setMeasureUnits; while null, no measure
     * units are assigned.
     */
    private BusinessObjectList measureUnitPerGroup;
    private int version;

    /**
     * Uses Integer.MAX_VALUE as the OID and otherwise initializes the same fields as the OID
     * constructor.
     */
    public StockReport() {
        super(new OID(new Integer(Integer.MAX_VALUE)));
        priceListToPaymentRate = 1d;
        isCreditAllowed = false;
        this.version = 0;
    }

    public StockReport(OID id) {
        super(id);
        priceListToPaymentRate = 1d;
        isCreditAllowed = false;
        this.version = 0;
    }

    public void deleteEmptyItems()
            throws Exception {
        super.deleteEmptyItems();
    }

    public void setDistributorId(OID distributorId) {
        this.distributorId = distributorId;
    }

    public void setIDOC_number(String idoc_number) {
        this.idoc_number = idoc_number;
    }

    public String getIDOC_number() {
        return this.idoc_number;
    }

    public int getStockReportId() {
        return stockReportId;
    }

    public void setStockReportId(int stockReportId) {
        this.stockReportId = stockReportId;
    }

    /**
     * Dereferences the inherited pricelist and its currency, so a price list must already be set.
     */
    public String getPriceListCurrencyName() {
        return pricelist.getCurrency().getName();
    }

    public String getCurrencyName() {
        return getCurrency().getName();
    }

    public String getDistributorPaymentCurrencyName() {
        return getDistributorPaymentCurrency().getName();
    }

    /**
     * Like the other distributor getters, this dereferences distributor directly and needs it set
     * first.
     */
    public Currency getDistributorPaymentCurrency() {
        return distributor.getPaymentCurrency();
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public AuPercent getDistributorDiscount() {
        return discount;
    }

    /**
     * Appends " %" to the discount as formatted by AuPercent.
     */
    public String getDistributorDiscountAsString() {
        return getDistributorDiscount().format(1, false) + " %";
    }

    public void setDistributorDiscount(AuPercent discount) {
        this.discount = discount;
    }

    public void setDistributorDiscount(double discount) {
        this.discount = new AuPercent(discount);
    }

    public OID getDistributorId() {
        return distributorId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int i) {
        status = i;

    }

    public String getDistributorSapCode() {
        return distributor.getSapCode();
    }

    public String getDistributorCode() {
        return distributor.getDistributorCode();
    }

    public String getDistributorName() {
        return distributor.getName();
    }

    public void setDistributor(Distributor d) {
        distributor = d;
    }

    public Distributor getDistributor() {
        return distributor;
    }

    /**
     * Returns the preset outcome sum, which can be null, rather than a sum over the groups.
     */
    public AuMoney getTotalSum() {
        return presetTotalOutcomeSum;
    }

    public void setTotalSum(AuDouble totalSum) {
        this.presetTotalOutcomeSum = new AuMoney(totalSum);
    }

    public void setTotalSum(double totalSum) {
        this.presetTotalOutcomeSum = new AuMoney(totalSum);
    }

    /**
     * Wraps the price-based item in a new StockReportItem linked to this report; the item is not
     * added to any group here.
     */
    protected Item restoreItem(PriceBasedItem pbi) {
        StockReportItem sti = new StockReportItem(pbi);
        sti.setReport(this);
        return sti;
    }

    /**
     * Copies price, surcharge, VAT and blocked flag onto the existing item and repairs its product
     * from the catalog. If the catalog lookup throws, the trace is printed and the item is still
     * restored and re-added through addItem, which routes it by group id.
     */
    protected Item restoreItem(PriceBasedItem pbi, Item restoredItem) {
        StockReportItem sri = (StockReportItem) restoredItem;
        sri.setPrice(pbi.getPrice());
        sri.setSurcharge(pbi.getSurcharge());
        sri.setVat(pbi.getVat());
        sri.setBlocked(pbi.getBlocked());
        try {
            pbi.repairProduct(getProductList().getProduct(pbi.getOid()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sri.repairProduct(pbi);
        sri.setReport(this);
        addItem((Item) sri);
        return restoredItem;
    }

    /**
     * Only changes coming from StockReportItem sources are passed on as a change of this report;
     * other sources are ignored.
     */
    public void boChanged(BOChangedEvent boce) {
        if (boce.getSource() instanceof StockReportItem) {
            fireBOChanged();
        }
    }

    public void calculate() {

    }

    /**
     * Editable while the EDIT_BY_SALES bit is clear, e.g. status 2 gives 2 & 1 = 0 and is
     * editable, while status 3 gives 3 & 1 = 1 and is not.
     */
    public boolean isEditable() {
        return ((getStatus() & StockReport.EDIT_BY_SALES) == 0);
    }

    /**
     * Groups made here are StockReportItemGroup instances, which every total getter below casts
     * to.
     */
    public Group createGroup(OID groupId, String groupName) {
        return new StockReportItemGroup(groupId, groupName);
    }

    /**
     * Each total getter copies the group values into a new list before iterating and casts every
     * group to StockReportItemGroup. This one adds the per-group intValue results, e.g. groups
     * with 5 and 7 give 12. An empty report gives 0.
     */
    public Integer getTotalIncome() {
        int ti = 0;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());//obtain useful copy of all groups

        for (Group group : groups) {
            ti += ((StockReportItemGroup) group).getTotalIncome().intValue();
        }
        return ti;
    }

    /**
     * Money totals add the group sums as doubles and wrap the result in a new AuMoney; an empty
     * report gives 0.
     */
    public AuMoney getTotalIncomeSum() {
        double total = 0.0d;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Group group : groups) {
            total += ((StockReportItemGroup) group).getTotalIncomeSum().doubleValue();
        }
        return new AuMoney(total);
    }

    public Integer getTotalReceived() {
        int ti = 0;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Group group : groups) {
            ti += ((StockReportItemGroup) group).getTotalReceived().intValue();
        }
        return ti;
    }

    public AuMoney getTotalReceivedSum() {
        double total = 0.0d;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Group group : groups) {
            total += ((StockReportItemGroup) group).getTotalReceivedSum().doubleValue();
        }
        return new AuMoney(total);
    }

    public Integer getTotalSales() {
        int totalSales = 0;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Group group : groups) {
            totalSales += ((StockReportItemGroup) group).getTotalSales().intValue();
        }
        return totalSales;
    }

    public Integer getTotalOutcome() {
        int totalOutcome = 0;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Group group : groups) {
            totalOutcome += ((StockReportItemGroup) group).getTotalOutcome().intValue();
        }
        return totalOutcome;
    }

    /**
     * Computed from the groups on each call, unlike getTotalSum, which returns the stored preset.
     */
    public AuMoney getTotalOutcomeSum() {
        double total = 0.0d;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Group group : groups) {
            total += ((StockReportItemGroup) group).getTotalOutcomeSum().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalSumSales() {
        double total = 0.0d;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Object group : groups) {
            total += ((StockReportItemGroup) group).getTotalSalesSum().doubleValue();
        }
        return new AuMoney(total);
    }

    public Integer getTotalNonConsign() {
        int total = 0;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Object group : groups) {
            total += ((StockReportItemGroup) group).getTotalNonConsign().intValue();
        }
        return total;
    }

    public AuMoney getTotalNonConsignSum() {
        double total = 0.0d;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Object group : groups) {
            total += ((StockReportItemGroup) group).getTotalNonConsignSum().doubleValue();
        }
        return new AuMoney(total);
    }

    public boolean isCreditAllowed() {
        return isCreditAllowed;
    }

    public void setCreditAllowed(boolean bool) {
        isCreditAllowed = bool;
    }

    /**
     * The VAT getters below each add the group method of the same name, one rate per getter.
     */
    public AuMoney getTotalSalesSumVat10() {
        double total = 0;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Object group : groups) {
            total += ((StockReportItemGroup) group).getTotalSalesSumVat10().doubleValue();
        }
        return new AuMoney(total);
	}
	
    public AuMoney getTotalSalesSumVat20() {
        double total = 0;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Object group : groups) {
            total += ((StockReportItemGroup) group).getTotalSalesSumVat20().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalSalesSumVat18() {
        double total = 0.0d;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Group group : groups) {
            total += ((StockReportItemGroup) group).getTotalSalesSumVat18().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalSalesSumVat12() {
        double total = 0.0d;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Group group : groups) {
            total += ((StockReportItemGroup) group).getTotalSalesSumVat12().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalOutcomeSumVat10() {
        double total = 0;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Group group : groups) {
            total += ((StockReportItemGroup) group).getTotalOutcomeSumVat10().doubleValue();
        }
        return new AuMoney(total);
	}
	
	public AuMoney getTotalOutcomeSumVat20() {
        double total = 0;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Object group : groups) {
            total += ((StockReportItemGroup) group).getTotalOutcomeSumVat20().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalOutcomeSumVat18() {
        double total = 0.0d;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Group group : groups) {
            total += ((StockReportItemGroup) group).getTotalOutcomeSumVat18().doubleValue();
        }
        return new AuMoney(total);
    }

    public AuMoney getTotalOutcomeSumVat12() {
        double total = 0.0d;
        Collection<Group> groups = new ArrayList<Group>(this.groups.values());
        for (Group group : groups) {
            total += ((StockReportItemGroup) group).getTotalOutcomeSumVat12().doubleValue();
        }
        return new AuMoney(total);
    }

    /**
     * Logs the group count and each group's size at debug level, numbering groups in the order of
     * the copied list.
     */
    public void printState() {
        LoggerContainer.debug("StockReport state...");
        LoggerContainer.debug("groups..." + groups.size());
        List<Group> gr = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gr.size(); i++) {
            Group group = gr.get(i);
            LoggerContainer.debug("group" + i + " size=" + group.size());
        }
    }

    public double getPriceListToPaymentRate() {
        return priceListToPaymentRate;
    }

    /**
     * Returns "-" when the report currency and the price list currency have equal OIDs; otherwise
     * the rate as text, e.g. 1.25 gives "1.25". Both currencies must be non-null.
     */
    public String getPriceListToPaymentRateAsString() {
        if (getCurrency().getOid().equals(getPriceList().getCurrency().getOid())) {
            return "-";
        } else {
            return getPriceListToPaymentRate() + "";
        }
    }

    public void setPriceListToPaymentRate(double priceListToPaymentRate) {
        this.priceListToPaymentRate = priceListToPaymentRate;
    }

    /**
     * Items with a group id go through the superclass; items without one go straight into the
     * dummy group.
     */
    public void addItem(Item i) {
        if (i.getGroupId() != null) {
            super.addItem(i);
        } else {
            regItem(i);
        }
    }

    /**
     * Relies on the group for dummyGroupId being present in the group map.
     */
    private void regItem(Item i) {
        getGroup(dummyGroupId).addItem(i);
    }

    /**
     * Before setup the superclass lookup is bypassed and only items in the dummy group are
     * searched.
     */
    public Item seekItem(OID id) throws Exception {
        if (ready) {
            return super.seekItem(id);
        }
        return seekRegisteredItem(id);
    }

    /**
     * Linear scan comparing integer ids; returns null when no item matches or the group is empty.
     */
    private Item seekRegisteredItem(OID id) {
        for (int i = 0; i < getRegisteredItems().size(); i++) {
            Item item = (Item) getRegisteredItems().get(i);
            if (item.getOid().toInt() == id.toInt()) {
                return item;
            }
        }
        return null;
    }

    /**
     * The first call always runs the superclass setup; later calls do so only when reset is true.
     * Every call then marks the report ready and removes the dummy group from the group
     * collection, so registered-item lookup stops.
     */
    public void setup(ProductList cl, PriceList pl, boolean reset) throws Exception {
        if (!ready) {
            super.setup(cl, pl);
        } else if (reset) {
            super.setup(cl, pl);
        }
        ready = true;
        Group dummyGroup = getGroup(dummyGroupId);
        getGroups().remove(dummyGroup);
    }

    /**
     * Stores the lookup before setup so that setMeasureUnits, which switchList runs, can use it.
     */
    public void setup(ProductList cl, PriceList pl, BusinessObjectList measureUnitPerGroup) throws Exception {
        this.measureUnitPerGroup = measureUnitPerGroup;
        setup(cl, pl);
    }

    public void setup(ProductList cl, PriceList pl) throws Exception {
        setup(cl, pl, false);
    }

    /**
     * Only items with no measure unit or one whose OID is -1, as extend assigns, get a new unit.
     * The group's unit is cloned, so items do not share one instance; without a group entry
     * MeasureUnit.MU_CASE is used. For a unit whose OID is not 2 and a showbox-per-case count of
     * 12, casePerUnit is 1/12, about 0.083; a count of 0 or unit OID 2 gives 1.
     */
    public void setMeasureUnits() throws CloneNotSupportedException {
        if (measureUnitPerGroup == null) {
            return;
        }
        Collection<Item> items = getAllItems();
        for (Object item : items) {
            StockReportItem sri = (StockReportItem) item;
            if (sri.getMeasureUnit() == null || sri.getMeasureUnit().getOid().toInt() == -1) {// only items without a measure unit get one
                MeasureUnitPerGroup mpg = (MeasureUnitPerGroup) measureUnitPerGroup.getBO(sri.getGroupId());
                MeasureUnit mu = (mpg != null && mpg.getMeasureUnit() != null) ? ((MeasureUnit) mpg.getMeasureUnit().clone()) : MeasureUnit.MU_CASE;
                double casePerUnit = (mu.getOid().toInt() != 2 && sri.getShowboxPerCase().intValue() != 0) ? 1.0 / sri.getShowboxPerCase().intValue() : 1;
                mu.setCasePerUnit(casePerUnit);
                sri.setMeasureUnit(mu);
            }
        }
    }

    /**
     * The dummy group is what this returns, so it reflects items added without a group id.
     */
    public List getRegisteredItems() {
        return getGroup(dummyGroupId);
    }

    /**
     * Reads fields in exactly the order writeExternal writes them; any change to one side must be
     * made to the other.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        setOid(new OID(in.readInt()));
        date = (AuDate) in.readObject();
        setFireOnChange(in.readBoolean());
        setChanged(in.readBoolean());
        setFullList(in.readBoolean());
        // The price list id is read here only when the flag is true, and read again
        // unconditionally at the end to match the trailing write.
        boolean hasPriceLiatId = in.readBoolean();
        if (hasPriceLiatId) {
            setPriceListId((DateOID) in.readObject());
        }
        setMethodNameToCompareGroups(in.readUTF());
        currency = (Currency) in.readObject();
        distributor = (Distributor) in.readObject();
        // A null distributor id is written as Integer.MAX_VALUE, so it comes back as an OID of
        // that value, not null.
        setDistributorId(new OID(in.readInt()));

        priceListToPaymentRate = in.readDouble();

        // Double.MAX_VALUE is the marker writeDouble uses for a null preset; any other value is
        // restored as a number.
        double sum = in.readDouble();
        if (sum != Double.MAX_VALUE) {
            presetTotalOutcomeSum = new AuMoney(sum);
        } else {
            presetTotalOutcomeSum = null;
        }
        sum = in.readDouble();
        if (sum != Double.MAX_VALUE) {
            presetTotalSales = new AuDouble(sum);
        } else {
            presetTotalSales = null;
        }
        sum = in.readDouble();
        if (sum != Double.MAX_VALUE) {
            presetTotalOutcome = new AuDouble(sum);
        } else {
            presetTotalOutcome = null;
        }
        status = in.readInt();
        stockReportId = in.readInt();
        isHasOwnStock = in.readBoolean();
        isSold_To = in.readBoolean();
        isCreditAllowed = in.readBoolean();

        discount = new AuPercent(in.readDouble());
        address = (Address) in.readObject();
        int size = in.readInt();
        // Items are re-added through addItem, so those without a group id return to the dummy
        // group.
        for (int i = 0; i < size; i++) {
            addItem((Item) in.readObject());
        }

        setVersion(in.readInt());
        setPriceListId((DateOID) in.readObject());
    }

    /**
     * getMethodNameToCompareGroups must not be null here, because ObjectOutput.writeUTF throws a
     * NullPointerException on null.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(getOid().toInt());
        out.writeObject(date);
        out.writeBoolean(getFireOnChange());
        out.writeBoolean(isChanged());
        out.writeBoolean(getFullList());
        out.writeBoolean(getPriceListId() != null);
        if (getPriceListId() != null) {
            out.writeObject(getPriceListId());
        }
        out.writeUTF(getMethodNameToCompareGroups());
        out.writeObject(currency);
        out.writeObject(distributor);
        // Integer.MAX_VALUE is written when there is no distributor id.
        if (getDistributorId() != null) {
            out.writeInt(getDistributorId().toInt());
        } else {
            out.writeInt(Integer.MAX_VALUE);
        }
        out.writeDouble(getPriceListToPaymentRate());
        writeDouble(out, presetTotalOutcomeSum);
        writeDouble(out, presetTotalSales);
        writeDouble(out, presetTotalOutcome);
        out.writeInt(getStatus());
        out.writeInt(getStockReportId());
        out.writeBoolean(isHasOwnStock());
        out.writeBoolean(isSold_To());
        out.writeBoolean(isCreditAllowed);
        out.writeDouble(discount.doubleValue());
        out.writeObject(address);
        // Writes the item count first, then each item, which readExternal loops over.
        List<Item> items = getAllItems();
        out.writeInt(items.size());
        for (Object item : items) {
            out.writeObject(item);
        }
        out.writeInt(getVersion());
        // The price list id is written a second time, without a flag, and readExternal reads it
        // last.
        out.writeObject(getPriceListId());
    }

    public void setPresetTotalOutcomeSum(AuMoney presetTotalOutcomeSum) {
        this.presetTotalOutcomeSum = presetTotalOutcomeSum;
    }

    public void setPresetTotalOutcomeSum(double presetTotalOutcomeSum) {
        setPresetTotalOutcomeSum(new AuMoney(presetTotalOutcomeSum));
    }

    public AuMoney getPresetTotalOutcomeSum() {
        return presetTotalOutcomeSum;
    }

    public void setPresetTotalSales(AuDouble presetTotalSales) {
        this.presetTotalSales = presetTotalSales;
    }

    public void setPresetTotalSales(double presetTotalSales) {
        setPresetTotalSales(new AuDouble(presetTotalSales));
    }

    public AuDouble getPresetTotalSales() {
        return presetTotalSales;
    }

    public void setPresetTotalOutcome(AuDouble presetTotalOutcome) {
        this.presetTotalOutcome = presetTotalOutcome;
    }

    public void setPresetTotalOutcome(double presetTotalOutcome) {
        setPresetTotalOutcome(new AuDouble(presetTotalOutcome));
    }

    public AuDouble getPresetTotalOutcome() {
        return presetTotalOutcome;
    }

    /**
     * Writes Double.MAX_VALUE for null; a real value equal to Double.MAX_VALUE would therefore be
     * read back as null.
     */
    private void writeDouble(ObjectOutput out, AuDouble d) throws IOException {
        if (d != null) {
            out.writeDouble(d.doubleValue());
        } else {
            out.writeDouble(Double.MAX_VALUE);
        }
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Builds a new Address from the id and name, then sets its SAP code.
     */
    public void setAddress(int addrId, String addrSapCode, String name) {
        address = new Address(new OID(addrId), name);
        address.setSapCode(addrSapCode);
    }

    /**
     * Returns an empty string when no address is set.
     */
    public String getAddressName() {
        if (this.address != null) {
            return this.address.getAddressName();
        }
        return "";
    }

    /**
     * Accessor giving the same result as getAddressName by reading the field directly; the object
     * passed in must be a StockReport.
     */
    public static final ObjectAccessor AddressName_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            if (((StockReport) obj).address != null) {
                return ((StockReport) obj).address.getAddressName();
            }
            return "";
        }
    };

    public boolean isSold_To() {
        return isSold_To;
    }

    public void setSold_To(boolean sold_To) {
        isSold_To = sold_To;
    }

    public boolean isHasOwnStock() {
        return isHasOwnStock;
    }

    public void setHasOwnStock(boolean hasOwnStock) {
        isHasOwnStock = hasOwnStock;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Copies only the OID, distributor, distributor id, price list id, currency, address and date.
     * Status, discount, rate, presets and version keep constructor defaults. Clones of non-empty
     * items are added to the group with OID -1 through add, bypassing addItem.
     */
    public Object cloneWithoutEmptyItems() throws CloneNotSupportedException {
        StockReport clone = new StockReport(getOid());
        clone.setDistributor(getDistributor());
        clone.setDistributorId(getDistributorId());

        List<Item> items = getAllItems();
        for (Object item : items) {
            StockReportItem sri = (StockReportItem) item;
            if (!sri.isEmpty()) {
                clone.getGroup(new OID(-1)).add(sri.clone());
            }
        }
        clone.setPriceListId(this.getPriceListId());
        clone.setCurrency(this.getCurrency());
        clone.setAddress(this.getAddress());
        clone.setDate(this.getDate());
        return clone;
    }

    /**
     * For each price list entry missing from group -1, adds a zero-filled item with a unit whose
     * OID is -1, which setMeasureUnits later replaces.
     */
    public void extend(PriceList priceList) {
        Group dummyGroup = this.getGroup(-1);
        for (Object aPriceList : priceList) {
            PriceBasedItem pli = (PriceBasedItem) aPriceList;
            if (dummyGroup.getBO(pli.getOid()) == null) {
                StockReportItem sti = new StockReportItem(pli.getOid(), 0, 0, 0, 0, 0);
                sti.setMeasureUnit(new MeasureUnit(new OID(-1), "haven't measure unit", 1));
                addItem(sti);
            }
        }
    }

    /**
     * Measure units are assigned after the superclass switch, over the items getAllItems returns
     * at that point.
     */
    public void switchList() throws Exception {
        super.switchList();
        setMeasureUnits();
    }
}
