/*
 * Describes the editable table for ManagerMatDetControlRawEditForDistrChModel rows as an ordered
 * list of columns. Each column pairs a label looked up in Glossary with an ObjectAccessor that
 * reads or writes one model property by casting the row object. The constructor builds nine
 * columns in the order of the blocks below and registers each with the inherited addColumn, so
 * that order is the column order. SalesOrg, RepCode and GrdString come first, then a
 * distribution-channel column backed by a selectable list, then two date columns and three Boolean
 * columns. Every accessor assumes the row is this model type and the value matches the setter's
 * parameter type; anything else throws ClassCastException.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForDistrChModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class ManagerMatDetControlRawEditForDistrChModelDescriptor extends TableModelDescriptor {

    /**
     * Action key passed as the first argument of the distribution-channel column's
     * ResultListActionData. The plant-assignment descriptor declares the same literal, so both
     * tables report the same key for this list.
     */
    public static final String SHOW_DISTRIBUTION_CHANNEL  = "SHOW_DISTRIBUTION_CHANNEL";

    /**
     * Declares four checked reflection exceptions and catches none of them, so whoever creates
     * this descriptor must handle or rethrow them.
     */
    public ManagerMatDetControlRawEditForDistrChModelDescriptor( String descriptorName ) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);

        {
            // The label text is fetched from Glossary once, when this constructor runs. The
            // accessor casts the row to the model and the incoming value to String, so a
            // non-String value fails with ClassCastException before setSalesOrg is reached.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORM_MANAGERMATDETCONTROLRAWEDITMODEL_SALESORG), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChModel) am).getSalesOrg();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChModel) am).setSalesOrg((String) value);
                }
            });
            // Text and date columns all use title width 150 and field width 350. The three Boolean
            // columns at the end use 30 and 40 instead.
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            // Across the columns the second constraint value rises by one: 0 here, 1 for RepCode,
            // up to 5 for the finish date. The Boolean columns all share 6 and differ in the first
            // value instead.
            column.putConstraints(0,0,3,0,0);

            // The first three columns use the one-argument addColumn. The other six pass true as a
            // second argument.
            addColumn(column);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORM_MANAGERMATDETCONTROLRAWEDITMODEL_REPCODE), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChModel) am).getRepCode();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChModel) am).setRepCode((String) value);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,1,3,0,0);

            addColumn(column);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORM_MANAGERMATDETCONTROLRAWEDITMODEL_GRDCODE), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    // Reads and writes the single GrdString property unchanged. The
                    // plant-assignment descriptor instead joins two properties for display.
                    return ((ManagerMatDetControlRawEditForDistrChModel) am).getGrdString();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChModel) am).setGrdString((String) value);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,2,3,0,0);

            addColumn(column);
        }

        {
            final AuGridObjectPair distributionChannelColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORM_MANAGERMATDETCONTROLRAWEDITMODEL_DISTRIBUTIONCHANNEL), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChModel) am).getDistributionChannel();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChModel) am).setDistributionChannel((String) value);
                }
            });
            distributionChannelColumn.setTitleWidth(150);
            distributionChannelColumn.setFieldWidth(350);
            distributionChannelColumn.putConstraints(0,3,3,0,0);
            // Control type 3 is paired with ResultListActionData metadata. The date columns use
            // type 7 with a pattern string, and the Boolean columns use type 4 with no metadata.
            distributionChannelColumn.setEditableControlType(3);
            // The action data holds the SHOW_DISTRIBUTION_CHANNEL key, a Russian caption meaning
            // "list of distribution channels", an empty string, a table descriptor from the
            // factory for DISTR_CHANNEL_FILTER_SEARCH_LIST_DS, a Russian caption meaning "open the
            // list of distribution channels", and 0. The factory is called each time this
            // descriptor is constructed.
            distributionChannelColumn.setMetadata(new AuItemSelection.ResultListActionData(
                    SHOW_DISTRIBUTION_CHANNEL,
                    "Список каналов сбыта",
                    "",
                    MatdetcontrolModelDescriptorsFactory.createTableDescriptor("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS"),
                    "Открыть список каналов сбыта",
                    0)
            );

            addColumn(distributionChannelColumn, true);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORM_MANAGERMATDETCONTROLRAWEDITMODEL_STARTDATE), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChModel) am).getStartDate();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChModel) am).setStartDate((AuDate) value);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,4,3,0,0);
            // Date columns cast the value to AuDate and carry the pattern dd.MM.yyyy as metadata.
            // That pattern is a two-digit day, a two-digit month and a four-digit year, separated
            // by dots.
            column.setEditableControlType(7);
            column.setMetadata("dd.MM.yyyy");

            addColumn(column, true);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORM_MANAGERMATDETCONTROLRAWEDITMODEL_FINISHDATE), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChModel) am).getFinishDate();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChModel) am).setFinishDate((AuDate) value);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,5,3,0,0);
            column.setEditableControlType(7);
            column.setMetadata("dd.MM.yyyy");

            addColumn(column, true);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORM_MANAGERMATDETCONTROLRAWEDITMODEL_PALLETS), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    // The Boolean columns cast the incoming value to Boolean before calling the
                    // setter. A String or AuDate value here throws ClassCastException.
                    return ((ManagerMatDetControlRawEditForDistrChModel) am).getPallets();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChModel) am).setPallets((Boolean) value);
                }
            });
            column.setTitleWidth(30);
            column.setFieldWidth(40);
            column.setEditableControlType(4);
            // Uses the two-argument putConstraints. Pallets, Layers and Cases take first values 0,
            // 1 and 2 with the shared second value 6, one past the finish date's 5.
            column.putConstraints(0,6);

            addColumn(column, true);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORM_MANAGERMATDETCONTROLRAWEDITMODEL_LAYERS), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChModel) am).getLayers();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChModel) am).setLayers((Boolean) value);
                }
            });
            column.setTitleWidth(30);
            column.setFieldWidth(40);
            column.setEditableControlType(4);
            column.putConstraints(1,6);

            addColumn(column, true);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORM_MANAGERMATDETCONTROLRAWEDITMODEL_CASES), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChModel) am).getCases();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChModel) am).setCases((Boolean) value);
                }
            });
            column.setTitleWidth(30);
            column.setFieldWidth(40);
            column.setEditableControlType(4);
            // Cases is the last column added, so any column appended after this block gets
            // registered after it.
            column.putConstraints(2,6);

            addColumn(column, true);
        }
    }
}
