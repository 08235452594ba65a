/*
 * Shows each plant model in one "Name" column as its code and name joined by ", ", and turns an
 * edited cell back into a plain name. The setter removes the same prefix the getter adds, so a
 * cell that comes back unchanged leaves the stored name unchanged.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.DistributorSettingsPlantModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsPlantModelDescriptor extends TableModelDescriptor {
	public DistributorSettingsPlantModelDescriptor(String descriptorName) {
		super(descriptorName);

        AuTableColumn nameColumn = new AuTableColumn("Name", new ObjectAccessor() {
            @Override
			public Object getValue(Object inputValue) throws Exception {
                // Java string concatenation turns a null code into "null, ", and the setter builds
                // its prefix the same way, so the two sides still match.
                return ((DistributorSettingsPlantModel) inputValue).getSapCode() + ", " + ((DistributorSettingsPlantModel) inputValue).getName();

            }

			// Writes only the name; the displayed "code, " prefix is stripped before it is stored.
			@Override
			public void setValue(Object inputValue, Object outputValue) throws Exception {
				String text = (String) outputValue;
				// The prefix is rebuilt from the model's current code at write time, so it matches
				// only while the code has not changed since the cell was shown.
				String prefix = ((DistributorSettingsPlantModel) inputValue).getSapCode() + ", ";
				// Example: code "42" gives prefix "42, ", so "42, North" is stored as "North".
				// Text typed without that prefix is stored as it is. Null skips the check and is
				// stored as null.
				if (text != null && text.startsWith(prefix)) {
					text = text.substring(prefix.length());
				}
				((DistributorSettingsPlantModel) inputValue).setName(text);
			}
		});

        addColumn(nameColumn);
    }
}
