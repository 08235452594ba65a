/*
 * Describes the editable grid for MassCopyToModel rows. The constructor builds thirteen columns in
 * a fixed order, and each pairs a Glossary label with an anonymous ObjectAccessor that reads and
 * writes one String property of the row. The first two columns use the five-argument
 * putConstraints form and nothing else. Eight lookup columns set editable control type 3 and
 * attach a ResultListActionData, whose table descriptor MassoperationsModelDescriptorsFactory
 * builds from a name key. The last three kinds of columns are free-text columns that set
 * clear-text-on-click instead.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.massoperations.data.model.MassCopyToModel;
import compass.aurora.client.newui.compass.massoperations.data.model.MassoperationsModelDescriptorsFactory;
import compass.aurora.client.newui.widget.AuItemSelection;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

/**
 * Holds no fields of its own and does all setup in the constructor, so every new instance rebuilds
 * its column list and calls the factory once for each of its eight lookup columns.
 */
public class MassCopyToModelDescriptor extends TableModelDescriptor {

    /**
     * The declared reflection exceptions are not caught anywhere in this constructor, so a caller
     * that creates the descriptor must handle them, and a failure part-way through returns no
     * instance.
     */
    public MassCopyToModelDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);
        { //compassShiptoBOShiptoColumn
            // Each column lives in its own brace block so that its local variable and anonymous
            // accessor are scoped to that block; a block can be copied or reordered without
            // clashing with a variable name in another block.
            AuGridObjectPair compassShiptoBOShiptoColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSSHIPTOBOSHIPTO),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            // The grid row is cast to MassCopyToModel, so a row of any other class
                            // fails here with ClassCastException whenever the grid reads the cell.
                            return ((MassCopyToModel) instance).getCompassShiptoBOShipto();
                        }

                        // Edited values are cast to String before they are stored: a null passes
                        // the cast unchanged, while a non-String value such as an Integer throws
                        // ClassCastException. Every setter in this descriptor follows the same
                        // rule.
                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setCompassShiptoBOShipto((String) value);
                        }
                    });
            // This column and the next one are the only columns that use the five-argument
            // putConstraints form. Both share the trailing values 2, 0, 250, and only the second
            // argument differs: 0 here and 1 for the repcode column.
            compassShiptoBOShiptoColumn.putConstraints(0, 0, 2, 0, 250);
            // Columns are registered in block order, so moving a block changes where its addColumn
            // call falls in that sequence.
            addColumn(compassShiptoBOShiptoColumn, true);
        }
        { //compassRepcodeBORepcodeColumn
            // Mirrors the ship-to column: a plain String property with no editable control type,
            // no lookup list and no clear-on-click flag.
            AuGridObjectPair compassRepcodeBORepcodeColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODE),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            return ((MassCopyToModel) instance).getCompassRepcodeBORepcode();
                        }

                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setCompassRepcodeBORepcode((String) value);
                        }
                    });
            compassRepcodeBORepcodeColumn.putConstraints(0, 1, 2, 0, 250);
            addColumn(compassRepcodeBORepcodeColumn, true);
        }

        {
            // The status is held as text through getShiptoStatusTxt and setShiptoStatusTxt, so
            // this column moves a String and no typed status value.
            AuGridObjectPair shiptoStatusColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_SHIPTOSTATUS),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            return ((MassCopyToModel) instance).getShiptoStatusTxt();
                        }

                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setShiptoStatusTxt((String) value);
                        }
                    });
            // From here on putConstraints takes only two arguments. The first is 0 up to the plant
            // column and 1 from truck type onward; the second runs 2 to 7 and then 2 to 6.
            // Together with the first two columns, every column has a distinct pair.
            shiptoStatusColumn.putConstraints(0, 2);
            // Control type 3 is set on exactly the columns that also receive a
            // ResultListActionData, so the editor type and the lookup list always come together.
            shiptoStatusColumn.setEditableControlType(3);
            // The factory builds the list's table descriptor from the name string, and that string
            // is the only link between this column and its list.
            shiptoStatusColumn.setMetadata(new AuItemSelection.ResultListActionData("", "Open list", "", MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCOPYSHIPTOSTATUS_MODEL_LIST_DS"), "Open list", 0));
            addColumn(shiptoStatusColumn, true);
        }
        { //compassCSOCalendarBOCalendarNameColumn
            // The CSO calendar column is the first of three calendar columns (CSO, S and OP). All
            // three follow the same lookup pattern and differ only in their accessor methods and
            // list name.
            AuGridObjectPair compassCSOCalendarBOCalendarNameColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_CSO_COMPASSCALENDARBOCALENDARNAME),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            return ((MassCopyToModel) instance).getCompassCSOCalendarBOCalendarName();
                        }

                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setCompassCSOCalendarBOCalendarName((String) value);
                        }
                    });
            compassCSOCalendarBOCalendarNameColumn.putConstraints(0, 3);
            compassCSOCalendarBOCalendarNameColumn.setEditableControlType(3);
            compassCSOCalendarBOCalendarNameColumn.setMetadata(new AuItemSelection.ResultListActionData("", "Open list", "", MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCOPYCSOCALENDAR_MODEL_LIST_DS"), "Open list", 0));
            addColumn(compassCSOCalendarBOCalendarNameColumn, true);
        }
        {
            // Built the same way as the ship-to status column, but it reads the repcode status
            // text and uses its own list name.
            AuGridObjectPair repcodeStatusColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODESTATUS),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            return ((MassCopyToModel) instance).getRepcodeStatusTxt();
                        }

                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setRepcodeStatusTxt((String) value);
                        }
                    });
            repcodeStatusColumn.putConstraints(0, 4);
            repcodeStatusColumn.setEditableControlType(3);
            repcodeStatusColumn.setMetadata(new AuItemSelection.ResultListActionData("", "Open list", "", MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCOPYREPCODESTATUS_MODEL_LIST_DS"), "Open list", 0));
            addColumn(repcodeStatusColumn, true);
        }
        {
            // The accessor reads and writes the unit-for-order code through the
            // ...UnitForOrderCode methods, so the cell holds the code string while the label key
            // refers to the name.
            AuGridObjectPair compassUnitForOrderBOUnitForOrderNameColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSUNITFORORDERBOUNITFORORDERNAME),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            return ((MassCopyToModel) instance).getCompassUnitForOrderBOUnitForOrderCode();
                        }

                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setCompassUnitForOrderBOUnitForOrderCode((String) value);
                        }
                    });
            compassUnitForOrderBOUnitForOrderNameColumn.putConstraints(0, 5);
            compassUnitForOrderBOUnitForOrderNameColumn.setEditableControlType(3);
            compassUnitForOrderBOUnitForOrderNameColumn.setMetadata(new AuItemSelection.ResultListActionData("", "Open list", "", MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCOPYUNITFORORDER_MODEL_LIST_DS"), "Open list", 0));
            addColumn(compassUnitForOrderBOUnitForOrderNameColumn, true);
        }
        {
            // Safety stock travels as text through getSafetyStockTxt and setSafetyStockTxt; this
            // accessor stores whatever String the editor supplies without parsing it.
            AuGridObjectPair safetyStockColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_SAFETYSTOCK),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            return ((MassCopyToModel) instance).getSafetyStockTxt();
                        }

                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setSafetyStockTxt((String) value);
                        }
                    });
            safetyStockColumn.putConstraints(0, 6);
            // Clear-on-click is set only on the three free-text columns (safety stock, order
            // processing time and transit time), and none of them gets a lookup list or a control
            // type.
            safetyStockColumn.setClearTextOnCLick(true);
            addColumn(safetyStockColumn, true);
        }
        {
            // The plant column is the last column whose first putConstraints argument is 0, at
            // pair (0, 7).
            AuGridObjectPair compassPlantBOPlantColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_PLANT),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            return ((MassCopyToModel) instance).getCompassPlantBOPlant();
                        }

                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setCompassPlantBOPlant((String) value);
                        }
                    });
            compassPlantBOPlantColumn.putConstraints(0, 7);
            compassPlantBOPlantColumn.setEditableControlType(3);
            compassPlantBOPlantColumn.setMetadata(new AuItemSelection.ResultListActionData("", "Open list", "", MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCOPYPLANT_MODEL_LIST_DS"), "Open list", 0));
            addColumn(compassPlantBOPlantColumn, true);
        }
        {
            AuGridObjectPair compassTruckTypeBOTruckTypeNameColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSTRUCKTYPEBOTRUCKTYPENAME),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            return ((MassCopyToModel) instance).getCompassTruckTypeBOTruckTypeName();
                        }

                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setCompassTruckTypeBOTruckTypeName((String) value);
                        }
                    });
            // The first putConstraints argument switches from 0 to 1 here, and the second starts
            // again at 2 rather than 0.
            compassTruckTypeBOTruckTypeNameColumn.putConstraints(1, 2);
            compassTruckTypeBOTruckTypeNameColumn.setEditableControlType(3);
            compassTruckTypeBOTruckTypeNameColumn.setMetadata(new AuItemSelection.ResultListActionData("", "Open list", "", MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCOPYTRUCKTYPE_MODEL_LIST_DS"), "Open list", 0));
            addColumn(compassTruckTypeBOTruckTypeNameColumn, true);
        }
        {
            // The S calendar column reuses the calendar lookup pattern with its own accessor pair
            // and the MASSCOPYSCALENDAR list name.
            AuGridObjectPair compassSCalendarBOCalendarNameColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_S_COMPASSCALENDARBOCALENDARNAME),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            return ((MassCopyToModel) instance).getCompassSCalendarBOCalendarName();
                        }

                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setCompassSCalendarBOCalendarName((String) value);
                        }
                    });
            compassSCalendarBOCalendarNameColumn.putConstraints(1, 3);
            compassSCalendarBOCalendarNameColumn.setEditableControlType(3);
            compassSCalendarBOCalendarNameColumn.setMetadata(new AuItemSelection.ResultListActionData("", "Open list", "", MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCOPYSCALENDAR_MODEL_LIST_DS"), "Open list", 0));
            addColumn(compassSCalendarBOCalendarNameColumn, true);
        }
        {
            // The OP calendar column repeats the same pattern with the MASSCOPYOPCALENDAR list
            // name.
            AuGridObjectPair compassOPCalendarBOCalendarNameColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_OP_COMPASSCALENDARBOCALENDARNAME),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            return ((MassCopyToModel) instance).getCompassOPCalendarBOCalendarName();
                        }

                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setCompassOPCalendarBOCalendarName((String) value);
                        }
                    });
            compassOPCalendarBOCalendarNameColumn.putConstraints(1, 4);
            compassOPCalendarBOCalendarNameColumn.setEditableControlType(3);
            compassOPCalendarBOCalendarNameColumn.setMetadata(new AuItemSelection.ResultListActionData("", "Open list", "", MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCOPYOPCALENDAR_MODEL_LIST_DS"), "Open list", 0));
            addColumn(compassOPCalendarBOCalendarNameColumn, true);
        }
        {
            // Order processing time is stored as text in the same way as safety stock and uses the
            // same clear-on-click setting.
            AuGridObjectPair orderProcessingTimeColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_ORDERPROCESSINGTIME),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            return ((MassCopyToModel) instance).getOrderProcessingTimeTxt();
                        }

                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setOrderProcessingTimeTxt((String) value);
                        }
                    });
            orderProcessingTimeColumn.putConstraints(1, 5);
            orderProcessingTimeColumn.setClearTextOnCLick(true);
            addColumn(orderProcessingTimeColumn, true);
        }
        {
            AuGridObjectPair transitTimeColumn = new AuGridObjectPair(
                    Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_TRANSITTIME),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object instance) throws Exception {
                            return ((MassCopyToModel) instance).getTransitTimeTxt();
                        }

                        @Override
                        public void setValue(Object instance, Object value) throws Exception {
                            ((MassCopyToModel) instance).setTransitTimeTxt((String) value);
                        }
                    });
            // Transit time is the last column added, and it closes the layout at pair (1, 6).
            transitTimeColumn.putConstraints(1, 6);
            transitTimeColumn.setClearTextOnCLick(true);
            addColumn(transitTimeColumn, true);
        }
    }
}
