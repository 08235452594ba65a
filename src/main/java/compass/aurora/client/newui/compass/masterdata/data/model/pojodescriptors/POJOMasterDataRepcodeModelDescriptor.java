/*
 * Describes a repcode model as flat name pairs. Both sides match except for Oid/Id and Channel.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMasterDataRepcodeModelDescriptor extends POJODescriptor {

	public POJOMasterDataRepcodeModelDescriptor() {

		add(new POJODescriptorEntry("CasePerLayer", "CasePerLayer"));
		add(new POJODescriptorEntry("CasePerPallet", "CasePerPallet"));
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		add(new POJODescriptorEntry("GrossWeight", "GrossWeight"));
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("Repcode", "Repcode"));
		add(new POJODescriptorEntry("RepcodeName", "RepcodeName"));
		add(new POJODescriptorEntry("SalesorganizationId", "SalesorganizationId"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));
		add(new POJODescriptorEntry("Version", "Version"));
		add(new POJODescriptorEntry("Volume", "Volume"));
		// Channel is paired with CompassChannelDivisionBOChannel, which names the property behind
		// getCompassChannelDivisionBOChannel that the repcode selection descriptor reads for its
		// Channel column.
		add(new POJODescriptorEntry("Channel", "CompassChannelDivisionBOChannel"));
		
	}
}
