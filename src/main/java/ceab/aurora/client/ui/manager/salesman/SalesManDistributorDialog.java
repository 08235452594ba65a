/*
 * Lets a user choose which distributors are linked to one salesman, the one whose id comes from
 * the form parameter "SalesManId". Free distributors are in a left list and linked ones in a right
 * list, with four arrow buttons between them. prepare builds the layout and routes every filter
 * control to changeRegionSelection. resume then loads regions, distributors, existing links and
 * the link limit from the object storage, and it relies on prepare having already created the
 * channel filter. The arrow buttons move rows between the two views' lists in memory, enforcing
 * the limit and skipping distributors already held by another ASM. Each move refreshes the count
 * in the linked title. Every filter change rebuilds the free list from storage, minus whatever the
 * linked view currently holds.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.Constants;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.SalesMan;
import ceab.aurora.business.SalesManDistributor;
import ceab.aurora.business.SalesManDistributorList;
import ceab.aurora.business.SalesManList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.employee.DistributionChannelFilter;
import ceab.aurora.client.ui.employee.DistributionChannelRender;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The working state is the pair of lists held by linkedView and unlinkedView; this class only
 * reads from storage, and saving is left to the action bound to the save button.
 */
public class SalesManDistributorDialog extends AuDialog{
    
    /**
     * Base text of the linked title, reused by updateLinkCountLabel so the count is always
     * appended to the same prefix.
     */
    private static final String LINKED_DISTR_MSG = "Связанные дистрибьюторы";
    /**
     * Upper bound on the linked list size, loaded during resume; while it is 0 every link attempt
     * fails the limit check in linkDistributors.
     */
    private int MAX_LINKED_DISTRIBUTORS;
    

    /**
     * Reset to 0 first so that, if the storage lookup or Integer.valueOf throws, the limit is 0
     * rather than a value left from an earlier resume; the exception still propagates to the
     * caller.
     */
    private void setMaxLinkedDistributors() throws Exception{
        MAX_LINKED_DISTRIBUTORS = 0;
        MAX_LINKED_DISTRIBUTORS = Integer.valueOf( ( (Constants) getPane().getApplication().getObjectStorage().
                                                     get(Constants.class.getName()) ).getValue() );
    }
    
    

    /**
     * Right-hand list; its business object list is edited in place by the link and unlink methods
     * and is the dialog's main view.
     */
    private DistributorsView linkedView = new DistributorsView();
    /**
     * Left-hand list of free distributors, rebuilt by changeRegionSelection whenever a filter
     * changes.
     */
    private DistributorsView unlinkedView = new DistributorsView();
    /**
     * Created in prepare rather than here, so it is null until prepare has run.
     */
    private DistributionChannelFilter distrChannelFilter;
    /**
     * Region chooser; resume fills it with a synthetic first entry of id -1 meaning every region.
     */
    private AuComboBoxView regionsView = new AuComboBoxView();
    private ActivitySelectionPane activities = new ActivitySelectionPane();
    private TypesSelectionPane typesSelectionPane = new TypesSelectionPane();
    /**
     * One renderer shared by both list views for the channel column; resume refreshes its channel
     * data through updateChannelList before the lists are shown.
     */
    private static final DistributionChannelRender channelRenderer = new DistributionChannelRender();

    /**
     * Kept as a field because updateLinkCountLabel rewrites its text after every move.
     */
    private JLabel linkedTitleLabel = new JLabel(LINKED_DISTR_MSG);


    public SalesManDistributorDialog(AuPane pane) {
        super(pane);
        setTitle("Назначение связных дистрибьюторов");
    }

