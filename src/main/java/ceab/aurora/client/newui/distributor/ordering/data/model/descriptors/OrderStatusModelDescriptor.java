/*
 * Describes a three-column table of OrderStatusModel entries: the status date, the operation name
 * and a remark. Each is read and written through an anonymous ObjectAccessor that casts its target
 * to OrderStatusModel.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class OrderStatusModelDescriptor extends TableModelDescriptor {
    public OrderStatusModelDescriptor (String descriptorName) {
        super(descriptorName);

        // getValue returns the date already turned into a String by AuDate.format with the pattern
        // dd.MM.yyyy HH:mm. setValue, however, casts its input to AuDate, so the String this
        // column shows cannot be written back through it. A null status date makes getValue throw
        // NullPointerException.
        final AuTableColumn statusDate = new AuTableColumn(Glossary.get("glossary.date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderStatusModel) object).getStatusDate().format("dd.MM.yyyy HH:mm");
            }

            @Override
            public void setValue(Object object, Object value) throws Exception {
                ((OrderStatusModel) object).setStatusDate((AuDate)value);
            }
        });
        addColumn(statusDate);

        // Operation name and remark are plain String properties: setValue casts to String, so null
        // passes through and any other type throws ClassCastException.
        final AuTableColumn operationName = new AuTableColumn(Glossary.get("glossary.operation.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderStatusModel) object).getOperationName();
            }

            @Override
            public void setValue(Object object, Object value) throws Exception {
                ((OrderStatusModel) object).setOperationName((String)value);
            }
        });
        addColumn(operationName);

        final AuTableColumn remark = new AuTableColumn(Glossary.get("glossary.remark"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderStatusModel) object).getRemark();
            }

            @Override
            public void setValue(Object object, Object value) throws Exception {
                ((OrderStatusModel) object).setRemark((String)value);
            }
        });
        addColumn(remark);
    }
}
