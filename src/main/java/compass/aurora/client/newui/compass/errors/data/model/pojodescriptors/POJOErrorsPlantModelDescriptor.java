/*
 * Lists the field names of an error record for plant errors as pairs of names. The ten top-level
 * pairs match those of the sibling error descriptors. A nested descriptor named
 * BusinessObjectWithError carries the one plant-specific pair, Plant.
 */
package compass.aurora.client.newui.compass.errors.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOErrorsPlantModelDescriptor extends POJODescriptor {
	public POJOErrorsPlantModelDescriptor() {
		add(new POJODescriptorEntry("BusinessObjectId", "BusinessObjectId"));
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("ErrorCode", "ErrorCode"));
		add(new POJODescriptorEntry("ErrorMessage", "ErrorMessage"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		// Oid on the first side is paired with Id on the second; all other top-level pairs repeat
		// one name.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));

		POJODescriptor compassBusinessObjectWithErrorBODescr = new POJODescriptor();
		compassBusinessObjectWithErrorBODescr.setObjectName("BusinessObjectWithError");
		addDescriptor(compassBusinessObjectWithErrorBODescr);
		// Plant goes into the nested descriptor, attached to this descriptor just above, rather
		// than into the top-level list.
		compassBusinessObjectWithErrorBODescr.add(new POJODescriptorEntry("Plant", "Plant"));
	}
}
