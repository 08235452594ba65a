/*
 * Defines a table with a single column, captioned as the reason, that shows the name read from
 * each ClaimItemMisfitModel row.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemMisfitModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ClaimItemMisfitModelDescriptor extends TableModelDescriptor {
	public ClaimItemMisfitModelDescriptor(String descriptorName) {
		super(descriptorName);
		// Uses a plain AuTableColumn with no placement or width settings.
		AuTableColumn col = new AuTableColumn("Причина", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimItemMisfitModel)object).getName();
			}
		});
		addColumn(col);
	}
}
