/*
 * Describes the columns of an editable import grid in which each row is an ImportDataModel that
 * wraps a SettingsShiptoSkuSettingImpExpModel. The constructor builds every column in one pass.
 * For each column, an ObjectAccessor reads and writes one field of the wrapped model, and search
 * key and parent-table names tie the column to database columns. A renderer and an editor then go
 * to addColumn. Lookup columns are validated against eight TreeMaps that start empty and are
 * exposed through getters, so callers fill them after construction; the editors are handed those
 * maps or their key-set views rather than fixed lists. Two status columns share one
 * Active/Inactive list, and a final Errors column shows the row's import error text.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.SettingsShiptoSkuSettingImpExpModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.compass.search.SearchResultsDataType;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.ComboBoxTableCellEditor;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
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

/**
 * Holds the lookup data used by the column editors. The maps returned by the getters below are the
 * same objects that the constructor passes to the verifiers and combo-box editors.
 */
public class ImportSettingsShiptoSkuSettingModelDescriptor extends TableModelDescriptor {

    /**
     * Lookup maps, one per reference column, all created empty. TreeMap keeps keys in ascending
     * natural order, so a key-set view lists choices sorted: keys put as "B" then "A" come out as
     * "A", "B". These are raw Map types, so any key type compiles, but TreeMap keys must be
     * mutually comparable or put throws ClassCastException.
     */
    Map shiptoValidationMap = new TreeMap();
    Map repcodeValidationMap = new TreeMap();
    Map plantValidationMap = new TreeMap();
    Map truckTypeValidationMap = new TreeMap();
    Map unitForOrderValidationMap = new TreeMap();
    Map csoCalendarValidationMap = new TreeMap();
    Map opCalendarValidationMap = new TreeMap();
    Map sCalendarValidationMap = new TreeMap();
    /**
     * Choices for both status combo boxes. This single list instance is handed to two editors, so
     * any change to it reaches both.
     */
    List<String> statusesList = new ArrayList<>();
    /**
     * Field initializers run after super(descriptorName) returns and before the rest of the
     * constructor body. These texts and every collection above therefore exist by the time the
     * constructor adds the texts to statusesList.
     */
    String ACTIVE_TEXT = "Active";
    String INACTIVE_TEXT = "Inactive";

    /**
     * Builds fourteen columns in a fixed sequence. Each column follows the same steps: create it
     * with a glossary label and accessor, set search and table metadata, build an editor, call
     * addColumn, then set the checkable and mass-change flags. The validation maps are still empty
     * here, so lookup choices exist only once a caller fills the maps through the getters.
     */
    public ImportSettingsShiptoSkuSettingModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Active is added first, so it is the first entry both status combo boxes receive.
        statusesList.add(ACTIVE_TEXT);
        statusesList.add(INACTIVE_TEXT);

