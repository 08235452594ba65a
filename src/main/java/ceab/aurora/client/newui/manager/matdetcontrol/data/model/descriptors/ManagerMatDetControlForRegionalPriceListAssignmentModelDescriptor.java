/*
 * Builds the column set for a table whose rows are
 * ManagerMatDetControlForRegionalPriceListAssignmentModel objects. It produces the same sixteen
 * columns, in the same order and with the same Glossary keys and numeric arguments, as the price
 * list plant assignment descriptor. Only the row type that the accessors cast to differs. Each
 * column gets a Glossary header and an ObjectAccessor that casts the row and calls one getter. It
 * is registered through the inherited addColumn with its own MatDetControlGroupTableCellRenderer,
 * all within the constructor.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.MatDetControlGroupTableCellRenderer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForRegionalPriceListAssignmentModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * The class declares no fields or methods of its own; its entire configuration goes to the
 * TableModelDescriptor base.
 */
public class ManagerMatDetControlForRegionalPriceListAssignmentModelDescriptor extends TableModelDescriptor {

    public ManagerMatDetControlForRegionalPriceListAssignmentModelDescriptor(String descriptorName) {
        // The name reaches the base class first, as Java requires, before any addColumn call.
        super(descriptorName);

        // The header keys are the list-detail keys under MANAGERMATDETCONTROLLISTFORM, shared with
        // the other assignment table. The value 120 here is one of three numeric arguments in the
        // constructor.
        AuTableColumn userNAmeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_USER),
                new ObjectAccessor() {
                    // The row is cast to ManagerMatDetControlForRegionalPriceListAssignmentModel,
                    // so a row of another type raises ClassCastException. A null row raises
                    // NullPointerException at the getter. Both failures leave through the declared
                    // throws Exception. Every accessor below repeats this pattern.
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getUserName();
                    }
                }, 120);
        // A new renderer is created for each column; no renderer instance is shared.
        addColumn(userNAmeColumn, new MatDetControlGroupTableCellRenderer());

        // This column uses the same numeric argument, 120, as the user column and reads
        // getActivitylevel.
        AuTableColumn activitylevelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ACTIVTYLEVEL),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getActivitylevel();
                    }
                }, 120);
        addColumn(activitylevelColumn, new MatDetControlGroupTableCellRenderer());

        // This column and most of those after it use the two-argument AuTableColumn constructor,
        // with no numeric value.
        AuTableColumn levelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LEVEL),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getLevel();
                    }
                });
        addColumn(levelColumn, new MatDetControlGroupTableCellRenderer());

        // Rep code and SAP code come from separate getters, and each accessor returns the getter's
        // result without conversion.
        AuTableColumn repCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_REPCODE),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getRepCode();
                    }
                });
        addColumn(repCodeColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn sapCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_SAPCODE),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getSapCode();
                    }
                });
        addColumn(sapCodeColumn, new MatDetControlGroupTableCellRenderer());

        // Material name is the only column given 360; the others either get 120 or no numeric
        // argument.
        AuTableColumn materialNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_MATERIALNAME),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getMaterialName();
                    }
                }, 360);
        addColumn(materialNameColumn, new MatDetControlGroupTableCellRenderer());

        // Distribution channel, plant and price list follow as direct getter reads with no
        // formatting in the accessor.
        AuTableColumn DistributionChannelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_DISTRIBUTIONCHANNEL),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getDistributionChannel();
                    }
                });
        addColumn(DistributionChannelColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn plantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PLANT),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getPlant();
                    }
                });
        addColumn(plantColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn priceListColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PRICELIST),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getPriceList();
                    }
                });
        addColumn(priceListColumn, new MatDetControlGroupTableCellRenderer());

        // Client and address are likewise returned unchanged from their getters.
        AuTableColumn clientColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CLIENT),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getClient();
                    }
                });
        addColumn(clientColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn addressColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ADDRESS),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getAddress();
                    }
                });
        addColumn(addressColumn, new MatDetControlGroupTableCellRenderer());

        // Start and finish dates are passed through as the getters return them; no date handling
        // happens in these accessors.
        AuTableColumn startDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_STARTDATE),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getStartDate();
                    }
                });
        addColumn(startDateColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn finishDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_FINISHDATE),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getFinishDate();
                    }
                });
        addColumn(finishDateColumn, new MatDetControlGroupTableCellRenderer());

        // Pallets, layers and cases each come from their own getter; nothing here derives one
        // quantity from another.
        AuTableColumn palletsColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PALLETS),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getPallets();
                    }
                });
        addColumn(palletsColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn layersColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LAYERS),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getLayers();
                    }
                });
        addColumn(layersColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn casesColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CASES),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentModel) obj).getCases();
                    }
                });
        // This is the last of the sixteen registrations, so cases ends the column order, as it
        // does in the price list plant assignment descriptor.
        addColumn(casesColumn, new MatDetControlGroupTableCellRenderer());
    }
}
