/*
 * An invoice line item built around a product wrapped in PriceBasedItem, adding a quantity, a
 * unit-of-measure name, a total VAT sum and a total sum to what OrderBOItem holds. These fields
 * default to zero or to an empty string. writeExternal and readExternal handle the item as a fixed
 * sequence of ten values, so the two methods must keep the same order and the same value types.
 */
package ceab.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class InvoiceItem extends OrderBOItem {
    private Integer quantity = 0;
    private String measureUnitName = "";
    private AuMoney totalVatSum = new AuMoney(0.0);
    private AuMoney totalSum = new AuMoney(0.0);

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
        return this.quantity;
    }

    public void setMeasureUnitName(String name) {
        this.measureUnitName = name;
    }

    public String getMeasureUnitName() {
        return this.measureUnitName;
    }

    public void setTotalVatSum(double sum)  {
        setTotalVatSum(new AuMoney(sum));
    }
    public void setTotalVatSum(AuMoney sum)  {
        this.totalVatSum = sum;
    }
    public AuMoney getTotalVatSum() {
        return this.totalVatSum;
    }

    public void setTotalSum(double sum)  {
        setTotalSum(new AuMoney(sum));
    }
    public void setTotalSum(AuMoney sum)  {
        this.totalSum = sum;
    }
    public AuMoney getTotalSum() {
        return this.totalSum;
    }

    /**
     * The sequence is the oid as an int, then SAP code, name and unit name as UTF strings, then
     * quantity as an int, then price, total cost, VAT, total VAT sum and total sum as doubles. A
     * null string or a null quantity makes this method throw NullPointerException.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(getOid().toInt());
        out.writeUTF(getSapCode());
        out.writeUTF(getName());
        out.writeUTF(measureUnitName);
        out.writeInt(quantity);
        out.writeDouble(getPrice().doubleValue());
        out.writeDouble(getTotalCost().doubleValue());
        out.writeDouble(getVat().doubleValue());
        out.writeDouble(totalVatSum.doubleValue());
        out.writeDouble(totalSum.doubleValue());
    }

    /**
     * Reads the values back in the order they were written. Quantity and both sums are assigned
     * directly instead of through their setters, and VAT is rebuilt as an AuPercent.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        setOid(new OID(new Integer(in.readInt())));
        setSapCode(in.readUTF());
        setName(in.readUTF());
        measureUnitName = in.readUTF();
        quantity = in.readInt();
        setPrice(new AuMoney(in.readDouble()));
        setTotalCost(new AuMoney(in.readDouble()));
        setVat(new AuPercent(in.readDouble()));
        totalVatSum = new AuMoney(in.readDouble());
        totalSum = new AuMoney(in.readDouble());
    }
}
