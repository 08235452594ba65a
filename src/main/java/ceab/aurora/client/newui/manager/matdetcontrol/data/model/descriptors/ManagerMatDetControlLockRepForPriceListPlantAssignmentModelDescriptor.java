/*
 * Builds the fixed column layout of a table whose rows are
 * ManagerMatDetControlLockRepForPriceListPlantAssignmentModel objects, seven columns added in
 * order with putConstraints positions 0,0 through 0,6. Each block pairs a Glossary label with an
 * ObjectAccessor that reads and writes one row property, casting values to String or AuDate. Two
 * columns, price list and plant, carry search-list actions built from
 * MatdetcontrolModelDescriptorsFactory with their own keys, and the two date columns use control
 * type 7 without a pattern. All setup runs in the constructor.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForPriceListPlantAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingConstants;

public class ManagerMatDetControlLockRepForPriceListPlantAssignmentModelDescriptor extends TableModelDescriptor {
    /**
     * Key for the price list column's search-list action, exposed as public static final alongside
     * SHOW_PLANT.
     */
    public static final String  SHOW_PRICELIST_TYPE = "SHOW_PRICELIST_TYPE";
    /**
     * Holds the same value as the SHOW_PLANT constant in the plant descriptor, and the plant
     * column below also uses the same PLANT_FILTER_SEARCH_LIST_DS descriptor name as that class.
     */
    public static final String  SHOW_PLANT = "SHOW_PLANT";
    /**
     * The reflective checked exceptions in the throws clause are not handled here and reach the
     * caller as thrown.
     */
    public ManagerMatDetControlLockRepForPriceListPlantAssignmentModelDescriptor(String descriptorName)
            throws InvocationTargetException, NoSuchMethodException, InstantiationException,
            IllegalAccessException {
        // Java requires the super call first, and each addColumn call below acts on the state it
        // sets up.
        super(descriptorName);
        {
            // Each column lives in its own brace block so the local name column can be reused;
            // getValue casts the row, so a row of another type throws ClassCastException.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_SALESORG), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)object).getSalesOrg();
                }

                // The String cast accepts null but throws ClassCastException for any other value
                // type, the same rule every text column here follows.
                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)o).setSalesOrg((String) o1);
                }
            });
            // All seven columns share the 150 and 350 widths, so a change to one alone makes it
            // differ from the rest.
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            // The second putConstraints argument rises by one per column, 0 through 6, in the same
            // order as the addColumn calls.
            column.putConstraints(0,0);
            addColumn(column);
        }

        {
            // Same read and write shape as the sales organisation column, against the rep code
            // property.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_REPCODE), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)object).getRepCode();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)o).setRepCode((String) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,1);
            addColumn(column);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_GRDCODE), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)object).getMaterialName();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)o).setGrdCode((String) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,2);
            addColumn(column);
        }

        {
            // The first of two search-list columns, reading and writing the price list property as
            // a String.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_PRICELIST), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)object).getPriceList();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)o).setPriceList((String) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,3);
            // Control type 3 marks the two search-list columns here, price list and plant; the
            // date columns use 7.
            column.setEditableControlType(3);
            // The action data passes the SHOW_PRICELIST_TYPE key, the Russian text "List of
            // regional price lists", an empty string, the table descriptor for
            // PRICELIST_TYPE_FILTER_SEARCH_LIST_DS, the text "Open list of regional price lists"
            // and the Swing centre alignment constant.
            column.setMetadata(new AuItemSelection.ResultListActionData(SHOW_PRICELIST_TYPE, "Список региональных прайс-листов", "", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS"), "Открыть список региональных прайс-листов", SwingConstants.CENTER));
            // From here on each column is added with the true flag, while the first three use the
            // one-argument addColumn.
            addColumn(column, true);
        }

        {
            // The second search-list column, reading and writing the plant property as a String,
            // at position 0,4.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_PLANT), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)object).getPlant();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)o).setPlant((String) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,4);
            column.setEditableControlType(3);
            // Built like the price list action but with the SHOW_PLANT key and the
            // PLANT_FILTER_SEARCH_LIST_DS descriptor, so the two lookups stay apart by key.
            column.setMetadata(new AuItemSelection.ResultListActionData(SHOW_PLANT, "Список заводов", "",MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PLANT_FILTER_SEARCH_LIST_DS"), "Открыть заводов", SwingConstants.CENTER));
            addColumn(column, true);
        }

        {
            // The setter casts to AuDate, so null passes and a value of another type throws
            // ClassCastException.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_STARTDATE), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)object).getStartDate();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)o).setStartDate((AuDate) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            // Control type 7 is set with no setMetadata call, so no date pattern string goes with
            // this column.
            column.setEditableControlType(7);
            column.putConstraints(0,5);
            addColumn(column, true);
        }

        {
            // Mirrors the start date column for the finish date property, with the same control
            // type and flag.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_FINISHDATE), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)object).getFinishDate();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForPriceListPlantAssignmentModel)o).setFinishDate((AuDate) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.setEditableControlType(7);
            // As the seventh column the finish date takes position 0,6, one past this class's
            // start date column.
            column.putConstraints(0,6);
            addColumn(column, true);
        }


    }
}
