/*
 * Holds the quantity counts of one product in a stock report and derives money and VAT sums from
 * them. The setters for sales, received and outcome keep outcome equal to income + received −
 * sales, reject any edit that would make outcome or sales negative, and call fireBOChanged so
 * listeners see the change. Every money sum goes through convertAmount2Sum, which needs the owning
 * report and a measure unit to be set first. The counts, measure unit, SAP code and salesForIDOC
 * travel through Externalizable, while the report link is transient and has to be reattached after
 * reading.
 */
package ceab.aurora.business.stock;

import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.service.Util;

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
    /**
     * Not part of the count arithmetic; it is only stored and serialized.
     */
    private AuDouble salesForIDOC;
    private Integer received;
    private Integer outcome;
    private Integer nonConsignStock;
    private MeasureUnit measureUnit;
    /**
     * Transient, so it is null after deserialization, and setReport must be called again before
     * any sum getter, or convertAmount2Sum fails on the null report.
     */
    private transient StockReport report;

    public StockReportItem() {
    }

    /**
     * Copies price, VAT and surcharge from the source item and starts all five counts at zero, so
     * the new item is empty by isEmpty.
     */
    public StockReportItem(PriceBasedItem priceBasedItem) {
        super(priceBasedItem);
        setPrice(priceBasedItem.getPrice());
        setVat(priceBasedItem.getVat());
        setSurcharge(priceBasedItem.getSurcharge());
        income = 0;
        sales = 0;
        received = 0;
        outcome = 0;
        nonConsignStock = 0;
    }

    public StockReportItem(PriceBasedItem priceBasedItem, int income, int sales, int received, int outcome,
            int nonConsignStock) {
        super(priceBasedItem);
        setPrice(priceBasedItem.getPrice());
        setVat(priceBasedItem.getVat());
        setSurcharge(priceBasedItem.getSurcharge());
        this.income = income;
        this.sales = sales;
        this.received = received;
        this.outcome = outcome;
        this.nonConsignStock = nonConsignStock;
    }

    /**
     * Sets only the id and the counts here; the measure unit is left null, and getMeasureUnitName
     * and the sum getters need it set.
     */
    public StockReportItem(OID productId, int income, int sales, int received, int outcome, int nonConsignStock) {
        super(productId);
        this.income = income;
        this.sales = sales;
        this.received = received;
        this.outcome = outcome;
        this.nonConsignStock = nonConsignStock;
    }

    public Integer getIncome() {
        return income;
    }

    public AuMoney getIncomeSum() {
        return convertAmount2Sum(getIncome());
    }

    public Integer getSales() {
        return sales;
    }

    public AuDouble getSalesForIDOC() {
        return salesForIDOC;
    }

    public void setSalesForIDOC(AuDouble cases) {
        this.salesForIDOC = cases;
    }

    public void setSalesForIDOC(String cases) {
        setSalesForIDOC(new AuDouble(cases));
    }

    public void setSales(Integer newSales) {
        // A negative entry is dropped: the counts stay unchanged and fireBOChanged lets views
        // redisplay the old value.
        if(newSales < 0){
            fireBOChanged();
            return;
        }

        // Example: income 10, received 5, new sales 12 gives outcome 3; new sales 16 would give
        // −1, so the edit is rejected and both fields stay unchanged.
        Integer newOutcome = calculateOutcome(getIncome(), getReceived(), newSales);
        if (newOutcome < 0) {
            throw new ImpossibleValueException("При данных продажах на стоке будет отрицательное значение");
        }
        sales = newSales;
        outcome = newOutcome;
        fireBOChanged();
    }

    public void setOutcome(Integer newOutcome){
        if(newOutcome < 0){
            // вызываем fireBOChanged чтобы сбросить значение на старое но без
            // сообщения для пользователя
            fireBOChanged();
            return;
        }
        
        // Runs the arithmetic backwards: income 10, received 5 and new outcome 3 give sales 12,
        // while an outcome above income + received makes sales negative and throws.
        Integer newSales = calculateSales(getIncome(), getReceived(), newOutcome);
        if(newSales < 0){
            throw new ImpossibleValueException("При данных остатках продажи будут отрицательными");
        }else{
            outcome = newOutcome;
            sales = newSales;
            fireBOChanged();
        }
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

    public AuMoney getOutcomeSum() {
        // With zero sales the outcome sum is the income sum plus the received sum, because
        // getSalesTotalSum returns zero in that case, which also keeps these two getters from
        // calling each other endlessly.
        if (isCriticalCase()) {
            return new AuMoney(getIncomeSum().doubleValue() + getReceivedSum().doubleValue()
                    - getSalesTotalSum().doubleValue());
        } else {
            return convertAmount2Sum(getOutcome());
        }
    }

    @Override
    public boolean isEmpty(){
        // True only when all five counts are zero; each must be non-null, since the no-argument
        // constructor leaves them null and unboxing them would throw.
        return Math.abs(getIncome()) + 
            Math.abs(getSales()) + 
            Math.abs(getReceived()) +
            Math.abs(getOutcome()) +
            Math.abs(getNonConsignStock()) == 0;
    }
    
    /**
     * Сумма проданного товара
     */
    public AuMoney getSalesTotalSum() {
        // For non-zero sales the sum is the difference of the rounded income, received and outcome
        // sums rather than a direct conversion of sales, so the four sums stay consistent with
        // each other.
        if (isCriticalCase()) {
            return new AuMoney(0.0);
        }
        return new AuMoney(getIncomeSum().doubleValue() + getReceivedSum().doubleValue()
                - getOutcomeSum().doubleValue());
    }

    private boolean isCriticalCase() {
        return (getSales() == 0);
    }

    public Integer getNonConsignStock() {
        return nonConsignStock;
    }

    public AuMoney getNonConsignStockSum() {
        return convertAmount2Sum(getNonConsignStock());
    }

    public void setNonConsignStock(Integer stock) {
        // Stands apart from the income/received/sales/outcome balance: no check and no
        // recalculation.
        nonConsignStock = stock;
        fireBOChanged();
    }

    public void calculate() {
        // Recomputes outcome from the current counts without the negative check or the change
        // event that the setters apply.
        outcome = getIncome() + getReceived() - getSales();
    }

    private Integer calculateOutcome(Integer income, Integer received, Integer sales) {
        return getIncome() + received - sales;
    }

    private Integer calculateSales(Integer income, Integer received, Integer outcome) {
        return income + received - outcome;
    }

    public AuMoney getSalesSumVat10() {
        // Each VAT bucket getter compares the rate by exact double equality and returns zero for
        // any other rate, so an item's sum lands in at most one of the 10, 12, 18 and 20 buckets.
        if (vat.doubleValue() == 10.0) {
            return getSalesVatSum();
        } else {
            return new AuMoney(0.0);
        }
    }

    public AuMoney getSalesSumVat20() {
        if (vat.doubleValue() == 20.0) {
            return getSalesVatSum();
        } else {
            return new AuMoney(0.0);
        }
    }

    public AuMoney getSalesSumVat18() {
        if (vat.doubleValue() == 18.0) {
            return getSalesVatSum();
        } else {
            return new AuMoney(0.0);
        }
    }

    public AuMoney getSalesSumVat12() {
        if (vat.doubleValue() == 12.0) {
            return getSalesVatSum();
        } else {
            return new AuMoney(0.0);
        }

    }

    public AuMoney getOutcomeSumVat10() {
        if (vat.doubleValue() == 10.0) {
            return getOutcomeVatSum();
        } else {
            return new AuMoney(0.0);
        }
    }

    public AuMoney getOutcomeSumVat20() {
        if (vat.doubleValue() == 20.0) {
            return getOutcomeVatSum();
        } else {
            return new AuMoney(0.0);
        }
    }

    public AuMoney getOutcomeSumVat18() {
        if (vat.doubleValue() == 18.0) {
            return getOutcomeVatSum();
        } else {
            return new AuMoney(0.0);
        }
    }

    public AuMoney getOutcomeSumVat12() {
        if (vat.doubleValue() == 12.0) {
            return getOutcomeVatSum();
        } else {
            return new AuMoney(0.0);
        }
    }

    public AuMoney getSalesVatSum() {
        // Extracts the VAT already contained in a gross sum: 120 at 20 percent gives 120 × 20 /
        // 120 = 20.
        double vatSum = getSalesTotalSum().doubleValue() * (vat.doubleValue() / (100 + vat.doubleValue()));
        return new AuMoney(vatSum);
    }

    public AuMoney getOutcomeVatSum() {
        double vatSum = getOutcomeSum().doubleValue() * (vat.doubleValue() / (100 + vat.doubleValue()));
        return new AuMoney(vatSum);
    }

    public void setMeasureUnit(MeasureUnit newMeasureUnit) {
        measureUnit = newMeasureUnit;
    }

    public MeasureUnit getMeasureUnit() {
        return measureUnit;
    }

    public String getMeasureUnitName() {
        // Throws if no measure unit has been set.
        return measureUnit.getName();
    }

    /**
     * Пересчёт количества в сумму с учётом НДС, курса и скидки дистрибьютора
     */
    private AuMoney convertAmount2Sum(Integer amount) {
        // Example: price 100, VAT 20, rate 1, one case per unit, amount 3, discount 10 gives 100 ×
        // 1.2 = 120 per case, 120 × 3 = 360, then 360 × 0.9 = 324, rounded to two decimals.
        double rate = report.getPriceListToPaymentRate();
        double complexPrice = price.doubleValue() * (1 + vat.doubleValue() / 100.0) * rate;
        double ratio = measureUnit.getCasePerUnit();
        double complexAmount = amount * ratio;
        AuMoney sum = new AuMoney(complexPrice * complexAmount * (1 - report.getDistributorDiscount().doubleValue()/100));
        sum.round(2);
        return sum;
    }    

    public void setReport(StockReport report) {
        this.report = report;
    }

    public StockReport getReport() {
        return report;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads fields in exactly the order writeExternal writes them; price, VAT, surcharge and
        // the report are not in the stream.
        setOid(new OID(Integer.valueOf(in.readInt())));
        income = in.readInt();
        sales = in.readInt();
        received = in.readInt();
        outcome = in.readInt();
        nonConsignStock = in.readInt();
        measureUnit = (MeasureUnit) in.readObject();
        setSapCode(in.readUTF());
        salesForIDOC = (AuDouble)in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Every count and the SAP code must be non-null here, since writeInt unboxes the Integer
        // and writeUTF rejects null.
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

    public void setReceived(Integer newReceived) {
        // Only the resulting outcome is checked, so a negative received is accepted as long as
        // income + received still covers sales.
        Integer newOutcome = calculateOutcome(getIncome(), newReceived, getSales());
        if (newOutcome < 0) {
            throw new ImpossibleValueException("При данном приходе остаток будет отрицателен");
        }
        received = newReceived;
        outcome = newOutcome;
        fireBOChanged();
    }

    /**
     * These accessors route edits through the validating setters, so a rejected value leaves
     * setValue as an ImpossibleValueException and an accepted one fires a change.
     */
    public static final ObjectAccessor Sales_OA = new ObjectAccessor() {

        @Override
        public Object getValue(Object bo) {
            return ((StockReportItem) bo).getSales();
        }

        @Override
        public void setValue(Object bo, Object value) throws Exception {
            ((StockReportItem) bo).setSales(Util.getInteger(value));
        }
    };

    public static final ObjectAccessor Received_OA = new ObjectAccessor() {

        @Override
        public Object getValue(Object bo) {
            return ((StockReportItem) bo).getReceived();
        }

        @Override
        public void setValue(Object bo, Object value) throws Exception {
            ((StockReportItem) bo).setReceived(Util.getInteger(value));
        }
    };

    public static final ObjectAccessor Outcome_OA = new ObjectAccessor() {

        @Override
        public Object getValue(Object bo) {
            return ((StockReportItem) bo).getOutcome();
        }

        @Override
        public void setValue(Object bo, Object val) throws Exception {
            ((StockReportItem) bo).setOutcome(Util.getInteger(val));
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy gets the counts and shares the same MeasureUnit reference; salesForIDOC and the
        // report link are not copied and stay null.
        StockReportItem ret = new StockReportItem(this, getIncome(), getSales(), getReceived(), getOutcome(),
                getNonConsignStock());
        ret.setMeasureUnit(getMeasureUnit());
        return ret;
    }
    
}
