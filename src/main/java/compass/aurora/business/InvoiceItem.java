/*
 * Holds one invoice line whose VAT and total sums are already computed, on top of the product,
 * price and cost fields of OrderBOItem. writeExternal and readExternal serialize it by hand as a
 * fixed sequence of primitive and UTF fields. Both methods must keep the same order and types.
 */
package compass.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Позиция накладной для рассчитанных сумм с НДС
 */
public class InvoiceItem extends OrderBOItem {
    private Integer quantity = 0;
    private String measureUnitName = "";
    private AuMoney totalVatSum = new AuMoney(0.0);
    private AuMoney totalSum = new AuMoney(0.0);

    /**
     * Wraps the product in a new PriceBasedItem before passing it up.
     */
    public InvoiceItem(Product product) {
        super(new PriceBasedItem(product));
    }

    public void setQuantity(int quantity) {
        setQuantity(new Integer(quantity));
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setMeasureUnitName(String name) {
        this.measureUnitName = name;
    }

    public String getMeasureUnitName() {
        return measureUnitName;
    }

    public void setTotalVatSum(double sum) {
        setTotalVatSum(new AuMoney(sum));
    }

    public void setTotalVatSum(AuMoney sum) {
        this.totalVatSum = sum;
    }

    public AuMoney getTotalVatSum() {
        return this.totalVatSum;
    }

    public void setTotalSum(double sum) {
        setTotalSum(new AuMoney(sum));
    }

    public void setTotalSum(AuMoney sum) {
        this.totalSum = sum;
    }

    public AuMoney getTotalSum() {
        return this.totalSum;
    }

    /**
     * Writes the oid as an int, then SAP code, name and unit name as UTF, quantity as an int, and
     * price, total cost, VAT, total VAT sum and total sum as doubles. writeUTF throws on a null
     * string, and the oid must be set.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(getOid().toInt());
        out.writeUTF(getSapCode());
        out.writeUTF(getName());
        out.writeUTF(measureUnitName);
        out.writeInt(quantity.intValue());
        out.writeDouble(getPrice().doubleValue());
        out.writeDouble(getTotalCost().doubleValue());
        out.writeDouble(getVat().doubleValue());
        out.writeDouble(totalVatSum.doubleValue());
        out.writeDouble(totalSum.doubleValue());
    }

    /**
     * Reads in exactly the order writeExternal writes, rebuilding the money and percent wrappers
     * from the doubles.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        setOid(new OID(Integer.valueOf(in.readInt())));
        setSapCode(in.readUTF());
        setName(in.readUTF());
        measureUnitName = in.readUTF();
        quantity = Integer.valueOf(in.readInt());
        setPrice(new AuMoney(in.readDouble()));
        setTotalCost(new AuMoney(in.readDouble()));
        setVat(new AuPercent(in.readDouble()));
        totalVatSum = new AuMoney(in.readDouble());
        totalSum = new AuMoney(in.readDouble());
    }

}
