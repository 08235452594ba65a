/*
 * Defines a one-column, read-only list of currencies whose header comes from the glossary and
 * whose cell shows each CurrencyModel name.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.manager.masterdata.data.model.CurrencyModel;
import russia.aurora.client.service.Glossary;

public class CurrencyFilterListDescriptor extends TableModelDescriptor {

	public CurrencyFilterListDescriptor(String descriptorName) {
		super(descriptorName);
		
		// The header string is looked up once, when the descriptor is built; only getValue is
		// overridden, so the column has no write path of its own.
		AuTableColumn name = new AuTableColumn(Glossary.get("glossary.currency"), 
			new ObjectAccessor() {	
				@Override
				public Object getValue(Object data) throws Exception {
					return ((CurrencyModel) data).getName();
				}
			});
		addColumn(name);
	}
}
