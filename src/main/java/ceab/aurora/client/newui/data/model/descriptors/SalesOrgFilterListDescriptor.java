/*
 * Describes a single-column list of SalesOrgModel rows whose header is the sales-organization
 * label from Glossary and whose cells show each row's name.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class SalesOrgFilterListDescriptor extends TableModelDescriptor{

	public SalesOrgFilterListDescriptor(String filterName) {
		super(filterName);
		
		// The header text is looked up once, when the descriptor is built.
		final AuTableColumn col = new AuTableColumn(
				Glossary.get("glossary.sales_organization"), //$NON-NLS-1$
				new ObjectAccessor(){
			// Only reading is overridden, so no write to SalesOrgModel is wired for this column.
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((SalesOrgModel)obj).getName();
			}
		});
		addColumn(col);
	
	}

}
