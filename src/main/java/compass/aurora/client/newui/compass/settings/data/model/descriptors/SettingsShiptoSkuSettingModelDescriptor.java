/*
 * Describes the columns of an editable grid whose rows are SettingsShiptoSkuSettingModel objects,
 * plus a leading selection checkbox. For each column it builds an accessor that reads and writes
 * one model property, attaches search metadata and database mapping names, and registers the
 * column through addColumn with a renderer and an editor. The constructor creates eight empty
 * TreeMaps and passes them, or their key-set views, to the input verifiers and combo-box editors.
 * The getters return those same map objects, so filling them later changes what the editors hold.
 * Status columns turn a boolean into "Active" or "Inactive" text, and the three numeric columns
 * parse edited strings into integers.
 */
package compass.aurora.client.newui.compass.settings.data.model.descriptors;

import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.compass.search.SearchResultsDataType;
import compass.aurora.client.newui.compass.settings.data.model.SettingsShiptoSkuSettingModel;
import compass.aurora.client.newui.data.model.SelectionElement;
import compass.aurora.client.newui.widget.GenericTableCheckBox;
import compass.aurora.client.newui.widget.PlainNumberTableCellEditor;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.ComboBoxTableCellEditor;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.newui.widget.renderers.RowIdTableCellEditor;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.client.newui.table.AuSetInputVerifier;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

public class SettingsShiptoSkuSettingModelDescriptor extends TableModelDescriptor{
	/**
	 * Lookup maps created empty in the constructor and shared by reference. The shipto and repcode
	 * maps go to set verifiers, and the other six supply combo-box choices through keySet().
	 */
	Map shiptoValidationMap;
	Map repcodeValidationMap;
	Map plantValidationMap;
	Map truckTypeValidationMap;
	Map unitForOrderValidationMap;
	Map csoCalendarValidationMap;
	Map opCalendarValidationMap;
	Map sCalendarValidationMap;
	/**
	 * Fixed choices for both status combo boxes, filled in the constructor with ACTIVE_TEXT first
	 * and INACTIVE_TEXT second.
	 */
	List<String> statusesList;
	/**
	 * Display text for a true status. The status setValue methods compare incoming values against
	 * this exact string, so editing it also changes which edits store true.
	 */
	String ACTIVE_TEXT = "Active";
	String INACTIVE_TEXT = "Inactive";
	
	/**
	 * The raw TreeMap instances and raw Map fields produce unchecked warnings, which this
	 * annotation hides.
	 */
	@SuppressWarnings("unchecked")
	public SettingsShiptoSkuSettingModelDescriptor(String descriptorName) {
		super(descriptorName);
		// Every map starts empty. Until a caller fills them through the getters, the key sets
		// handed to the combo-box editors contain no keys.
		shiptoValidationMap = new TreeMap();
		repcodeValidationMap = new TreeMap();
		plantValidationMap = new TreeMap();
		truckTypeValidationMap = new TreeMap();
		unitForOrderValidationMap = new TreeMap();
		csoCalendarValidationMap = new TreeMap();
		opCalendarValidationMap = new TreeMap();
		sCalendarValidationMap = new TreeMap();
		statusesList = new ArrayList<String>();
		// Insertion order here is the order both status combo boxes receive their choices.
		statusesList.add(ACTIVE_TEXT);
		statusesList.add(INACTIVE_TEXT);
		
		//Checkbox
		AuTableColumn checkBoxColumn = new AuTableColumn("",
	    		new ObjectAccessor() {
	        		// Wraps the row's selection flag in a Boolean for the checkbox cell. Unlike
	        		// the other columns, this accessor casts rows to SelectionElement.
	        		public Object getValue(Object object) throws Exception {
	            		return new Boolean(((SelectionElement) object).isSelection());
	        		}
	        		// Expects a Boolean value. Any other type fails the cast with a
	        		// ClassCastException.
	        		public void setValue(Object object, Object value) throws Exception {
	        			((SelectionElement) object)
	            				.setSelection(((Boolean) value).booleanValue());
	        		}
				}, 25);
		// The width passed to the constructor is 25, and minimum and maximum are pinned to the
		// same 25, so the checkbox column cannot be resized.
		checkBoxColumn.setMaxWidth(25);
		checkBoxColumn.setMinWidth(25);
		// The editor is a RowIdTableCellEditor wrapping a GenericTableCheckBox centred with
		// SwingConstants.CENTER. Every addColumn call in this constructor passes true as its
		// second argument.
		addColumn(checkBoxColumn, true,
				new UnselectableEditableGridWidgetCellRenderer(),
				new RowIdTableCellEditor(new GenericTableCheckBox(), SwingConstants.CENTER));
		
		//Compass Shipto
		AuTableColumn compassShiptoBOShiptoColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSSHIPTOBOSHIPTO),
				new ObjectAccessor() {
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getCompassShiptoBOShipto();
					}