    /**
     * Hands out the linked list as the dialog's main view.
     */
    public View getMainView() throws Exception{
        return linkedView;
    }
    
    
    /**
     * Loads the dialog's data. The linked view starts with the salesman's stored links, and the
     * free view with the rest. The limit and the count label are set, and finally the current
     * filters are applied to the free view.
     */
    public void resume() throws Exception {

        ObjectStorage objectStorage = getPane().getApplication().getObjectStorage();

        RegionList regionList = (RegionList) objectStorage.get(RegionList.class.getName());
        RegionList currRegions = new RegionList();
        // The id -1 entry goes first and becomes the default choice; changeRegionSelection tests
        // toInt() == -1 to skip region filtering. It is added to a new list, so the stored
        // RegionList itself gains no extra entry.
        Region allRegion = new Region(-1, "", "Все");
        currRegions.add(allRegion);
        currRegions.addAll(regionList);
        
        regionsView.setBusinessObjectList(currRegions);
        

        DistributorList distributors = (DistributorList) objectStorage.get(DistributorList.class.getName());
        
        SalesManDistributorList salesManDistributorList = (SalesManDistributorList) objectStorage.
        get(SalesManDistributorList.class.getName(), OID.POSITIVE);
        
        // Integer.parseInt throws NumberFormatException if the parameter is missing from the
        // number format, and the exception leaves resume.
        int salesManId = Integer.parseInt(getPane().getPaneContainer().getFormParameter("SalesManId"));
        
        SalesMan salesMan = (SalesMan) objectStorage.
        get(SalesMan.class.getName(), new OID(salesManId));
        
        // include = true keeps only distributors whose id appears among this salesman's links.
        linkedView.setBusinessObjectList(getFilteredList(
            distributors, salesManDistributorList.getListForSalesman(salesMan), true));
        
        DistributionChannelRender.updateChannelList(objectStorage);
        // Depends on prepare having assigned distrChannelFilter; calling resume first would
        // dereference null.
        distrChannelFilter.setObjectList((DistributionChannelList) objectStorage.get(
                        DistributionChannelList.class.getName(), OID.POSITIVE));
        
        // Complement of the linked set; changeRegionSelection at the end replaces it with a
        // filtered version.
        unlinkedView.setBusinessObjectList(getFilteredList(
            distributors, salesManDistributorList.getListForSalesman(salesMan), false));
        
        // Must run before updateLinkCountLabel so the title shows the loaded limit instead of 0.
        setMaxLinkedDistributors();
        
        updateLinkCountLabel(linkedView.getBusinessObjectList());
        
        // Applies region, activity, type and channel filters to the free list now that both lists
        // exist.
        changeRegionSelection();
    }

