/*
 * Builds the column layout of a sixteen-column detail table over
 * ManagerMatDetControlForPlantAssignmentMatDetModel rows. Each AuTableColumn combines a Glossary
 * label, an ObjectAccessor that casts the row and returns one getter's value, and, for three
 * columns, a numeric third constructor argument. addColumn then registers each column together
 * with its own new MatDetControlGroupTableCellRenderer. The columns run from user, activity level
 * and level, through the codes, material, channel, plant, price list, client and address, to the
 * start and finish dates and the pallets, layers and cases values. Every label key comes from the
 * MANAGERMATDETCONTROLLISTFORM detail-list group rather than a plant-assignment group.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.MatDetControlGroupTableCellRenderer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPlantAssignmentMatDetModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlForPlantAssignmentMatDetModelDescriptor extends TableModelDescriptor {

    /**
     * All work happens in the constructor. The name goes to TableModelDescriptor, and then the
     * sixteen columns are added in the fixed sequence below, which is the sequence in which
     * addColumn receives them.
     */
    public ManagerMatDetControlForPlantAssignmentMatDetModelDescriptor(String name) {
        super(name);

        AuTableColumn user = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_USER), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                // The anonymous accessor holds no state. A row of another class fails the cast
                // with ClassCastException, which passes on through the throws Exception clause,
                // and a null returned by the getter is passed back as is.
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getUserName();
            }
        }, 120);
        // A separate renderer instance is created for each of the sixteen addColumn calls, so no
        // renderer object is shared between columns.
        addColumn(user, new MatDetControlGroupTableCellRenderer());

        // This column also passes 120 as the third constructor argument, the same value as the
        // user column.
        AuTableColumn activatyLevel = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ACTIVTYLEVEL), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                // The model method is spelled getActivitylevel with a lowercase l, and this call
                // must match that exact name to compile.
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getActivitylevel();
            }
        }, 120);
        addColumn(activatyLevel, new MatDetControlGroupTableCellRenderer());

        // From level onward the two-argument AuTableColumn constructor is used. The one exception
        // is materialName, which passes 360.
        AuTableColumn level = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LEVEL), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getLevel();
            }
        });
        addColumn(level, new MatDetControlGroupTableCellRenderer());

        AuTableColumn repCode = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_REPCODE), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getRepCode();
            }
        });
        addColumn(repCode, new MatDetControlGroupTableCellRenderer());

        AuTableColumn sapCode = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_SAPCODE), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getSapCode();
            }
        });
        addColumn(sapCode, new MatDetControlGroupTableCellRenderer());

        AuTableColumn materialName = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_MATERIALNAME), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getMaterialName();
            }
        }, 360);
        addColumn(materialName, new MatDetControlGroupTableCellRenderer());

        AuTableColumn DistributionChannel = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_DISTRIBUTIONCHANNEL), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getDistributionChannel();
            }
        });
        addColumn(DistributionChannel, new MatDetControlGroupTableCellRenderer());

        AuTableColumn plant = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PLANT), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getPlant();
            }
        });
        addColumn(plant, new MatDetControlGroupTableCellRenderer());

        AuTableColumn priceList = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PRICELIST), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getPriceList();
            }
        });
        addColumn(priceList, new MatDetControlGroupTableCellRenderer());

        AuTableColumn client = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CLIENT), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getClient();
            }
        });
        addColumn(client, new MatDetControlGroupTableCellRenderer());

        AuTableColumn address = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ADDRESS), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getAddress();
            }
        });
        addColumn(address, new MatDetControlGroupTableCellRenderer());

        // The date is returned exactly as the model's getter gives it, and no formatting or
        // conversion happens in this accessor; the same holds for finishDate.
        AuTableColumn startDate = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_STARTDATE), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getStartDate();
            }
        });
        addColumn(startDate, new MatDetControlGroupTableCellRenderer());

        AuTableColumn finishDate = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_FINISHDATE), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getFinishDate();
            }
        });
        addColumn(finishDate, new MatDetControlGroupTableCellRenderer());

        // Pallets, layers and cases are the last three columns, added after the two dates, and
        // each returns its getter's value without change.
        AuTableColumn pallets = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PALLETS), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getPallets();
            }
        });
        addColumn(pallets, new MatDetControlGroupTableCellRenderer());

        AuTableColumn layers = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LAYERS), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getLayers();
            }
        });
        addColumn(layers, new MatDetControlGroupTableCellRenderer());

        AuTableColumn cases = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CASES), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) throws Exception {
                return ((ManagerMatDetControlForPlantAssignmentMatDetModel) object).getCases();
            }
        });
        // cases is the sixteenth and last column. Adding a column after it, or reordering these
        // calls, changes the order in which addColumn receives the columns.
        addColumn(cases, new MatDetControlGroupTableCellRenderer());
    }
}
