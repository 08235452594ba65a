/*
 * Defines a five-column order list table over OrderModel rows: inquiry number, SAP order number,
 * change date, current status and remark. The SAP number column gets an AlphanumComparator, and
 * the change date has its display format set each time it is read.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;

public class OrderListModelDescriptor extends TableModelDescriptor {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");

    public OrderListModelDescriptor(String dsName) {
        super(dsName);

        addColumn(new AuTableColumn("Номер заявки", new ObjectAccessor() {
            @Override
            public Object getValue(Object inst) {
                return ((OrderModel) inst).getInquiryNumber();
            }
        }));

        addColumn(new AuTableColumn("Номер заказа в SAP", new ObjectAccessor() {
            @Override
            public Object getValue(Object inst) {
                return ((OrderModel) inst).getSapCode();
            }
        }));
        // Index 1 is the SAP order number column just added, since columns are indexed from 0 in
        // addColumn order. The comparator is set right after that column is added, so the index
        // refers to it.
        setComparator(1, new AlphanumComparator());

        addColumn(new AuTableColumn("Дата изменения", new ObjectAccessor() {
            @Override
            public Object getValue(Object inst) {
                AuDate aud = ((OrderModel) inst).getChangeDate();
                // The format is set on the AuDate object taken from the model each time the cell
                // is read, so that object keeps the dd.MM.yyyy HH:mm pattern afterwards.
                aud.setDateFormat("dd.MM.yyyy HH:mm");
                return aud;
            }
        }));

        addColumn(new AuTableColumn("Текущий статус заказа", new ObjectAccessor() {
            @Override
            public Object getValue(Object inst) {
                return ((OrderModel) inst).getCurrentStatus();
            }
        }));

        addColumn(new AuTableColumn("Комментарий", new ObjectAccessor() {
            @Override
            public Object getValue(Object inst) {
                return ((OrderModel) inst).getRemark();
            }
        }));
    }
}