					public void setValue(Object o, Object value) throws Exception {
						((SettingsShiptoSkuSettingModel) o).setCompassShiptoBOShipto((String) value);
					}
				});
		// The search key and parent column are both "shipto", and the id column "shiptoid" has the
		// same name in this table and in the parent table "tcompassshipto".
		compassShiptoBOShiptoColumn.setSearchKey("shipto");
		compassShiptoBOShiptoColumn.setParentTableColumnName("shipto");
		compassShiptoBOShiptoColumn.setTableIdColumnName("shiptoid");
		compassShiptoBOShiptoColumn.setParentTableIdColumnName("shiptoid");
		compassShiptoBOShiptoColumn.setParentTableName("tcompassshipto");
		
		// Shipto is searched as a string and offers only the "=" operator. The repcode,
		// unit-for-order, plant, truck-type and calendar columns use the same metadata shape.
		AuListSelectionFieldMeta compassShiptoBOShiptoMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=").build();
		
		compassShiptoBOShiptoColumn.setMetadata(compassShiptoBOShiptoMeta);
		
		UnselectableTableCellEditor compassShiptoBOShiptoCellEditor = new UnselectableTableCellEditor();
		// The verifier holds a reference to shiptoValidationMap, not a snapshot. Entries put into
		// the map through getShiptoValidationMap after construction are therefore visible to it,
		// and its message reports a ship-to code missing from Compass.
		AuInputVerifier compassShiptoBOShiptoCellEditorVerifier = new AuSetInputVerifier("Selected Ship To code doesn't exist in Compass", 
				shiptoValidationMap);
		// Each verifier built in this constructor gets setThrowException(true).
		compassShiptoBOShiptoCellEditorVerifier.setThrowException(true);
		compassShiptoBOShiptoCellEditor.setVerifier(compassShiptoBOShiptoCellEditorVerifier);
		
		// The column's search key, mapping names and metadata are all set before this addColumn
		// call. Checkable and mass-change flags follow on the same column object.
		addColumn(compassShiptoBOShiptoColumn, true, new UnselectableEditableGridWidgetCellRenderer(), compassShiptoBOShiptoCellEditor);
		// Every data column is made non-checkable and mass-change enabled. Only the leading
		// checkbox column skips these two calls.
		compassShiptoBOShiptoColumn.setCheckable(false);
		compassShiptoBOShiptoColumn.setMassChangeEnabled(true);
		
		//Shipto Status
		AuTableColumn shiptoStatusColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_SHIPTOSTATUS),
				new ObjectAccessor() {
					// Maps the stored boolean to display text: true shows ACTIVE_TEXT and false
					// shows INACTIVE_TEXT.
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getShiptoStatus() ? ACTIVE_TEXT : INACTIVE_TEXT;
					}

					// True is stored only when the incoming value equals ACTIVE_TEXT. Every other
					// value, including null, stores false.
					public void setValue(Object o, Object value) throws Exception {
						((SettingsShiptoSkuSettingModel) o).setShiptoStatus(ACTIVE_TEXT.equals(value));
					}
				});
		// Status columns set only a search key and parent column name. They get no id column or
		// parent table name, unlike the lookup columns.
		shiptoStatusColumn.setSearchKey("shiptostatus");
		shiptoStatusColumn.setParentTableColumnName("shiptostatus");
		
		AuListSelectionFieldMeta shiptoStatusMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=").build();
		
		shiptoStatusColumn.setMetadata(shiptoStatusMeta);
		
		// The combo box offers exactly the two entries of statusesList, the same list the repcode
		// status editor uses.
		ComboBoxTableCellEditor shiptoStatusEditor = new ComboBoxTableCellEditor(new JComboBox(), statusesList);
		addColumn(shiptoStatusColumn, true, new UnselectableEditableGridWidgetCellRenderer(), shiptoStatusEditor);
		shiptoStatusColumn.setCheckable(false);
		shiptoStatusColumn.setMassChangeEnabled(true);
		
		//CSO calendar
		AuTableColumn compassCSOCalendarBOCalendarNameColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_CSO_COMPASSCALENDARBOCALENDARNAME),
				new ObjectAccessor() {
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getCompassCSOCalendarBOCalendarName();
					}

					public void setValue(Object o, Object value) throws Exception {
						((SettingsShiptoSkuSettingModel) o).setCompassCSOCalendarBOCalendarName((String) value);
					}
				});
		// All three calendar columns share parent table "tcompasscalendar", parent column
		// "calendarname" and parent id "calendarid". They differ only in search key and local id
		// column; here those are "customersalesoutcalendarname" and "customersalesoutcalendarid".
		compassCSOCalendarBOCalendarNameColumn.setSearchKey("customersalesoutcalendarname");
		compassCSOCalendarBOCalendarNameColumn.setParentTableColumnName("calendarname");
		compassCSOCalendarBOCalendarNameColumn.setTableIdColumnName("customersalesoutcalendarid");
		compassCSOCalendarBOCalendarNameColumn.setParentTableIdColumnName("calendarid");
		compassCSOCalendarBOCalendarNameColumn.setParentTableName("tcompasscalendar");
		
		AuListSelectionFieldMeta compassCSOCalendarBOCalendarNameMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=").build();
		
		compassCSOCalendarBOCalendarNameColumn.setMetadata(compassCSOCalendarBOCalendarNameMeta);
		
		// keySet() of a TreeMap is a view backed by the map and sorted by key. Keys added to
		// csoCalendarValidationMap later are present in the set this editor received.
		ComboBoxTableCellEditor csoCalendarEditor = new ComboBoxTableCellEditor(new JComboBox(), csoCalendarValidationMap.keySet());
		addColumn(compassCSOCalendarBOCalendarNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), csoCalendarEditor);
		compassCSOCalendarBOCalendarNameColumn.setCheckable(false);
		compassCSOCalendarBOCalendarNameColumn.setMassChangeEnabled(true);
		
		//Repcode
		AuTableColumn compassRepcodeBORepcodeColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODE),
				new ObjectAccessor() {
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getCompassRepcodeBORepcode();
					}

					public void setValue(Object o, Object value) throws Exception {
						((SettingsShiptoSkuSettingModel) o).setCompassRepcodeBORepcode((String) value);
					}
				});
		// Repcode maps to parent table "tcompassrepcode", and "repcodeid" serves as both the local
		// and the parent id column.
		compassRepcodeBORepcodeColumn.setSearchKey("repcode");
		compassRepcodeBORepcodeColumn.setParentTableColumnName("repcode");
		compassRepcodeBORepcodeColumn.setTableIdColumnName("repcodeid");
		compassRepcodeBORepcodeColumn.setParentTableIdColumnName("repcodeid");
		compassRepcodeBORepcodeColumn.setParentTableName("tcompassrepcode");
		
		AuListSelectionFieldMeta compassRepcodeBORepcodeMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=").build();
		compassRepcodeBORepcodeColumn.setMetadata(compassRepcodeBORepcodeMeta);
		
		// Built the same way as the shipto editor: a free-text editor whose verifier is given
		// repcodeValidationMap by reference.
		UnselectableTableCellEditor compassRepcodeBORepcodeCellEditor = new UnselectableTableCellEditor();
		AuInputVerifier compassRepcodeBORepcodeCellEditorVerifier = new AuSetInputVerifier("Selected Repcode doesn't exist in Compass", 
				repcodeValidationMap);
		compassRepcodeBORepcodeCellEditorVerifier.setThrowException(true);
		compassRepcodeBORepcodeCellEditor.setVerifier(compassRepcodeBORepcodeCellEditorVerifier);
		
		addColumn(compassRepcodeBORepcodeColumn, true, new UnselectableEditableGridWidgetCellRenderer(), compassRepcodeBORepcodeCellEditor);
		compassRepcodeBORepcodeColumn.setCheckable(false);
		compassRepcodeBORepcodeColumn.setMassChangeEnabled(true);
		
		//Repcode Status
		AuTableColumn repcodeStatusColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODESTATUS),
				new ObjectAccessor() {
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getRepcodeStatus() ? ACTIVE_TEXT : INACTIVE_TEXT;
					}

					// Same rule as the shipto status: only a value equal to ACTIVE_TEXT stores
					// true. Null or any other text stores false.
					public void setValue(Object o, Object value) throws Exception {
						((SettingsShiptoSkuSettingModel) o).setRepcodeStatus(ACTIVE_TEXT.equals(value));
					}
				});
		repcodeStatusColumn.setSearchKey("repcodestatus");
		repcodeStatusColumn.setParentTableColumnName("repcodestatus");
		
		AuListSelectionFieldMeta repcodeStatusMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=").build();
		
		repcodeStatusColumn.setMetadata(repcodeStatusMeta);

		ComboBoxTableCellEditor repcodeStatusCellEditor = new ComboBoxTableCellEditor(new JComboBox(), statusesList);
		addColumn(repcodeStatusColumn, true, new UnselectableEditableGridWidgetCellRenderer(), repcodeStatusCellEditor);
		repcodeStatusColumn.setCheckable(false);
		repcodeStatusColumn.setMassChangeEnabled(true);
		
		//Unit For Order
		AuTableColumn compassUnitForOrderBOUnitForOrderNameColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSUNITFORORDERBOUNITFORORDERNAME),
				new ObjectAccessor() {
					// The accessor reads and writes the unit-for-order code property. Search key
					// and parent column "unitforordercode" match that code.
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getCompassUnitForOrderBOUnitForOrderCode();
					}

					public void setValue(Object o, Object value) throws Exception {
						((SettingsShiptoSkuSettingModel) o).setCompassUnitForOrderBOUnitForOrderCode((String) value);
					}
				});
		compassUnitForOrderBOUnitForOrderNameColumn.setSearchKey("unitforordercode");
		compassUnitForOrderBOUnitForOrderNameColumn.setParentTableColumnName("unitforordercode");
		compassUnitForOrderBOUnitForOrderNameColumn.setTableIdColumnName("unitfororderid");
		compassUnitForOrderBOUnitForOrderNameColumn.setParentTableIdColumnName("unitfororderid");
		compassUnitForOrderBOUnitForOrderNameColumn.setParentTableName("tcompassunitfororder");
		
		AuListSelectionFieldMeta compassUnitForOrderMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=").build();
		
		compassUnitForOrderBOUnitForOrderNameColumn.setMetadata(compassUnitForOrderMeta);
		
		// Choices come from the key-set view of unitForOrderValidationMap, so they track whatever
		// keys that map holds.
		ComboBoxTableCellEditor unitForOrderCellEditor = new ComboBoxTableCellEditor(new JComboBox(), unitForOrderValidationMap.keySet());
		addColumn(compassUnitForOrderBOUnitForOrderNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), unitForOrderCellEditor);
		compassUnitForOrderBOUnitForOrderNameColumn.setCheckable(false);
		compassUnitForOrderBOUnitForOrderNameColumn.setMassChangeEnabled(true);
		
		//Safety Stock
		AuTableColumn safetyStockColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_SAFETYSTOCK),
				new ObjectAccessor() {
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getSafetyStock();
					}

					public void setValue(Object o, Object value) throws Exception {
						// The value must be a non-null String. An empty string leaves the stored
						// safety stock unchanged, "12" stores 12, and non-numeric text such as
						// "1a" makes Integer.parseInt throw NumberFormatException.
						if (!((String) value).equals("")) {
							((SettingsShiptoSkuSettingModel) o).setSafetyStock(Integer.parseInt((String) value));
						}
					}
				});
		safetyStockColumn.setSearchKey("safetystock");
		safetyStockColumn.setParentTableColumnName("safetystock");
		
		// Numeric columns use the NUMBER search type with a custom filter, the default numeric
		// operators and INTEGER result typing. Order processing time and transit time repeat this
		// shape.
		AuListSelectionFieldMeta safetyStockColumnMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.NUMBER)
				.setCustomFilter()
				.setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS)
				.setSearchResultsDataType(SearchResultsDataType.INTEGER).build();
		
		safetyStockColumn.setMetadata(safetyStockColumnMeta);
		
		// PlainNumberTableCellEditor is held through the UnselectableTableCellEditor type, so it
		// takes a verifier in the same way as the text editors above.
		UnselectableTableCellEditor safetyStockColumnEditor = new PlainNumberTableCellEditor();
		// The verifier is labelled with the column's glossary text. The order processing time and
		// transit time verifiers are built the same way.
		AuInputVerifier safetyStockVerifier = new AuIntegerInputVerifier(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_SAFETYSTOCK),
				true);
		safetyStockVerifier.setThrowException(true);
		safetyStockColumnEditor.setVerifier(safetyStockVerifier);
		
		addColumn(safetyStockColumn, true, new UnselectableEditableGridWidgetCellRenderer(), safetyStockColumnEditor); 
		safetyStockColumn.setCheckable(false);
		safetyStockColumn.setMassChangeEnabled(true);
		
		//Plant
		AuTableColumn compassPlantBOPlantColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_PLANT),
				new ObjectAccessor() {
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getCompassPlantBOPlant();
					}

					public void setValue(Object o, Object value) throws Exception {
						((SettingsShiptoSkuSettingModel) o).setCompassPlantBOPlant((String) value);
					}
				});
		// Plant maps to parent table "tcompassplant", with "plantid" as both the local and the
		// parent id column.
		compassPlantBOPlantColumn.setSearchKey("plant");
		compassPlantBOPlantColumn.setParentTableColumnName("plant");
		compassPlantBOPlantColumn.setTableIdColumnName("plantid");
		compassPlantBOPlantColumn.setParentTableIdColumnName("plantid");
		compassPlantBOPlantColumn.setParentTableName("tcompassplant");
		
		AuListSelectionFieldMeta compassPlantBOPlantMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=").build();
		
		compassPlantBOPlantColumn.setMetadata(compassPlantBOPlantMeta);
		
		// The plant column is chosen from a combo box over plantValidationMap's keys, not typed
		// and verified like shipto and repcode.
		ComboBoxTableCellEditor plantCellEditor = new ComboBoxTableCellEditor(new JComboBox(), plantValidationMap.keySet());
		addColumn(compassPlantBOPlantColumn, true, new UnselectableEditableGridWidgetCellRenderer(), plantCellEditor);
		compassPlantBOPlantColumn.setCheckable(false);
		compassPlantBOPlantColumn.setMassChangeEnabled(true);
		
		//Truck Type
		AuTableColumn compassTruckTypeBOTruckTypeNameColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSTRUCKTYPEBOTRUCKTYPENAME),
				new ObjectAccessor() {
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getCompassTruckTypeBOTruckTypeName();
					}

					public void setValue(Object o, Object value) throws Exception {
						((SettingsShiptoSkuSettingModel) o).setCompassTruckTypeBOTruckTypeName((String) value);
					}
				});
		// Truck type maps to parent table "tcompasstrucktype" by "trucktypeid", and its search key
		// matches the parent column "trucktypename".
		compassTruckTypeBOTruckTypeNameColumn.setSearchKey("trucktypename");
		compassTruckTypeBOTruckTypeNameColumn.setParentTableColumnName("trucktypename");
		compassTruckTypeBOTruckTypeNameColumn.setTableIdColumnName("trucktypeid");
		compassTruckTypeBOTruckTypeNameColumn.setParentTableIdColumnName("trucktypeid");
		compassTruckTypeBOTruckTypeNameColumn.setParentTableName("tcompasstrucktype");
		
		AuListSelectionFieldMeta compassTruckTypeMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=").build();
		
		compassTruckTypeBOTruckTypeNameColumn.setMetadata(compassTruckTypeMeta);
		
		// Choices are the sorted keys of truckTypeValidationMap at the time the editor reads the
		// view.
		ComboBoxTableCellEditor truckTypeCellEditor = new ComboBoxTableCellEditor(new JComboBox(), truckTypeValidationMap.keySet());
		addColumn(compassTruckTypeBOTruckTypeNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), truckTypeCellEditor);
		compassTruckTypeBOTruckTypeNameColumn.setCheckable(false);
		compassTruckTypeBOTruckTypeNameColumn.setMassChangeEnabled(true);
		
		
		//S Calendar
		AuTableColumn compassSCalendarBOCalendarNameColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_S_COMPASSCALENDARBOCALENDARNAME),
				new ObjectAccessor() {
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getCompassSCalendarBOCalendarName();
					}

					public void setValue(Object o, Object value) throws Exception {
						((SettingsShiptoSkuSettingModel) o).setCompassSCalendarBOCalendarName((String) value);
					}
				});
		// This calendar column uses search key "shippingcalendarname" and local id column
		// "shippingcalendarid" against the shared calendar table.
		compassSCalendarBOCalendarNameColumn.setSearchKey("shippingcalendarname");
		compassSCalendarBOCalendarNameColumn.setParentTableColumnName("calendarname");
		compassSCalendarBOCalendarNameColumn.setTableIdColumnName("shippingcalendarid");
		compassSCalendarBOCalendarNameColumn.setParentTableIdColumnName("calendarid");
		compassSCalendarBOCalendarNameColumn.setParentTableName("tcompasscalendar");
		
		AuListSelectionFieldMeta compassSCalendarMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=").build();
		
		compassSCalendarBOCalendarNameColumn.setMetadata(compassSCalendarMeta);
		
		// Backed by sCalendarValidationMap, which is exposed through getsCalendarValidationMap.
		ComboBoxTableCellEditor sCalendarCellEditor = new ComboBoxTableCellEditor(new JComboBox(), sCalendarValidationMap.keySet());
		addColumn(compassSCalendarBOCalendarNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), sCalendarCellEditor);
		compassSCalendarBOCalendarNameColumn.setCheckable(false);
		compassSCalendarBOCalendarNameColumn.setMassChangeEnabled(true);
		
		//OP Calendar
		AuTableColumn compassOPCalendarBOCalendarNameColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_OP_COMPASSCALENDARBOCALENDARNAME),
				new ObjectAccessor() {
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getCompassOPCalendarBOCalendarName();
					}

					public void setValue(Object o, Object value) throws Exception {
						((SettingsShiptoSkuSettingModel) o).setCompassOPCalendarBOCalendarName((String) value);
					}
				});
		// This calendar column uses search key "orderprocessingcalendarname" and local id column
		// "orderprocessingcalendarid" against the shared calendar table.
		compassOPCalendarBOCalendarNameColumn.setSearchKey("orderprocessingcalendarname");
		compassOPCalendarBOCalendarNameColumn.setParentTableColumnName("calendarname");
		compassOPCalendarBOCalendarNameColumn.setTableIdColumnName("orderprocessingcalendarid");
		compassOPCalendarBOCalendarNameColumn.setParentTableIdColumnName("calendarid");
		compassOPCalendarBOCalendarNameColumn.setParentTableName("tcompasscalendar");
		
		AuListSelectionFieldMeta compassOPCalendarMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=").build();
		
		compassOPCalendarBOCalendarNameColumn.setMetadata(compassOPCalendarMeta);
		
		// Backed by opCalendarValidationMap. Each of the three calendar columns has its own map
		// even though all point at the same parent table.
		ComboBoxTableCellEditor opCalendarCellEditor = new ComboBoxTableCellEditor(new JComboBox(), opCalendarValidationMap.keySet());
		addColumn(compassOPCalendarBOCalendarNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), opCalendarCellEditor);
		compassOPCalendarBOCalendarNameColumn.setCheckable(false);
		compassOPCalendarBOCalendarNameColumn.setMassChangeEnabled(true);
		
		//Order Processing Time
		AuTableColumn orderProcessingTimeColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_ORDERPROCESSINGTIME),
				new ObjectAccessor() {
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getOrderProcessingTime();
					}

					public void setValue(Object o, Object value) throws Exception {
						// Same parsing rule as safety stock: an empty string keeps the current
						// value, and any other string must parse as an int.
						if (!((String) value).equals("")) {
							((SettingsShiptoSkuSettingModel) o).setOrderProcessingTime(Integer.parseInt((String) value));
						}
					}
				});
		
		// Here the editor is built before the search settings, the reverse of the safety stock
		// column. The order does not matter, because everything is configured before addColumn is
		// called.
		UnselectableTableCellEditor orderProcessingTimeColumnEditor = new PlainNumberTableCellEditor();
		AuInputVerifier orderProcessingTimeVerifier = new AuIntegerInputVerifier(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_ORDERPROCESSINGTIME),
				true);
		orderProcessingTimeVerifier.setThrowException(true);
		orderProcessingTimeColumnEditor.setVerifier(orderProcessingTimeVerifier);
		
		orderProcessingTimeColumn.setSearchKey("orderprocessingtime");
		orderProcessingTimeColumn.setParentTableColumnName("orderprocessingtime");
		
		AuListSelectionFieldMeta orderProcessingTimeColumnMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.NUMBER)
				.setCustomFilter()
				.setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS)
				.setSearchResultsDataType(SearchResultsDataType.INTEGER).build();
		
		orderProcessingTimeColumn.setMetadata(orderProcessingTimeColumnMeta);
		
		addColumn(orderProcessingTimeColumn, true, new UnselectableEditableGridWidgetCellRenderer(), orderProcessingTimeColumnEditor);
		orderProcessingTimeColumn.setCheckable(false);
		orderProcessingTimeColumn.setMassChangeEnabled(true);
		
		//Transit Time
		AuTableColumn transitTimeColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_TRANSITTIME),
				new ObjectAccessor() {
					public Object getValue(Object o) throws Exception {
						return ((SettingsShiptoSkuSettingModel) o).getTransitTime();
					}

					public void setValue(Object o, Object value) throws Exception {
						// Same parsing rule again: for example, "" leaves the transit time as it
						// was and "3" stores 3.
						if (!((String) value).equals("")) {
							((SettingsShiptoSkuSettingModel) o).setTransitTime(Integer.parseInt((String) value));
						}
					}
				});
		
		// Transit time gets the same PlainNumberTableCellEditor and integer verifier setup as the
		// other two numeric columns.
		UnselectableTableCellEditor transitTimeColumnEditor = new PlainNumberTableCellEditor();
		AuInputVerifier transitTimeVerifier = new AuIntegerInputVerifier(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_TRANSITTIME),
				true);
		transitTimeVerifier.setThrowException(true);
		transitTimeColumnEditor.setVerifier(transitTimeVerifier);
		
		transitTimeColumn.setSearchKey("transittime");
		transitTimeColumn.setParentTableColumnName("transittime");
		
		AuListSelectionFieldMeta transitTimeColumnMeta = AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.NUMBER)
				.setCustomFilter()
				.setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS)
				.setSearchResultsDataType(SearchResultsDataType.INTEGER).build();
		
		transitTimeColumn.setMetadata(transitTimeColumnMeta);
		
		addColumn(transitTimeColumn, true, new UnselectableEditableGridWidgetCellRenderer(), transitTimeColumnEditor);
		transitTimeColumn.setCheckable(false);
		transitTimeColumn.setMassChangeEnabled(true);
	}
	
	/**
	 * Returns the live map held by the shipto verifier rather than a copy. Callers fill it here to
	 * supply the codes the verifier checks against.
	 */
	public Map getShiptoValidationMap() {
		return shiptoValidationMap;
	}
	
	/**
	 * Returns the live map held by the repcode verifier, so entries added through it reach that
	 * verifier.
	 */
	public Map getRepcodeValidationMap() {
		return repcodeValidationMap;
	}
	
	/**
	 * Returns the map whose key-set view backs the plant combo box.
	 */
	public Map getPlantValidationMap() {
		return plantValidationMap;
	}
	
	/**
	 * Returns the map whose key-set view backs the truck type combo box.
	 */
	public Map getTruckTypeValidationMap() {
		return truckTypeValidationMap;
	}
	
	/**
	 * Returns the map whose key-set view backs the unit-for-order combo box.
	 */
	public Map getUnitForOrderValidationMap() {
		return unitForOrderValidationMap;
	}
	
	/**
	 * Returns the map whose key-set view backs the CSO calendar combo box.
	 */
	public Map getCsoCalendarValidationMap() {
		return csoCalendarValidationMap;
	}
	
	/**
	 * Returns the map whose key-set view backs the OP calendar combo box.
	 */
	public Map getOpCalendarValidationMap() {
		return opCalendarValidationMap;
	}
	
	/**
	 * Returns the map whose key-set view backs the S calendar combo box. The getter's name begins
	 * with a lowercase "s" after "get".
	 */
	public Map getsCalendarValidationMap() {
		return sCalendarValidationMap;
	}
}