    /**
     * Builds the window, wires the listeners and the buttons, and places the dialog over its
     * parent.
     */
    public void prepare() throws Exception {
        setSize(new Dimension(800, 500));

        getForm().setBackground(AuColor.COLOR_BACK);
        getForm().setForeground(AuColor.COLOR_FORE);
        
        getButtonBar().setBackground(AuColor.COLOR_BACK);
        getButtonBar().setForeground(AuColor.COLOR_FORE);

        distrChannelFilter = new DistributionChannelFilter(false);
        
        // listeners
        ActionListener filterChangeListener = new ActionListener(){
                public void actionPerformed(ActionEvent a){
                    changeRegionSelection();
                }
            };
        // Any change in the channel filter rebuilds the free list.
        distrChannelFilter.addChangeListener(new javax.swing.event.ChangeListener(){
            @Override
            public void stateChanged(javax.swing.event.ChangeEvent arg0) {
                changeRegionSelection();
            }});        
        
        regionsView.addActionListener(filterChangeListener);
        // Every radio button and checkbox gets the listener, so one click fires for each button
        // whose state changes.
        activities.addItemListener(new ItemListener(){
                public void itemStateChanged(ItemEvent e){
                    changeRegionSelection();
                }
        });
        typesSelectionPane.addItemListener(new ItemListener(){
                public void itemStateChanged(ItemEvent e){
                    changeRegionSelection();
                }
        });
        
        // buttons
        AuButton cancelButton = new AuButton(getPane().getApplication().
                getActionContainer().get(SystemActions.CLOSE_DIALOG));
        cancelButton.setBackground(AuColor.COLOR_BACK);
        cancelButton.setForeground(AuColor.COLOR_FORE);

        // The save button runs an action from the application's action container; nothing in this
        // class writes the links back to storage.
        AuButton saveButton = new AuButton(getPane().getApplication().
                                            getActionContainer().get(SalesManActions.UPDATE_SALESMAN_DISTRIBUTOR_LIST));
        saveButton.setBackground(AuColor.COLOR_BACK);
        saveButton.setForeground(AuColor.COLOR_FORE);
        
        getButtonBar().add(saveButton);
        getButtonBar().add(cancelButton);


        // layout
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
        mainPanel.setBackground(AuColor.COLOR_BACK);
        mainPanel.setForeground(AuColor.COLOR_FORE);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JPanel linkedItemsPanel = new JPanel(new BorderLayout());
        linkedItemsPanel.setBackground(AuColor.COLOR_BACK);
        linkedItemsPanel.setForeground(AuColor.COLOR_FORE);
        linkedItemsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Four rows, one per arrow button; the top border of 40 pushes the buttons down toward the
        // list area.
        JPanel buttonsPanel = new JPanel(new GridLayout(4, 1));
        buttonsPanel.setBackground(AuColor.COLOR_BACK);
        buttonsPanel.setForeground(AuColor.COLOR_FORE);
        buttonsPanel.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
        
        JPanel unlinkedItemsPanel = new JPanel(new BorderLayout());
        unlinkedItemsPanel.setBackground(AuColor.COLOR_BACK);
        unlinkedItemsPanel.setForeground(AuColor.COLOR_FORE);
        unlinkedItemsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        
        //панель всех фильтров
        JPanel allFiltesPanel = new JPanel(new GridLayout(4, 1));
        allFiltesPanel.setBackground(AuColor.COLOR_BACK);
        allFiltesPanel.setForeground(AuColor.COLOR_FORE);
        // Four grid rows hold types, channels, activity and region, in the order they are added
        // below.
        allFiltesPanel.setPreferredSize(new Dimension(350, 150));
        
        //фильтр регионов
        JPanel filterPanel = new JPanel(new GridLayout(1, 2));
        filterPanel.setBackground(AuColor.COLOR_BACK);
        filterPanel.setForeground(AuColor.COLOR_FORE);
        filterPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        filterPanel.setPreferredSize(new Dimension(350, 30));
        
        linkedTitleLabel.setForeground(AuColor.COLOR_FORE);
        linkedTitleLabel.setPreferredSize(new Dimension(200, 30));
        JLabel unlinkedTitleLabel = new JLabel("Свободные дистрибьюторы");
        unlinkedTitleLabel.setForeground(AuColor.COLOR_FORE);
        unlinkedTitleLabel.setPreferredSize(new Dimension(200, 30));
        
        JLabel filterTitleLabel = new JLabel("Регион");
        filterTitleLabel.setForeground(AuColor.COLOR_FORE);
        filterTitleLabel.setPreferredSize(new Dimension(200, 30));

        // Moves the selected free distributors into the linked list.
        javax.swing.JButton linkButton = new javax.swing.JButton(">");
        linkButton.setBackground(AuColor.COLOR_BACK);
        linkButton.setForeground(AuColor.COLOR_FORE);
        linkButton.setToolTipText(
        "<html>Для добавления выбранных<br>дистрибьюторов нажните сюда."+ 
        "</html>");
        
        linkButton.setPreferredSize(new Dimension(30, 20));

        // Each arrow button recounts the title after its move, so the label always matches the
        // linked view's list.
        linkButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    linkSelected();
                    updateLinkCountLabel(linkedView.getBusinessObjectList());
                }
        });
        
        // Moves every distributor currently shown in the free list, which may be a filtered
        // subset.
        javax.swing.JButton linkAllButton = new javax.swing.JButton(">>");
        linkAllButton.setBackground(AuColor.COLOR_BACK);
        linkAllButton.setForeground(AuColor.COLOR_FORE);
        linkAllButton.setToolTipText(
        "<html>Для добавления всех<br>дистрибьюторов нажните сюда."+ 
        "</html>");
        
        linkAllButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    linkAll();
                    updateLinkCountLabel(linkedView.getBusinessObjectList());
                }
        });
        
        // Moves the selected linked distributors back to the free list.
        javax.swing.JButton unlinkButton = new javax.swing.JButton("<");
        unlinkButton.setBackground(AuColor.COLOR_BACK);
        unlinkButton.setForeground(AuColor.COLOR_FORE);
        unlinkButton.setToolTipText(
        "<html>Для удаления выбранных<br>дистрибьюторов нажните сюда."+ 
        "</html>");        
        unlinkButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    unlinkSelected();
                    updateLinkCountLabel(linkedView.getBusinessObjectList());
                }
        });
                
        // Clears the linked list and shows every stored distributor as free.
        javax.swing.JButton unlinkAllButton = new javax.swing.JButton("<<");
        unlinkAllButton.setBackground(AuColor.COLOR_BACK);
        unlinkAllButton.setForeground(AuColor.COLOR_FORE);
        unlinkAllButton.setToolTipText(
        "<html>Для удаления всех<br>дистрибьюторов нажните сюда."+ 
        "</html>");
        unlinkAllButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    unlinkAll();
                    updateLinkCountLabel(linkedView.getBusinessObjectList());
                }
        });
        
        
        linkedView.setPreferredSize(new Dimension(350, 200));
        unlinkedView.setPreferredSize(new Dimension(350, 200));
        buttonsPanel.setMaximumSize(new Dimension(100, 300));
        
        
        //фильтры
        filterPanel.add(filterTitleLabel);
        filterPanel.add(regionsView);
        // Filter rows run top to bottom: distributor type, channel, activity, region.
        allFiltesPanel.add(typesSelectionPane);
        allFiltesPanel.add(distrChannelFilter);
        allFiltesPanel.add(activities);
        allFiltesPanel.add(filterPanel);
        
        //панели списков
        linkedItemsPanel.add(linkedTitleLabel, "North");
        linkedItemsPanel.add(linkedView, "Center");
        unlinkedItemsPanel.add(unlinkedTitleLabel, "North");
        unlinkedItemsPanel.add(unlinkedView, "Center");
        // Filters sit under the free list because they only affect that list.
        unlinkedItemsPanel.add(allFiltesPanel, "South");
        
        //кнопки
        buttonsPanel.add(linkButton);
        buttonsPanel.add(linkAllButton);
        buttonsPanel.add(unlinkButton);
        buttonsPanel.add(unlinkAllButton);


        mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
        // Each panel is inserted at index 0, so on the X axis the final order left to right is
        // unlinked panel, buttons, linked panel, which matches the arrow directions.
        mainPanel.add(linkedItemsPanel, 0);
        mainPanel.add(buttonsPanel, 0);
        mainPanel.add(unlinkedItemsPanel, 0);
        
        getForm().add(mainPanel);
        //рисуем в центре

        int axisAbscissa = getParent().getLocation().x + (getParent().getSize().width - getSize().width) / 2;
        int axisOrdinate = getParent().getLocation().y + (getParent().getSize().height - getSize().height) / 2;
        // The dialog is centred over its parent and clamped to at least 10 on each axis; for
        // example a parent at x=0 that is 600 wide gives 0 + (600 - 800) / 2 = -100, which becomes
        // 10.
        setLocation(axisAbscissa < 10 ? 10 : axisAbscissa, axisOrdinate < 10 ? 10 : axisOrdinate);
        
    }
    /**
     * ассоциируем все доступные дистрибьютеры с текущим торговым представителем
     */
    private void linkAll(){
        // Copies the free list into a separate list because linkDistributors removes entries from
        // its argument and from the free list while looping. The limit check applies to the whole
        // set, so either all pass that check or nothing moves.
        DistributorList distributorList = new DistributorList();
        distributorList.addAll((BusinessObjectList)unlinkedView.getBusinessObject());
        linkDistributors(distributorList);
    }
    
    
    /**
     * удаляем все ассоциации дистрибьютеров с текущим торговым представителем
     */
    private void unlinkAll(){
        // The free view gets the full stored distributor list with no filters applied until the
        // next filter change, and the linked view gets a new empty list.
        try{
            DistributorList distributors = (DistributorList) getPane().getApplication().getObjectStorage().
                                           get(DistributorList.class.getName());
            this.unlinkedView.setBusinessObject(distributors);
            this.linkedView.setBusinessObject(new BusinessObjectList());
            //установим возможность выделять все строки
            this.unlinkedView.getTable().setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }catch(Exception e){
            // Storage errors are only printed, and the lists may then be left unchanged.
            e.printStackTrace();
        }
    }
    

    /**
     * ассоциируем выбранные дистрибьютеры с текущим торговым представителем
     */
    private void linkSelected() {
        // An empty selection yields an empty list, which linkDistributors reports to the user.
        DistributorList distributorList = new DistributorList();
        distributorList.addAll(Arrays.asList(unlinkedView.getSelectedObjects()));
        linkDistributors(distributorList);
        
    }
    
    
    /**
     * Moves the given distributors from the free list to the linked list after three checks in
     * order: non-empty, within the limit, not held by another ASM. The first two abort the whole
     * move, while the third only drops the conflicting distributors.
     */
    private void linkDistributors(DistributorList distributorList){
        BusinessObjectList linkedItems = (BusinessObjectList)linkedView.getBusinessObject();
        BusinessObjectList unlinkedItems = 
            (BusinessObjectList)unlinkedView.getBusinessObject();
        

        // check there are selected asmDistributors
        if (distributorList.isEmpty()){
            // Nothing is moved, and the label is recounted unchanged by the caller.
            JOptionPane.showMessageDialog(this, "Выберите дистрибьютора(-ов) из списка");
            return;
        }
        
        // The limit is checked against the full requested count before conflicts are removed; with
        // a limit of 10, 8 linked and 3 requested, 8 + 3 = 11 > 10 rejects the move even if one of
        // the three would have been dropped as a conflict.
        int linkedCount = ((Collection) linkedView.getBusinessObject()).size();
        int addedCount = distributorList.size();
        
        if (linkedCount + addedCount > MAX_LINKED_DISTRIBUTORS){
            JOptionPane.showMessageDialog(this,
                "Количество связанных дистрибьюторов превышает максимально допустимое: "+ 
                MAX_LINKED_DISTRIBUTORS, "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // Maps each requested distributor already linked to a different ASM onto that ASM; an
        // empty map means no conflicts.
        Map<Distributor, SalesMan> warning = SalesManDistributorDialog.this.canLinkDistributors(distributorList);
        if(!warning.isEmpty()){
            StringBuilder builder = new StringBuilder(
                "<html>Невозможно связать некоторых дистрибьюторов (связаны с другими ASM):<br>");
            // The alert lists one line per conflict; the move still goes ahead for the rest.
            compileMessage(warning, builder);
            builder.append("</html>");
            getPane().alert(builder.toString());
        }
        
        // Conflicting distributors are removed here, so only the remaining ones reach the loop
        // below.
        distributorList.removeAll(warning.keySet());
        
        // Each remaining distributor is appended to the linked list and removed from the free list
        // by OID, keeping the two lists disjoint.
        for (Object selectedItem : distributorList) {
            BusinessObject bo = (BusinessObject)selectedItem;
            linkedItems.add(selectedItem);
            unlinkedItems.removeOid((bo.getOid()));
        }
        
        // Only the linked list is resorted, because the free list only lost rows.
        resortList(linkedItems);        
        linkedView.setBusinessObject(linkedItems);
        unlinkedView.setBusinessObject(unlinkedItems);        
    }
    
    /**
     * Appends one HTML line per map entry with the distributor name and the ASM name in bold, and
     * returns the same builder for chaining.
     */
    private static StringBuilder compileMessage(Map<Distributor, SalesMan> map, StringBuilder builder){
        for(Map.Entry<Distributor, SalesMan> entry: map.entrySet()){
            builder.append("Дистрибьютор <b>");
            Distributor distrbutor = entry.getKey();
            builder.append(distrbutor.getName());
            builder.append("</b> связан с <b>");
            SalesMan salesMan = entry.getValue();
            builder.append(salesMan.getName());
            builder.append("</b>.<br>");
        }
        return builder;
    }

    /**
     * удаляем выбранные дистрибьютеры с текущим торговым представителем
     */
    private void unlinkSelected() {
        // Reverse of linkDistributors for the rows selected in the linked view; there is no limit
        // or conflict check when freeing.
        BusinessObjectList linkedItems = (BusinessObjectList)linkedView.getBusinessObject();
        BusinessObjectList unlinkedItems = (BusinessObjectList)unlinkedView.getBusinessObject();
        Object[] selectedItems = linkedView.getSelectedObjects();
        
        // check there are selected asmDistributors
        if (selectedItems.length == 0) {
            // With no selection nothing changes and the user is told to pick distributors.
            getPane().alert("Выберите дистрибьютора(-ов) из списка");
            return;
        }
        
        // put selected asmDistributors from the linked items to the unlinked items        
        for (Object selectedItem : selectedItems) {
            BusinessObject bo = (BusinessObject)selectedItem;
            
            // Added to the free list even if current filters would hide it, until the next filter
            // change rebuilds that list.
            unlinkedItems.addBO(bo);
            linkedItems.removeOid(bo.getOid());
        }
        
        linkedView.setBusinessObject(linkedItems);
        // Only the free list is resorted, because it received new rows at its end.
        resortList(unlinkedItems);
        
        unlinkedView.setBusinessObject(unlinkedItems);
    }

    /**
     * Sorts in place by SapCode through Distributor's getSapCode accessor.
     */
    private static void resortList(BusinessObjectList items) {
        items.resort(Distributor.class.getName(), "getSapCode", 2, true);
    }
    
    // show asmDistributors for the selected region
    private void changeRegionSelection() {
        // Returns early when a listener fires before resume has loaded the linked list or the
        // region combo has a selection.
        if (linkedView.getBusinessObject() == null) return;
        if (regionsView.getSelectedItem() == null) return;
        
        // The selected region's OID is compared with each distributor's region id below; the
        // synthetic entry has id -1.
        OID selectedRegion = ((BusinessObject)regionsView.getSelectedItem()).getOid();

        DistributorList distributors = new DistributorList();
        
        try {

            AuPane pane = getPane();
            ObjectStorage objectStorage = pane.getApplication().getObjectStorage();

            DistributorList allDistributors = (DistributorList) objectStorage.
                                                get(DistributorList.class.getName());
            
            SalesManDistributorList salesManDistributorList = (SalesManDistributorList) 
                objectStorage.get(SalesManDistributorList.class.getName());

            // The salesman is looked up here but only the linked view's contents decide which
            // distributors are left out.
            int salesManId = Integer.parseInt(pane.getPaneContainer().getFormParameter("SalesManId"));
            
            SalesMan salesMan = (SalesMan) objectStorage.
                get(SalesMan.class.getName(), new OID(salesManId));

            // Region id -1 keeps all distributors that pass the activity, type and channel
            // filters; any other id keeps only those whose region id equals the selected OID.
            if (selectedRegion.toInt() == -1) {
                // unlinked distributors for all regions
                distributors.addAll(getActiveList(allDistributors));
            } else {
                // unlinked distributors for the selected region
                for (Object allDistributor : allDistributors) {
                    Distributor distr = (Distributor) allDistributor;
                    if ( (distr.getRegionId()).equals(selectedRegion) ) {
                        distributors.add(distr);
                    }
                }
            }
            
            // Distributors currently shown in the linked list are removed so the two lists never
            // overlap.
            Collection<Integer> linkedIds = new TreeSet<Integer>();
            // Ids are taken from the linked view rather than from storage, so links made or
            // removed in this dialog but not yet saved are respected.
            for (Object linked : (Collection) linkedView.getBusinessObject()) {
                linkedIds.add(((BusinessObject) linked).getOid().toInt());
            }
            // The cast holds because getFilteredListByIds always builds a DistributorList; include
            // = false keeps ids not in linkedIds.
            DistributorList unlinkedList = (DistributorList) getFilteredListByIds(distributors, linkedIds, false);
            
            //фильтруем по активности, типу и каналу
            unlinkedView.setBusinessObjectList(getActiveList(unlinkedList));
            
        } catch (AuException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the distributor ids of the given links into a set and returns the distributors
     * whose ids are (include = true) or are not (include = false) in it.
     */
    private BusinessObjectList getFilteredList(DistributorList distributors,
                                     SalesManDistributorList smdList, boolean include){
        Collection<Integer> searcher = new TreeSet<Integer>();
        
        for (Object salesManDistributor : smdList) {
            // TreeSet makes each contains check in getFilteredListByIds logarithmic and collapses
            // duplicate links to one id.
            searcher.add(((SalesManDistributor)salesManDistributor).getDistributorID());
        }
        return getFilteredListByIds(distributors, searcher, include);
    }

    /** Returns the distributors whose id is (include = true) or is not (include = false) in searcher. */
    private BusinessObjectList getFilteredListByIds(DistributorList distributors,
                                     Collection<Integer> searcher, boolean include){
        // A new DistributorList is always returned, never the input list, even when every element
        // matches.
        BusinessObjectList result = new DistributorList();
        BusinessObject element;
        for (Object distributor : distributors) {
            element = (BusinessObject)distributor;
            // For ids {5, 7} and distributors 5, 6, 7, include = true gives 5 and 7, and include =
            // false gives 6.
            if (searcher.contains(element.getOid().toInt()) == include) {
                result.add(element);
            }
        }
        return result;
    }
    
    
    /**
     * For each requested distributor, scans every stored link and records those pointing at a
     * different salesman who is an ASM. If the current salesman is not an ASM, no conflicts are
     * reported at all. On a storage or parse error the map built so far is returned.
     */
    private Map<Distributor, SalesMan> canLinkDistributors(DistributorList distributors){
        Map<Distributor, SalesMan> toRemove = new HashMap<Distributor, SalesMan>();
        try{
            
            AuPane pane = getPane();
            int saleManID = Integer.parseInt(pane.getPaneContainer().getFormParameter("SalesManId"));
            //check manager
            SalesMan salesMan = getAsm(saleManID);
            // getAsm returns null for a non-ASM, so only ASMs are checked for conflicts.
            if(salesMan == null)
                return Collections.emptyMap();
            
            
            Iterable salesManDistributorList = (Iterable)pane.getApplication().getObjectStorage().get(
                SalesManDistributorList.class.getName());
            
            // Nested loop: each requested distributor is compared with every stored link, so cost
            // grows with requested × stored links.
            for(Object o : distributors){
                Distributor distributor = (Distributor)o;
                
                int distributorOID = distributor.getOidAsInt();
                int anotherAsmOID;
                for(Object distr : salesManDistributorList){
                    SalesManDistributor salesManDistributor = (SalesManDistributor)distr;
                    anotherAsmOID = salesManDistributor.getSalesManID();
                    //связи с самим текущим торговым представителем не проверяем
                    if (saleManID != anotherAsmOID && 
                        salesManDistributor.getDistributorID() == distributorOID) {
                        // A link held by a salesman who is not an ASM is not a conflict.
                        SalesMan asm = getAsm(anotherAsmOID);
                        if(asm == null)
                            continue;
                        // If several other ASMs hold the same distributor, the last one found in
                        // the scan is the one reported.
                        toRemove.put(distributor, asm);
                    }
                }
            }
        }catch (AuException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return toRemove;
    }
    /**
     * фильтрует исходный список дистрибьютеров по активности, типу и каналу
     * @param originalList список который необходимо профильтровать
     * @return отфильтрованный список дистрибьютеров
     */
    private DistributorList getActiveList(DistributorList originalList){
        // Activity choice, type choice and the all-channels flag are read once, before the loop.
        int active = activities.getSelectedObjects();
        int consig = typesSelectionPane.getSelectedObjects();
        boolean allChannels = distrChannelFilter.isAllSelected();
        
        // With every filter at its widest, the input list itself is returned, not a copy.
        if(allChannels && active == ActivitySelectionPane.ALL && consig == TypesSelectionPane.ALL){
            return originalList;
        }
        
        DistributorList result = new DistributorList();
        
        // The selected channels are fetched once and reused for every distributor.
        Integer[] selectedChannels = distrChannelFilter.getSelected();
        for(Object anOriginalList : originalList){
            Distributor distributor = (Distributor)anOriginalList;
            // дистрибьютор попадает в результат, если проходит все три фильтра
            int add = 0;
            
            //filter 1
            if(distributor.isActive() && active == ActivitySelectionPane.ACTIVE){
                add++;
            }else if(!distributor.isActive() && active == ActivitySelectionPane.INACTIVE){
                add++;
            }else if(active == ActivitySelectionPane.ALL){
                add++;
            }
            
            //filter 2
            boolean isConsig = distributor.getDistributorType() == 1 || distributor.getDistributorType() == 4;
            // Distributor types 1 and 4 count as the first checkbox's group and all other types as
            // the second.
            if(isConsig && consig == TypesSelectionPane.CONSIG){
                add++;
            }else if(!isConsig && consig == TypesSelectionPane.NOTCONSIG){
                add++;
            }else if(consig == TypesSelectionPane.ALL){
                add++;
            }
            //filter 3
            if(allChannels || DistributionChannelFilter.checkDistributor(distributor, selectedChannels)){
                add++;
            }
            // A distributor is kept only if each of the three filters added 1. With ACTIVE chosen,
            // an inactive distributor gets 0 from the first filter and can reach at most 2. When
            // both type boxes are cleared (NONE), the second filter never adds 1, so the result is
            // empty.
            if(add == 3)
                result.add(distributor);
        }
        return result;
        
    }
    
    /**
     * Returns the salesman with this id from the stored SalesManList only if isAsm() holds; it
     * returns null for a non-ASM or when storage access throws.
     */
    private SalesMan getAsm(int salesManId){
        try{
            BusinessObjectList salesManList = (BusinessObjectList)getPane().getApplication().
                                              getObjectStorage().get(SalesManList.class.getName());

            SalesMan salesMan = (SalesMan)salesManList.getBO(new OID(salesManId));
            if(!salesMan.isAsm())
                return null;
            return salesMan;
        }catch(AuException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * List view used for both sides, with fixed columns and sorting enabled.
     */
    private static class DistributorsView extends AuObjectListView{
        public void init() {
            // Columns name bean properties (SapCode, DistributionChannel, Name, StartDate,
            // FinishDate), and the channel and finish date columns use custom renderers.
            descriptor.addColumn("Sap Code", "SapCode", false, 70);
            descriptor.addColumn("Сбыт. канал", "DistributionChannel", false,
                                 20, channelRenderer, null);
            descriptor.addColumn("Название", "Name", false, 150);
            descriptor.addColumn("Start Date", "StartDate", false, 80);
            descriptor.addColumn("Finish Date", "FinishDate", false, 80, new SalesmanDateRenderer(), null);
            
            setSortingAllowed(true);
        }
        //методу refresh надо инициализировать мультивыделение
        public void refresh() {
            super.refresh();
            // The selection mode is set again after each refresh so several rows can be selected
            // for the arrow buttons.
            getTable().setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }
    }
    
    //фильтр активности
    private class ActivitySelectionPane extends JPanel{
        /**
         * Labels of the three radio buttons; their order fixes the mapping in getSelectedObjects.
         */
        private final String[] types = {
            "Все       ",
            "Активные  ",
            "Неактивные"
            };
            
        /**
         * Codes returned by getSelectedObjects and compared in getActiveList.
         */
        public static final int UNKNOWN = 1;
        public static final int ALL = 1;
        public static final int ACTIVE = 2;
        public static final int INACTIVE = 3;
        
        private JRadioButton[] radiobuttons = new JRadioButton[types.length];
        
        ActivitySelectionPane(){
            this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            this.setBackground(AuColor.COLOR_BACK);
            this.setPreferredSize(new Dimension(100, 40));

            ButtonGroup group = new ButtonGroup();
            for(int i = 0; i < types.length; i++){
                JRadioButton r = new JRadioButton(types[i]);
                // The first button is preselected, so the initial answer is ALL.
                if(i == 0)
                    r.setSelected(true);
                group.add(r);
                this.add(r);
                r.setBackground(AuColor.COLOR_BACK);
                r.setPreferredSize(new Dimension(100, 30));
                this.radiobuttons[i] = r;
            }
        }
        
        /**
         * Button 0 maps to ALL, button 1 to ACTIVE and button 2 to INACTIVE; UNKNOWN is returned
         * only when none is selected.
         */
        public int  getSelectedObjects() {
            if(radiobuttons[0].isSelected())
                return ALL;
            else if(radiobuttons[1].isSelected())
                return ACTIVE;
            else if(radiobuttons[2].isSelected())
                return INACTIVE;
            else
                return UNKNOWN;
        }
        
        /**
         * Registers the listener on every radio button, so one listener sees all changes in the
         * group.
         */
        public void addItemListener(java.awt.event.ItemListener l){
            for(JRadioButton rb : radiobuttons)
                rb.addItemListener(l);
        }
        
        public void removeItemListener(java.awt.event.ItemListener l){
            for(JRadioButton rb : radiobuttons)
                rb.removeItemListener(l);
        }
    }
    
    /**
     * Two independent checkboxes for distributor type; their combination is turned into one code
     * by getSelectedObjects.
     */
    private class TypesSelectionPane extends JPanel{
        private final String[] types = {
                                       "Консигнационные",
                                       "Неконсигнационные"
                                       };
            
        /**
         * Codes compared in getActiveList; UNKNOWN is never returned by getSelectedObjects.
         */
        public static final int UNKNOWN = 0;
        public static final int ALL = 1;
        public static final int CONSIG = 2;
        public static final int NOTCONSIG = 3;
        public static final int NONE = 4;
        
        private JCheckBox[] checkboxes = new JCheckBox[types.length];
        
        TypesSelectionPane(){
            this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            this.setBackground(AuColor.COLOR_BACK);
            this.setPreferredSize(new Dimension(100, 40));
            for(int i = 0; i < types.length; i++){
                JCheckBox r = new JCheckBox(types[i]);
                // Both boxes start checked, so the initial answer is ALL.
                r.setSelected(true);
                this.add(r);
                r.setBackground(AuColor.COLOR_BACK);
                r.setPreferredSize(new Dimension(100, 30));
                this.checkboxes[i] = r;
            }
        }
        
        /**
         * Both checked gives ALL, only the first gives CONSIG, only the second gives NOTCONSIG,
         * and neither gives NONE.
         */
        public int  getSelectedObjects() {
            if(checkboxes[0].isSelected() && checkboxes[1].isSelected())
                return ALL;
            else if(checkboxes[0].isSelected())
                return CONSIG;
            else if(checkboxes[1].isSelected())
                return NOTCONSIG;
            else
                return NONE;
        }
        
        /**
         * Registers the listener on both checkboxes so each toggle triggers a rebuild.
         */
        public void addItemListener(java.awt.event.ItemListener l){
            for(JCheckBox cb : checkboxes)
                cb.addItemListener(l);
        }
        
        public void removeItemListener(java.awt.event.ItemListener l){
            for(JCheckBox cb : checkboxes)
                cb.removeItemListener(l);
        }
    }

    /**
     * Writes the base title and, for a non-null list, its size and the limit in parentheses, for
     * example " (3 из 10)" for 3 linked and a limit of 10; a null list leaves just the base title.
     */
    private void updateLinkCountLabel(BusinessObjectList linked) {
        StringBuilder msg = new StringBuilder();
        msg.append(LINKED_DISTR_MSG);
        if (linked != null) {
            msg.append(" (");
            msg.append(linked.size());
            msg.append(" из ");
            msg.append(MAX_LINKED_DISTRIBUTORS);
            msg.append(")");
        }
        linkedTitleLabel.setText(msg.toString());
    }
}
