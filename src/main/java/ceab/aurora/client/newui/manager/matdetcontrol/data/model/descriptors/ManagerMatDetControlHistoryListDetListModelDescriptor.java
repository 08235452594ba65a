/*
 * Builds the table descriptor for ManagerMatDetControlHistoryListDetListModel rows by registering
 * fifteen columns in its constructor. Each column combines a Glossary title from a history-list
 * key with an accessor that casts the row and returns one getter's value, plus a new
 * MatDetControlGroupTableCellRenderer. Compared with the sold-to assignment descriptor, it has no
 * user name, activity level, client or address columns. It adds sold-to, ship-to and change date,
 * and it never passes a third argument to AuTableColumn. The addColumn calls run in source order,
 * so the sequence below fixes the order in which columns are registered.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.MatDetControlGroupTableCellRenderer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListDetListModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Keeps no fields of its own; everything is fixed once the constructor returns.
 */
public class ManagerMatDetControlHistoryListDetListModelDescriptor extends TableModelDescriptor {
    
    /**
     * The descriptor name goes straight to the superclass before any column exists.
     */
    public ManagerMatDetControlHistoryListDetListModelDescriptor(String descriptorName) {
        super(descriptorName);

        // The accessor casts without checking, so a row of another type fails with
        // ClassCastException from getValue. getValue declares Exception, leaving that failure to
        // its caller.
        AuTableColumn levelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_LEVEL), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getLevel();
            }
        });
        // A separate renderer instance is created for each column; none is shared.
        addColumn(levelColumn, new MatDetControlGroupTableCellRenderer());

        // Rep item code is read through getRepItemCode, where the assignment descriptor reads
        // getRepCode.
        AuTableColumn repItemCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_REPITEMCODE), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getRepItemCode();
            }
        });
        addColumn(repItemCodeColumn, new MatDetControlGroupTableCellRenderer());


        AuTableColumn sapCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_SAPCODE), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getSapCode();
            }
        });
        addColumn(sapCodeColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn materialNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_MATERIALNAME), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getMaterialName();
            }
        });
        addColumn(materialNameColumn, new MatDetControlGroupTableCellRenderer());

        // Distribution channel uses getDistrChannel and its own history-list glossary key.
        AuTableColumn distrChannelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_DISTRCHANNEL), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getDistrChannel();
            }
        });
        addColumn(distrChannelColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn plantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_PLANT), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getPlant();
            }
        });
        addColumn(plantColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn priceListColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_PRICELIST), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getPriceList();
            }
        });
        addColumn(priceListColumn, new MatDetControlGroupTableCellRenderer());

        // Sold-to and ship-to sit between price list and start date, the place that client and
        // address hold in the assignment descriptor.
        AuTableColumn soldToColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_SOLDTO), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getSoldTo();
            }
        });
        addColumn(soldToColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn shipToColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_SHIPTO), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getShipTo();
            }
        });
        addColumn(shipToColumn, new MatDetControlGroupTableCellRenderer());

        // Dates are returned exactly as the getters give them; no conversion happens in this
        // class.
        AuTableColumn startDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_STARTDATE), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getStartDate();
            }
        });
        addColumn(startDateColumn, new MatDetControlGroupTableCellRenderer());


        AuTableColumn finishDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_FINISHDATE), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getFinishDate();
            }
        });
        addColumn(finishDateColumn, new MatDetControlGroupTableCellRenderer());


        // Quantities follow the same order as in the assignment descriptor: pallets, then layers,
        // then cases.
        AuTableColumn palletsColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_PALLETS), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getPallets();
            }
        });
        addColumn(palletsColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn layersColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_LAYERS), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getLayers();
            }
        });
        addColumn(layersColumn, new MatDetControlGroupTableCellRenderer());

        AuTableColumn casesColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_CASES), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getCases();
            }
        });
        addColumn(casesColumn, new MatDetControlGroupTableCellRenderer());

        // Change date is the only column added after the quantities, making it the last of the
        // fifteen registered.
        AuTableColumn changeDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_CHANGEDATE), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListDetListModel) data).getChangeDate();
            }
        });
        addColumn(changeDateColumn, new MatDetControlGroupTableCellRenderer());
        
    }
}
