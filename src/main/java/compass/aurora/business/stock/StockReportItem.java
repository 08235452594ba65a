/*
 * Holds one product line of a stock report: five integer quantities (opening income, sales,
 * received, theoretical outcome and stock not passed to consignment) and money sums derived from
 * them through the line's price, VAT, the report's exchange rate and distributor discount, and the
 * measure unit's cases per unit. Sales, received and outcome are tied by outcome = income +
 * received − sales, so each validating setter recomputes the dependent count and rejects a result
 * below zero. Sum methods read the transient report and the measure unit, so both must be set
 * before any sum is asked for. The item serializes its counts and measure unit by hand through
 * Externalizable.
 */
package compass.aurora.business.stock;

import compass.aurora.business.PriceBasedItem;
import compass.aurora.service.Util;

import core.aurora.service.ImpossibleValueException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class StockReportItem extends PriceBasedItem implements Externalizable {

    private Integer income;
    private Integer sales;
    private AuDouble salesForIDOC;
    private Integer received;
    private Integer outcome; // теоретический остаток

    private Integer nonConsignStock; // Непереданный на консигнацию товар

    // Единица измерения отчета
    private MeasureUnit measureUnit;

    /**
     * Not serialized, so after readExternal or clone the caller must call setReport again before
     * any sum method runs.
     */
    private transient StockReport report;

    /*
      * Пустой конструктор для Externalizable методов
      */
    public StockReportItem() {
    }

    /**
     * Copies price, VAT and surcharge from the source item and starts every count at zero.
     */
    public StockReportItem(PriceBasedItem item) {
        super(item);

        setPrice(item.getPrice());
        setVat(item.getVat());
        setSurcharge(item.getSurcharge());

        income = 0;
        sales = 0;
        received = 0;
        outcome = 0;
        nonConsignStock = 0;
    }

    // Конструктор используемый клоном
    public StockReportItem(PriceBasedItem item,
                           int income,
                           int sales,
                           int received,
                           int outcome,
                           int nonConsignStock) {
        super(item);

        setPrice(item.getPrice());
        setVat(item.getVat());
        setSurcharge(item.getSurcharge());

        this.income = income;
        this.sales = sales;
        this.received = received;
        this.outcome = outcome;
        this.nonConsignStock = nonConsignStock;
    }

    /**
     * Sets only the oid and the counts; price, VAT, measure unit and report stay unset until
     * assigned.
     */
    public StockReportItem(OID oid,
                           int income,
                           int sales,
                           int received,
                           int outcome,
                           int nonConsignStock) {
        super(oid);
        this.income = income;
        this.sales = sales;
        this.received = received;
        this.outcome = outcome;
        this.nonConsignStock = nonConsignStock;
    }

    public Integer getIncome() {
        return income;
    }

    /**
     * Money value of the income quantity, computed by convertAmount2Sum.
     */
    public AuMoney getIncomeSum() {
        return convertAmount2Sum(getIncome());
    }

    public Integer getSales() {
        return sales;
    }

    public AuDouble getSalesForIDOC() {
        return salesForIDOC;
    }

    /**
     * Sets salesForIDOC only and fires no change event, unlike the count setters.
     */
    public void setSalesForIDOC(AuDouble cases) {
        salesForIDOC = cases;
    }

    public void setSalesForIDOC(String cases) {
        setSalesForIDOC(new AuDouble(cases));
    }

    public void setSales(Integer newSales) {
        // A negative value is dropped silently, and the event lets the view redraw the previous
        // value.
        if (newSales.intValue() < 0) {
            fireBOChanged(); // отрицательное значение не принимаем,
            // только обновляем отображение
            return;
        }

        // Example: income 10, received 5 and new sales 12 give outcome 3; sales 16 would give −1
        // and throw, leaving both fields unchanged.
        Integer newOutcome = calculateOutcome(getIncome(), getReceived(),
                newSales);
        if (newOutcome.intValue() < 0) {
            throw new ImpossibleValueException(
                    "При данных продажах на стоке будет отрицательное значение");
        }

        sales = newSales;
        outcome = newOutcome;

        fireBOChanged();
    }

    /**
     * Mirror of setSales: the outcome is entered and sales are derived as income + received −
     * outcome.
     */
    public void setOutcome(Integer newOutcome) {
        if (newOutcome.intValue() < 0) {
            fireBOChanged(); // отрицательное значение не принимаем,
            // только обновляем отображение
            return;
        }

        Integer newSales = calculateSales(getIncome(), getReceived(), newOutcome);
        if (newSales.intValue() < 0) {
            throw new ImpossibleValueException(
                    "При данных остатках продажи будут отрицательными");
        }

        outcome = newOutcome;
        sales = newSales;

        fireBOChanged();
    }

    public Integer getReceived() {
        return received;
    }

    public AuMoney getReceivedSum() {
        return convertAmount2Sum(getReceived());
    }

    public Integer getOutcome() {
        return outcome;
    }

    /**
     * When sales are zero, getSalesTotalSum returns 0, so the result becomes income sum + received
     * sum, each rounded separately, rather than a conversion of the outcome count.
     */
    public AuMoney getOutcomeSum() {
        // без продаж остаток считаем через суммы прихода и перемещения
        if (isCriticalCase())
        {
            return new AuMoney(getIncomeSum().doubleValue()
                    + getReceivedSum().doubleValue() - getSalesTotalSum().doubleValue());
        }

        return convertAmount2Sum(getOutcome());
    }

    /**
     * True when all five counts are zero; absolute values keep positive and negative counts from
     * cancelling.
     */
    public boolean isEmpty() {
        return Math.abs(getIncome().intValue()) + Math.abs(getSales().intValue())
                + Math.abs(getReceived().intValue())
                + Math.abs(getOutcome().intValue())
                + Math.abs(getNonConsignStock().intValue()) == 0;
    }

    /*
      * Сумма продаж: сумма прихода + сумма перемещения - сумма остатка.
      */
    public AuMoney getSalesTotalSum() {
        // With no sales this returns zero, which also stops getOutcomeSum and this method from
        // calling each other in a loop.
        if (isCriticalCase()) {
            return new AuMoney(0.0);
        }

        // Here getOutcomeSum converts the outcome count directly, so the result is income sum +
        // received sum − outcome sum.
        return new AuMoney(
                getIncomeSum().doubleValue() + getReceivedSum().doubleValue()
                        - getOutcomeSum().doubleValue());
    }

    public Integer getNonConsignStock() {
        return nonConsignStock;
    }

    public AuMoney getNonConsignStockSum() {
        return convertAmount2Sum(getNonConsignStock());
    }

    public void setNonConsignStock(Integer stock) {
        nonConsignStock = stock;
        fireBOChanged();
    }

    // теоретический остаток по количеству
    public void calculate() {
        // Recomputes the outcome from the current counts without any range check and without
        // firing a change event.
        outcome = getIncome().intValue() + getReceived().intValue()
                - getSales().intValue();
    }

    /**
     * The income value comes from the field through getIncome(), not from the income parameter.
     */
    private Integer calculateOutcome(Integer income, Integer received,
                                     Integer sales) {
        return getIncome().intValue() + received.intValue() - sales.intValue();
    }

    private Integer calculateSales(Integer income, Integer received,
                                   Integer outcome) {
        return income.intValue() + received.intValue() - outcome.intValue();
    }

    /**
     * Each VAT-rate getter returns the VAT share only when the line's rate is exactly that number,
     * so a report column can sum each rate on its own; otherwise it returns zero.
     */
    public AuMoney getSalesSumVat10() {
        if (vat.doubleValue() == 10) {
            return getSalesVatSum();
        }

        return new AuMoney(0.0);
    }

    public AuMoney getSalesSumVat20() {
        if (vat.doubleValue() == 20) {
            return getSalesVatSum();
        }

        return new AuMoney(0.0);
    }

    public AuMoney getSalesSumVat18() {
        if (vat.doubleValue() == 18) {
            return getSalesVatSum();
        }

        return new AuMoney(0.0);
    }

    public AuMoney getSalesSumVat12() {
        if (vat.doubleValue() == 12) {
            return getSalesVatSum();
        }

        return new AuMoney(0.0);
    }

    public AuMoney getOutcomeSumVat10() {
        if (vat.doubleValue() == 10) {
            return getOutcomeVatSum();
        }

        return new AuMoney(0.0);
    }

    public AuMoney getOutcomeSumVat20() {
        if (vat.doubleValue() == 20) {
            return getOutcomeVatSum();
        }

        return new AuMoney(0.0);
    }

    public AuMoney getOutcomeSumVat18() {
        if (vat.doubleValue() == 18) {
            return getOutcomeVatSum();
        }

        return new AuMoney(0.0);
    }

    public AuMoney getOutcomeSumVat12() {
        if (vat.doubleValue() == 12) {
            return getOutcomeVatSum();
        }

        return new AuMoney(0.0);
    }

    /**
     * Takes the VAT out of a VAT-inclusive total: a total of 120 at 20% gives 120 × 20 / 120 = 20.
     */
    public AuMoney getSalesVatSum() {
        double vatSum = getSalesTotalSum().doubleValue()
                * (vat.doubleValue() / (100 + vat.doubleValue()));
        return new AuMoney(vatSum);
    }

    public AuMoney getOutcomeVatSum() {
        double vatSum = getOutcomeSum().doubleValue()
                * (vat.doubleValue() / (100 + vat.doubleValue()));
        return new AuMoney(vatSum);
    }

    public void setMeasureUnit(MeasureUnit newMeasureUnit) {
        measureUnit = newMeasureUnit;
    }

    public MeasureUnit getMeasureUnit() {
        return measureUnit;
    }

    /**
     * Throws if no measure unit has been set.
     */
    public String getMeasureUnitName() {
        return measureUnit.getName();
    }

    // переводит количество в деньги с учетом НДС, курса и скидки дистрибьютора
    private AuMoney convertAmount2Sum(Integer amount) {
        // Example: price 100 with VAT 20% and rate 1 gives 120 per case; 3 units at 2 cases per
        // unit give 6 cases; a 10% discount gives 120 × 6 × 0.9 = 648.
        double rate = report.getPriceListToPaymentRate();
        double complexPrice = price.doubleValue()
                * (1.0 + vat.doubleValue() / 100.0) * rate;
        double ratio = measureUnit.getCasePerUnit();
        double complexAmount = amount.intValue() * ratio;
        AuMoney sum = new AuMoney(complexPrice * complexAmount
                * (1.0 - report.getDistributorDiscount().doubleValue() / 100.0));

        // Rounded to two decimals, so sums built from several conversions can differ by rounding
        // from a single conversion.
        sum.round(2);

        return sum;
    }

    public void setReport(StockReport report) {
        this.report = report;
    }

    public StockReport getReport() {
        return report;
    }

    /***********************************************************************************************
     * Внешнее сохранение
     **********************************************************************************************/
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        // Fields are read in exactly the order writeExternal writes them; any change must be made
        // in both methods.
        setOid(new OID(Integer.valueOf(in.readInt())));
        income = in.readInt();
        sales = in.readInt();
        received = in.readInt();
        outcome = in.readInt();
        nonConsignStock = in.readInt();

        // The report is not part of the stream and stays null here.
        measureUnit = (MeasureUnit) in.readObject();
        setSapCode(in.readUTF());

        salesForIDOC = (AuDouble) in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes oid, the five counts, measure unit, SAP code and salesForIDOC; the price fields
        // and the report are not written.
        out.writeInt(getOid().toInt());
        out.writeInt(income);
        out.writeInt(sales);
        out.writeInt(received);
        out.writeInt(outcome);
        out.writeInt(nonConsignStock);
        out.writeObject(measureUnit);
        out.writeUTF(getSapCode());
        out.writeObject(salesForIDOC);
    }

    // продаж нет
    private boolean isCriticalCase() {
        return getSales().intValue() == 0;
    }

    /**
     * Sales stay fixed and the outcome absorbs the change; an outcome below zero throws before any
     * field is changed.
     */
    public void setReceived(Integer newReceived) {
        // новый остаток пересчитываем от продаж
        Integer newOutcome = calculateOutcome(getIncome(), newReceived,
                getSales());

        if (newOutcome.intValue() < 0) {
            throw new ImpossibleValueException(
                    "При данном приходе остаток будет отрицателен");
        }

        received = newReceived;
        outcome = newOutcome;

        fireBOChanged();
    }

    /******************************************************************************************
     * Методы доступа к полям
     *****************************************************************************************/
    public static final ObjectAccessor Sales_OA = new ObjectAccessor() {
        public Object getValue(Object bobj) {
            return ((StockReportItem) bobj).getSales();
        }

        public void setValue(Object bobj, Object value) throws Exception {
            ((StockReportItem) bobj).setSales(Util.getInteger(value));
        }
    };

    public static final ObjectAccessor Received_OA = new ObjectAccessor() {
        public Object getValue(Object bobj) {
            return ((StockReportItem) bobj).getReceived();
        }

        public void setValue(Object bobj, Object value) throws Exception {
            ((StockReportItem) bobj).setReceived(Util.getInteger(value));
        }
    };

    public static final ObjectAccessor Outcome_OA = new ObjectAccessor() {
        public Object getValue(Object bobj) {
            return ((StockReportItem) bobj).getOutcome();
        }

        public void setValue(Object bobj, Object value) throws Exception {
            ((StockReportItem) bobj).setOutcome(Util.getInteger(value));
        }
    };

    /**
     * The copy carries price data, counts and measure unit, but not salesForIDOC or the report.
     */
    public Object clone() throws CloneNotSupportedException {
        StockReportItem ret = new StockReportItem(this,
                getIncome().intValue(), getSales().intValue(), getReceived()
                .intValue(), getOutcome().intValue(), getNonConsignStock()
                .intValue());
        ret.setMeasureUnit(getMeasureUnit());

        return ret;
    }
}
