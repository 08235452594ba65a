/*
 * Defines the two filter fields of a calendar picker dialog: calendar name and calendar type code.
 * Each field is an AuGridObjectPair whose accessor reads and writes a String property of a
 * MasterDataCalendarModel row. Each field gets layout constraints and string search metadata
 * limited to '='. Both list check boxes point at the same MASTERDATACALENDARMODEL_MODEL_DS source,
 * with indexes 1 and 2.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Descriptor class for selection of list Calendar in list dialog 
 *
 */
public class SelectCalendarListModelDescriptor extends TableModelDescriptor {
	/**
	 * Passed as the last putConstraints argument of both fields.
	 */
	private static final int MAX_FIELD_WIDTH = 250;
	private static final int FIELD_HEIGHT_CELLS = 1;

	/**
	 * These strings are the labels handed to each AuGridObjectPair, so editing them changes the
	 * field text.
	 */
	public static final String CALENDAR_COLUMN_NAME = "Calendar name";
	public static final String CALENDAR_TYPE_CODE = "Calendar type code";
	
	/**
	 * Default constructor
	 * 
	 * @param name
	 *            descriptor name
	 */
	public SelectCalendarListModelDescriptor(String name) {
		super(name);

		
		AuGridObjectPair pair = null;
		pair = new AuGridObjectPair(CALENDAR_COLUMN_NAME, new ObjectAccessor() {

			public Object getValue(Object object) throws Exception {
				return ((MasterDataCalendarModel) object).getCalendarName();
			}

			// The value is cast straight to String, so any other type throws ClassCastException,
			// while null passes the cast.
			public void setValue(Object object, Object value) throws Exception {
				((MasterDataCalendarModel) object).setCalendarName((String)value);
			}
		});
		pair.setEditableControlType(11);
		pair.putConstraints(0, 0, 1, 0, MAX_FIELD_WIDTH);
		pair.setGridHeight(FIELD_HEIGHT_CELLS);
		pair.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING)
			.setListCheckBox("MASTERDATACALENDARMODEL_MODEL_DS", 1)
			.setOperators("=")
			.build());
		
		
		this.addColumn(pair, true);
		
		
		pair = new AuGridObjectPair(CALENDAR_TYPE_CODE, new ObjectAccessor() {

			public Object getValue(Object object) throws Exception {
				return ((MasterDataCalendarModel) object).getCompassCalendarTypeBOCalendarTypeName();
			}

			public void setValue(Object object, Object value) throws Exception {
				((MasterDataCalendarModel) object).setCompassCalendarTypeBOCalendarTypeName((String)value);
			}
		});
		pair.setEditableControlType(11);
		// Differs from the first field's constraints only in the second argument, 1 instead of 0.
		// That argument counts up by one per field.
		pair.putConstraints(0, 1, 1, 0, MAX_FIELD_WIDTH);
		pair.setGridHeight(FIELD_HEIGHT_CELLS);
		pair.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING)
			.setListCheckBox("MASTERDATACALENDARMODEL_MODEL_DS", 2)
			.setOperators("=")
			.build());
		
		
		this.addColumn(pair, true);
		
		
	}
	
	
}
