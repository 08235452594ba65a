/*
 * Defines a one-column list of DistributionChannelModel rows that shows each channel's SAP code
 * under a heading taken from Glossary.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Descriptor for Distribution Channels filter list.
 *
 */
public class DistrChannelFilterListDesriptor extends TableModelDescriptor {

	public DistrChannelFilterListDesriptor(String descriptorName) {
		super(descriptorName);
		// The heading uses a literal glossary key instead of a Glossary constant. The column is
		// added without a custom renderer.
		AuTableColumn col = new AuTableColumn(Glossary.get("glossary.distributionchannel"), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((DistributionChannelModel)obj).getSapCode();
			}
		});
		this.addColumn(col);
	}

}
