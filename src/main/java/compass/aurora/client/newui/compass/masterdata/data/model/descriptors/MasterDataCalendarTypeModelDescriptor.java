/*
 * Describes four plain columns for calendar type rows (code, name, sales organization id and
 * version), each with a glossary label and an accessor that casts the row to
 * MasterDataCalendarTypeModel. Columns are added with the single-argument addColumn, so no
 * renderer, editor, width or search settings are given here. The setters cast to String for code
 * and name and to Integer for id and version, so a value of any other type fails with
 * ClassCastException.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarTypeModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class MasterDataCalendarTypeModelDescriptor extends TableModelDescriptor {
	public MasterDataCalendarTypeModelDescriptor(String descriptorName) {
		super(descriptorName);
		AuTableColumn column;

		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_NOTGENUICLASSES_MASTERDATACALENDARTYPEMODEL_CALENDARTYPECODE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarTypeModel) object).getCalendarTypeCode();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarTypeModel) object).setCalendarTypeCode((String) value);
					}
				});
		// The code column is added first, so the column order follows the order of these addColumn
		// calls.
		addColumn(column);

		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_NOTGENUICLASSES_MASTERDATACALENDARTYPEMODEL_CALENDARTYPENAME),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarTypeModel) object).getCalendarTypeName();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarTypeModel) object).setCalendarTypeName((String) value);
					}
				});
		addColumn(column);

		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_NOTGENUICLASSES_MASTERDATACALENDARTYPEMODEL_SALESORGANIZATIONID),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						// The id is read and written as an Integer, unlike the two String columns
						// above.
						return ((MasterDataCalendarTypeModel) object).getSalesorganizationId();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarTypeModel) object).setSalesorganizationId((Integer) value);
					}
				});
		addColumn(column);

		// The version column is exposed through the same read/write accessor as the other fields.
		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_NOTGENUICLASSES_MASTERDATACALENDARTYPEMODEL_VERSION),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarTypeModel) object).getVersion();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarTypeModel) object).setVersion((Integer) value);
					}
				});
		// Version is added last and is the fourth column.
		addColumn(column);
	}
}
