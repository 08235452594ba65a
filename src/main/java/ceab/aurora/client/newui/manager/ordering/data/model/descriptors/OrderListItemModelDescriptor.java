/*
 * Defines the five columns of the order list table, each reading one property of an
 * OrderListItemModel through an anonymous ObjectAccessor. Columns are added in the order inquiry
 * number, SAP order number, change date, status and remark, so their indexes run from 0 to 4. The
 * indexes passed to setComparator refer to these positions, so only the first two columns get an
 * AlphanumComparator. No accessor overrides setValue.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderListItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

/**
 * Дескриптор для модели позиции в списке заказов
 */
public class OrderListItemModelDescriptor extends TableModelDescriptor {
    /**
     * Конструктор для дескриптора
     *
     * @param name Имя дескриптора
     */
    public OrderListItemModelDescriptor(String name) {
        super(name);
        // Номер заявки
        AuTableColumn columnInquiryNumber = new AuTableColumn("Номер заявки", new ObjectAccessor() {
            @Override
            public Object getValue(Object source) {
                OrderListItemModel values = (OrderListItemModel) source;
                return values.getInquiryNumber();
            }
        });
        // Index 0 is the position this column takes once it is added on the next line. Reordering
        // the addColumn calls would attach the comparator to a different column.
        setComparator(0, new AlphanumComparator());
        addColumn(columnInquiryNumber);
        // Номер заказа в SAP
        AuTableColumn columnOrderNumber = new AuTableColumn("Номер заказа в SAP", new ObjectAccessor() {
            @Override
            public Object getValue(Object source) {
                OrderListItemModel values = (OrderListItemModel) source;
                return values.getOrderNumber();
            }
        });
        // Index 1 matches the SAP order number column, which is the second column added.
        setComparator(1, new AlphanumComparator());
        addColumn(columnOrderNumber);
        // Последнее изменение
        AuTableColumn columnLastChangeDate = new AuTableColumn("Дата изменения", new ObjectAccessor() {
            @Override
            public Object getValue(Object source) {
                OrderListItemModel values = (OrderListItemModel) source;
                // If the model has no change date, the setDateFormat call on null throws
                // NullPointerException from getValue.
                AuDate v = values.getLastChangeDate();
                // The pattern is set on every read, directly on the object the model returned,
                // rather than on a copy made here.
                v.setDateFormat("dd.MM.yyyy HH:mm");
                return v;
            }
        });
        addColumn(columnLastChangeDate);
        // Текущий статус заказа
        AuTableColumn columnOrderStatus = new AuTableColumn("Текущий статус заказа", new ObjectAccessor() {
            @Override
            public Object getValue(Object source) {
                OrderListItemModel values = (OrderListItemModel) source;
                return values.getOrderStatus();
            }
        });
        addColumn(columnOrderStatus);
        // Комментарий
        AuTableColumn columnRemark = new AuTableColumn("Комментарий", new ObjectAccessor() {
            @Override
            public Object getValue(Object source) {
                OrderListItemModel values = (OrderListItemModel) source;
                return values.getRemark();
            }
        });
        addColumn(columnRemark);
    }
}
