/*
 * Builds the order-list header as four labelled fields. Each field reads one value from an
 * OrderListHeaderModel through an anonymous ObjectAccessor that casts the source object. The
 * fields are client code, date interval, client name and delivery address, and each gets layout
 * constraints before addColumn is called. No accessor overrides setValue. Every accessor assumes
 * the source is an OrderListHeaderModel, and any other type fails the cast with
 * ClassCastException.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderListHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Дескриптор для шапки заказов
 */
public class OrderListHeaderModelDescriptor extends TableModelDescriptor {
    /**
     * Конструктор для дескриптора
     *
     * @param name Имя дескриптора
     */
    public OrderListHeaderModelDescriptor(String name) {
        super(name);

        // Описание колонки
        AuGridObjectPair columnCode = new AuGridObjectPair("Код клиента", new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                OrderListHeaderModel values = (OrderListHeaderModel) source;
                return values.getClientCode();
            }
        });
        // Немного кастомной настройки
        columnCode.putConstraints(0, 0);
        // Добавляем колонку в модель
        addColumn(columnCode);

        AuGridObjectPair columnQuotasIntervals = new AuGridObjectPair("За интервал", new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                OrderListHeaderModel values = (OrderListHeaderModel) source;
                String dateFrom = values.getDateFrom();
                String dateTo = values.getDateTo();
                // Joins the two strings with " - ", so dateFrom "A" and dateTo "B" give "A - B". A
                // null end prints as the text "null", because string concatenation does not skip
                // nulls.
                return dateFrom + " - " + dateTo;
            }
        });
        // Ручная компоновка
        columnQuotasIntervals.putConstraints(2, 0);
        // Добавляем колонку в модель
        addColumn(columnQuotasIntervals);

        AuGridObjectPair columnClientName = new AuGridObjectPair("Клиент", new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                OrderListHeaderModel values = (OrderListHeaderModel) source;
                return values.getClientName();
            }
        });
        // Ручная компоновка
        columnClientName.putConstraints(0, 1, 3, 0, 0);
        // Добавляем колонку в модель
        addColumn(columnClientName);

        AuGridObjectPair columnAddress = new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                OrderListHeaderModel values = (OrderListHeaderModel) source;
                return values.getAddress();
            }
        });
        // The address is the only one of the four fields that is given a title width and an
        // editable control type.
        columnAddress.putConstraints(0, 2, 3, 0, 0);
        columnAddress.setTitleWidth(85);
        columnAddress.setEditableControlType(3);
        // Добавляем колонку в модель
        addColumn(columnAddress);
    }
}
