/*
 * Lays out the read-only item table of a discount request in seven columns. In order, they are SAP
 * code, material name, quantity in cases, price, cost, the discount rate labeled "Persentage", and
 * the discount value. Each column reads one DiscountRequestItemModel getter. It is added inline
 * with the flag false, a GroupTableCellRenderer and a null editor. No column has a setter or
 * comparator, so nothing writes back to the model.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.claims.data.model.DiscountRequestItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DiscountRequestItemDescriptor extends TableModelDescriptor {
    public DiscountRequestItemDescriptor(String descriptorName) {
        super(descriptorName);
        // The column object is built inline inside the addColumn call. Its index is set only by
        // the order of these calls, starting at 0 here.
        addColumn(new AuTableColumn("SAP Code",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DiscountRequestItemModel) dSLItem).getSapCode();
                    }
                })
                , false, new GroupTableCellRenderer(), null);
        addColumn(new AuTableColumn("Name of material",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DiscountRequestItemModel) dSLItem).getName();
                    }
                })
                , false, new GroupTableCellRenderer(), null);

        addColumn(new AuTableColumn("Qty, cases",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DiscountRequestItemModel) dSLItem).getQuantity();
                    }
                })
                , false, new GroupTableCellRenderer(), null);
        addColumn(new AuTableColumn("Price",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DiscountRequestItemModel) dSLItem).getPrice();
                    }
                })
                , false, new GroupTableCellRenderer(), null);

        addColumn(new AuTableColumn("Cost",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DiscountRequestItemModel) dSLItem).getCost();
                    }
                })
                , false, new GroupTableCellRenderer(), null);

        // The header text "Persentage" is what the user sees above the getRateOfDiscount value.
        addColumn(new AuTableColumn("Persentage",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DiscountRequestItemModel) dSLItem).getRateOfDiscount();
                    }
                })
                , false, new GroupTableCellRenderer(), null);

        // The last column, index 6, shows the discount value as returned by the model. No
        // arithmetic on price, cost or rate happens in this descriptor.
        addColumn(new AuTableColumn("Discount value",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DiscountRequestItemModel) dSLItem).getDiscountValue();
                    }
                })
                , false, new GroupTableCellRenderer(), null);

    }
}
