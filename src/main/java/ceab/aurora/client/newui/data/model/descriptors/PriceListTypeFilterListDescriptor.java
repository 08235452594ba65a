/*
 * Describes a one-column table of PriceListTypeModel names. The header is the glossary text for
 * the same price list type key that the price list header descriptor uses for its first pair.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.PriceListTypeModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class PriceListTypeFilterListDescriptor extends TableModelDescriptor {

	public PriceListTypeFilterListDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn col = new AuTableColumn(Glossary.get("glossary.pricelist_type"), new ObjectAccessor() {
			// No setValue override, so writes go to ObjectAccessor's own implementation; any row
			// that is not a PriceListTypeModel fails the cast.
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PriceListTypeModel)obj).getName();
			}
		});

		this.addColumn(col);

	}

}
