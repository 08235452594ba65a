/*
 * Builds the column set for a table whose rows are
 * ManagerMatDetControlForPriceListPlantAssignmentModel objects. The constructor creates one
 * AuTableColumn per displayed field, pairing a header text from Glossary.get with an
 * ObjectAccessor that casts the row object and calls one getter. It then registers each column
 * through the inherited addColumn, together with a MatDetControlGroupTableCellRenderer. The class
 * keeps no fields of its own, so all column setup happens once, inside the constructor.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.MatDetControlGroupTableCellRenderer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPriceListPlantAssignmentModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Everything this class configures is handed to the TableModelDescriptor base through super and
 * addColumn; it adds no methods or state.
 */
public class ManagerMatDetControlForPriceListPlantAssignmentMatDetModelDescriptor extends TableModelDescriptor {

    public ManagerMatDetControlForPriceListPlantAssignmentMatDetModelDescriptor(String descriptorName) {
        // The descriptor name goes to the base class before any column is added, since Java
        // requires the super call to come first in a constructor.
        super(descriptorName);

        // Header keys come from the MANAGERMATDETCONTROLLISTFORM list-detail group of Glossary.
        // The trailing 120 is one of only three numeric arguments in this constructor: 120 here,
        // 120 for the next column and 360 for the material name column.
        AuTableColumn userNAmeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_USER),
                new ObjectAccessor() {
                    // Every accessor in this class follows the same pattern. The row is cast to
                    // ManagerMatDetControlForPriceListPlantAssignmentModel before the getter runs,
                    // so a row of another type raises ClassCastException. A null row raises
                    // NullPointerException at the getter call. The declared throws Exception
                    // passes either failure to the caller.
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getUserName();
                    }
                }, 120);
        // Each addColumn call creates its own renderer instance; no renderer object is shared
        // between columns.
        addColumn(userNAmeColumn, new MatDetControlGroupTableCellRenderer());

        // This column is built the same way as the user column, including the numeric argument
        // 120, but reads getActivitylevel.
        AuTableColumn activitylevelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ACTIVTYLEVEL),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getActivitylevel();
                    }
        }, 120);
        addColumn(activitylevelColumn, new MatDetControlGroupTableCellRenderer());

        // From here on, the columns use the two-argument AuTableColumn constructor with no numeric
        // value, except the material name column.
        AuTableColumn levelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LEVEL),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getLevel();
                    }
        });
        addColumn(levelColumn, new MatDetControlGroupTableCellRenderer());

        // Rep code and SAP code are separate columns backed by separate getters. Each accessor
        // returns the getter's result unchanged, without conversion.
        AuTableColumn repCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_REPCODE),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getRepCode();
                    }
                });
        addColumn(repCodeColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn sapCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_SAPCODE),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getSapCode();
                    }
                });
        addColumn(sapCodeColumn, new MatDetControlGroupTableCellRenderer());

        // This is the only column built with 360, three times the 120 given to the user and
        // activity level columns.
        AuTableColumn materialNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_MATERIALNAME),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getMaterialName();
                    }
                },360);
        addColumn(materialNameColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn DistributionChannelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_DISTRIBUTIONCHANNEL),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getDistributionChannel();
                    }
                });
        addColumn(DistributionChannelColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn plantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PLANT),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getPlant();
                    }
                });
        addColumn(plantColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn priceListColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PRICELIST),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getPriceList();
                    }
                });
        addColumn(priceListColumn, new MatDetControlGroupTableCellRenderer());

        // Distribution channel, plant, price list, client and address are each a direct getter
        // read; no formatting is applied in their accessors.
        AuTableColumn clientColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CLIENT),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getClient();
                    }
                });
        addColumn(clientColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn addressColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ADDRESS),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getAddress();
                    }
                });
        addColumn(addressColumn, new MatDetControlGroupTableCellRenderer());

        // The start and finish dates are returned exactly as their getters give them; the
        // accessors do no date formatting or comparison.
        AuTableColumn startDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_STARTDATE),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getStartDate();
                    }
                });
        addColumn(startDateColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn finishDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_FINISHDATE),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getFinishDate();
                    }
                });
        addColumn(finishDateColumn, new MatDetControlGroupTableCellRenderer());

        // Pallets, layers and cases are read through separate getters. Nothing here combines or
        // converts one quantity into another.
        AuTableColumn palletsColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PALLETS),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getPallets();
                    }
                });
        addColumn(palletsColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn layersColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LAYERS),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getLayers();
                    }
                });
        addColumn(layersColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn casesColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CASES),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentModel) obj).getCases();
                    }
        });
        // This is the last registration, leaving sixteen columns in the order they were added,
        // from user through cases.
        addColumn(casesColumn, new MatDetControlGroupTableCellRenderer());
    }
}
