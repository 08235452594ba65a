/*
 * Describes a one-column table that lists plants by name for a filter list.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.PlantModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class PlantFilterListDescriptor extends TableModelDescriptor {

	public PlantFilterListDescriptor(String descriptorName) {
		super(descriptorName);
		// The header text is looked up in Glossary, and each cell casts the row to PlantModel and
		// returns getName.
		AuTableColumn col = new AuTableColumn(Glossary.get("glossary.plant"), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				PlantModel p = (PlantModel)obj;
				return p.getName();
			}
		});		
		addColumn(col);
		
	}

}
