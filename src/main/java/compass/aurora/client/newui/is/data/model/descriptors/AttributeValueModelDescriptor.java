/*
 * Describes a one-column table of AttributeValueModel rows, where the column labelled Value shows
 * and edits each row's value string.
 */
package compass.aurora.client.newui.is.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.is.data.model.AttributeValueModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class AttributeValueModelDescriptor extends TableModelDescriptor {

    public AttributeValueModelDescriptor(String descriptorName) {
        super(descriptorName);

        // The accessor casts without checking, so a row of another type, or a written value that
        // is not a String, raises a ClassCastException; a null value passes the cast and clears
        // the field.
        AuGridObjectPair nameColumn = new AuGridObjectPair("Value", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((AttributeValueModel) obj).getValue();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((AttributeValueModel) obj).setValue((String) value);
            }
        });
        nameColumn.putConstraints(0, 0);
        addColumn(nameColumn);
    }
}
