/*
 * Maps the four calendar type fields (code, name, sales organization id and version) to
 * AuGridObjectPair entries, keyed by literal field names rather than glossary labels. Each pair
 * gets an accessor that casts the row to MasterDataCalendarTypeModel, with String setters for code
 * and name and Integer setters for id and version. Each pair then receives putConstraints(0, n),
 * where n goes 0, 1, 2, 3 in the order the pairs are added, and is registered through addColumn
 * with true.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarTypeModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class MasterDataCalendarTypeModelDlgDescriptor extends TableModelDescriptor {
	public MasterDataCalendarTypeModelDlgDescriptor(String descriptorName) {
		super(descriptorName);
		AuGridObjectPair pair;

		// The key "CalendarTypeCode" is a plain literal, so renaming the model getter does not
		// change it.
		pair = new AuGridObjectPair("CalendarTypeCode", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((MasterDataCalendarTypeModel) object).getCalendarTypeCode();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((MasterDataCalendarTypeModel) object).setCalendarTypeCode((String) value);
			}
		});
		// This pair gets 0 as the second constraint value; the following pairs use 1, 2 and 3 in
		// order.
		pair.putConstraints(0, 0);
		addColumn(pair, true);

		pair = new AuGridObjectPair("CalendarTypeName", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((MasterDataCalendarTypeModel) object).getCalendarTypeName();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((MasterDataCalendarTypeModel) object).setCalendarTypeName((String) value);
			}
		});
		pair.putConstraints(0, 1);
		addColumn(pair, true);

		// The setter casts to Integer, so a String value from an input fails with
		// ClassCastException.
		pair = new AuGridObjectPair("SalesorganizationId", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((MasterDataCalendarTypeModel) object).getSalesorganizationId();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((MasterDataCalendarTypeModel) object).setSalesorganizationId((Integer) value);
			}
		});
		pair.putConstraints(0, 2);
		addColumn(pair, true);

		pair = new AuGridObjectPair("Version", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((MasterDataCalendarTypeModel) object).getVersion();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((MasterDataCalendarTypeModel) object).setVersion((Integer) value);
			}
		});
		// As the last of the four pairs, Version gets 3 as its second constraint value.
		pair.putConstraints(0, 3);
		addColumn(pair, true);
	}
}
