/*
 * Defines a one-column list of DistributionChannelModel entries that shows each channel's name.
 * The title is taken from the Glossary under glossary.distributionchannel, and the accessor
 * overrides only getValue.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.DistributionChannelModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistrChannelFilterListDesriptor extends TableModelDescriptor {

	public DistrChannelFilterListDesriptor(String descriptorName) {
		super(descriptorName);
		AuTableColumn col = new AuTableColumn(Glossary.get("glossary.distributionchannel"), new ObjectAccessor() {
			
			@Override
			public Object getValue(Object model) throws Exception {
				return ( (DistributionChannelModel) model ).getName();
			}
		} );
		addColumn( col );
	}
}
