/*
 * Builds the fixed column layout of a table whose rows are
 * ManagerMatDetControlLockRepForPlantModel objects, one brace block per column in the order they
 * are added. The first three columns override only getValue, so writes to them fall to
 * ObjectAccessor's own setValue, while the plant and both date columns read and write their
 * properties. The plant column carries a search-list action built from
 * MatdetcontrolModelDescriptorsFactory, and the date columns set control type 7 without any
 * pattern metadata.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForPlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingConstants;

public class ManagerMatDetControlLockRepForPlantModelDescriptor extends TableModelDescriptor {
    /**
     * Key for the plant column's ResultListActionData; the price-list plant assignment descriptor
     * declares a constant with the same name and value.
     */
    public static final String  SHOW_PLANT = "SHOW_PLANT";
    /**
     * The reflective checked exceptions in the throws clause pass straight through to the caller.
     */
    public ManagerMatDetControlLockRepForPlantModelDescriptor(String descriptorName)
            throws InvocationTargetException, NoSuchMethodException, InstantiationException,
            IllegalAccessException {
        // The super call must come first in Java, and the addColumn calls below depend on the base
        // state it creates.
        super(descriptorName);
        {
            // Only getValue is overridden, so the anonymous accessor keeps whatever setValue
            // ObjectAccessor itself supplies; the cast throws ClassCastException for a row of
            // another type.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPLANTFORM_MANAGERMATDETCONTROLLOCKREPFORPLANTMODEL_SALESORG), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForPlantModel)object).getSalesOrg();
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            // The second putConstraints argument rises by one per column, 0 through 5, matching
            // the order of addColumn calls.
            column.putConstraints(0,0);
            addColumn(column);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPLANTFORM_MANAGERMATDETCONTROLLOCKREPFORPLANTMODEL_REPCODE), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForPlantModel)object).getRepCode();
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,1);
            addColumn(column);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPLANTFORM_MANAGERMATDETCONTROLLOCKREPFORPLANTMODEL_GRDCODE), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    // Casting into a local first behaves the same as the inline casts in the other
                    // accessors.
                    ManagerMatDetControlLockRepForPlantModel line = (ManagerMatDetControlLockRepForPlantModel) object;
                    return line.getMaterialName();
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,2);
            addColumn(column);
        }

        {
            // The first column here that overrides setValue, so the plant value can be written
            // back to the row.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPLANTFORM_MANAGERMATDETCONTROLLOCKREPFORPLANTMODEL_PLANT), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForPlantModel)object).getPlant();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForPlantModel)o).setPlant((String) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,3);
            // Control type 3 is set only on this search-list column; the two date columns use 7.
            column.setEditableControlType(3);
            // The action data passes the SHOW_PLANT key, the Russian text "List of plants", an
            // empty string, the table descriptor for PLANT_FILTER_SEARCH_LIST_DS, the text "Open
            // list of plants" and the Swing centre alignment constant.
            column.setMetadata(new AuItemSelection.ResultListActionData(SHOW_PLANT, "Список заводов", "", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PLANT_FILTER_SEARCH_LIST_DS"), "Открыть cписок заводов", SwingConstants.CENTER));
            // This and each later column use the addColumn overload with true, while the three
            // read-only columns above use the one-argument form.
            addColumn(column, true);
        }

        {
            // The setter casts to AuDate, so null passes and any other type throws
            // ClassCastException.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPLANTFORM_MANAGERMATDETCONTROLLOCKREPFORPLANTMODEL_STARTDATE), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForPlantModel)object).getStartDate();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForPlantModel)o).setStartDate((AuDate) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            // No setMetadata call follows here, so, unlike the distribution channel descriptor,
            // the date columns carry no date pattern string.
            column.setEditableControlType(7);
            column.putConstraints(0,4);
            addColumn(column, true);
        }

        {
            // Same shape as the start date column, against the finish date property, placed last
            // at 0,5.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORPLANTFORM_MANAGERMATDETCONTROLLOCKREPFORPLANTMODEL_FINISHDATE), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForPlantModel)object).getFinishDate();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForPlantModel)o).setFinishDate((AuDate) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.setEditableControlType(7);
            column.putConstraints(0,5);
            addColumn(column, true);
        }


    }
}
