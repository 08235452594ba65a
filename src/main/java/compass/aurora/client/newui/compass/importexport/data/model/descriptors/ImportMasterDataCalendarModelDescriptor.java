/*
 * Describes the grid in which master data calendar rows are reviewed and edited before import.
 * Each row is an ImportDataModel wrapping a MasterDataCalendarImpExpModel, and every column
 * accessor except the errors column unwraps the row with getModel() and a cast. Columns are added
 * in this order: calendar name, calendar type, seven weekday checkboxes, two closed-date text
 * columns, and errors. The calendarTypes map is shared state: its key set view is handed to the
 * type column's combo editor at construction, so the map is updated in place rather than replaced.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.MasterDataCalendarImpExpModel;
import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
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

public class ImportMasterDataCalendarModelDescriptor extends TableModelDescriptor {

	/**
	 * A TreeMap keeps its keys sorted, so its key set view lists calendar type keys in ascending
	 * order. The field is never reassigned, which keeps the view held by the combo editor tied to
	 * this same map.
	 */
	Map calendarTypes = new TreeMap();

	/**
	 * Returns the live map rather than a copy, so changes a caller makes to it also show in the
	 * combo editor's key set view.
	 */
	public Map getCalendarTypes() {
		return calendarTypes;
	}

	/**
	 * Copies the entries into the map created at the field, so the combo box editor, which holds
	 * the key set of that map, sees the new keys.
	 */
	public void setCalendarTypes(Map calendarTypes) {
		// The identity check matters: if the map from getCalendarTypes is passed back in, clearing
		// first would empty the source before putAll, leaving no entries. A null argument gets
		// past this check; clear runs, and then putAll throws NullPointerException, leaving the
		// map empty.
		if (this.calendarTypes != calendarTypes) {
			this.calendarTypes.clear();
			this.calendarTypes.putAll(calendarTypes);
		}
	}

	/**
	 * Field initializers run before this body, so calendarTypes already exists, empty, when the
	 * combo editor below takes its key set.
	 */
	public ImportMasterDataCalendarModelDescriptor(String name) {
		super(name);

		// name column
		AuTableColumn calendarNameColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CALENDARNAME),
				new ObjectAccessor() {
					// Works only when obj is an ImportDataModel whose getModel() returns a
					// MasterDataCalendarImpExpModel; anything else throws ClassCastException. The
					// same holds for every accessor below that unwraps the row.
					public Object getValue(Object obj) throws Exception {
						return ((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel()).getCalendarName();

					}

					public void setValue(Object obj, Object value) throws Exception {
						((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel())
								.setCalendarName((String) value);
					}

				});

		// The verifier gets the same glossary label that is used as the column header.
		AuStringInputVerifier calendarNameVerifier = new AuStringInputVerifier(500,
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CALENDARNAME));
		UnselectableTableCellEditor calendarNameEditor = new UnselectableTableCellEditor();
		calendarNameEditor.setVerifier(calendarNameVerifier);
		// The verifying editor is attached when the column is added, so typed names go through
		// calendarNameVerifier.
		this.addColumn(calendarNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), calendarNameEditor);
		calendarNameColumn.setCheckable(false);
		calendarNameColumn.setSearchKey("CalendarName");
		calendarNameColumn.setFilterHeaderEnabled(false);
		// The search metadata declares string data with "=" as its only operator, so this column
		// supports exact-match searches only.
		AuListSelectionFieldMeta meta = AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
				.setOperators("=").build();
		calendarNameColumn.setMetadata(meta);

		// calendar type column
		AuTableColumn compassCalendarTypeBOCalendarTypeCodeColumn = new AuTableColumn(
				Glossary.get(
						Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_COMPASSCALENDARTYPEBOCALENDARTYPECODE),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel())
								.getCompassCalendarTypeBOCalendarTypeCode();
					}

					public void setValue(Object obj, Object value) throws Exception {
						((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel())
								.setCompassCalendarTypeBOCalendarTypeCode((String) value);
					}

				});

		// Only the map's keys become combo choices; the map's values are not used by this column.
		// The keys are empty until setCalendarTypes fills the map.
		ComboBoxTableCellEditor calendarTypeEditor = new ComboBoxTableCellEditor(new JComboBox(),
				calendarTypes.keySet());
		this.addColumn(compassCalendarTypeBOCalendarTypeCodeColumn, true, new UnselectableEditableGridWidgetCellRenderer(),
				calendarTypeEditor);
		compassCalendarTypeBOCalendarTypeCodeColumn.setCheckable(false);
		// Search metadata matches the name column, with string data and only the "=" operator,
		// under the key "CalendarTypeCode".
		compassCalendarTypeBOCalendarTypeCodeColumn.setSearchKey("CalendarTypeCode");
		compassCalendarTypeBOCalendarTypeCodeColumn.setFilterHeaderEnabled(false);
		AuListSelectionFieldMeta calendarTypeModel = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING).setOperators("=").build();
		compassCalendarTypeBOCalendarTypeCodeColumn.setMetadata(calendarTypeModel);

		AuTableColumn mondayStatusColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_MONDAYSTATUS),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel()).getMondayStatus();

					}

					// Values are cast to Boolean, as produced by the checkbox editor; null passes
					// the cast, while any other type throws ClassCastException.
					public void setValue(Object obj, Object value) throws Exception {
						((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel())
								.setMondayStatus((Boolean) value);
					}

				});

		// Each weekday column pairs the shared renderer type with a new RowIdTableCellEditor
		// wrapping its own GenericTableCheckBox.
		this.addColumn(mondayStatusColumn, true, new UnselectableEditableGridWidgetCellRenderer(),
				new RowIdTableCellEditor(new GenericTableCheckBox(), 0));
		mondayStatusColumn.setCheckable(false);
		mondayStatusColumn.setFilterHeaderEnabled(false);

		// Tuesday through Sunday repeat the Monday pattern; only the getter and setter pair
		// changes from column to column.
		AuTableColumn tuesdayStatusColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_TUESDAYSTATUS), new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel()).getTuesdayStatus();
					}

					public void setValue(Object obj, Object value) throws Exception {
						((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel())
								.setTuesdayStatus((Boolean) value);
					}

				});

		this.addColumn(tuesdayStatusColumn, true, new UnselectableEditableGridWidgetCellRenderer(),
				new RowIdTableCellEditor(new GenericTableCheckBox(), 0));
		tuesdayStatusColumn.setCheckable(false);
		tuesdayStatusColumn.setFilterHeaderEnabled(false);

		AuTableColumn wednesdayStatusColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_WEDNESDAYSTATUS),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel()).getWednesdayStatus();
					}

					public void setValue(Object obj, Object value) throws Exception {
						((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel())
								.setWednesdayStatus((Boolean) value);
					}

				});

		this.addColumn(wednesdayStatusColumn, true, new UnselectableEditableGridWidgetCellRenderer(),
				new RowIdTableCellEditor(new GenericTableCheckBox(), 0));
		wednesdayStatusColumn.setCheckable(false);
		wednesdayStatusColumn.setFilterHeaderEnabled(false);

		AuTableColumn thursdayStatusColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_THURSDAYSTATUS),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel()).getThursdayStatus();
					}

					public void setValue(Object obj, Object value) throws Exception {
						((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel())
								.setThursdayStatus((Boolean) value);
					}

				});

		this.addColumn(thursdayStatusColumn, true, new UnselectableEditableGridWidgetCellRenderer(),
				new RowIdTableCellEditor(new GenericTableCheckBox(), 0));
		thursdayStatusColumn.setCheckable(false);
		// Like every weekday column, this one is neither checkable nor filterable.
		thursdayStatusColumn.setFilterHeaderEnabled(false);

		AuTableColumn fridayStatusColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_FRIDAYSTATUS),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel()).getFridayStatus();
					}

					public void setValue(Object obj, Object value) throws Exception {
						((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel())
								.setFridayStatus((Boolean) value);
					}

				});

		this.addColumn(fridayStatusColumn, true, new UnselectableEditableGridWidgetCellRenderer(),
				new RowIdTableCellEditor(new GenericTableCheckBox(), 0));
		fridayStatusColumn.setCheckable(false);
		fridayStatusColumn.setFilterHeaderEnabled(false);

		AuTableColumn saturdayStatusColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_SATURDAYSTATUS),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel()).getSaturdayStatus();
					}

					public void setValue(Object obj, Object value) throws Exception {
						((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel())
								.setSaturdayStatus((Boolean) value);
					}

				});

		this.addColumn(saturdayStatusColumn, true, new UnselectableEditableGridWidgetCellRenderer(),
				new RowIdTableCellEditor(new GenericTableCheckBox(), 0));
		saturdayStatusColumn.setCheckable(false);
		saturdayStatusColumn.setFilterHeaderEnabled(false);

		AuTableColumn sundayStatusColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_SUNDAYSTATUS),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel()).getSundayStatus();
					}

					public void setValue(Object obj, Object value) throws Exception {
						((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel())
								.setSundayStatus((Boolean) value);
					}

				});

		this.addColumn(sundayStatusColumn, true, new UnselectableEditableGridWidgetCellRenderer(),
				new RowIdTableCellEditor(new GenericTableCheckBox(), 0));
		sundayStatusColumn.setCheckable(false);
		sundayStatusColumn.setFilterHeaderEnabled(false);

		AuTableColumn closedDateListColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CLOSEDDATELIST),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object obj) throws Exception {
						// Shows the closed dates as one string built by the model, not as separate
						// values.
						return ((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel())
								.getClosedDateListString();
					}

					// Writes through this accessor are dropped, so edits from the text-and-button
					// editor do not reach the model by this path.
					@Override
					public void setValue(Object obj, Object value) throws Exception {
						// value is not written back through this column
					}
				});

		// Separate TextAndButtonRenderer instances act as renderer and editor for this column.
		this.addColumn(closedDateListColumn, true, new TextAndButtonRenderer(), new TextAndButtonRenderer());
		closedDateListColumn.setCheckable(false);
		closedDateListColumn.setFilterHeaderEnabled(false);

		AuTableColumn closedDateIntervalListColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CLOSEDDATELISTINTERVAL),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object obj) throws Exception {
						// Same read-only pattern as the closed date list, using the interval
						// string instead.
						return ((MasterDataCalendarImpExpModel) ((ImportDataModel) obj).getModel())
								.getClosedDateIntervalListString();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						// value is not written back through this column
					}
				});

		this.addColumn(closedDateIntervalListColumn, true, new TextAndButtonRenderer(), new TextAndButtonRenderer());
		closedDateIntervalListColumn.setCheckable(false);
		closedDateIntervalListColumn.setFilterHeaderEnabled(false);

		// error column
		AuTableColumn errorsColumn = new AuTableColumn("Errors", new ObjectAccessor() {
			public Object getValue(Object obj) throws Exception {
				return ((ImportDataModel) obj).getErrorMessage();
			}

			public void setValue(Object obj, Object value) throws Exception {
				((ImportDataModel) obj).setErrorMessage((String) value);
			}

		});

		// Unlike the other columns, this one is added with false, and its editor has no verifier.
		this.addColumn(errorsColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
		errorsColumn.setFilterHeaderEnabled(false);

	}

}
