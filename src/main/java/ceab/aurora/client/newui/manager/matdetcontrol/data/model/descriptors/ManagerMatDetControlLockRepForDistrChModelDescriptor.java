/*
 * Builds the fixed column layout of a table whose rows are
 * ManagerMatDetControlLockRepForDistrChModel objects. Each of the six blocks pairs a Glossary
 * label with an ObjectAccessor that reads and writes one row property, gives the column its widths
 * and a putConstraints position, and adds it. The distribution channel column carries a
 * search-list action built from MatdetcontrolModelDescriptorsFactory, and the two date columns
 * carry a date pattern. Everything happens in the constructor, so the columns exist as soon as the
 * object is built.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForDistrChModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingConstants;

public class ManagerMatDetControlLockRepForDistrChModelDescriptor extends TableModelDescriptor {
    /**
     * Key passed as the first argument of the distribution channel column's ResultListActionData;
     * being public static final it can be referenced from outside this class.
     */
    public static final String  SHOW_DISTRIBUTION_CHANNEL = "SHOW_DISTRIBUTION_CHANNEL";
    /**
     * The reflective checked exceptions in the throws clause are not caught here, so any of them
     * reaches whoever constructs the descriptor.
     */
    public ManagerMatDetControlLockRepForDistrChModelDescriptor(String descriptorName)
            throws InvocationTargetException, NoSuchMethodException, InstantiationException,
            IllegalAccessException {
        // Java requires the super call first, and every addColumn call below runs on the base
        // state it sets up.
        super(descriptorName);
        {
            // Each column sits in its own brace block so the local name column can be declared
            // again in the next block; getValue casts the row, so a row of any other type throws
            // ClassCastException.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORDISTRCHFORM_MANAGERMATDETCONTROLLOCKREPFORDISTRCHMODEL_SALESORG), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForDistrChModel)object).getSalesOrg();
                }

                // The cast to String lets null through but throws ClassCastException for a value
                // of any other type.
                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForDistrChModel)o).setSalesOrg((String) o1);
                }
            });
            // Every column in this descriptor uses the same 150 and 350 widths, so changing one
            // column alone makes it differ from the rest.
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            // The second putConstraints argument rises by one per column, 0 through 5, in the same
            // order the columns are added.
            column.putConstraints(0,0);
            addColumn(column);
        }

        {
            // Same read and write shape as the sales organisation column, against the rep code
            // property.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORDISTRCHFORM_MANAGERMATDETCONTROLLOCKREPFORDISTRCHMODEL_REPCODE), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForDistrChModel)object).getRepCode();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForDistrChModel)o).setRepCode((String) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,1);
            addColumn(column);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORDISTRCHFORM_MANAGERMATDETCONTROLLOCKREPFORDISTRCHMODEL_GRDCODE), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForDistrChModel)object).getMaterialName();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForDistrChModel)o).setGrdCode((String) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,2);
            addColumn(column);
        }

        {
            // Read and write go through the distribution channel property, with String values as
            // in the text columns.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORDISTRCHFORM_MANAGERMATDETCONTROLLOCKREPFORDISTRCHMODEL_DISTRIBUTIONCHANNEL), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForDistrChModel)object).getDistributionChannel();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForDistrChModel)o).setDistributionChannel((String) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,3);
            // Control type 3 appears here only on this search-list column, while both date columns
            // below use 7.
            column.setEditableControlType(3);
            // The action data takes SHOW_DISTRIBUTION_CHANNEL as its key, the Russian text "List
            // of sales channels", an empty string, the table descriptor for
            // DISTR_CHANNEL_FILTER_SEARCH_LIST_DS, the text "Open list of sales channels" and the
            // Swing centre alignment constant.
            column.setMetadata(new AuItemSelection.ResultListActionData(SHOW_DISTRIBUTION_CHANNEL, "Список каналов сбыта", "", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS"), "Открыть список каналов сбыта", SwingConstants.CENTER));
            // Unlike the first three columns, this and each later column is added with the extra
            // true flag, the same three that also set an editable control type.
            addColumn(column, true);
        }

        {
            // The setter casts to AuDate, so a String or other type handed in throws
            // ClassCastException while null passes.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORDISTRCHFORM_MANAGERMATDETCONTROLLOCKREPFORDISTRCHMODEL_STARTDATE), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForDistrChModel)object).getStartDate();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForDistrChModel)o).setStartDate((AuDate) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,4);
            column.setEditableControlType(7);
            // The pattern reads as two-digit day, two-digit month and four-digit year separated by
            // dots, in SimpleDateFormat letters.
            column.setMetadata("dd.MM.yyyy");
            addColumn(column, true);
        }

        {
            // Mirrors the start date column for the finish date property, with the same control
            // type, pattern and flag.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORDISTRCHFORM_MANAGERMATDETCONTROLLOCKREPFORDISTRCHMODEL_FINISHDATE), new ObjectAccessor() {
                public Object getValue(Object object) throws Exception {
                    return ((ManagerMatDetControlLockRepForDistrChModel)object).getFinishDate();
                }

                @Override
                public void setValue(Object o, Object o1) throws Exception {
                    ((ManagerMatDetControlLockRepForDistrChModel)o).setFinishDate((AuDate) o1);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,5);
            column.setEditableControlType(7);
            column.setMetadata("dd.MM.yyyy");
            // The finish date is the last column, at position 0,5.
            addColumn(column, true);
        }


    }
}
