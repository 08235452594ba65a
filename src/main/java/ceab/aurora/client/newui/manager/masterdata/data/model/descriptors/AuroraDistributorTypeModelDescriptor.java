/*
 * Defines a two-column table over AuroraDistributorTypeModel rows. The first column reads and
 * writes the international name and the second reads and writes the national name. Each column
 * does this through an anonymous ObjectAccessor that casts the row object before calling its
 * getter or setter.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.manager.masterdata.data.model.AuroraDistributorTypeModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class AuroraDistributorTypeModelDescriptor extends TableModelDescriptor {
	public AuroraDistributorTypeModelDescriptor(String descriptorName) {
		super(descriptorName);
		// Both accessor methods cast without checking. A row of another type, or a non-String
		// value handed to setValue, fails with ClassCastException inside the accessor.
		AuTableColumn internationalName = new AuTableColumn("InternationalName",
				new ObjectAccessor() {
					@Override
					public Object getValue(Object value) throws Exception {
						return ((AuroraDistributorTypeModel) value)
								.getInternationalName();
					}

					@Override
					public void setValue(Object object, Object value)
							throws Exception {
						((AuroraDistributorTypeModel) object)
								.setInternationalName((String) value);
					}
				});
		addColumn(internationalName);

		AuTableColumn nationalName = new AuTableColumn("NationalName",
				new ObjectAccessor() {
					@Override
					public Object getValue(Object value) throws Exception {
						return ((AuroraDistributorTypeModel) value)
								.getNationalName();
					}

					@Override
					public void setValue(Object object, Object value)
							throws Exception {
						((AuroraDistributorTypeModel) object)
								.setNationalName((String) value);
					}
				});
		addColumn(nationalName);
	}
}
