/*
 * Defines a one-column, read-only list of distribution channels, with the header taken from the
 * glossary and each cell showing a DistributionChannelModel name.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.DistributionChannelModel;
import russia.aurora.client.service.Glossary;

public class DistrChannelFilterListDesriptor extends TableModelDescriptor {

	public DistrChannelFilterListDesriptor(String descriptorName) {
		super(descriptorName);
		
		// No setValue is overridden, so unlike the settings descriptors this column has no write
		// path of its own.
		AuTableColumn name = new AuTableColumn(Glossary.get("glossary.distributionchannel"), 
			new ObjectAccessor() {	
				@Override
				public Object getValue(Object data) throws Exception {
					return ((DistributionChannelModel) data).getName();
				}
			});
		addColumn(name);
	}

}
