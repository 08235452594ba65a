/*
 * Holds a distributor's stock report: items sorted into product groups, distributor and currency
 * data, a status, stored preset totals, and report-wide totals that add up the per-group figures.
 * Items that arrive before setup, or that have no group id, are kept in a dummy group, and until
 * setup runs seekItem looks them up there. setup binds the catalog and price list once, marks the
 * report ready and removes the dummy group; switchList then fills in missing measure units. The
 * report travels through Externalizable, so readExternal must read fields in exactly the order
 * writeExternal writes them.
 */
package ceab.aurora.business.stock;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.ProductPriceList;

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

public class StockReport extends ProductPriceList implements Externalizable, ConcurrencySupport {

    public static final int EDIT_BY_SALES = 1;

    public static final int EDIT_BY_OUTCOMES = 2;

    private Currency currency;

    private Distributor distributor;

    private OID distributorId;

    /**
     * Rate between price-list and payment currency; starts at 1.0 and is printed as "-" when the
     * report and price-list currencies share an OID.
     */
    private double priceListToPaymentRate = 1.0d;

    /**
     * Only the lowest bit is interpreted here: isEditable treats a set bit as locked.
     */
    private int status;

    private boolean isCreditAllowed = false;

    public static final String SELECT_BY_LAST_DATE = "selectByLastDate";

    /**
     * False until the first setup; while false, seekItem searches only the dummy-group items. It
     * is not serialized, so a report rebuilt by readExternal starts unready.
     */
    private boolean ready = false;

    private AuPercent discount = new AuPercent(0);

    /**
     * Preset totals are stored values, not sums over items; getTotalSum returns this one, while
     * getTotalOutcomeSum recomputes from the groups. Each preset is serialized with
     * Double.MAX_VALUE marking null.
     */
    private AuMoney presetTotalOutcomeSum;

    private AuDouble presetTotalSales;

    private AuDouble presetTotalOutcome;

    private Address address;

    private boolean isSold_To;

    private boolean isHasOwnStock;

    private String idoc_number;
    private int stockReportId;

    @Override
    public void deleteEmptyItems() throws Exception {
        super.deleteEmptyItems();
    }

    /**
     * Default measure unit per group, looked up by group OID; while null, setMeasureUnits does
     * nothing.
     */
    private BusinessObjectList measureUnitPerGroup;

    /**
     * Version required by ConcurrencySupport; starts at 0 and is serialized with the report.
     */
    private int version = 0;

    public void setDistributorId(OID distributorId) {
        this.distributorId = distributorId;
    }

    public StockReport() {
        // With no OID given, Integer.MAX_VALUE is used as the report's id.
        super(new OID(Integer.MAX_VALUE));
    }

    public StockReport(OID oid) {
        super(oid);
    }

    public void setIDOC_number(String idoc_number) {
        this.idoc_number = idoc_number;
    }

    public String getIDOC_number() {
        return idoc_number;
    }

    public int getStockReportId() {
        return stockReportId;
    }

    public void setStockReportId(int stockReportId) {
        this.stockReportId = stockReportId;
    }

    public String getPriceListCurrencyName() {
        // Reads the inherited pricelist field directly, so it throws NullPointerException while no
        // price list is bound.
        return pricelist.getCurrency().getName();
    }

    public String getCurrencyName() {
        return getCurrency().getName();
    }

    public String getDistributorPaymentCurrencyName() {
        return getDistributorPaymentCurrency().getName();
    }

