/*
 * Shows the distributor types in one list and, beside it, the SAP distributor types split into
 * those linked to the selected type and those linked to none. The resume method loads the
 * distributor types and the full SAP type list from the application's object storage, builds the
 * layout, selects the first row and fills both SAP views. Each view gets a new filtered list built
 * from the cached sapTypeList, so the views and the cache share the same SapDistributorType
 * objects. Connecting or disconnecting rewrites the distributorTypeId on those cached objects,
 * marks them updated and refilters; nothing in this form writes them back to storage.
 */
package ceab.aurora.client.ui.manager.distributor;

import ceab.aurora.business.DistributorType;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.SapDistributorType;
import ceab.aurora.business.SapDistributorTypeList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.manager.actions.MasterDataActions;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DistributorTypeListForm extends AuForm implements ListSelectionListener {

    /**
     * Lists the distributor types from distributorTypeList, with columns bound to the
     * InternationalName and NationalName properties.
     */
    private AuObjectListView distributorTypeLitView = new AuObjectListView() {
        public void init() {
            descriptor.addColumn("InternationalName", "InternationalName", false, 60);
            descriptor.addColumn("NationalName", "NationalName", false, 60);
        }
    };
    /**
     * Shows the SAP types whose distributorTypeId equals the OID of the row selected in
     * distributorTypeLitView.
     */
    private AuObjectListView connectedSapTypeListView = new AuObjectListView() {
        public void init() {
            descriptor.addColumn("Sap Code", "SapCode", false, 40);
            descriptor.addColumn("Sap Type Name", "Name", false, 80);
        }
    };
    /**
     * Shows the SAP types whose distributorTypeId is OID 0, the value this form uses for "linked
     * to no distributor type".
     */
    private AuObjectListView disconnectedSapTypeListView = new AuObjectListView() {
        public void init() {
            descriptor.addColumn("Sap Code", "SapCode", false, 40);
            descriptor.addColumn("Sap Type Name", "Name", false, 80);
        }
    };

    /**
     * Filtered copy of the stored actual list, so it never holds the entry with OID 0.
     */
    private DistributorTypeList distributorTypeList;
    /**
     * The full cached SAP type list; every SAP view is refiltered from it, so changes made to its
     * elements show up on the next refresh.
     */
    private SapDistributorTypeList sapTypeList;

    private AuButton bConnect;
    private AuButton bDisconnect;
    private AuButton bSave;
    private AuButton bClose;

    public DistributorTypeListForm(AuPane pane) {
        super(pane);
        this.resumeForm = false;
    }

    /**
     * Must run before prepareTypeListPanel, which places bConnect and bDisconnect into panels.
     * Both buttons are created disabled and get no action here, so connectSapType and
     * disconnectSapType are not triggered from this form. The close button takes its action from
     * the application's action container and is the only button put on the toolbar.
     */
    public void prepare() {
        this.connectedSapTypeListView.setToolTipText("<html>Список SAP-типов соединенных с<br>" +
                "выбранным AURORA-типом. Все поступающие<br>" +
                "дистрибьюторы с таким SAP-типом будут<br>" +
                "автоматически приписываться к указанному<br>" +
                "AURORA-типу.</html>");
        this.disconnectedSapTypeListView.setToolTipText("<html>Список SAP-типов не соединенных ни с <br>" +
                "одним из AURORA-типов. Все поступающие<br>" +
                "дистрибьюторы с такими SAP-типами будут<br>" +
                "автоматически приписываться к типу<br>\"Unknown\".</html>");
        this.distributorTypeLitView.setToolTipText("<html>Список AURORA-типов дистрибьюторов</html>");
        this.bConnect = new AuButton(null, "Соединить");
        this.bConnect.setBackground(AuColor.COLOR_BACK);
        this.bConnect.setForeground(AuColor.COLOR_FORE);
        this.bConnect.setEnabled(false);
        this.bConnect.setToolTipText("<html>Эта функиональность более не доступна. Заведение новых типов по заявке в LAS</html>");
        this.bDisconnect = new AuButton(null, "Разъединить");
        this.bDisconnect.setBackground(AuColor.COLOR_BACK);
        this.bDisconnect.setForeground(AuColor.COLOR_FORE);
        this.bDisconnect.setEnabled(false);
        this.bDisconnect.setToolTipText("<html>Эта функиональность более не доступна. Заведение новых типов по заявке в LAS.</html>");
        this.bClose = new AuButton(this.getPane().getApplication().getActionContainer().get(MasterDataActions.CLOSE_FORM));
        this.bClose.setToolTipText("<html>Чтобы закончить работу и закрыть форму<br>нажмите сюда.</html>");
        this.getToolBar().add(this.bClose);
    }

    /**
     * The listener is added only after the first row is selected, so that initial selection does
     * not fire valueChanged. The closing resumeSapTypeListView(true) fills both SAP views itself.
     */
    public void resume() throws Exception {
        this.distributorTypeList = this.getDistributorTypeList();
        this.sapTypeList = this.getSapTypeList();
        prepareTypeListPanel();
        this.distributorTypeLitView.setBusinessObject(this.distributorTypeList);
        this.distributorTypeLitView.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // JTable rejects a selection interval beyond its rows, so an empty list is left with no
        // selection.
        if (this.distributorTypeList.size() > 0) {
            this.distributorTypeLitView.getTable().setRowSelectionInterval(0, 0);
        }
        this.distributorTypeLitView.getTable().getSelectionModel().addListSelectionListener(this);
        this.distributorTypeLitView.revalidate();
        this.resumeSapTypeListView(true);
    }

    /**
     * A selection change cannot change which SAP types are unlinked, so false refreshes only the
     * connected view. True also rebuilds the disconnected view, which is needed after links
     * change.
     */
    public void resumeSapTypeListView(boolean isBothResume) {
        DistributorType auType = (DistributorType) this.distributorTypeLitView.getSelectedObject();
        // Null when no row is selected, for example when the type list is empty; the connected
        // view then shows an empty list.
        if (auType == null) {
            this.connectedSapTypeListView.setBusinessObject(new SapDistributorTypeList());
        } else {
            this.connectedSapTypeListView.setBusinessObject(this.getSapTypeList(auType.getOid()));
        }
        this.connectedSapTypeListView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        this.connectedSapTypeListView.revalidate();
        if (isBothResume) {
            this.disconnectedSapTypeListView.setBusinessObject(this.getSapTypeList(new OID(0)));
            this.disconnectedSapTypeListView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            this.disconnectedSapTypeListView.revalidate();
        }
    }

    /**
     * Linear scan that keeps the cache order and compares ids with equals. For example, with
     * cached SAP types whose ids are 5, 0 and 5, passing OID 5 returns the first and third. A new
     * list is built on every call, and it is empty when nothing matches.
     */
    public SapDistributorTypeList getSapTypeList(OID distributorTypeId) {
        SapDistributorTypeList list = new SapDistributorTypeList();
        for (Object aSapTypeList : this.sapTypeList) {
            if (((SapDistributorType) aSapTypeList).getDistributorTypeId().equals(distributorTypeId)) list.add(aSapTypeList);
        }
        return list;
    }

    /**
     * The entry with OID 0 is dropped, so the "unlinked" marker never shows up as a selectable
     * distributor type. The loop copies the elements of the stored list into a new list rather
     * than returning the stored list itself.
     */
    public DistributorTypeList getDistributorTypeList() throws Exception {
        DistributorTypeList viewList = new DistributorTypeList(OID.NEGATIVE);
        DistributorTypeList list = (DistributorTypeList) this.getPane().getApplication().getObjectStorage().get(DistributorTypeList.class.getName(), new OID(DistributorTypeList.ACTUAL_LIST));
        for (int i = 0; i < list.size(); i++) {
            if (list.getBO(i).getOid().toInt() != 0) {
                viewList.add(list.getBO(i));
            }
        }
        return viewList;
    }

    /**
     * Fetched by class name alone, without an OID, unlike the distributor type list.
     */
    public SapDistributorTypeList getSapTypeList() throws Exception {
        return (SapDistributorTypeList) this.getPane().getApplication().getObjectStorage().get(SapDistributorTypeList.class.getName());
    }

    /**
     * removeAll first, so calling resume again replaces the layout instead of stacking a second
     * copy. The form becomes three side-by-side columns on a horizontal box: the distributor
     * types, a button column, and the SAP panel.
     */
    public void prepareTypeListPanel() {
            this.getForm().removeAll();
            this.getForm().setLayout(new BorderLayout());
            this.getForm().setBackground(AuColor.COLOR_BACK);
            this.getForm().setForeground(AuColor.COLOR_FORE);

            JPanel groupP = new JPanel();
            groupP.setBackground(AuColor.COLOR_BACK);
            groupP.setForeground(AuColor.COLOR_FORE);
            groupP.setLayout(new BorderLayout());
            groupP.setMinimumSize(new Dimension(200, 20));
            TitledBorder groupPTitle = new AuTitledBorder(" AURORA-типы дистрибьюторов ", false);
            groupPTitle.setTitleColor(AuColor.COLOR_FORE);
            groupP.setBorder(groupPTitle);
            groupP.add(this.distributorTypeLitView, BorderLayout.CENTER);

            JPanel betweenTopP = new JPanel();
            betweenTopP.setLayout(new BorderLayout());
            betweenTopP.setBackground(AuColor.COLOR_BACK);
            betweenTopP.setForeground(AuColor.COLOR_FORE);
            JPanel disconnP = new JPanel();
            disconnP.setLayout(new BorderLayout());
            disconnP.setBackground(AuColor.COLOR_BACK);
            disconnP.setForeground(AuColor.COLOR_FORE);
            JLabel labelDis = new JLabel();
            labelDis.setPreferredSize(new Dimension(20, 40));
            disconnP.add(this.bDisconnect, BorderLayout.NORTH);
            disconnP.add(labelDis, BorderLayout.CENTER);
            betweenTopP.add(labelDis, BorderLayout.NORTH);
            betweenTopP.add(disconnP, BorderLayout.CENTER);

            JPanel betweenBottomP = new JPanel();
            betweenBottomP.setLayout(new BorderLayout());
            betweenBottomP.setBackground(AuColor.COLOR_BACK);
            betweenBottomP.setForeground(AuColor.COLOR_FORE);
            JPanel connP = new JPanel();
            connP.setLayout(new BorderLayout());
            connP.setBackground(AuColor.COLOR_BACK);
            connP.setForeground(AuColor.COLOR_FORE);
            JLabel labelCon = new JLabel();
            labelCon.setPreferredSize(new Dimension(20, 45));
            connP.add(this.bConnect, BorderLayout.NORTH);
            connP.add(labelCon, BorderLayout.CENTER);
            betweenBottomP.add(labelCon, BorderLayout.NORTH);
            betweenBottomP.add(connP, BorderLayout.CENTER);

            // Two equal rows line up with the two SAP lists. Disconnect sits in the top half
            // beside the connected list it takes from, and connect sits in the bottom half beside
            // the unlinked list it takes from.
            JPanel betweenP = new JPanel();
            betweenP.setLayout(new GridLayout(2, 1));
            betweenP.setBackground(AuColor.COLOR_BACK);
            betweenP.setForeground(AuColor.COLOR_FORE);
            betweenP.add(betweenTopP);
            betweenP.add(betweenBottomP);

            JPanel sapTopP = new JPanel();
            sapTopP.setLayout(new BorderLayout());
            sapTopP.setBackground(AuColor.COLOR_BACK);
            sapTopP.setForeground(AuColor.COLOR_FORE);
            JLabel labelTopP = new JLabel("Соединенные с AURORA-типом");
            labelTopP.setBackground(AuColor.COLOR_BACK);
            labelTopP.setForeground(AuColor.COLOR_FORE);
            sapTopP.add(labelTopP, BorderLayout.NORTH);
            sapTopP.add(this.connectedSapTypeListView, BorderLayout.CENTER);

            JPanel sapBottomP = new JPanel();
            sapBottomP.setLayout(new BorderLayout());
            sapBottomP.setBackground(AuColor.COLOR_BACK);
            sapBottomP.setForeground(AuColor.COLOR_FORE);
            JLabel labelBottomP = new JLabel("Несоединенные ни с одним AURORA-типом");
            labelBottomP.setBackground(AuColor.COLOR_BACK);
            labelBottomP.setForeground(AuColor.COLOR_FORE);
            labelBottomP.setPreferredSize(new Dimension(200, 40));
            sapBottomP.add(labelBottomP, BorderLayout.NORTH);
            sapBottomP.add(this.disconnectedSapTypeListView, BorderLayout.CENTER);

            JPanel sapP = new JPanel();
            // GridLayout(2, 1) gives the connected and unlinked lists equal heights.
            sapP.setLayout(new GridLayout(2, 1));
            sapP.setBackground(AuColor.COLOR_BACK);
            sapP.setForeground(AuColor.COLOR_FORE);
            sapP.setMinimumSize(new Dimension(200, 20));
            TitledBorder sapPTitle = new AuTitledBorder(" SAP-типы ", false);
            sapPTitle.setTitleColor(AuColor.COLOR_FORE);
            sapP.setBorder(sapPTitle);
            sapP.add(sapTopP);
            sapP.add(sapBottomP);

            JPanel boxP = new JPanel();
            boxP.setLayout(new BoxLayout(boxP, BoxLayout.X_AXIS));
            boxP.setBackground(AuColor.COLOR_BACK);
            boxP.setForeground(AuColor.COLOR_FORE);
            boxP.add(groupP);
            boxP.add(betweenP);
            boxP.add(sapP);

            this.getForm().add(boxP, BorderLayout.CENTER);
    }

    /**
     * Every selection event refilters only the connected view, since the unlinked set does not
     * depend on the selected row.
     */
    public void valueChanged(ListSelectionEvent e) {
        this.resumeSapTypeListView(false);
    }

    /**
     * Links the rows selected in the unlinked view to the distributor type selected in the left
     * list.
     */
    public void connectSapType() {
        BusinessObject[] types = this.disconnectedSapTypeListView.getSelectedObjects();
        OID distributorTypeId = this.distributorTypeLitView.getSelectedObject().getOid();
        сhangeSapType(types, distributorTypeId);
    }

    /**
     * OID 0 moves the selected connected types into the unlinked view after the refresh.
     */
    public void disconnectSapType() {
        BusinessObject[] types = this.connectedSapTypeListView.getSelectedObjects();
        OID distributorTypeId = new OID(0);
        сhangeSapType(types, distributorTypeId);
    }

    /**
     * For each chosen type, the method finds the cached element with the same OID, sets its
     * distributorTypeId and sets its updated flag. It then refreshes both views. Example:
     * disconnecting types with OIDs 7 and 9 sets both cached elements to OID 0, so after the
     * refresh they leave the connected list and appear in the unlinked one.
     */
    public void сhangeSapType(BusinessObject[] types, OID distributorTypeId) {
        for (BusinessObject type : types) {
            for (Object aSapTypeList : this.sapTypeList) {
                if (((SapDistributorType) aSapTypeList).getOid().equals(type.getOid())) {
                    ((SapDistributorType) aSapTypeList).setDistributorTypeId(distributorTypeId);
                    ((SapDistributorType) aSapTypeList).setUpdated(true);
                    // Stops at the first element with a matching OID; any later element with the
                    // same OID keeps its old link.
                    break;
                }
            }
        }
        this.resumeSapTypeListView(true);
    }
}
