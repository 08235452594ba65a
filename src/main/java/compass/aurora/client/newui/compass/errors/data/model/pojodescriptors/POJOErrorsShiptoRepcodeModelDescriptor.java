/*
 * Describes an error record for combined ship-to and repcode errors as name pairs, nested two
 * levels deep. The ten common top-level pairs are followed by a BusinessObjectWithError
 * descriptor. Unlike its siblings, that descriptor holds no pairs of its own. Instead it contains
 * two further descriptors, Repcode and Shipto, each with one pair of the same name.
 */
package compass.aurora.client.newui.compass.errors.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOErrorsShiptoRepcodeModelDescriptor extends POJODescriptor {
	public POJOErrorsShiptoRepcodeModelDescriptor() {
		add(new POJODescriptorEntry("BusinessObjectId", "BusinessObjectId"));
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("ErrorCode", "ErrorCode"));
		add(new POJODescriptorEntry("ErrorMessage", "ErrorMessage"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		// The single top-level pair with differing names: Oid paired with Id.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));

		POJODescriptor compassBusinessObjectWithErrorBODescr = new POJODescriptor();
		compassBusinessObjectWithErrorBODescr.setObjectName("BusinessObjectWithError");
		// Nothing is added directly to this nested descriptor. Its content lives entirely in the
		// two child descriptors built in the block below.
		addDescriptor(compassBusinessObjectWithErrorBODescr);
		{
			// The brace block only limits the scope of the two child descriptor variables. Repcode
			// is attached to BusinessObjectWithError first, then filled with its one entry.
			POJODescriptor compassRepcodeBODescrMMWL = new POJODescriptor();
			compassRepcodeBODescrMMWL.setObjectName("Repcode");
			compassBusinessObjectWithErrorBODescr.addDescriptor(compassRepcodeBODescrMMWL);
			compassRepcodeBODescrMMWL.add(new POJODescriptorEntry("Repcode", "Repcode"));

			// Shipto is attached as the second child of BusinessObjectWithError, after Repcode,
			// and filled with its one Shipto entry.
			POJODescriptor compassShiptoBODescrGWAk = new POJODescriptor();
			compassShiptoBODescrGWAk.setObjectName("Shipto");
			compassBusinessObjectWithErrorBODescr.addDescriptor(compassShiptoBODescrGWAk);
			compassShiptoBODescrGWAk.add(new POJODescriptorEntry("Shipto", "Shipto"));
		}
	}
}