    public Currency getDistributorPaymentCurrency() {
        // The distributor-based getters dereference distributor without a check;
        // StockReportFactory.complete loads it when it is missing.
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

    @Override
    protected Item restoreItem(PriceBasedItem pbi) {
        StockReportItem sti = new StockReportItem(pbi);
        sti.setReport(this);
        return sti;
    }

    @Override
    protected Item restoreItem(PriceBasedItem pbi, Item item) {
        // Copies price, surcharge, VAT and blocked flag from the price-list entry onto the
        // existing item, then refreshes product data from the catalog.
        StockReportItem sti = (StockReportItem) item;
        sti.setPrice(pbi.getPrice());
        sti.setSurcharge(pbi.getSurcharge());
        sti.setVat(pbi.getVat());
        sti.setBlocked(pbi.getBlocked());
        try {
            // A failed catalog lookup is only printed, so the item is still restored with whatever
            // product pbi already holds.
            pbi.repairProduct(getProductList().getProduct(pbi.getOid()));

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Order matters: pbi is repaired from the catalog first, then the item takes its product
        // data from pbi.
        sti.repairProduct(pbi);
        sti.setReport(this);
        // Added through addItem, so an item without a group id goes into the dummy group; the same
        // item that was passed in is returned.
        addItem(sti);
        return item;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public Distributor getDistributor() {
        return distributor;
    }

    /**
     * Returns the stored preset, not a sum over items; null when none was set or when null was
     * read back.
     */
    public AuMoney getTotalSum() {
        return presetTotalOutcomeSum;
    }

    /**
     * Both setTotalSum overloads write the same field as setPresetTotalOutcomeSum.
     */
    public void setTotalSum(AuDouble totalSum) {
        presetTotalOutcomeSum = new AuMoney(totalSum);
    }

    public void setTotalSum(double totalSum) {
        presetTotalOutcomeSum = new AuMoney(totalSum);
    }

    @Override
    public void boChanged(BOChangedEvent e) {
        // Only events from report items are forwarded to this report's listeners; events from
        // other sources are dropped.
        if (e.getSource() instanceof StockReportItem) {
            fireBOChanged();
        }
    }

    /**
     * Does nothing; the getTotal methods compute their values on demand.
     */
    public void calculate() {
    }

    /**
     * For example, status 2 leaves the report editable, while status 3 locks it.
     */
    public boolean isEditable() {
        return (getStatus() & 1) == 0;// editable while the lowest status bit is clear
    }

    @Override
    public Group createGroup(OID oid, String name) {
        // Every group made through this method is a StockReportItemGroup, and the total getters
        // rely on that when they cast.
        return new StockReportItemGroup(oid, name);
    }

    public Integer getTotalIncome() {
        // Count totals copy the group map's values and add one per-group figure as an int; with no
        // groups the result is 0, and a group of any other type throws ClassCastException.
        int val = 0;
        List<Group> gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalIncome().intValue();
        }
        return val;
    }

    public AuMoney getTotalIncomeSum() {
        // Money totals add doubles and wrap the result in AuMoney; for example, groups holding
        // 10.5 and 4.25 give 14.75.
        double val = 0;
        ArrayList<Group> gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalIncomeSum().doubleValue();
        }
        return new AuMoney(val);
    }

    public Integer getTotalReceived() {
        int val = 0;
        ArrayList<Group> gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalReceived().intValue();
        }
        return val;
    }

