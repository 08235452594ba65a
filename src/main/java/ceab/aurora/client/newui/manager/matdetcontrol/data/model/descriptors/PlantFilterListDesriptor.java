/*
 * Describes a one-column filter list of PlantModel rows, where each cell shows the row's SAP code.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class PlantFilterListDesriptor extends TableModelDescriptor {

	public PlantFilterListDesriptor(String descriptorName) {
		super(descriptorName);
		// The header key is the literal "glossary.plant" rather than a Glossary constant. A
		// non-PlantModel row throws ClassCastException.
		AuTableColumn col = new AuTableColumn(Glossary.get("glossary.plant"), new ObjectAccessor(){
			@Override public Object getValue(Object obj)throws Exception{ return ((PlantModel)obj).getSapCode();}});
		// The one-argument addColumn is used, so no custom renderer is attached.
		addColumn(col);
		
	}
}
