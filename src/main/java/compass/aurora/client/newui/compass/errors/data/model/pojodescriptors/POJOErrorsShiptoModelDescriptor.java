/*
 * Lists the field names of an error record for ship-to errors as name pairs. It starts with the
 * ten top-level pairs shared with the sibling descriptors. It then adds a nested
 * BusinessObjectWithError descriptor with a single Shipto pair.
 */
package compass.aurora.client.newui.compass.errors.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOErrorsShiptoModelDescriptor extends POJODescriptor {
	public POJOErrorsShiptoModelDescriptor() {
		add(new POJODescriptorEntry("BusinessObjectId", "BusinessObjectId"));
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("ErrorCode", "ErrorCode"));
		add(new POJODescriptorEntry("ErrorMessage", "ErrorMessage"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		// Oid is paired with Id; every other pair in this list repeats the same name on both
		// sides.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));

		POJODescriptor compassBusinessObjectWithErrorBODescr = new POJODescriptor();
		// The nested descriptor is named before it is attached, then receives its entry.
		compassBusinessObjectWithErrorBODescr.setObjectName("BusinessObjectWithError");
		addDescriptor(compassBusinessObjectWithErrorBODescr);
		// Shipto is registered on the nested descriptor, not on the top level.
		compassBusinessObjectWithErrorBODescr.add(new POJODescriptorEntry("Shipto", "Shipto"));
	}
}