    public AuMoney getTotalReceivedSum() {
        double val = 0;
        ArrayList<Group> gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalReceivedSum().doubleValue();
        }
        return new AuMoney(val);
    }

    public Integer getTotalSales() {
        int val = 0;
        ArrayList<Group> gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalSales().intValue();
        }
        return val;
    }

    public Integer getTotalOutcome() {
        int val = 0;
        ArrayList<Group> gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalOutcome().intValue();
        }
        return val;
    }

    public AuMoney getTotalOutcomeSum() {
        double val = 0;
        ArrayList<Group> gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalOutcomeSum().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalSumSales() {
        // Adds each group's sales sum, the money counterpart of getTotalSales.
        double val = 0;
        ArrayList gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalSalesSum().doubleValue();
        }
        return new AuMoney(val);
    }

    public Integer getTotalNonConsign() {
        // Adds each group's non-consignment count; getTotalNonConsignSum below does the same for
        // money.
        int val = 0;
        ArrayList gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalNonConsign().intValue();
        }
        return val;
    }

    public AuMoney getTotalNonConsignSum() {
        double val = 0;
        ArrayList gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalNonConsignSum().doubleValue();
        }
        return new AuMoney(val);
    }


    public boolean isCreditAllowed() {
        return isCreditAllowed;
    }

    public void setCreditAllowed(boolean creditAllowed) {
        isCreditAllowed = creditAllowed;
    }

    public AuMoney getTotalSalesSumVat10() {
        // Each per-VAT-rate total, for sales here and for outcomes below, adds the matching
        // per-group figure for that single rate.
        double val = 0;
        ArrayList gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalSalesSumVat10().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalSalesSumVat20() {
        double val = 0;
        ArrayList gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalSalesSumVat20().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalSalesSumVat18() {
        double val = 0;
        ArrayList<Group> gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalSalesSumVat18().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalSalesSumVat12() {
        double val = 0;
        ArrayList<Group> gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalSalesSumVat12().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalOutcomeSumVat10() {
        double val = 0;
        ArrayList<Group> gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalOutcomeSumVat10().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalOutcomeSumVat20() {
        double val = 0;
        ArrayList gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalOutcomeSumVat20().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalOutcomeSumVat18() {
        double val = 0;
        ArrayList gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalOutcomeSumVat18().doubleValue();
        }
        return new AuMoney(val);
    }

    public AuMoney getTotalOutcomeSumVat12() {
        double val = 0;
        ArrayList<Group> gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            StockReportItemGroup sg = (StockReportItemGroup) gls.get(i);
            val += sg.getTotalOutcomeSumVat12().doubleValue();
        }
        return new AuMoney(val);
    }

    public void printState() {
        // Writes the group count and each group's size at debug level.
        LoggerContainer.debug("StockReport state...");
        LoggerContainer.debug("groups..." + groups.size());
        List<Group> gls = new ArrayList<Group>(groups.values());
        for (int i = 0; i < gls.size(); i++) {
            LoggerContainer.debug("group" + i + " size=" + gls.get(i).size());
        }
    }

    public double getPriceListToPaymentRate() {
        return priceListToPaymentRate;
    }

    public String getPriceListToPaymentRateAsString() {
        // Compares currency OIDs rather than objects; it needs both a report currency and a bound
        // price list.
        if (getCurrency().getOid().equals(getPriceList().getCurrency().getOid())) {
            return "-";
        } else {
            return "" + getPriceListToPaymentRate();
        }
    }

    public void setPriceListToPaymentRate(double priceListToPaymentRate) {
        this.priceListToPaymentRate = priceListToPaymentRate;
    }

    @Override
    public void addItem(Item item) {
        // Items with a group id go into their group through the base class; the rest are parked in
        // the dummy group.
        if (item.getGroupId() != null) {
            super.addItem(item);
        } else {
            regItem(item);
        }
    }

    private void regItem(Item item) {
        // The dummy group is taken from the inherited dummyGroupId.
        getGroup(dummyGroupId).addItem(item);
    }


    @Override
    public Item seekItem(OID oid) throws Exception {
        // Before setup only the dummy-group items can be searched; after it the base lookup is
        // used.
        if (ready) {
            return super.seekItem(oid);
        } else {
            return seekRegisteredItem(oid);
        }
    }

    private Item seekRegisteredItem(OID oid) {
        // Linear scan that compares int ids and returns null when nothing matches.
        for (int i = 0; i < getRegisteredItems().size(); i++) {
            Item item = (Item) getRegisteredItems().get(i);
            if (item.getOid().toInt() == oid.toInt()) {
                return item;
            }
        }
        return null;
    }

    public void setup(ProductList catalog, PriceList priceList, boolean repeated) throws Exception {
        // The first call always runs the base setup; later calls rerun it only when repeated is
        // true.
        if (!ready) {
            super.setup(catalog, priceList);
        } else {
            if (repeated) {
                super.setup(catalog, priceList);
            }
        }
        // ready is set even when a repeated setup was skipped.
        ready = true;
        Group dummyGroup = getGroup(dummyGroupId);
        // remove dummy-group
        getGroups().remove(dummyGroup);
    }

    public void setup(ProductList catalog, PriceList priceList, BusinessObjectList measureUnitPerGroup) throws Exception {
        // Stored before setup so that setMeasureUnits, which switchList runs later, can use it.
        this.measureUnitPerGroup = measureUnitPerGroup;
        setup(catalog, priceList);
    }

    @Override
    public void setup(ProductList catalog, PriceList priceList) throws Exception {
        // A plain setup never forces a rerun: after the first call it only marks the report ready
        // and removes the dummy group again.
        setup(catalog, priceList, false);
    }

    public void setMeasureUnits() throws CloneNotSupportedException {
        if (measureUnitPerGroup == null) {
            return;
        }
        Collection<Item> itemsInAllGroups = getAllItems();
        for (Object anItemsInAllGroups : itemsInAllGroups) {
            StockReportItem itemInAllGroups = (StockReportItem) anItemsInAllGroups;
            // Items that already have a real unit, with an OID other than -1, keep it; placeholder
            // units created by extend have OID -1 and are replaced.
            if (itemInAllGroups.getMeasureUnit() != null && itemInAllGroups.getMeasureUnit().getOid().toInt() != -1) {
                continue;
            }
            MeasureUnitPerGroup unit = (MeasureUnitPerGroup)
                    measureUnitPerGroup.getBO(itemInAllGroups.getGroupId());
            // The group's unit is cloned so each item gets its own copy; with no entry for the
            // group, MeasureUnit.MU_CASE is used as is.
            MeasureUnit mu = unit != null && unit.getMeasureUnit() != null ? (MeasureUnit) unit.getMeasureUnit().clone() : MeasureUnit.MU_CASE;
            // A unit with OID 2 or a zero showbox count gives 1; otherwise the result is the
            // reciprocal, so 12 showboxes per case gives 1/12, about 0.0833.
            double casePerUnit = mu.getOid().toInt() != 2 && itemInAllGroups.getShowboxPerCase().intValue() != 0 ? (1.0d / itemInAllGroups.getShowboxPerCase().intValue()) : 1;
            mu.setCasePerUnit(casePerUnit);
            itemInAllGroups.setMeasureUnit(mu);

        }
    }

    /**
     * Exposes the dummy group, which holds the items that have no group id.
     */
    public List getRegisteredItems() {
        return getGroup(dummyGroupId);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Fields are read in the order writeExternal writes them; any change must be made on both
        // sides.
        setOid(new OID(in.readInt()));
        date = (AuDate) in.readObject();
        setFireOnChange(in.readBoolean());
        setChanged(in.readBoolean());
        setFullList(in.readBoolean());
        // The first price-list id is preceded by a presence flag, and a second id is read at the
        // end to match writeExternal.
        boolean hasPricelistId = in.readBoolean();
        if (hasPricelistId) {
            setPriceListId((DateOID) in.readObject());
        }
        setMethodNameToCompareGroups(in.readUTF());
        currency = (Currency) in.readObject();
        distributor = (Distributor) in.readObject();

        // A null id was written as Integer.MAX_VALUE and comes back as an OID of that value, not
        // as null.
        setDistributorId(new OID(in.readInt()));

        priceListToPaymentRate = in.readDouble();

        // Double.MAX_VALUE marks a null preset, so a real value equal to it would also come back
        // as null.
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

        // Items go through addItem, so items without a group land in the dummy group, where
        // seekItem finds them until setup.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            addItem((Item) in.readObject());
        }

        setVersion(in.readInt());

        setPriceListId((DateOID) in.readObject());
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The write order here defines the stream format that readExternal expects.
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
        // A null distributor id is written as Integer.MAX_VALUE so the int slot is always present.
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

        // The item count comes first so readExternal knows how many objects to read.
        List<Item> ls = getAllItems();
        out.writeInt(ls.size());
        for (Object aLs : ls) {
            out.writeObject(aLs);
        }
        out.writeInt(getVersion());

        // Written again without a presence flag; readExternal reads it last.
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

    private void writeDouble(ObjectOutput out, AuDouble val) throws IOException {
        if (val != null) {
            out.writeDouble(val.doubleValue());
        } else {
            out.writeDouble(Double.MAX_VALUE);// marks a missing value
        }

    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Builds a new Address from the id and name and then sets its SAP code.
     */
    public void setAddress(int id, String sapCode, String name) {
        address = new Address(new OID(id), name);
        address.setSapCode(sapCode);
    }

    public String getAddressName() {
        // Returns an empty string when no address is set.
        if (address != null) {
            return address.getAddressName();
        } else {
            return "";
        }
    }

    /**
     * Returns the address name of the given report, or "" when it has none; the argument must be a
     * StockReport.
     */
    public static final ObjectAccessor AddressName_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            if (((StockReport) bo).address != null) {
                return ((StockReport) bo).address.getAddressName();
            } else {
                return "";
            }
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

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public void setVersion(int version) {
        this.version = version;
    }

    public Object cloneWithoutEmptyItems() throws CloneNotSupportedException {
        // The copy shares the OID, distributor, distributor id, price-list id, currency, address
        // and date; status, rates, discount, presets and version are not copied.
        StockReport sr = new StockReport(getOid());
        sr.setDistributor(getDistributor());
        sr.setDistributorId(getDistributorId());


        List<Item> items = getAllItems();
        for (Object item1 : items) {
            StockReportItem sri = (StockReportItem) item1;
            // Only non-empty items are cloned, and the clones go into group -1.
            if (!sri.isEmpty()) {
                sr.getGroup(new OID(-1)).add(sri.clone());
            }
        }

        sr.setPriceListId(getPriceListId());
        sr.setCurrency(getCurrency());
        sr.setAddress(getAddress());
        sr.setDate(getDate());
        return sr;
    }

    public void extend(PriceList priceList) {
        // Adds an empty item for each price-list entry that is not already in group -1.
        Group dummyGroup = getGroup(-1);
        for (Object aPriceList : priceList) {
            PriceBasedItem pli = (PriceBasedItem) aPriceList;
            if (dummyGroup.getBO(pli.getOid()) != null) {
                continue;
            }
            // New items start with zero quantities and a placeholder unit with OID -1, which
            // setMeasureUnits later replaces.
            StockReportItem sti = new StockReportItem(pli.getOid(), 0, 0, 0, 0, 0);
            sti.setMeasureUnit(new MeasureUnit(new OID(-1), "haven't measure unit", 1));
            addItem(sti);
        }
    }

    @Override
    public void switchList() throws Exception {
        // Measure units are filled in after the base switch, so they are set on the items it
        // leaves in place.
        super.switchList();
        setMeasureUnits();
    }
}
