/*
 * Builds a table descriptor for sold-to assignment detail rows by registering sixteen columns in
 * its constructor. Each column pairs a Glossary title with an accessor that reads one getter of
 * ManagerMatDetControlForSoldToAssignmentMatDetModel. The superclass first receives the descriptor
 * name. Each column is then created and passed to addColumn together with a new
 * MatDetControlGroupTableCellRenderer. The accessors keep no state: they cast the row object they
 * are given and return one value, so every row handed to them must be of that model type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.MatDetControlGroupTableCellRenderer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForSoldToAssignmentMatDetModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Holds no fields of its own, so the column set is fixed once the constructor returns.
 */
public class ManagerMatDetControlForSoldToAssignmentMatDetModelDescriptor extends TableModelDescriptor {
    
    /**
     * The name is only forwarded to TableModelDescriptor. Java requires the super call to come
     * first, so every column below is added to an already constructed descriptor.
     */
    public ManagerMatDetControlForSoldToAssignmentMatDetModelDescriptor(String descriptorName) {
        super(descriptorName);

        // The cast inside getValue throws ClassCastException for a row of any other type, and
        // because getValue declares Exception, whoever calls the accessor must deal with that
        // failure. The trailing 120 is a third constructor argument. Only the user name, activity
        // level and material name columns pass one; the others omit it.
        AuTableColumn userNAmeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_USER), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getUserName();
            }
        }, 120);
        // Each column gets its own new renderer instance rather than a shared one. The addColumn
        // calls run in source order, so moving a block changes the position at which its column is
        // added.
        addColumn(userNAmeColumn, new MatDetControlGroupTableCellRenderer());

        // Follows the same pattern as the user name column, with the same third argument of 120.
        AuTableColumn activitylevelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ACTIVTYLEVEL), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getActivitylevel();
            }
        }, 120);
        addColumn(activitylevelColumn, new MatDetControlGroupTableCellRenderer());

        // From here on, every column except material name uses the two-argument AuTableColumn
        // constructor and passes no third value.
        AuTableColumn levelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LEVEL), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getLevel();
            }
        });
        addColumn(levelColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn repCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_REPCODE), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getRepCode();
            }
        });
        addColumn(repCodeColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn sapCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_SAPCODE), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getSapCode();
            }
        });
        addColumn(sapCodeColumn, new MatDetControlGroupTableCellRenderer());

        // Material name is given 360, three times the 120 used by user name and activity level.
        AuTableColumn materialNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_MATERIALNAME), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getMaterialName();
            }
        }, 360);
        addColumn(materialNameColumn, new MatDetControlGroupTableCellRenderer());

        // Reads getDistributionChannel, whereas the history detail descriptor reads
        // getDistrChannel from its own model.
        AuTableColumn DistributionChannelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_DISTRIBUTIONCHANNEL), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getDistributionChannel();
            }
        });
        addColumn(DistributionChannelColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn plantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PLANT), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getPlant();
            }
        });
        addColumn(plantColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn priceListColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PRICELIST), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getPriceList();
            }
        });
        addColumn(priceListColumn, new MatDetControlGroupTableCellRenderer());


        // Client and address sit between price list and start date, the place that sold-to and
        // ship-to hold in the history detail descriptor.
        AuTableColumn clientColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CLIENT), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getClient();
            }
        });
        addColumn(clientColumn, new MatDetControlGroupTableCellRenderer());


        AuTableColumn addressColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ADDRESS), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getAddress();
            }
        });
        addColumn(addressColumn, new MatDetControlGroupTableCellRenderer());


        // Start and finish dates are returned exactly as the getters give them, with no conversion
        // or formatting in this class.
        AuTableColumn startDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_STARTDATE), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getStartDate();
            }
        });
        addColumn(startDateColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn finishDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_FINISHDATE), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getFinishDate();
            }
        });
        addColumn(finishDateColumn, new MatDetControlGroupTableCellRenderer());

        // Pallets, layers and cases are likewise returned unchanged from their getters, with no
        // calculation between them here.
        AuTableColumn palletsColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PALLETS), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getPallets();
            }
        });
        addColumn(palletsColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn layersColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LAYERS), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getLayers();
            }
        });
        addColumn(layersColumn, new MatDetControlGroupTableCellRenderer());


        // Cases is the last column added, which places it after layers in registration order.
        AuTableColumn casesColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CASES), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlForSoldToAssignmentMatDetModel) data).getCases();
            }
        });
        addColumn(casesColumn, new MatDetControlGroupTableCellRenderer());
        
    }
}
