/*
 * Describes a one-column filter list of PriceListTypeModel rows, where each cell shows the row's
 * SAP code.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PriceListTypeModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class PriceListTypeFilterListDescriptor extends TableModelDescriptor {

	public PriceListTypeFilterListDescriptor(String descriptorName) {
		super(descriptorName);
		// The header key is the literal "glossary.pricelist_type". The cast means any
		// non-PriceListTypeModel row throws ClassCastException.
		AuTableColumn col = new AuTableColumn(Glossary.get("glossary.pricelist_type"), new ObjectAccessor(){
			@Override public Object getValue(Object obj)throws Exception{ return ((PriceListTypeModel)obj).getSapCode();}});
		// No renderer is passed, so this column gets whatever the one-argument addColumn supplies.
		addColumn(col);
	}

	
}
