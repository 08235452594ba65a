/*
 * Defines the columns of a read-only table of
 * ManagerMatDetControlForDistrChannelPlantAssignmentModel rows: sixteen AuTableColumn objects, one
 * per row property, from user name through pallets, layers and cases. Each column takes its header
 * from Glossary and an ObjectAccessor that overrides only getValue, so this descriptor shows cells
 * but never writes them back. Every column is registered together with its own new
 * MatDetControlGroupTableCellRenderer. Three columns pass a third int argument to the constructor,
 * and the rest use the two-argument form.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.MatDetControlGroupTableCellRenderer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlForDistrChannelPlantAssignmentModelDescriptor extends TableModelDescriptor {

    /**
     * The name goes to the superclass first, and the sixteen columns are then added one after
     * another in this constructor; nothing else in this class adds or removes columns.
     */
    public ManagerMatDetControlForDistrChannelPlantAssignmentModelDescriptor(String name) {
        super(name);
        // User name and activity level pass 120 as the constructor's third argument, while most
        // later columns omit it.
        final AuTableColumn UserNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_USERNAME), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                // Every accessor casts the row to the assignment model, so a row of another type
                // throws ClassCastException, which the declared throws Exception lets propagate.
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getUserName();
            }

        }, 120);
        // A separate renderer object is created for each column instead of one shared instance, so
        // any state a renderer keeps belongs to its own column.
        addColumn(UserNameColumn, new MatDetControlGroupTableCellRenderer());

        final AuTableColumn ActivitylevelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_ACTIVITYLEVEL), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getActivitylevel();
            }

        }, 120);
        addColumn(ActivitylevelColumn, new MatDetControlGroupTableCellRenderer());

        // From the level column on, columns use the two-argument constructor, except material name
        // further down.
        final AuTableColumn levelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_LEVEL), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getLevel();
            }

        });
        addColumn(levelColumn, new MatDetControlGroupTableCellRenderer());

        final AuTableColumn repCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_REPCODE), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getRepCode();
            }

        });
        addColumn(repCodeColumn, new MatDetControlGroupTableCellRenderer());

        final AuTableColumn sapCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_SAPCODE), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getSapCode();
            }

        });
        addColumn(sapCodeColumn, new MatDetControlGroupTableCellRenderer());

        // Material name passes 360, three times the 120 given to the first two columns and the
        // largest such value in this descriptor.
        final AuTableColumn materialNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_MATERIALNAME), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getMaterialName();
            }

        }, 360);
        addColumn(materialNameColumn, new MatDetControlGroupTableCellRenderer());

        // Distribution channel and plant follow the material columns and, like them, carry only a
        // getter and the shared renderer class.
        final AuTableColumn DistributionChannelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_DISTRIBUTIONCHANNEL), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getDistributionChannel();
            }

        });
        addColumn(DistributionChannelColumn, new MatDetControlGroupTableCellRenderer());

        final AuTableColumn plantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_PLANT), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getPlant();
            }

        });
        addColumn(plantColumn, new MatDetControlGroupTableCellRenderer());

        // Price list, client and address are plain read-only columns with no extra constructor
        // argument.
        final AuTableColumn priceListColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_PRICELIST), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getPriceList();
            }

        });
        addColumn(priceListColumn, new MatDetControlGroupTableCellRenderer());

        final AuTableColumn clientColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_CLIENT), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getClient();
            }

        });
        addColumn(clientColumn, new MatDetControlGroupTableCellRenderer());

        final AuTableColumn addressColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_ADDRESS), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getAddress();
            }

        });
        addColumn(addressColumn, new MatDetControlGroupTableCellRenderer());

        // Unlike the edit form, this descriptor sets no date pattern or control type on the start
        // and finish dates; the column gets the model's getter value as is.
        final AuTableColumn startDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_STARTDATE), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getStartDate();
            }

        });
        addColumn(startDateColumn, new MatDetControlGroupTableCellRenderer());

        final AuTableColumn finishDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_FINISHDATE), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getFinishDate();
            }

        });
        addColumn(finishDateColumn, new MatDetControlGroupTableCellRenderer());

        // Pallets, layers and cases close the table in the same order as the flag pairs in the
        // edit descriptor.
        final AuTableColumn palletsColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_PALLETS), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getPallets();
            }

        });
        addColumn(palletsColumn, new MatDetControlGroupTableCellRenderer());

        final AuTableColumn layersColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_LAYERS), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getLayers();
            }

        });
        addColumn(layersColumn, new MatDetControlGroupTableCellRenderer());

        final AuTableColumn casesColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_CASES), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) row).getCases();
            }

        });
        // Cases is added last and gets its own renderer instance, like every column before it.
        addColumn(casesColumn, new MatDetControlGroupTableCellRenderer());

    }

}
