/*
 * Lists the field names of an error record for truck type errors as name pairs. The ten top-level
 * pairs match the sibling error descriptors. A nested BusinessObjectWithError descriptor holds one
 * TruckTypeName pair.
 */
package compass.aurora.client.newui.compass.errors.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOErrorsTruckTypeModelDescriptor extends POJODescriptor {
	public POJOErrorsTruckTypeModelDescriptor() {
		add(new POJODescriptorEntry("BusinessObjectId", "BusinessObjectId"));
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("ErrorCode", "ErrorCode"));
		add(new POJODescriptorEntry("ErrorMessage", "ErrorMessage"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		// Oid on the first side, Id on the second; this is the one top-level pair whose names
		// differ.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));

		POJODescriptor compassBusinessObjectWithErrorBODescr = new POJODescriptor();
		// The nested descriptor uses the same object name, BusinessObjectWithError, as all sibling
		// descriptors.
		compassBusinessObjectWithErrorBODescr.setObjectName("BusinessObjectWithError");
		addDescriptor(compassBusinessObjectWithErrorBODescr);
		// TruckTypeName is added to the nested descriptor after it is attached, making it the only
		// field under BusinessObjectWithError.
		compassBusinessObjectWithErrorBODescr.add(new POJODescriptorEntry("TruckTypeName", "TruckTypeName"));
	}
}
