/*
 * Defines the one-column operator list that the custom filter's operator field opens, showing each
 * CustomFilterOperatorModel's operator text at width 85.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.CustomFilterOperatorModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class CustomFilterOperatorsSearchListDescriptor extends TableModelDescriptor {


    public CustomFilterOperatorsSearchListDescriptor(String descriptorName) {
        super(descriptorName);

        // The accessor casts each row, so the list must hold only CustomFilterOperatorModel items.
        AuTableColumn idColumn = new AuTableColumn("Operator", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((CustomFilterOperatorModel) obj).getOperator();
            }
        }, 85);
        addColumn(idColumn);
    }
}
