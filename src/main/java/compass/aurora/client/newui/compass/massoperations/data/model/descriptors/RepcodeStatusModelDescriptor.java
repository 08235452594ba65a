/*
 * Describes a one-column table for RepcodeStatusModel rows. The column shows each row's string
 * field and is titled with the literal "PlainString" rather than a Glossary label.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.descriptors;

import compass.aurora.client.newui.compass.massoperations.data.model.RepcodeStatusModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class RepcodeStatusModelDescriptor extends TableModelDescriptor {

    public RepcodeStatusModelDescriptor(String descriptorName) {
        super(descriptorName);

        AuTableColumn stringFieldColumn = new AuTableColumn("PlainString", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                // Only getValue is overridden, and a row of any other class fails the cast with
                // ClassCastException.
                return ((RepcodeStatusModel) instance).getStringField();
            }

        });
        addColumn(stringFieldColumn);
    }
}
