/*
 * Describes a one-column list that shows each ClaimItemMisfitModel by its name under the reason
 * heading.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemMisfitModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ClaimItemMisfitModelDescriptor extends TableModelDescriptor
{

    public ClaimItemMisfitModelDescriptor(String descriptorName) {

        super(descriptorName);

        // Each row must be a ClaimItemMisfitModel, or the cast throws ClassCastException; the name
        // is shown unchanged.
        AuTableColumn col = new AuTableColumn("Причина", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimItemMisfitModel) obj).getName();
            }
        });
        addColumn(col);
    }

}
