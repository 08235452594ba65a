/*
 * Describes a one-column table of PlantModel rows; the header comes from Glossary.get with the
 * plant key, and each cell shows the plant's name.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.PlantModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class PlantFilterListDescriptor extends TableModelDescriptor {

	public PlantFilterListDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn col = new AuTableColumn(Glossary.get("glossary.plant"), new ObjectAccessor() {
			// Only getValue is overridden, so writes fall to ObjectAccessor's own setValue; rows
			// must be PlantModel or the cast throws.
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PlantModel)obj).getName();
			}
		});

		this.addColumn(col);

	}

}
