/*
 * Describes an error record for channel and division errors as pairs of names. Ten common
 * top-level pairs are followed by a nested BusinessObjectWithError descriptor. That nested
 * descriptor contributes two pairs instead of the single one most sibling descriptors have.
 */
package compass.aurora.client.newui.compass.errors.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOErrorsChannelDivisionModelDescriptor extends POJODescriptor {
	public POJOErrorsChannelDivisionModelDescriptor() {
		add(new POJODescriptorEntry("BusinessObjectId", "BusinessObjectId"));
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("ErrorCode", "ErrorCode"));
		add(new POJODescriptorEntry("ErrorMessage", "ErrorMessage"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		// Unlike every other pair here, the two names differ: Oid is paired with Id.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));

		POJODescriptor compassBusinessObjectWithErrorBODescr = new POJODescriptor();
		compassBusinessObjectWithErrorBODescr.setObjectName("BusinessObjectWithError");
		// The nested descriptor is attached first and filled afterwards. Its entries are
		// registered on the nested object, not on this one.
		addDescriptor(compassBusinessObjectWithErrorBODescr);
		compassBusinessObjectWithErrorBODescr.add(new POJODescriptorEntry("Channel", "Channel"));
		// Division is the second entry of the nested descriptor, listed after Channel.
		compassBusinessObjectWithErrorBODescr.add(new POJODescriptorEntry("Division", "Division"));
	}
}