        // Each accessor assumes the row object is an ImportDataModel whose getModel() returns a
        // SettingsShiptoSkuSettingImpExpModel. Any other row type makes getValue or setValue throw
        // ClassCastException.
        AuTableColumn compassShiptoBOShiptoColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSSHIPTOBOSHIPTO), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getCompassShiptoBOShipto();
            }

            // The (String) cast passes null through unchanged. A non-String value, such as an
            // Integer, throws ClassCastException instead of being stored.
            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setCompassShiptoBOShipto((String) value);

            }
        });
        // The search key, the table id column and the parent table name, column and id link the
        // typed ship-to text to the ship-to table by name and id. Plain value columns such as the
        // status ones set no table name or id columns.
        compassShiptoBOShiptoColumn.setSearchKey("shipto");
        compassShiptoBOShiptoColumn.setParentTableColumnName("shipto");
        compassShiptoBOShiptoColumn.setTableIdColumnName("shiptoid");
        compassShiptoBOShiptoColumn.setParentTableIdColumnName("shiptoid");
        compassShiptoBOShiptoColumn.setParentTableName("tcompassshipto");
        compassShiptoBOShiptoColumn.setFilterHeaderEnabled(false);
        // Limits the column's search metadata to string data with the equality operator only.
        compassShiptoBOShiptoColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        // Ship-to is typed freely rather than picked from a combo box. The verifier is built from
        // shiptoValidationMap and the message shown when a code is not found, and it is set to
        // throw on failure. The map is empty until a caller fills it through
        // getShiptoValidationMap.
        UnselectableTableCellEditor shiptoEditor = new UnselectableTableCellEditor();
        AuInputVerifier shiptoVerifier = new AuSetInputVerifier("Selected Ship To code doesn't exist in Compass", shiptoValidationMap);
        shiptoVerifier.setThrowException(true);
        shiptoEditor.setVerifier(shiptoVerifier);
        // The true flag is passed for every model-field column; only the Errors column passes
        // false.
        addColumn(compassShiptoBOShiptoColumn, true, new UnselectableEditableGridWidgetCellRenderer(), shiptoEditor);
        // Checkable and mass-change settings are applied after addColumn to the column object
        // already registered. Every model-field column repeats this pair.
        compassShiptoBOShiptoColumn.setCheckable(false);
        compassShiptoBOShiptoColumn.setMassChangeEnabled(true);

        AuTableColumn shiptoStatusColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_SHIPTOSTATUS), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getShiptoStatus();
            }

            // Unlike most setters here, this one uses String.valueOf. A null value is stored as
            // the four-letter text "null", and a non-String value is stored as its toString() text
            // instead of failing a cast.
            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setShiptoStatus(String.valueOf(value));

            }
        });
        // No table id or parent table name is set, because the status comes from the fixed list
        // rather than a lookup table.
        shiptoStatusColumn.setSearchKey("shiptostatus");
        shiptoStatusColumn.setParentTableColumnName("shiptostatus");
        shiptoStatusColumn.setFilterHeaderEnabled(false);
        shiptoStatusColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        // Combo choices come from the shared statusesList, so the offered values are Active and
        // Inactive.
        ComboBoxTableCellEditor shiptoStatusEditor = new ComboBoxTableCellEditor(new JComboBox(), statusesList);
        addColumn(shiptoStatusColumn, true, new UnselectableEditableGridWidgetCellRenderer(), shiptoStatusEditor);
        shiptoStatusColumn.setCheckable(false);
        shiptoStatusColumn.setMassChangeEnabled(true);

        // First of three calendar columns. All three use parent table tcompasscalendar with parent
        // columns calendarname and calendarid, and they differ only in accessor, search key and
        // table id column.
        AuTableColumn compassCSOCalendarBOCalendarNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_CSO_COMPASSCALENDARBOCALENDARNAME), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getCompassCSOCalendarBOCalendarName();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setCompassCSOCalendarBOCalendarName((String) value);

            }
        });
        compassCSOCalendarBOCalendarNameColumn.setSearchKey("customersalesoutcalendarname");
        compassCSOCalendarBOCalendarNameColumn.setParentTableColumnName("calendarname");
        compassCSOCalendarBOCalendarNameColumn.setTableIdColumnName("customersalesoutcalendarid");
        compassCSOCalendarBOCalendarNameColumn.setParentTableIdColumnName("calendarid");
        compassCSOCalendarBOCalendarNameColumn.setParentTableName("tcompasscalendar");
        compassCSOCalendarBOCalendarNameColumn.setFilterHeaderEnabled(false);
        compassCSOCalendarBOCalendarNameColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        // keySet() of a TreeMap is a live view, so the editor gets a collection that tracks later
        // puts into csoCalendarValidationMap rather than a snapshot of the map, which is empty at
        // this point.
        ComboBoxTableCellEditor csoCalendarEditor = new ComboBoxTableCellEditor(new JComboBox(), csoCalendarValidationMap.keySet());
        addColumn(compassCSOCalendarBOCalendarNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), csoCalendarEditor);
        compassCSOCalendarBOCalendarNameColumn.setCheckable(false);
        compassCSOCalendarBOCalendarNameColumn.setMassChangeEnabled(true);

        // Repcode follows the same free-text pattern as ship-to: an unselectable editor with a set
        // verifier over repcodeValidationMap, set to throw on failure.
        AuTableColumn compassRepcodeBORepcodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getCompassRepcodeBORepcode();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setCompassRepcodeBORepcode((String) value);

            }
        });
        compassRepcodeBORepcodeColumn.setSearchKey("repcode");
        compassRepcodeBORepcodeColumn.setParentTableColumnName("repcode");
        compassRepcodeBORepcodeColumn.setTableIdColumnName("repcodeid");
        compassRepcodeBORepcodeColumn.setParentTableIdColumnName("repcodeid");
        compassRepcodeBORepcodeColumn.setParentTableName("tcompassrepcode");
        compassRepcodeBORepcodeColumn.setFilterHeaderEnabled(false);
        compassRepcodeBORepcodeColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        UnselectableTableCellEditor repcodeEditor = new UnselectableTableCellEditor();
        AuInputVerifier repcodeVerifier = new AuSetInputVerifier("Selected Repcode doesn't exist in Compass", repcodeValidationMap);
        repcodeVerifier.setThrowException(true);
        repcodeEditor.setVerifier(repcodeVerifier);
        addColumn(compassRepcodeBORepcodeColumn, true, new UnselectableEditableGridWidgetCellRenderer(), repcodeEditor);
        compassRepcodeBORepcodeColumn.setCheckable(false);
        compassRepcodeBORepcodeColumn.setMassChangeEnabled(true);

        // Mirrors the ship-to status column, including the String.valueOf conversion in its
        // setter.
        AuTableColumn repcodeStatusColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODESTATUS), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getRepcodeStatus();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setRepcodeStatus(String.valueOf(value));

            }
        });
        repcodeStatusColumn.setSearchKey("repcodestatus");
        repcodeStatusColumn.setParentTableColumnName("repcodestatus");
        repcodeStatusColumn.setFilterHeaderEnabled(false);
        repcodeStatusColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        // Reuses the same statusesList instance as the ship-to status editor.
        ComboBoxTableCellEditor repcodeStatusEditor = new ComboBoxTableCellEditor(new JComboBox(), statusesList);
        addColumn(repcodeStatusColumn, true, new UnselectableEditableGridWidgetCellRenderer(), repcodeStatusEditor);
        repcodeStatusColumn.setCheckable(false);
        repcodeStatusColumn.setMassChangeEnabled(true);

        // The glossary key and variable name mention a name, but the accessor reads and writes the
        // unit-for-order code. This matches the unitforordercode search key and parent column.
        AuTableColumn compassUnitForOrderBOUnitForOrderNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSUNITFORORDERBOUNITFORORDERNAME), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getCompassUnitForOrderBOUnitForOrderCode();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setCompassUnitForOrderBOUnitForOrderCode((String) value);

            }
        });
        compassUnitForOrderBOUnitForOrderNameColumn.setSearchKey("unitforordercode");
        compassUnitForOrderBOUnitForOrderNameColumn.setParentTableColumnName("unitforordercode");
        compassUnitForOrderBOUnitForOrderNameColumn.setTableIdColumnName("unitfororderid");
        compassUnitForOrderBOUnitForOrderNameColumn.setParentTableIdColumnName("unitfororderid");
        compassUnitForOrderBOUnitForOrderNameColumn.setParentTableName("tcompassunitfororder");
        compassUnitForOrderBOUnitForOrderNameColumn.setFilterHeaderEnabled(false);
        compassUnitForOrderBOUnitForOrderNameColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        // Choices are the keys of unitForOrderValidationMap, so a caller must put codes as keys
        // for them to be offered; the map's values are not used here.
        ComboBoxTableCellEditor unitForOrderEditor = new ComboBoxTableCellEditor(new JComboBox(), unitForOrderValidationMap.keySet());
        addColumn(compassUnitForOrderBOUnitForOrderNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), unitForOrderEditor);
        compassUnitForOrderBOUnitForOrderNameColumn.setCheckable(false);
        compassUnitForOrderBOUnitForOrderNameColumn.setMassChangeEnabled(true);

        // Safety stock is held as a String in the model, even though the column searches as a
        // number. The setter's cast therefore expects the editor to deliver text.
        AuTableColumn safetyStockColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_SAFETYSTOCK), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getSafetyStock();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setSafetyStock((String) value);

            }
        });
        safetyStockColumn.setSearchKey("safetystock");
        safetyStockColumn.setParentTableColumnName("safetystock");
        safetyStockColumn.setFilterHeaderEnabled(false);
        // Numeric search metadata: a custom filter, the default numeric operator set and integer
        // result typing. The two time columns below use the same block.
        safetyStockColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER)
                .setCustomFilter()
                .setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS)
                .setSearchResultsDataType(SearchResultsDataType.INTEGER)
                .build());
        UnselectableTableCellEditor safetyStockColumnEditor = new UnselectableTableCellEditor();
        // Input is checked by an integer verifier labelled with the column's glossary text. Order
        // processing time and transit time use the same verifier form.
        safetyStockColumnEditor.setVerifier(new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_SAFETYSTOCK), true));
        addColumn(safetyStockColumn, true, new UnselectableEditableGridWidgetCellRenderer(), safetyStockColumnEditor);
        safetyStockColumn.setCheckable(false);
        safetyStockColumn.setMassChangeEnabled(true);

        // Plant is picked from the keys of plantValidationMap, unlike ship-to and repcode, which
        // are typed and then verified.
        AuTableColumn compassPlantBOPlantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_PLANT), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getCompassPlantBOPlant();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setCompassPlantBOPlant((String) value);

            }
        });
        compassPlantBOPlantColumn.setSearchKey("plant");
        compassPlantBOPlantColumn.setParentTableColumnName("plant");
        compassPlantBOPlantColumn.setTableIdColumnName("plantid");
        compassPlantBOPlantColumn.setParentTableIdColumnName("plantid");
        compassPlantBOPlantColumn.setParentTableName("tcompassplant");
        compassPlantBOPlantColumn.setFilterHeaderEnabled(false);
        compassPlantBOPlantColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        // The plant choices track plantValidationMap through its live key-set view. The combo box
        // therefore offers plants in ascending key order.
        ComboBoxTableCellEditor plantEditor = new ComboBoxTableCellEditor(new JComboBox(), plantValidationMap.keySet());
        addColumn(compassPlantBOPlantColumn, true, new UnselectableEditableGridWidgetCellRenderer(), plantEditor);
        compassPlantBOPlantColumn.setCheckable(false);
        compassPlantBOPlantColumn.setMassChangeEnabled(true);

        // Truck type is picked from truckTypeValidationMap keys and joined by trucktypeid to
        // tcompasstrucktype.
        AuTableColumn compassTruckTypeBOTruckTypeNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSTRUCKTYPEBOTRUCKTYPENAME), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getCompassTruckTypeBOTruckTypeName();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setCompassTruckTypeBOTruckTypeName((String) value);

            }
        });
        compassTruckTypeBOTruckTypeNameColumn.setSearchKey("trucktypename");
        compassTruckTypeBOTruckTypeNameColumn.setParentTableColumnName("trucktypename");
        compassTruckTypeBOTruckTypeNameColumn.setTableIdColumnName("trucktypeid");
        compassTruckTypeBOTruckTypeNameColumn.setParentTableIdColumnName("trucktypeid");
        compassTruckTypeBOTruckTypeNameColumn.setParentTableName("tcompasstrucktype");
        compassTruckTypeBOTruckTypeNameColumn.setFilterHeaderEnabled(false);
        compassTruckTypeBOTruckTypeNameColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        // Same live key-set pattern as the other combo columns. Filling truckTypeValidationMap
        // through its getter is what supplies the truck types.
        ComboBoxTableCellEditor truckTypeEditor = new ComboBoxTableCellEditor(new JComboBox(), truckTypeValidationMap.keySet());
        addColumn(compassTruckTypeBOTruckTypeNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), truckTypeEditor);
        compassTruckTypeBOTruckTypeNameColumn.setCheckable(false);
        compassTruckTypeBOTruckTypeNameColumn.setMassChangeEnabled(true);

        // Second calendar column. It shares tcompasscalendar with the other two and is kept apart
        // by the shippingcalendarid table id column.
        AuTableColumn compassSCalendarBOCalendarNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_S_COMPASSCALENDARBOCALENDARNAME), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getCompassSCalendarBOCalendarName();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setCompassSCalendarBOCalendarName((String) value);

            }
        });
        // The search key and table id column are specific to this column, while the parent table,
        // name column and id column equal those of the other calendar columns.
        compassSCalendarBOCalendarNameColumn.setSearchKey("shippingcalendarname");
        compassSCalendarBOCalendarNameColumn.setParentTableColumnName("calendarname");
        compassSCalendarBOCalendarNameColumn.setTableIdColumnName("shippingcalendarid");
        compassSCalendarBOCalendarNameColumn.setParentTableIdColumnName("calendarid");
        compassSCalendarBOCalendarNameColumn.setParentTableName("tcompasscalendar");
        compassSCalendarBOCalendarNameColumn.setFilterHeaderEnabled(false);
        compassSCalendarBOCalendarNameColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        // Backed by sCalendarValidationMap, a separate map from the other two calendar maps even
        // though all three point at the same parent table.
        ComboBoxTableCellEditor sCalendarEditor = new ComboBoxTableCellEditor(new JComboBox(), sCalendarValidationMap.keySet());
        addColumn(compassSCalendarBOCalendarNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), sCalendarEditor);
        compassSCalendarBOCalendarNameColumn.setCheckable(false);
        compassSCalendarBOCalendarNameColumn.setMassChangeEnabled(true);

        // Third calendar column, stored under orderprocessingcalendarid.
        AuTableColumn compassOPCalendarBOCalendarNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_OP_COMPASSCALENDARBOCALENDARNAME), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getCompassOPCalendarBOCalendarName();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setCompassOPCalendarBOCalendarName((String) value);

            }
        });
        compassOPCalendarBOCalendarNameColumn.setSearchKey("orderprocessingcalendarname");
        compassOPCalendarBOCalendarNameColumn.setParentTableColumnName("calendarname");
        compassOPCalendarBOCalendarNameColumn.setTableIdColumnName("orderprocessingcalendarid");
        compassOPCalendarBOCalendarNameColumn.setParentTableIdColumnName("calendarid");
        compassOPCalendarBOCalendarNameColumn.setParentTableName("tcompasscalendar");
        compassOPCalendarBOCalendarNameColumn.setFilterHeaderEnabled(false);
        compassOPCalendarBOCalendarNameColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        // Choices come from opCalendarValidationMap keys, filled through
        // getOpCalendarValidationMap.
        ComboBoxTableCellEditor opCalendarEditor = new ComboBoxTableCellEditor(new JComboBox(), opCalendarValidationMap.keySet());
        addColumn(compassOPCalendarBOCalendarNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), opCalendarEditor);
        compassOPCalendarBOCalendarNameColumn.setCheckable(false);
        compassOPCalendarBOCalendarNameColumn.setMassChangeEnabled(true);

        // Order processing time is stored as a String in the model and searched as an integer.
        AuTableColumn orderProcessingTimeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_ORDERPROCESSINGTIME), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getOrderProcessingTime();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setOrderProcessingTime((String) value);

            }
        });
        // Here the editor and verifier are built before the search settings, the reverse of the
        // safety stock column. The two groups act on different objects, so the order does not
        // change what addColumn receives.
        UnselectableTableCellEditor orderProcessingTimeColumnEditor = new UnselectableTableCellEditor();
        orderProcessingTimeColumnEditor.setVerifier(new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_ORDERPROCESSINGTIME), true));
        orderProcessingTimeColumn.setSearchKey("orderprocessingtime");
        orderProcessingTimeColumn.setParentTableColumnName("orderprocessingtime");
        orderProcessingTimeColumn.setFilterHeaderEnabled(false);
        orderProcessingTimeColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER)
                .setCustomFilter()
                .setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS)
                .setSearchResultsDataType(SearchResultsDataType.INTEGER)
                .build());
        addColumn(orderProcessingTimeColumn, true, new UnselectableEditableGridWidgetCellRenderer(), orderProcessingTimeColumnEditor);
        orderProcessingTimeColumn.setCheckable(false);
        orderProcessingTimeColumn.setMassChangeEnabled(true);

        // Transit time repeats the order processing time setup: string storage, integer verifier
        // and numeric search metadata.
        AuTableColumn transitTimeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_TRANSITTIME), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).getTransitTime();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((SettingsShiptoSkuSettingImpExpModel) ((ImportDataModel) obj).getModel()).setTransitTime((String) value);

            }
        });
        UnselectableTableCellEditor transitTimeColumnEditor = new UnselectableTableCellEditor();
        transitTimeColumnEditor.setVerifier(new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_TRANSITTIME), true));
        transitTimeColumn.setSearchKey("transittime");
        transitTimeColumn.setParentTableColumnName("transittime");
        transitTimeColumn.setFilterHeaderEnabled(false);
        // Same numeric metadata as safety stock and order processing time.
        transitTimeColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER)
                .setCustomFilter()
                .setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS)
                .setSearchResultsDataType(SearchResultsDataType.INTEGER)
                .build());
        addColumn(transitTimeColumn, true, new UnselectableEditableGridWidgetCellRenderer(), transitTimeColumnEditor);
        transitTimeColumn.setCheckable(false);
        transitTimeColumn.setMassChangeEnabled(true);

        // The Errors header is a literal string rather than a glossary lookup.
        AuTableColumn errorMessageColumn = new AuTableColumn("Errors", new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                // Reads the wrapper's error message directly, not the wrapped settings model. This
                // column therefore only needs the row to be an ImportDataModel.
                return ((ImportDataModel) obj).getErrorMessage();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((ImportDataModel) obj).setErrorMessage((String) value);
            }
        });
        // Only this column passes false to addColumn. It also skips setCheckable and
        // setMassChangeEnabled.
        addColumn(errorMessageColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        // The filter header is disabled after addColumn here, whereas the other columns disable it
        // before.
        errorMessageColumn.setFilterHeaderEnabled(false);

    }

    /**
     * Returns the field itself, the same map passed to the ship-to verifier. Callers put into it
     * the ship-to codes the grid should accept.
     */
    public Map getShiptoValidationMap() {
        return shiptoValidationMap;
    }

    /**
     * Returns the map given to the repcode verifier. Entries put here define which typed repcodes
     * are known.
     */
    public Map getRepcodeValidationMap() {
        return repcodeValidationMap;
    }

    /**
     * Returns the map whose key-set view backs the plant combo box. Its keys are the offered
     * plants.
     */
    public Map getPlantValidationMap() {
        return plantValidationMap;
    }

    /**
     * Returns the map whose keys back the truck type combo box.
     */
    public Map getTruckTypeValidationMap() {
        return truckTypeValidationMap;
    }

    /**
     * Returns the map whose keys back the unit-for-order combo box. As the accessor shows, those
     * keys are unit-for-order codes.
     */
    public Map getUnitForOrderValidationMap() {
        return unitForOrderValidationMap;
    }

    /**
     * Returns the map whose keys back the first calendar column's combo box.
     */
    public Map getCsoCalendarValidationMap() {
        return csoCalendarValidationMap;
    }

    /**
     * Returns the map whose keys back the order processing calendar combo box.
     */
    public Map getOpCalendarValidationMap() {
        return opCalendarValidationMap;
    }

    /**
     * Returns the map whose keys back the shipping calendar combo box. Each of the three calendar
     * getters returns a different map, so each calendar column can be given its own choices.
     */
    public Map getsCalendarValidationMap() {
        return sCalendarValidationMap;
    }

}
