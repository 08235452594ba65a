/*
 * Dialog for editing which distributors belong to the manager selected in AreaSalesManagerForm.
 * Free distributors are on the left, linked ones on the right, and four move buttons sit between
 * them. prepare builds the layout and hooks up the region combo box and the buttons. resume loads
 * the regions and all distributors from object storage and seeds the linked list from the active
 * form's main view. setLinkedItems rebuilds the unlinked list as the region-filtered distributors
 * minus the linked ones. The move methods edit both lists in place. ChangeAsmDistributorListAction
 * reads the result through getLinkedItems when the change button is pressed.
 */
package compass.aurora.client.ui.manager.claims;

import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.business.Region;
import compass.aurora.business.RegionList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class AsmDistributorListDialog extends AuDialog {

    private MouseListener sortLinkedItemsListenet = new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
            }
        }
    };
    private MouseListener sortUnlinkedItemsListenet = new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
            }
        }
    };

    private boolean linkedSapCodeDesc;
    private boolean linkedNameDesc;
    private boolean linkedStartDateDesc;
    private boolean unlinkedSapCodeDesc;
    private boolean unlinkedNameDesc;
    private boolean unlinkedStartDateDesc;

    /**
     * The full distributor list from storage. Region filtering reads from it, and linkAll and
     * unlinkAll fill a view from it.
     */
    private BusinessObjectList allItems;
    /**
     * Distributors of the region chosen in the combo box, or all of them. setLinkedItems derives
     * the unlinked list from it.
     */
    private BusinessObjectList filteredAllItems;
    /**
     * Rebuilt on every resume, with a separate all-regions entry placed first.
     */
    private RegionList regionList;


    /**
     * Right-hand list of distributors linked to the manager. Its business object is what
     * getLinkedItems returns.
     */
    private AuObjectListView linkedView = new AuObjectListView() {
        public void init() {
            descriptor.addColumn("Sap Code", "SapCode", false, 100);
            descriptor.addColumn("Название", "Name", false, 100);
            descriptor.addColumn("Start Date", "StartDate", false, 100);
            descriptor.addColumn("Finish Date", "FinishDate", false, 100);
        }
    };

    /**
     * Left-hand list of distributors in the chosen region that are not linked.
     */
    private AuObjectListView unlinkedView = new AuObjectListView() {
            public void init() {
                descriptor.addColumn("Sap Code", "SapCode", false, 100);
                descriptor.addColumn("Название", "Name", false, 100);
                descriptor.addColumn("Start Date", "StartDate", false, 100);
                descriptor.addColumn("Finish Date", "FinishDate", false, 100);
            }
        };

    private AuComboBoxView regionsView = new AuComboBoxView();

    public AsmDistributorListDialog(AuPane pane) {
        super(pane);
        // Moves the dialog 350 pixels left and 150 pixels up from its initial location. For
        // example, from (500, 400) it opens at (150, 250).
        Point topCorner = getLocation();
        setLocation((int) topCorner.getX() - 350, (int) topCorner.getY()-150);
        setTitle("Link distributor dialog");
        setSize(new Dimension(700, 300));
        setResizable(false);


    }

    public void prepare() throws Exception {

        // Every action from the combo box re-filters the unlinked list by the selected region.
        ActionListener filterChangeListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                changeRegionSelection();
            }
        };
        regionsView.addActionListener(filterChangeListener);

        // The change button's action saves the linked list. The close button uses the shared
        // close-dialog action.
        getButtonBar().add(new AuButton(getPane().getApplication().getActionContainer().get(ClaimsActions.CHANGE_ASM_DISTRIBUTOR_LIST)));

        AuButton cancelButton = new AuButton(getPane().getApplication().getActionContainer().get(SystemActions.CLOSE_DIALOG));
        getButtonBar().add(cancelButton);

        JPanel mainPanel =  new JPanel(new BorderLayout());
        mainPanel.setBackground(AuColor.COLOR_BACK);
        mainPanel.setForeground(AuColor.COLOR_FORE);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JPanel linkedItemsPanel =  new JPanel(new BorderLayout());
        linkedItemsPanel.setBackground(AuColor.COLOR_BACK);
        linkedItemsPanel.setForeground(AuColor.COLOR_FORE);
        linkedItemsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Four rows, one per move button. The 40 pixel top border pushes the buttons down toward
        // the lists.
        JPanel buttonsPanel =  new JPanel(new GridLayout(4, 1));
        buttonsPanel.setBackground(AuColor.COLOR_BACK);
        buttonsPanel.setForeground(AuColor.COLOR_FORE);
        buttonsPanel.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));

        JPanel unlinkedItemsPanel =  new JPanel(new BorderLayout());
        unlinkedItemsPanel.setBackground(AuColor.COLOR_BACK);
        unlinkedItemsPanel.setForeground(AuColor.COLOR_FORE);
        unlinkedItemsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JPanel filterPanel =  new JPanel(new GridLayout(1, 2));
        filterPanel.setBackground(AuColor.COLOR_BACK);
        filterPanel.setForeground(AuColor.COLOR_FORE);
        filterPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        filterPanel.setPreferredSize(new Dimension(350, 30));

        JLabel linkedTitleLabel = new JLabel("Связанные дистрибьюторы");
        linkedTitleLabel.setForeground(AuColor.COLOR_FORE);
        linkedTitleLabel.setPreferredSize(new Dimension(200, 30));
        JLabel unlinkedTitleLabel = new JLabel("Свободные дистрибьюторы");
        unlinkedTitleLabel.setForeground(AuColor.COLOR_FORE);
        unlinkedTitleLabel.setPreferredSize(new Dimension(200, 30));
        JLabel filterTitleLabel = new JLabel("Регион");
        filterTitleLabel.setForeground(AuColor.COLOR_FORE);
        filterTitleLabel.setPreferredSize(new Dimension(200, 30));
        JButton linkButton = new JButton(">");
        linkButton.setBackground(AuColor.COLOR_BACK);
        linkButton.setForeground(AuColor.COLOR_FORE);
        linkButton.setToolTipText("<html>Для добавления выбранных<br>дистрибьюторов нажните сюда.</html>");
        linkButton.setPreferredSize(new Dimension(30, 20));
        linkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                linkSelected();
            }
        });
        JButton linkAllButton = new JButton(">>");
        linkAllButton.setBackground(AuColor.COLOR_BACK);
        linkAllButton.setForeground(AuColor.COLOR_FORE);
        linkAllButton.setToolTipText("<html>Для добавления всех<br>дистрибьюторов нажните сюда.</html>");

        linkAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                linkAll();
            }
        });
        JButton unlinkButton = new JButton("<");
        unlinkButton.setBackground(AuColor.COLOR_BACK);
        unlinkButton.setForeground(AuColor.COLOR_FORE);
        unlinkButton.setToolTipText("<html>Для удаления выбранных<br>дистрибьюторов нажните сюда.</html>");

        unlinkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                unlinkSelected();
            }
        });
        JButton unlinkAllButton = new JButton("<<");
        unlinkAllButton.setBackground(AuColor.COLOR_BACK);
        unlinkAllButton.setForeground(AuColor.COLOR_FORE);
        unlinkAllButton.setToolTipText("<html>Для удаления всех<br>дистрибьюторов нажните сюда.</html>");

        unlinkAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                unlinkAll();
            }
        });

        linkedItemsPanel.setPreferredSize(new Dimension(300,200));
        unlinkedItemsPanel.setPreferredSize(new Dimension(300,200));

        filterPanel.add(filterTitleLabel);
        filterPanel.add(regionsView);
        linkedItemsPanel.add(linkedTitleLabel, BorderLayout.NORTH);
        linkedItemsPanel.add(linkedView, BorderLayout.CENTER);
        unlinkedItemsPanel.add(unlinkedTitleLabel, BorderLayout.NORTH);
        unlinkedItemsPanel.add(unlinkedView, BorderLayout.CENTER);
        unlinkedItemsPanel.add(filterPanel, BorderLayout.SOUTH);
        buttonsPanel.add(linkButton);
        buttonsPanel.add(linkAllButton);
        buttonsPanel.add(unlinkButton);
        buttonsPanel.add(unlinkAllButton);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
        // The linked list goes on the east side and the unlinked list, with the region filter
        // under it, on the west side, which matches the direction of the > and < buttons.
        mainPanel.add(linkedItemsPanel, BorderLayout.EAST);
        mainPanel.add(buttonsPanel, BorderLayout.CENTER);
        mainPanel.add(unlinkedItemsPanel, BorderLayout.WEST);
        getContentPane().add(mainPanel);
    }

    public void resume() throws Exception {

        super.resume();
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        // A new RegionList on each resume, so the all-regions entry is added only to this list and
        // never to the storage's own RegionList.
        regionList = new RegionList();
        // changeRegionSelection skips filtering when the selected region's OID int value is -1.
        Region allRegion = new Region(OID.NEGATIVE);
        allRegion.setName("Все");
        allRegion.setSapCode("");
        regionList.add(allRegion);
        regionList.addAll((RegionList) storage.get(RegionList.class.getName()));
        // If this fires the combo box's action listener, changeRegionSelection returns early until
        // linkedView has a business object.
        regionsView.setBusinessObjectList(regionList);
        
        allItems = (DistributorList) storage.get(DistributorList.class.getName());
        // The active form's main view is AreaSalesManagerForm's distributor list. Calling
        // getMainView also stores the form's manager selection.
        filteredAllItems = (BusinessObjectList) getPane().getActiveForm().getMainView().getBusinessObject();

        // At this point filteredAllItems still holds the linked distributors, so the unlinked list
        // is empty until changeRegionSelection rebuilds it from the chosen region.
        setLinkedItems(new BusinessObjectList(filteredAllItems));
        changeRegionSelection();
        // Multiple-interval selection lets the move buttons work on many rows at once.
        linkedView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        unlinkedView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    /**
     * Returns the linked view's current list, including every move made since resume.
     * ChangeAsmDistributorListAction saves this list.
     */
    public BusinessObjectList getLinkedItems() {
        return (BusinessObjectList) linkedView.getBusinessObject();
    }


    /**
     * Recomputes filteredAllItems for the selected region and rebuilds the unlinked list, leaving
     * the linked list as it is. The two early returns cover calls made before resume has filled
     * the views or the combo box.
     */
    private void changeRegionSelection() {
        if (linkedView.getBusinessObject() == null) {
            return;
        }
        if (regionsView.getSelectedItem() == null) {
            return;
        }
        OID selectedRegion = ((Region)regionsView.getSelectedItem()).getOid();
        // Choosing the all-regions entry makes filteredAllItems share allItems itself. Choosing a
        // region with OID 7 keeps only distributors whose getRegionId equals that OID.
        if (selectedRegion.toInt() == -1) {
            filteredAllItems = allItems;
        } else {
            DistributorList newAllList = new DistributorList();
            for (Object allItem : allItems) {
                Distributor distr = (Distributor) allItem;
                if (distr.getRegionId().equals(selectedRegion) || selectedRegion.toInt() == -1)
                newAllList.add(distr);
            }
            filteredAllItems = newAllList;
        }
       // Passes in the current linked list, so a region change never drops links made in the
       // dialog.
       setLinkedItems((BusinessObjectList) linkedView.getBusinessObject());
    }

    /**
     * Shows linkedItems, then builds the unlinked list as filteredAllItems minus every distributor
     * whose OID is in linkedItems, keeping the order of filteredAllItems. For example, with
     * filtered A, B, C and linked B, D, the unlinked list is A, C. D stays linked even though it
     * is outside the region.
     */
    private void setLinkedItems(BusinessObjectList linkedItems) {
        linkedView.setBusinessObject(linkedItems);
        linkedView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        linkedView.getTable().addMouseListener(sortLinkedItemsListenet);
        BusinessObjectList unlinkedItems  = new BusinessObjectList();
        for (  Object filteredAllItem :  filteredAllItems) {
            BusinessObject bo = (BusinessObject) filteredAllItem;
            // Membership is checked by OID through getBO, so a linked object with the same OID
            // counts as linked even if it is a different instance.
            if (linkedItems.getBO(bo.getOid()) == null) {
                unlinkedItems.add(bo);
            }
        }
        unlinkedView.setBusinessObject(unlinkedItems);
        unlinkedView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        unlinkedView.getTable().addMouseListener(sortUnlinkedItemsListenet);
    }

    /**
     * Both "all" moves ignore the region filter and use a copy of the full distributor list.
     */
    private void linkAll() {
        // The linked view gets every distributor, including those outside the selected region, and
        // the unlinked view is emptied.
        linkedView.setBusinessObject(new BusinessObjectList(allItems));
        unlinkedView.setBusinessObject(new BusinessObjectList());
    }

    private void unlinkAll() {
        // Afterwards the unlinked view shows the distributors of every region until the next
        // region change filters it again.
        unlinkedView.setBusinessObject(new BusinessObjectList(allItems));
        linkedView.setBusinessObject(new BusinessObjectList());
    }

    /**
     * Moves the unlinked view's selected rows into the linked list and removes them from the
     * unlinked list by OID. Both lists are edited in place and then set on their views again, so
     * the tables show the change.
     */
    private void linkSelected() {
        BusinessObjectList linkedItems = (BusinessObjectList) linkedView.getBusinessObject();
        BusinessObjectList unlinkedItems = (BusinessObjectList) unlinkedView.getBusinessObject();

        Object[] selectedItems = unlinkedView.getSelectedObjects();

        for (Object selectedItem : selectedItems) {
            BusinessObject bo = (BusinessObject) selectedItem;
            linkedItems.addBO(bo);
            unlinkedItems.removeOid(bo.getOid());
        }
        // Only the receiving list is re-sorted by SAP code. The list that lost rows keeps its
        // order.
        linkedItems.resort(Distributor.class.getName(), "getSapCode", 2, true);
        linkedView.setBusinessObject(linkedItems);
        unlinkedView.setBusinessObject(unlinkedItems);
    }

    /**
     * The mirror of linkSelected: moves the linked view's selected rows back to the unlinked list,
     * then re-sorts that list by SAP code.
     */
    private void unlinkSelected() {
        BusinessObjectList linkedItems = (BusinessObjectList) linkedView.getBusinessObject();
        BusinessObjectList unlinkedItems = (BusinessObjectList) unlinkedView.getBusinessObject();

        Object[] selectedItems = linkedView.getSelectedObjects();

        for (Object selectedItem : selectedItems) {
            BusinessObject bo = (BusinessObject) selectedItem;
            unlinkedItems.addBO(bo);
            linkedItems.removeOid(bo.getOid());
        }

        linkedView.setBusinessObject(linkedItems);
        unlinkedItems.resort(Distributor.class.getName(), "getSapCode", 2, true);
        unlinkedView.setBusinessObject(unlinkedItems);
    }

}
