/*
 * Defines a three-column table of an order's statuses: date, operation name and remark, each
 * titled through a Glossary.get key. Every accessor here both reads and writes an
 * OrderStatusModel, casting the source or parent object and calling the matching getter or setter.
 * Reads and writes of the date differ in type: the cell shows a formatted string, while the setter
 * expects an AuDate.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

/**
 * Дескриптор для модели статусов заказа
 */
public class OrderStatusModelDescriptor extends TableModelDescriptor {

    /**
     * The name goes straight to the base descriptor. Columns are added in the order date, status,
     * remark, which gives them indexes 0 to 2.
     */
    public OrderStatusModelDescriptor(String name) {
        super(name);
        // Дата
        AuTableColumn columnDate = new AuTableColumn(Glossary.get("glossary.date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                OrderStatusModel cast = (OrderStatusModel) source;
                // Returns a String rather than the AuDate, formatted with day, month, year, hours
                // and minutes. A null status date makes this call throw NullPointerException.
                return cast.getStatusDate().format("dd.MM.yyyy HH:mm");
            }

            @Override
            public void setValue(Object parent, Object value) throws Exception {
                OrderStatusModel cast = (OrderStatusModel) parent;
                // The written value must be an AuDate. Passing back the string produced by
                // getValue fails this cast with ClassCastException.
                cast.setStatusDate((AuDate) value);
            }
        });
        addColumn(columnDate);
        //Статус
        AuTableColumn columnStatus = new AuTableColumn(Glossary.get("glossary.operation.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                OrderStatusModel cast = (OrderStatusModel) source;
                return cast.getOperationName();

            }

            @Override
            public void setValue(Object parent, Object value) throws Exception {
                OrderStatusModel cast = (OrderStatusModel) parent;
                // Values reach the model as a String, and any other type throws ClassCastException
                // here.
                cast.setOperationName((String) value);
            }
        });
        addColumn(columnStatus);
        // Комментарий
        AuTableColumn columnRemark = new AuTableColumn(Glossary.get("glossary.remark"), new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                OrderStatusModel cast = (OrderStatusModel) source;
                return cast.getRemark();
            }

            @Override
            public void setValue(Object parent, Object value) throws Exception {
                OrderStatusModel cast = (OrderStatusModel) parent;
                cast.setRemark((String) value);
            }
        });
        addColumn(columnRemark);
    }

}
