/*
 * Describes a one-column table that lists sales organizations by name for a filter list.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.SalesOrgModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class SalesOrgFilterListDescriptor extends TableModelDescriptor {

	public SalesOrgFilterListDescriptor(String descriptorName) {
		super(descriptorName);
		// The header text comes from Glossary, and each cell casts the row to SalesOrgModel and
		// returns getName.
		AuTableColumn col = new AuTableColumn(Glossary.get("glossary.sales_organization"), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				SalesOrgModel p = (SalesOrgModel)obj;
				return p.getName();
			}
		});		
		addColumn(col);
		
	}

}
