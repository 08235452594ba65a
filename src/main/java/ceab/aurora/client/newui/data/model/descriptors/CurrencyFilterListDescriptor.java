/*
 * Defines a one-column list of CurrencyModel entries that shows each currency's name. The column
 * title is looked up in the Glossary under glossary.currency, and the accessor overrides only
 * getValue.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.manager.masterdata.data.model.CurrencyModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class CurrencyFilterListDescriptor extends TableModelDescriptor {

	public CurrencyFilterListDescriptor(String descriptorName) {
		super(descriptorName);
		AuTableColumn col = new AuTableColumn(Glossary.get("glossary.currency"), new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ( (CurrencyModel) model ).getName();
			}
		} );
		addColumn(col);
	}
	
}
