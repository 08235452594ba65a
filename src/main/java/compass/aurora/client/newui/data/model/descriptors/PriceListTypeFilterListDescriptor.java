/*
 * Describes a one-column table that lists price list types by name for a filter list.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.PriceListTypeModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class PriceListTypeFilterListDescriptor extends TableModelDescriptor {

	public PriceListTypeFilterListDescriptor(String descriptorName) {
		super(descriptorName);
		// The header comes from a Glossary key, and a row that is not a PriceListTypeModel makes
		// the cast throw ClassCastException.
		AuTableColumn col = new AuTableColumn(Glossary.get("glossary.pricelist_type"), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				PriceListTypeModel p = (PriceListTypeModel)obj;
				return p.getName();
			}
		});		
		addColumn(col);
		
	}

}
