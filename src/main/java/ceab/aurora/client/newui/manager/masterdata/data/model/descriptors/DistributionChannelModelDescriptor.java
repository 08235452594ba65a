/*
 * Describes a distribution channel field as one titled grid pair over the DistributionChannelModel
 * name, both readable and writable. Its selection metadata is keyed by SHOW_DISTRIBUTION_CHANNEL.
 * Unlike the currency descriptor, it passes the list's descriptor name as a plain string instead
 * of a descriptor object built by a factory.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.DistributionChannelModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class DistributionChannelModelDescriptor extends TableModelDescriptor{	
	public static final String SHOW_DISTRIBUTION_CHANNEL = "SHOW_DISTRIBUTION_CHANNEL";
	public DistributionChannelModelDescriptor(String descriptorName) {
		super(descriptorName);
		// getValue casts the row to DistributionChannelModel, and setValue also casts the incoming
		// value to String. A mismatched row or value raises ClassCastException.
		AuGridObjectPair distrChannelPair = new AuGridObjectPair(Glossary.get("glossary.distributionchannel"), new ObjectAccessor() {
					
					public Object getValue(Object object) throws Exception {
						return ((DistributionChannelModel)object).
						getName();
					}
					
					public void setValue(Object object, Object value) throws Exception {
						((DistributionChannelModel)object).setName
						((String)value);			
					}
				});	
				distrChannelPair.setTitleWidth(120);
				distrChannelPair.putConstraints(0,0);
				distrChannelPair.setEditableControlType(3);
				distrChannelPair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_DISTRIBUTION_CHANNEL ,
						"Список каналов сбыта",
						"",
						
						"DISTR_CHANNEL_FILTER_SEARCH_LIST_DS",
						
						"Открыть список каналов сбыта", 0));
				this.addColumn(distrChannelPair,true);				
	}
}
