/*
 * Defines the order list table with six columns read from OrderModel: inquiry number, SAP order
 * number, change date, current status, remark and a localized VMI confirmation flag. Columns are
 * added in that order. The comparator is bound by index right after the SAP column is added.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;

import russia.aurora.client.newui.AlphanumComparator;
import russia.aurora.client.newui.distributor.ordering.data.model.OrderModel;
import russia.aurora.client.service.Glossary;

public class OrderListModelDescriptor extends TableModelDescriptor {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");

    public OrderListModelDescriptor(String name) {
        super(name);

        addColumn(new AuTableColumn("Номер заявки", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) {
                return ((OrderModel) o).getInquiryNumber();
            }
        }));

        addColumn(new AuTableColumn("Номер заказа в SAP", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) {
                return ((OrderModel) o).getSapCode();
            }
        }));
        // Index 1 is the SAP order number column, so that column sorts with AlphanumComparator.
        // Inserting a column before it would bind the comparator to a different column.
        setComparator(1, new AlphanumComparator());

        addColumn(new AuTableColumn("Дата изменения", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) {
                AuDate date = ((OrderModel) o).getChangeDate();
                // The format is set on the model's returned date object each time the cell is
                // read, so the cell shows the date with hours and minutes. getChangeDate must
                // return a non-null value here.
                date.setDateFormat("dd.MM.yyyy HH:mm");
                return date;
            }
        }));

        addColumn(new AuTableColumn("Текущий статус заказа", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) {
                return ((OrderModel) o).getCurrentStatus();
            }
        }));

        addColumn(new AuTableColumn("Комментарий", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) {
                return ((OrderModel) o).getRemark();
            }
        }));

        AuTableColumn column = new AuTableColumn(Glossary.get("glossary.vmi_confirmed"), new ObjectAccessor() {
            @Override
            public Object getValue(Object o) {
                OrderModel order = (OrderModel) o;
                    // The boolean picks the glossary.yes or glossary.no key, so a confirmed order
                    // shows Glossary.get("glossary.yes").
                    return Glossary.get(order.getConfirmedVMI() ? "glossary.yes" : "glossary.no");
                }
        });

        addColumn(column);
    }
}
