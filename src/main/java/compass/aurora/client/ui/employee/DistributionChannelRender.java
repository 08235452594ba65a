/*
 * Renders distribution channels for a dictionary-style UI renderer, showing the short name as the
 * value and "SAP code - name" as the tooltip; the static methods fetch the channel list from
 * storage and register it under the DistributionChannel class key.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.DistributionChannel;
import compass.aurora.business.DistributionChannelList;
import compass.aurora.client.ui.ApplicationUtils;
import compass.aurora.client.ui.renderers.DictionaryRenderer;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.Collection;

public class DistributionChannelRender extends DictionaryRenderer<DistributionChannel> {
	public DistributionChannelRender() {
		super(DistributionChannel.class);
	}

	@Override
	protected Object getValue(Object value) {
		DistributionChannel ch=(DistributionChannel)value;
		// A null channel yields no text rather than failing.
		if(ch==null)
			return null;
		else
			return ch.getShortName();
	}

	@Override
	protected String getTooltip(Object value) {
		DistributionChannel ch=(DistributionChannel)value;
		if(ch==null)
			return null;
		else
			return ch.getSapCode()+" - "+ch.getName();
	}	

	public static void updateChannelList(ObjectStorage storage) throws AuException {
		// With no storage, the previously registered list stays unchanged.
		if (storage!=null)
			setChannelList(ApplicationUtils.get(storage, DistributionChannelList.class, OID.POSITIVE));
	}

	public static void setChannelList(Collection<DistributionChannel> list) {
		// Replaces the list stored for DistributionChannel.class.
		updateList(DistributionChannel.class, list);
    }
}
