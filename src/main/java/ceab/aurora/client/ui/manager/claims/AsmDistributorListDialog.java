/*
 * Edits which distributors are linked to a manager: the right list holds the linked ones and the
 * left holds the remainder, narrowed by a region combo box. Four buttons move the selected items
 * or all items between the lists. resume seeds the linked list from the active form's main view
 * and takes the full distributor list from storage. The unlinked list is then rebuilt as
 * everything in the current region filter that is not already linked. The dialog writes nothing
 * back itself; the CHANGE_ASM_DISTRIBUTOR_LIST button's action reads getLinkedItems and saves
 * them.
 */
package ceab.aurora.client.ui.manager.claims;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.service.ObjectStorage;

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
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class AsmDistributorListDialog extends AuDialog {
    private MouseListener sortLinkedItemsListenet = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
           if (e.getClickCount()==2) {
            }
        }
    };

    private MouseListener sortUnlinkedItemsListenet = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount()==2) {
            }
        }
    };

    private boolean linkedSapCodeDesc, linkedNameDesc, linkedStartDateDesc;
    private boolean unlinkedSapCodeDesc, unlinkedNameDesc, unlinkedStartDateDesc;

    /**
     * allItems is the full distributor list from storage; filteredAllItems is the region-filtered
     * subset that the unlinked list is derived from.
     */
    private BusinessObjectList allItems, filteredAllItems;
    /**
     * Rebuilt on each resume with a synthetic first entry in front of the stored regions.
     */
    private RegionList regionList;

    /**
     * Right-hand list holding the distributors currently linked in this edit session.
     */
    private AuObjectListView linkedView = new AuObjectListView() {
        @Override
        public void init() {
            descriptor.addColumn("Sap Code", "SapCode", false, 100);
            descriptor.addColumn("Название", "Name", false, 100);
            descriptor.addColumn("Start Date", "StartDate", false, 100);
            descriptor.addColumn("Finish Date", "FinishDate", false, 100);
        }
    };

    /**
     * Left-hand list holding distributors in the filtered region that are not linked.
     */
    private AuObjectListView unlinkedView = new AuObjectListView() {
        @Override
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
        // Moves the dialog left by 350 and up by 150, half its 700 by 300 size, from wherever the
        // superclass placed it.
        Point topCorner = getLocation();
        setLocation((int) topCorner.getX() - 350, (int) topCorner.getY() - 150);
        setTitle("Link distributor dialog");
        setSize(new Dimension(700, 300));
        setResizable(false);
    }

    @Override
    public void prepare() throws Exception {
        // Every combo box selection change re-filters the unlinked list.
        ActionListener filterChangeListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                changeRegionSelection();
            }
        };
        regionsView.addActionListener(filterChangeListener);

        // The save button runs ChangeAsmDistributorListAction and the cancel button runs the
        // shared close-dialog action, both taken from the action container.
        getButtonBar().add(new AuButton(getPane().getApplication().getActionContainer().get(ClaimsActions.CHANGE_ASM_DISTRIBUTOR_LIST)));
        AuButton cancelButton = new AuButton(getPane().getApplication().getActionContainer().get(SystemActions.CLOSE_DIALOG));
        getButtonBar().add(cancelButton);

        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBackground(AuColor.COLOR_BACK);
        mainPanel.setForeground(AuColor.COLOR_FORE);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JPanel linkedItemsPanel = new JPanel(new BorderLayout());
        linkedItemsPanel.setBackground(AuColor.COLOR_BACK);
        linkedItemsPanel.setForeground(AuColor.COLOR_FORE);
        linkedItemsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Four equal rows stack the move buttons, and the 40-pixel top border pushes them down
        // level with the lists.
        JPanel buttonsPanel = new JPanel(new GridLayout(4, 1));
        buttonsPanel.setBackground(AuColor.COLOR_BACK);
        buttonsPanel.setForeground(AuColor.COLOR_FORE);
        buttonsPanel.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));

        JPanel unlinkedItemsPanel = new JPanel(new BorderLayout());
        unlinkedItemsPanel.setBackground(AuColor.COLOR_BACK);
        unlinkedItemsPanel.setForeground(AuColor.COLOR_FORE);
        unlinkedItemsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JPanel filterPanel = new JPanel(new GridLayout(1, 2));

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

        // Moves the selected unlinked distributors into the linked list.
        JButton linkButton = new JButton(">");
        linkButton.setBackground(AuColor.COLOR_BACK);
        linkButton.setForeground(AuColor.COLOR_FORE);
        linkButton.setToolTipText("<html>Для добавления выбранных<br>дистрибьюторов нажмите сюда.</html>");
        linkButton.setPreferredSize(new Dimension(30, 20));

        linkButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                linkSelected();
            }
        });

        // Links every distributor in storage.
        JButton linkAllButton = new JButton(">>");
        linkAllButton.setBackground(AuColor.COLOR_BACK);
        linkAllButton.setForeground(AuColor.COLOR_FORE);
        linkAllButton.setToolTipText("<html>Для добавления всех<br>дистрибьюторов нажмите сюда.</html>");

        linkAllButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                linkAll();
            }
        });
        // Moves the selected linked distributors back into the unlinked list.
        JButton unlinkButton = new JButton("<");
        unlinkButton.setBackground(AuColor.COLOR_BACK);
        unlinkButton.setForeground(AuColor.COLOR_FORE);
        unlinkButton.setToolTipText("<html>Для удаления выбранных<br>дистрибьюторов нажмите сюда.</html>");
        unlinkButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                unlinkSelected();
            }
        });
        // Unlinks everything.
        JButton unlinkAllButton = new JButton("<<");
        unlinkAllButton.setBackground(AuColor.COLOR_BACK);
        unlinkAllButton.setForeground(AuColor.COLOR_FORE);
        unlinkAllButton.setToolTipText("<html>Для удаления всех<br>дистрибьюторов нажмите сюда.</html>");
        unlinkAllButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                unlinkAll();
            }
        });
        linkedItemsPanel.setPreferredSize(new Dimension(300, 200));
        unlinkedItemsPanel.setPreferredSize(new Dimension(300, 200));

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
        // Replaces the 5-pixel border set earlier, so this 15/10/10/10 border is the one shown.
        mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
        // Linked items sit on the right and unlinked on the left, so the arrow buttons point in
        // the direction they move items.
        mainPanel.add(linkedItemsPanel, BorderLayout.EAST);
        mainPanel.add(buttonsPanel, BorderLayout.CENTER);
        mainPanel.add(unlinkedItemsPanel, BorderLayout.WEST);
        getContentPane().add(mainPanel);
    }

    @Override
    public void resume() throws Exception {
        super.resume();

        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        // A new list each time keeps the synthetic entry from being added twice across resumes.
        regionList = new RegionList();
        // The synthetic entry whose OID changeRegionSelection checks to skip filtering.
        Region allRegion = new Region(OID.NEGATIVE);
        allRegion.setName("Все");
        allRegion.setSapCode("");
        regionList.add(allRegion);
        regionList.addAll((RegionList) storage.get(RegionList.class.getName()));
        regionsView.setBusinessObjectList(regionList);

        allItems = (DistributorList) storage.get(DistributorList.class.getName());
        // For AreaSalesManagerForm the main view is the distributor view, so this is the selected
        // manager's current distributor list, used here only for the initial setLinkedItems call.
        filteredAllItems = (BusinessObjectList) getPane().getActiveForm().getMainView().getBusinessObject();
        // Wrapping it in a new BusinessObjectList gives the linked view its own list object
        // instead of the form's list object.
        setLinkedItems(new BusinessObjectList(filteredAllItems));
        // The unlinked list built by the previous call came from the form's list; this recomputes
        // filteredAllItems from storage for the selected region and rebuilds the unlinked side.
        changeRegionSelection();
        linkedView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        unlinkedView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }


    /**
     * Returns the list the linked view currently holds, with every move applied;
     * ChangeAsmDistributorListAction saves it.
     */
    public BusinessObjectList getLinkedItems() {
        return (BusinessObjectList) linkedView.getBusinessObject();
    }

    private void changeRegionSelection() {
        // Returns early until the linked view holds a list, so combo events arriving before resume
        // has seeded it do nothing.
        if (linkedView.getBusinessObject()==null)
            return;
        
        if (regionsView.getSelectedItem()==null)
            return;
        
        // For example, picking a region whose OID is 7 keeps only distributors whose getRegionId
        // equals that OID, while the all-regions entry uses the storage list as it is.
        OID selectedRegion = ((Region) regionsView.getSelectedItem()).getOid();
        DistributorList newAllList;
        // -1 is the "all regions" entry
        if (selectedRegion.toInt() == -1) {
            filteredAllItems = allItems;
        } else {
            newAllList = new DistributorList();
            Distributor distr;
            for (Iterator i = allItems.iterator(); i.hasNext();) {
                distr = (Distributor) i.next();
                if (distr.getRegionId().equals(selectedRegion) || selectedRegion.toInt() == -1) {
                    newAllList.add(distr);
                }
            }
            filteredAllItems = newAllList;
        }
        // The linked list is passed back unchanged, so linked distributors from other regions stay
        // linked; only the unlinked side is re-filtered.
        setLinkedItems((BusinessObjectList) linkedView.getBusinessObject());
    }

    /**
     * The unlinked list is filteredAllItems minus any item whose OID is in linkedItems. For
     * example, a filter of {A, B, C} with linked {B, D} gives unlinked {A, C}, and D stays linked
     * though outside the filter.
     */
    private void setLinkedItems(BusinessObjectList linkedItems) {
        linkedView.setBusinessObject(linkedItems);
        // setBusinessObject rebuilds the table, so the selection mode is reapplied after it.
        linkedView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        linkedView.getTable().addMouseListener(sortLinkedItemsListenet);

        BusinessObjectList unlinkedItems = new BusinessObjectList();
        for (Iterator i = filteredAllItems.iterator(); i.hasNext();) {
            BusinessObject bo = (BusinessObject) i.next();
            if (linkedItems.getBO(bo.getOid())==null)
                unlinkedItems.add(bo);
        }

        unlinkedView.setBusinessObject(unlinkedItems);
        unlinkedView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        unlinkedView.getTable().addMouseListener(sortUnlinkedItemsListenet);
    }

    private void linkAll() {
        // Links every distributor in storage, ignoring the region filter, and puts a copy of that
        // storage list in the view.
        linkedView.setBusinessObject(new BusinessObjectList(allItems));
        unlinkedView.setBusinessObject(new BusinessObjectList());
    }

    /**
     * Shows every distributor in storage as unlinked, regardless of the selected region.
     */
    private void unlinkAll() {
        unlinkedView.setBusinessObject(new BusinessObjectList(allItems));
        linkedView.setBusinessObject(new BusinessObjectList());
    }

    /**
     * Moves each selected unlinked item into the linked list by OID and re-sorts it by getSapCode.
     * Both lists are then set on their views again so the tables redraw.
     */
    private void linkSelected() {
        BusinessObjectList linkedItems = (BusinessObjectList) linkedView.getBusinessObject();
        BusinessObjectList unlinkedItems = (BusinessObjectList) unlinkedView.getBusinessObject();

        Object[] selectedItems = unlinkedView.getSelectedObjects();
        for (int i = 0; i < selectedItems.length; i++) {
            BusinessObject bo = (BusinessObject) selectedItems[i];
            linkedItems.addBO(bo);
            unlinkedItems.removeOid(bo.getOid());
        }
        linkedItems.resort(Distributor.class.getName(),"getSapCode",2,true);

        linkedView.setBusinessObject(linkedItems);
        unlinkedView.setBusinessObject(unlinkedItems);
    }

    /**
     * Moves each selected linked item back into the unlinked list by OID and sorts that list by
     * getSapCode. Returned items are not checked against the region filter until the next region
     * change.
     */
    private void unlinkSelected() {
        BusinessObjectList linkedItems = (BusinessObjectList) linkedView.getBusinessObject();
        BusinessObjectList unlinkedItems = (BusinessObjectList) unlinkedView.getBusinessObject();
        Object[] selectedItems = linkedView.getSelectedObjects();
        for (int i = 0; i < selectedItems.length; i++) {
            BusinessObject bo = (BusinessObject) selectedItems[i];
            unlinkedItems.addBO(bo);
            linkedItems.removeOid(bo.getOid());
        }
        linkedView.setBusinessObject(linkedItems);
        unlinkedItems.resort(Distributor.class.getName(),"getSapCode",2,true);
        unlinkedView.setBusinessObject(unlinkedItems);
    }

    
}
