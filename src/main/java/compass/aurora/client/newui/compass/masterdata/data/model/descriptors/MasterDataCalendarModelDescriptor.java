/*
 * Defines the columns of the calendar grid; each column pairs a glossary label (or a literal) with
 * an ObjectAccessor that casts the row object to MasterDataCalendarModel for reading and writing.
 * The columns are, in order: a selection checkbox, an editable calendar name with a verifier, a
 * calendar type code picked from a combo box, seven weekday flags shown as checkboxes, and two
 * closed-date list columns drawn with a text-and-button renderer. The calendarTypes map is the
 * only state shared after construction: the combo box editor holds its key set, and
 * setCalendarTypes refills that same map later. Only the name and type code columns get a search
 * key and search metadata.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.widget.GenericTableCheckBox;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.ComboBoxTableCellEditor;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.newui.widget.renderers.RowIdTableCellEditor;
import compass.aurora.client.newui.widget.renderers.TextAndButtonRenderer;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComboBox;

public class MasterDataCalendarModelDescriptor extends TableModelDescriptor {

	/**
	 * Keys come out of a TreeMap in ascending natural order, so the combo box lists calendar types
	 * sorted; the keys must be mutually comparable, and a null key makes the TreeMap throw
	 * NullPointerException. Assigning a new map to this field would leave the editor holding the
	 * old key set.
	 */
	Map calendarTypes = new TreeMap();

	public Map getCalendarTypes() {
		// Returns the live map rather than a copy, so changes made through it also reach the type
		// code combo box.
		return calendarTypes;
	}

	/**
	 * Copies the entries into the existing map, so the combo box editor built in the constructor,
	 * which works from this map's key set, sees the new keys.
	 */
	public void setCalendarTypes(Map aCalendarTypes) {
		// Without this identity check, passing back the map from getCalendarTypes would clear it
		// before putAll, leaving it empty.
		if (aCalendarTypes == calendarTypes) {
			return;
		}
		// Clearing first drops keys missing from the new map; a null argument leaves the map
		// empty.
		calendarTypes.clear();
		if (aCalendarTypes != null) {
			calendarTypes.putAll(aCalendarTypes);
		}
	}


	public MasterDataCalendarModelDescriptor(String descriptorName) {
		super(descriptorName);
		AuTableColumn column;
		// The header is the literal "check", not a glossary text; the setter casts to Boolean, so
		// any other value type fails with ClassCastException.
		AuTableColumn checkBoxColumn = new AuTableColumn("check", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((MasterDataCalendarModel) object).isSelection();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((MasterDataCalendarModel) object).setSelection((Boolean) value);
			}
		});
		addColumn(checkBoxColumn, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(
				new GenericTableCheckBox(), 0));
		// Setting both the maximum and the minimum to 25 pins this column's width.
		checkBoxColumn.setMaxWidth(25);
		checkBoxColumn.setMinWidth(25);

		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CALENDARNAME),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarModel) object).getCalendarName();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarModel) object).setCalendarName((String) value);
					}
				});

		// The verifier gets 500 and the column's label, and setThrowException(true) is turned on
		// before it is attached to this column's editor.
		AuStringInputVerifier stringVerifier = new AuStringInputVerifier(500,
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CALENDARNAME));
		stringVerifier.setThrowException(true);
		UnselectableTableCellEditor columnEditor = new UnselectableTableCellEditor();
		columnEditor.setVerifier(stringVerifier);

		addColumn(column, true, new UnselectableEditableGridWidgetCellRenderer(), columnEditor);
		column.setCheckable(false);
		// The search key "CalendarName" plus the metadata below make the column searchable as a
		// string with only the "=" operator.
		column.setSearchKey("CalendarName");
		// metadata
		AuListSelectionFieldMeta meta = AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
				.setOperators("=").build();
		column.setMetadata(meta);


		// The setter casts the edited value to String, so whatever the combo box editor returns
		// must be a String or null.
		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_COMPASSCALENDARTYPEBOCALENDARTYPECODE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarModel) object).getCompassCalendarTypeBOCalendarTypeCode();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarModel) object).setCompassCalendarTypeBOCalendarTypeCode((String) value);
					}
				});

		// The editor takes the key set view once, while the constructor runs; setCalendarTypes
		// refills this same map, so the editor sees the keys supplied later.
		ComboBoxTableCellEditor editor = new ComboBoxTableCellEditor(new JComboBox(), calendarTypes.keySet());

		addColumn(column, true, new UnselectableEditableGridWidgetCellRenderer(), editor);
		column.setCheckable(false);
		// The search key "CalendarTypeCode" is a separate literal from the accessor names, so
		// renaming the accessor does not change it.
		column.setSearchKey("CalendarTypeCode");
		// metadata
		meta = AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build();
		column.setMetadata(meta);

		// This is the first of seven weekday columns that share one pattern: a Boolean cast in the
		// setter, a checkbox editor, no search key or metadata, and a disabled filter header.
		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_MONDAYSTATUS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarModel) object).getMondayStatus();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarModel) object).setMondayStatus((Boolean) value);
					}
				});
		// Each weekday column gets its own renderer and editor instance instead of sharing one.
		addColumn(column, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(
				new GenericTableCheckBox(), 0));
		column.setCheckable(false);
		column.setFilterHeaderEnabled(false);

		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_TUESDAYSTATUS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarModel) object).getTuesdayStatus();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarModel) object).setTuesdayStatus((Boolean) value);
					}
				});
		addColumn(column, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(
				new GenericTableCheckBox(), 0));
		column.setCheckable(false);
		column.setFilterHeaderEnabled(false);

		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_WEDNESDAYSTATUS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarModel) object).getWednesdayStatus();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarModel) object).setWednesdayStatus((Boolean) value);
					}
				});
		addColumn(column, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(
				new GenericTableCheckBox(), 0));
		column.setCheckable(false);
		column.setFilterHeaderEnabled(false);

		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_THURSDAYSTATUS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarModel) object).getThursdayStatus();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarModel) object).setThursdayStatus((Boolean) value);
					}
				});
		addColumn(column, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(
				new GenericTableCheckBox(), 0));
		column.setCheckable(false);
		column.setFilterHeaderEnabled(false);

		// The Friday column follows the same pattern as the other weekday columns.
		column = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_FRIDAYSTATUS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarModel) object).getFridayStatus();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarModel) object).setFridayStatus((Boolean) value);
					}
				});
		addColumn(column, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(
				new GenericTableCheckBox(), 0));
		column.setCheckable(false);
		column.setFilterHeaderEnabled(false);

		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_SATURDAYSTATUS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarModel) object).getSaturdayStatus();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarModel) object).setSaturdayStatus((Boolean) value);
					}
				});
		addColumn(column, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(
				new GenericTableCheckBox(), 0));
		column.setCheckable(false);
		column.setFilterHeaderEnabled(false);

		// The Sunday column is the last of the seven weekday columns.
		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_SUNDAYSTATUS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarModel) object).getSundayStatus();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((MasterDataCalendarModel) object).setSundayStatus((Boolean) value);
					}
				});
		addColumn(column, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(
				new GenericTableCheckBox(), 0));
		column.setCheckable(false);
		column.setFilterHeaderEnabled(false);

		// The getter returns the model's date list as a string; the setter does nothing, so values
		// written back through this column are discarded.
		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CLOSEDDATELIST),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarModel) object).getCompassCalendarDateModelListString();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
					}
				});

		// Separate TextAndButtonRenderer instances serve as renderer and editor for this column.
		addColumn(column, true, new TextAndButtonRenderer(), new TextAndButtonRenderer());
		column.setCheckable(false);
		column.setFilterHeaderEnabled(false);

		// The interval list column works like the date list column above: the getter reads a list
		// string and the setter ignores its value.
		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CLOSEDDATELISTINTERVAL),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((MasterDataCalendarModel) object).getCompassCalendarDateIntervalModelListString();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
					}
				});

		// As with the date list column, one TextAndButtonRenderer is the renderer and another is
		// the editor.
		addColumn(column, true, new TextAndButtonRenderer(), new TextAndButtonRenderer());
		column.setCheckable(false);
		column.setFilterHeaderEnabled(false);
	}
}
