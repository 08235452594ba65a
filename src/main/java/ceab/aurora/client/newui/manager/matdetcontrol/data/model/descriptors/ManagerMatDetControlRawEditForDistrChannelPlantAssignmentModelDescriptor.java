/*
 * Describes the editable table for ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel
 * rows as an ordered list of columns. Each column pairs a Glossary label with an ObjectAccessor
 * that casts the row to the model and the value to the setter's parameter type. The constructor
 * adds ten columns in block order: SalesOrg, RepCode and a combined GRD column, then two
 * list-backed columns for distribution channel and plant, then two dates and three Booleans. The
 * layout values match the distribution-channel descriptor, except that the plant column adds a
 * sixth position and every later column moves down by one.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModelDescriptor extends TableModelDescriptor {

    /**
     * Action key for the distribution-channel list. It has the same literal as the constant in the
     * distribution-channel descriptor, so both tables report one key for that list.
     */
    public static final String SHOW_DISTRIBUTION_CHANNEL  = "SHOW_DISTRIBUTION_CHANNEL";
    /**
     * Action key for the plant list, passed as the first argument of the plant column's
     * ResultListActionData.
     */
    public static final String SHOW_PLANT  = "SHOW_PLANT";

    /**
     * The four declared reflection exceptions are not caught here. A caller creating this
     * descriptor must handle or rethrow them.
     */
    public ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModelDescriptor( String descriptorName ) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);

        {
            // The label comes from Glossary when the constructor runs. A non-String value passed
            // to setValue throws ClassCastException before setSalesOrg is called.
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_SALESORG), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).getSalesOrg();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).setSalesOrg((String) value);
                }
            });
            // Text, list and date columns use title width 150 and field width 350. The Boolean
            // columns use 30 and 40.
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            // The second constraint value counts up one per column, from 0 here to 6 for the
            // finish date. The Boolean columns share 7.
            column.putConstraints(0,0,3,0,0);

            // SalesOrg, RepCode and the GRD column use the one-argument addColumn. Every later
            // column passes true as a second argument.
            addColumn(column);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_REPCODE), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).getRepCode();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).setRepCode((String) value);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,1,3,0,0);

            addColumn(column);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_GRDCODE), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    // The row is cast once and kept in a local, because the display value needs
                    // two getters on the same object.
                    ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am;

                    // Builds the shown text from GrdCode and MaterialName joined by
                    // space-dash-space. For example, code A1 and name Milk give "A1 - Milk". A
                    // null part appears as the text null, because Java string concatenation does
                    // that.
                    return model.getGrdCode() + " - " + model.getMaterialName();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).setGrdCode((String) value);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,2,3,0,0);

            addColumn(column);
        }

        {
            final AuGridObjectPair distributionChannelColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_DISTRIBUTIONCHANNEL), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).getDistributionChannel();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).setDistributionChannel((String) value);
                }
            });
            distributionChannelColumn.setTitleWidth(150);
            distributionChannelColumn.setFieldWidth(350);
            distributionChannelColumn.putConstraints(0,3,3,0,0);
            // Control type 3 with ResultListActionData metadata is used for both list-backed
            // columns here: distribution channel and plant.
            distributionChannelColumn.setEditableControlType(3);
            // Carries SHOW_DISTRIBUTION_CHANNEL, Russian captions meaning "list of distribution
            // channels" and "open the list of distribution channels", an empty string, a
            // factory-built descriptor for DISTR_CHANNEL_FILTER_SEARCH_LIST_DS, and 0. The
            // arguments are the same as in the distribution-channel descriptor.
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
            // The plant column has no counterpart in the distribution-channel descriptor. Adding
            // it here is why the dates and Booleans sit one position further down than there.
            final AuGridObjectPair plantColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_PLANT), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    // Reads and writes Plant as a plain String. The list action attached below
                    // does not touch this accessor.
                    return ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).getPlant();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).setPlant((String) value);
                }
            });
            plantColumn.setTitleWidth(150);
            plantColumn.setFieldWidth(350);
            plantColumn.putConstraints(0,4,3,0,0);
            plantColumn.setEditableControlType(3);
            // Carries SHOW_PLANT, a Russian caption meaning "list of plants", an empty string, a
            // factory-built descriptor for PLANT_FILTER_SEARCH_LIST_DS, a second Russian caption,
            // and 0. The factory runs each time this descriptor is constructed.
            plantColumn.setMetadata(new AuItemSelection.ResultListActionData(
                    SHOW_PLANT,
                    "Список заводов",
                    "",
                    MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PLANT_FILTER_SEARCH_LIST_DS"),
                    "Открыть заводов",
                    0)
            );

            addColumn(plantColumn, true);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_STARTDATE), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).getStartDate();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).setStartDate((AuDate) value);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            // Position 5 follows the plant column's 4. The finish date below takes 6.
            column.putConstraints(0,5,3,0,0);
            // Date columns cast values to AuDate and pass the pattern dd.MM.yyyy, which is day,
            // month and four-digit year separated by dots.
            column.setEditableControlType(7);
            column.setMetadata("dd.MM.yyyy");

            addColumn(column, true);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_FINISHDATE), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).getFinishDate();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).setFinishDate((AuDate) value);
                }
            });
            column.setTitleWidth(150);
            column.setFieldWidth(350);
            column.putConstraints(0,6,3,0,0);
            column.setEditableControlType(7);
            column.setMetadata("dd.MM.yyyy");

            addColumn(column, true);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_PALLETS), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    // The Boolean columns cast the value to Boolean. Any other type throws
                    // ClassCastException before setPallets runs.
                    return ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).getPallets();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).setPallets((Boolean) value);
                }
            });
            column.setTitleWidth(30);
            column.setFieldWidth(40);
            column.setEditableControlType(4);
            // Uses the two-argument putConstraints. Pallets, Layers and Cases take first values 0,
            // 1 and 2 with the shared second value 7, one past the finish date's 6.
            column.putConstraints(0,7);

            addColumn(column, true);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_LAYERS), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).getLayers();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).setLayers((Boolean) value);
                }
            });
            column.setTitleWidth(30);
            column.setFieldWidth(40);
            column.setEditableControlType(4);
            column.putConstraints(1,7);

            addColumn(column, true);
        }

        {
            AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_CASES), new ObjectAccessor() {
                @Override
                public Object getValue( Object am ) throws Exception {
                    return ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).getCases();
                }

                @Override
                public void setValue( Object am, Object value ) throws Exception {
                    ((ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel) am).setCases((Boolean) value);
                }
            });
            column.setTitleWidth(30);
            column.setFieldWidth(40);
            column.setEditableControlType(4);
            // Cases closes the row of three Booleans at first value 2 and is the last column
            // registered.
            column.putConstraints(2,7);

            addColumn(column, true);
        }
    }
}
