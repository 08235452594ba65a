/*
 * Describes a one-column table for ShiptoStatusModel rows. The column shows each row's string
 * field and is titled with the literal "PlainString" rather than a Glossary label.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.descriptors;

import compass.aurora.client.newui.compass.massoperations.data.model.ShiptoStatusModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ShiptoStatusModelDescriptor extends TableModelDescriptor {

    public ShiptoStatusModelDescriptor(String descriptorName) {
        super(descriptorName);

        AuTableColumn stringFieldColumn = new AuTableColumn("PlainString", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                // Only getValue is overridden, and a row that is not a ShiptoStatusModel fails the
                // cast with ClassCastException.
                return ((ShiptoStatusModel) instance).getStringField();
            }

        });
        addColumn(stringFieldColumn);
    }
}
