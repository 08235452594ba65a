/*
 * Swing dialog for choosing which distributors are linked to the salesman whose id arrives as the
 * form parameter "SalesManId". prepare builds the layout, creates distrChannelFilter and wires
 * every filter control to changeRegionSelection; resume reads that field, so prepare must run
 * first. resume loads regions, distributors and salesman-distributor links from the application's
 * ObjectStorage, splits distributors between the linked and free views, reads the link limit and
 * applies the filters. The arrow buttons move rows between the two views, and linking is capped by
 * MAX_LINKED_DISTRIBUTORS and skips distributors tied to another ASM.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.Constants;
import compass.aurora.business.DistributionChannelList;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.business.Region;
import compass.aurora.business.RegionList;
import compass.aurora.business.SalesMan;
import compass.aurora.business.SalesManDistributor;
import compass.aurora.business.SalesManDistributorList;
import compass.aurora.business.SalesManList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.employee.DistributionChannelFilter;
import compass.aurora.client.ui.employee.DistributionChannelRender;
import compass.aurora.service.ObjectStorage;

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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SalesManDistributorDialog extends AuDialog {
    /**
     * Used both as the initial text of linkedTitleLabel and as the prefix that
     * updateLinkCountLabel rebuilds the title from.
     */
    private static final String LINKED_DISTR_MSG = "Связанные дистрибьюторы";

    /**
     * Upper bound on the size of the linked list, enforced only in linkDistributors; it stays 0
     * until resume calls setMaxLinkedDistributors, so any non-empty link request made earlier is
     * refused.
     */
    private int MAX_LINKED_DISTRIBUTORS;

    /**
     * Reads the Constants object stored under its class name and parses its value as an int; if
     * parsing throws NumberFormatException, the assignment never happens, the field keeps 0, and
     * the exception leaves resume.
     */
    private void setMaxLinkedDistributors() throws Exception {
        MAX_LINKED_DISTRIBUTORS = 0;
        MAX_LINKED_DISTRIBUTORS = Integer.valueOf(((Constants)getPane().getApplication().getObjectStorage().get(Constants.class.getName())).getValue());
    }

    /**
     * Holds the distributors linked in this dialog session; the transfer methods edit this list in
     * place and re-set it on the view.
     */
    private DistributorsView linkedView = new DistributorsView();
    /**
     * Holds the free candidates; changeRegionSelection rebuilds it from all distributors minus the
     * linked ones, filtered by the current controls.
     */
    private DistributorsView unlinkedView = new DistributorsView();
    private DistributionChannelFilter distrChannelFilter;
    private AuComboBoxView regionsView = new AuComboBoxView();
    private ActivitySelectionPane activities = new ActivitySelectionPane();
    private TypesSelectionPane typesSelectionPane = new TypesSelectionPane();
    private JLabel linkedTitleLabel = new JLabel(LINKED_DISTR_MSG);

    /**
     * Static so that the static nested DistributorsView can use it as the renderer of the channel
     * column in both tables.
     */
    private static final DistributionChannelRender channelRenderer = new DistributionChannelRender();


    public SalesManDistributorDialog(AuPane pane) {
        super(pane);
        setTitle("Назначение связных дистрибьюторов");
    }

    @Override
    public View getMainView() throws Exception {
        return linkedView;
    }

    /**
     * Loads all data for the dialog and must be called after prepare, because distrChannelFilter
     * is created there.
     */
    @Override
    public void resume() throws Exception {
        ObjectStorage objectStorage = getPane().getApplication().getObjectStorage();
        RegionList regionList = (RegionList) objectStorage.get(RegionList.class.getName());
        // A new list is built so the extra "all" entry is not added to the RegionList kept in
        // storage.
        RegionList currRegions = new RegionList();
        // Pseudo-region with id -1; changeRegionSelection treats oid -1 as "no region filter", and
        // since it is added first it is the entry the combo starts on.
        Region allRegion = new Region(-1, "", "Все");
        currRegions.add(allRegion);
        currRegions.addAll(regionList);

        regionsView.setBusinessObjectList(currRegions);
        DistributorList distributors = (DistributorList)
                objectStorage.get(DistributorList.class.getName());
        SalesManDistributorList salesManDistributorList =
                (SalesManDistributorList) objectStorage.get(SalesManDistributorList.class.getName(),
                        OID.POSITIVE);
        // Throws NumberFormatException out of resume when the form parameter is missing or not
        // numeric.
        int salesManId = Integer.parseInt(getPane().getPaneContainer().getFormParameter("SalesManId"));
        SalesMan salesMan = (SalesMan)
                objectStorage.get(SalesMan.class.getName(), new OID(salesManId));
        // Linked view gets the distributors whose id appears among this salesman's link records.
        linkedView.setBusinessObjectList(getFilteredList(distributors,
                salesManDistributorList.getListForSalesman(salesMan), true));
        DistributionChannelRender.updateChannelList(objectStorage);
        distrChannelFilter.setObjectList((DistributionChannelList) objectStorage.get(DistributionChannelList.class.getName(), OID.POSITIVE));
        // Free view first gets every other distributor unfiltered; changeRegionSelection at the
        // end of resume replaces it with the filtered list.
        unlinkedView.setBusinessObjectList(getFilteredList(distributors,
                salesManDistributorList.getListForSalesman(salesMan), false));

        // Must run before updateLinkCountLabel so the title shows the real limit instead of 0,
        // e.g. "(8 из 10)".
        setMaxLinkedDistributors();
        updateLinkCountLabel(linkedView.getBusinessObjectList());
        // Applies the default filter state (all regions, all activities, both types) to the free
        // list.
        changeRegionSelection();
    }

    /**
     * Данный метод определяет изначально пользовательский интерфейс
     * Конструкторами созданы ActivitySelectionPane, TypesSelectionPane, ComboBoxView для регионов
     */
    @Override
    public void prepare() throws Exception {
        setSize(new Dimension(800, 500));
        getForm().setBackground(AuColor.COLOR_BACK);
        getForm().setForeground(AuColor.COLOR_FORE);
        getButtonBar().setBackground(AuColor.COLOR_BACK);
        getButtonBar().setForeground(AuColor.COLOR_FORE);
        // Created here rather than at the field so resume can rely on it existing only after
        // prepare.
        distrChannelFilter = new DistributionChannelFilter(false);
        // Every filter control leads to the same changeRegionSelection call, which re-reads the
        // state of all four filters at once.
        ActionListener filterChangeListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                changeRegionSelection();
            }
        };
        distrChannelFilter.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                changeRegionSelection();
            }
        });
        regionsView.addActionListener(filterChangeListener);
        // A radio switch inside a ButtonGroup fires one ItemEvent for the deselected button and
        // one for the selected one, so the list is rebuilt twice per click.
        activities.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                changeRegionSelection();
            }
        });
        typesSelectionPane.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                changeRegionSelection();
            }
        });

        //кнопки
        AuButton cancelButton = new AuButton(getPane().getApplication().getActionContainer().get(SystemActions.CLOSE_DIALOG));
        cancelButton.setBackground(AuColor.COLOR_BACK);
        cancelButton.setForeground(AuColor.COLOR_FORE);

        // Saving is delegated to the UPDATE_SALESMAN_DISTRIBUTOR_LIST action; nothing in this
        // class writes the links back to storage.
        AuButton saveButton = new AuButton(getPane().getApplication().getActionContainer().get(SalesManActions.UPDATE_SALESMAN_DISTRIBUTOR_LIST));
        saveButton.setBackground(AuColor.COLOR_BACK);
        saveButton.setForeground(AuColor.COLOR_FORE);
        getButtonBar().add(saveButton);
        getButtonBar().add(cancelButton);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
        mainPanel.setBackground(AuColor.COLOR_BACK);
        mainPanel.setForeground(AuColor.COLOR_FORE);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JPanel linkedItemsPanel = new JPanel(new BorderLayout());
        linkedItemsPanel.setBackground(AuColor.COLOR_BACK);
        linkedItemsPanel.setForeground(AuColor.COLOR_FORE);
        linkedItemsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Four rows, one per transfer button.
        JPanel buttonsPanel = new JPanel(new GridLayout(4, 1));
        buttonsPanel.setBackground(AuColor.COLOR_BACK);
        buttonsPanel.setForeground(AuColor.COLOR_FORE);
        buttonsPanel.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));

        JPanel unlinkedItemsPanel = new JPanel(new BorderLayout());
        unlinkedItemsPanel.setBackground(AuColor.COLOR_BACK);
        unlinkedItemsPanel.setForeground(AuColor.COLOR_FORE);
        unlinkedItemsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Four rows, one per filter: type checkboxes, channel filter, activity radios, region
        // combo.
        JPanel allFiltesPanel = new JPanel(new GridLayout(4, 1));
        allFiltesPanel.setBackground(AuColor.COLOR_BACK);
        allFiltesPanel.setForeground(AuColor.COLOR_FORE);

        allFiltesPanel.setPreferredSize(new Dimension(350, 150));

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


        JButton linkButton = new JButton(">");
        linkButton.setBackground(AuColor.COLOR_BACK);
        linkButton.setForeground(AuColor.COLOR_FORE);
        linkButton.setToolTipText("<html>Для добавления выбранных<br>дистрибьюторов нажмите сюда.</html>");
        linkButton.setPreferredSize(new Dimension(30, 20));
        // Each transfer handler refreshes the count label afterwards, because the transfer methods
        // themselves do not touch it.
        linkButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                linkSelected();
                updateLinkCountLabel(linkedView.getBusinessObjectList());
            }
        });
        JButton linkAllButton = new JButton(">>");
        linkAllButton.setBackground(AuColor.COLOR_BACK);
        linkAllButton.setForeground(AuColor.COLOR_FORE);
        linkAllButton.setToolTipText("<html>Для добавления всех<br>дистрибьюторов нажмите сюда.</html>");
        linkAllButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                linkAll();
                updateLinkCountLabel(linkedView.getBusinessObjectList());
            }
        });
        JButton unlinkButton = new JButton("<");
        unlinkButton.setBackground(AuColor.COLOR_BACK);
        unlinkButton.setForeground(AuColor.COLOR_FORE);
        unlinkButton.setToolTipText("<html>Для удаления выбранных<br>дистрибьюторов нажмите сюда.</html>");
        unlinkButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                unlinkSelected();
                updateLinkCountLabel(linkedView.getBusinessObjectList());
            }
        });
        JButton unlinkAllButton = new JButton("<<");
        unlinkAllButton.setBackground(AuColor.COLOR_BACK);
        unlinkAllButton.setForeground(AuColor.COLOR_FORE);
        unlinkAllButton.setToolTipText("<html>Для удаления всех<br>дистрибьюторов нажмите сюда.</html>");
        unlinkAllButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                unlinkAll();
                updateLinkCountLabel(linkedView.getBusinessObjectList());
            }
        });

        linkedView.setPreferredSize(new Dimension(350, 200));
        unlinkedView.setPreferredSize(new Dimension(350, 200));
        buttonsPanel.setMaximumSize(new Dimension(100, 300));

        filterPanel.add(filterTitleLabel);
        filterPanel.add(regionsView);

        allFiltesPanel.add(typesSelectionPane);
        allFiltesPanel.add(distrChannelFilter);
        allFiltesPanel.add(activities);
        allFiltesPanel.add(filterPanel);

        linkedItemsPanel.add(linkedTitleLabel, BorderLayout.NORTH);
        linkedItemsPanel.add(linkedView, BorderLayout.CENTER);

        unlinkedItemsPanel.add(unlinkedTitleLabel, BorderLayout.NORTH);
        unlinkedItemsPanel.add(unlinkedView, BorderLayout.CENTER);
        unlinkedItemsPanel.add(allFiltesPanel, BorderLayout.SOUTH);

        buttonsPanel.add(linkButton);
        buttonsPanel.add(linkAllButton);
        buttonsPanel.add(unlinkButton);
        buttonsPanel.add(unlinkAllButton);

        mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
        // Each panel is inserted at index 0, which reverses the order: the free list ends up
        // leftmost, the buttons in the middle and the linked list rightmost, so ">" moves rows
        // from left to right.
        mainPanel.add(linkedItemsPanel, 0);
        mainPanel.add(buttonsPanel, 0);
        mainPanel.add(unlinkedItemsPanel, 0);

        getForm().add(mainPanel);

        // Centres the dialog over its parent using the 800x500 size set above; with the parent at
        // x = 0 and width 600, (600 - 800) / 2 gives -100, which the next line clamps to 10.
        int axisAbscissa = (this.getParent().getLocation().x + (this.getParent().getSize().width - this.getSize().width) / 2);
        int axisOrdinate = (this.getParent().getLocation().y + (this.getParent().getSize().height - this.getSize().height) / 2);

        this.setLocation(axisAbscissa < 10 ? 10 : axisAbscissa, axisOrdinate < 10 ? 10 : axisOrdinate);
    }

    /*
    Связывание всех дистрибьютеров из списка несвязанных
     */
    private void linkAll() {
        DistributorList distributorList = new DistributorList();
        distributorList.addAll((BusinessObjectList)unlinkedView.getBusinessObject());
        linkDistributors(distributorList);
    }

    /*
    Удаление всех дистрбьютеров из сввязанного списка
     */
    private void unlinkAll() {
        try {
            DistributorList distributors = (DistributorList)
                    getPane().getApplication().getObjectStorage().
                            get(DistributorList.class.getName());
            unlinkedView.setBusinessObject(distributors);
            linkedView.setBusinessObject(new BusinessObjectList());
            unlinkedView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        } catch (Exception e) {
            // A storage failure is only printed, leaving both views as they were.
            e.printStackTrace();
        }
    }

    /*
    Связывание выбранных дистрибьюторов
     */
    private void linkSelected() {
        DistributorList distributorList = new DistributorList();
        distributorList.addAll(Arrays.asList(unlinkedView.getSelectedObjects()));
        linkDistributors(distributorList);
    }

    /**
     * Moves the given distributors into the linked list: an empty request only shows a prompt, and
     * a request that would exceed the cap is refused as a whole before any conflict check.
     */
    private void linkDistributors(DistributorList distributorList) {
        BusinessObjectList linkedItems = (BusinessObjectList) linkedView.getBusinessObject();
        BusinessObjectList unlinkedItems = (BusinessObjectList) unlinkedView.getBusinessObject();
        if (distributorList.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Выберите дистрибьютора(-ов) из списка");
            return;
        }

        int linkedCount = ((Collection) linkedView.getBusinessObject()).size();
        int addedCount = distributorList.size();
        //Есть ли возможность связать дистрибьюторы
        if (linkedCount + addedCount > MAX_LINKED_DISTRIBUTORS) {
            JOptionPane.showMessageDialog(this,
                    "Количество связанных дистрибьюторов превышает максимально допустимое: " + MAX_LINKED_DISTRIBUTORS,
                    "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }

        Map<Distributor, SalesMan> warning = canLinkDistributors(distributorList);
        // The conflict alert is informational; the remaining distributors are still linked after
        // it.
        if (!warning.isEmpty()) {
            StringBuilder builder = new StringBuilder("<html>Невозможно связать некоторых дистрибьюторов (связаны с другими ASM):<br>");
            compileMessage(warning, builder);
            builder.append("</html>");
            getPane().alert(builder.toString());
        }
        // Works because the map keys are the very objects taken from distributorList.
        distributorList.removeAll(warning.keySet());
        BusinessObject bo;
        for (Object selectedItem : distributorList) {
            bo = (BusinessObject) selectedItem;
            linkedItems.add(selectedItem);
            // Removal from the free list is by oid, so it does not depend on the two lists sharing
            // object instances.
            unlinkedItems.removeOid(bo.getOid());
        }
        // Only the linked list is resorted because new rows were appended at its end.
        resortList(linkedItems);
        linkedView.setBusinessObject(linkedItems);
        unlinkedView.setBusinessObject(unlinkedItems);
    }

    /**
     * Appends one HTML line per conflicting distributor naming the other salesman; HashMap
     * iteration gives no fixed order of lines, and the returned builder is the one passed in.
     */
    private static StringBuilder compileMessage(Map<Distributor, SalesMan> map, StringBuilder builder) {
        for (Map.Entry<Distributor, SalesMan> entry : map.entrySet()) {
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
     * Moves the selected linked rows back to the free list with no cap check; they stay visible
     * there even if they fail the current filters, until the next filter change rebuilds the list.
     */
    private void unlinkSelected() {
        BusinessObjectList linkedItems = (BusinessObjectList) linkedView.getBusinessObject();
        BusinessObjectList unlinkedItems = (BusinessObjectList) unlinkedView.getBusinessObject();
        Object[] selectedItems = linkedView.getSelectedObjects();
        if (selectedItems.length == 0) {
            getPane().alert("Выберите дистрибьютора(-ов) из списка");
            return;
        }
        BusinessObject bo;
        for (Object selectedItem : selectedItems) {
            bo = (BusinessObject) selectedItem;
            unlinkedItems.addBO(bo);
            linkedItems.removeOid(bo.getOid());
        }
        // The linked list keeps its order after removals, so only the free list is resorted.
        linkedView.setBusinessObject(linkedItems);
        resortList(unlinkedItems);
        unlinkedView.setBusinessObject(unlinkedItems);
    }

    /**
     * Orders the list by the values of Distributor.getSapCode, the same key used for both views.
     */
    private static void resortList(BusinessObjectList items) {
        items.resort(Distributor.class.getName(), "getSapCode", 2, true);
    }

    /**
     * Обработчик событий при изменении значений полей
     */
    private void changeRegionSelection() {
        // Returns early while resume has not yet given the linked view a list or the combo has no
        // selection, so events fired during setup are ignored.
        if (linkedView.getBusinessObject() == null) return;
        if (regionsView.getSelectedItem() == null) return;
        OID selectedRegion = ((BusinessObject) regionsView.getSelectedItem()).getOid();
        DistributorList distributors = new DistributorList();
        try {
            AuPane pane = getPane();
            ObjectStorage objectStorage = pane.getApplication().getObjectStorage();
            DistributorList allDistributors = (DistributorList) objectStorage.get(DistributorList.class.getName());
            SalesManDistributorList salesManDistributorList =
                    (SalesManDistributorList) objectStorage.get(SalesManDistributorList.class.getName());
            int salesManId = Integer.parseInt(pane.getPaneContainer().getFormParameter("SalesManId"));
            SalesMan salesMan = (SalesMan)
                    objectStorage.get(SalesMan.class.getName(), new OID(salesManId));
            // Region id -1 is the "all" entry: all distributors go through the
            // activity/type/channel filter; otherwise only those whose region id equals the
            // selected oid are kept, and they are filtered below.
            if (selectedRegion.toInt() == -1) {
                distributors.addAll(getActiveList(allDistributors));
            } else {
                for (Object allDistributor : allDistributors) {
                    Distributor distr = (Distributor) allDistributor;
                    if (distr.getRegionId().equals(selectedRegion))
                        distributors.add(distr);
                }
            }
            // Distributors currently shown in the linked list are removed from the candidate list,
            // so the two lists never overlap.
            Collection<Integer> linkedIds = new TreeSet<>();
            for (Object linked : (Collection) linkedView.getBusinessObject()) {
                linkedIds.add(((BusinessObject) linked).getOid().toInt());
            }
            // The cast holds because getFilteredListByIds always builds a DistributorList.
            DistributorList unlinkedList = (DistributorList) getFilteredListByIds(distributors, linkedIds, false);
            // For the "all" region the list has already been filtered once; the second pass leaves
            // it unchanged.
            unlinkedView.setBusinessObjectList(getActiveList(unlinkedList));
        } catch (AuException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //contain - если надо отфильтровать те, что связаны, false - несвязаны
    //Фильтрация списка
    private BusinessObjectList getFilteredList(DistributorList distributors,
                                               SalesManDistributorList salesManDistributorList,
                                               boolean contains) {
        // Collects the distributor ids of the given link records; e.g. links to ids 3 and 7 with
        // contains = true keep distributors 3 and 7, with false keep all the others.
        Collection<Integer> searcher = new TreeSet<>();
        for (Object salesManDistributor : salesManDistributorList) {
            searcher.add(((SalesManDistributor) salesManDistributor).getDistributorID());
        }
        return getFilteredListByIds(distributors, searcher, contains);
    }

    // Keeps the distributors whose id is (contains = true) or is not (contains = false) in searcher.
    private BusinessObjectList getFilteredListByIds(DistributorList distributors, Collection<Integer> searcher,
                                               boolean contains) {
        // Keeps the input order, and duplicates in searcher have no effect since only membership
        // is tested.
        BusinessObjectList result = new DistributorList();
        BusinessObject element;
        for (Object distributor : distributors) {
            element = (BusinessObject) distributor;
            if (searcher.contains(element.getOid().toInt()) == contains)
                result.add(element);
        }
        return result;
    }
    //проверка на связку с другим sasesman
    private Map<Distributor, SalesMan> canLinkDistributors(DistributorList distributors) {
        Map<Distributor, SalesMan> toRemove = new HashMap<>();
        try {
            AuPane pane = getPane();
            int saleManID = Integer.parseInt(pane.getPaneContainer().getFormParameter("SalesManId"));
            SalesMan salesMan = getAsm(saleManID);
            // If the current salesman is not an ASM, or cannot be found, no conflicts are reported
            // at all.
            if (salesMan == null) return Collections.emptyMap();

            Iterable salesManDistributorList =
                    (Iterable) pane.getApplication().getObjectStorage()
                            .get(SalesManDistributorList.class.getName());
            Distributor distributor;
            SalesMan asm;
            SalesManDistributor salesManDistributor;
            int distributorOID, anotherAsmOID;
            for (Object o : distributors) {
                distributor = (Distributor) o;
                distributorOID = distributor.getOidAsInt();
                // Scans every link record for every candidate, so the cost is candidates times
                // links; when several other ASMs link the same distributor, the last one found is
                // kept.
                for (Object distr : salesManDistributorList) {
                    salesManDistributor = (SalesManDistributor) distr;
                    anotherAsmOID = salesManDistributor.getSalesManID();
                    if (saleManID != anotherAsmOID) {
                        if (salesManDistributor.getDistributorID() == distributorOID) {
                            asm = getAsm(anotherAsmOID);
                            if (asm != null) {
                                toRemove.put(distributor, asm);
                            }
                        }
                    }
                }
            }
        } catch (AuException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return toRemove;
    }

    /**
     * A distributor is kept when it scores one point for each of activity, type and channel, i.e.
     * add reaches 3.
     */
    private DistributorList getActiveList(DistributorList originalList) {
        int active = activities.getSelectedObjects();
        int consig = typesSelectionPane.getSelectedObjects();
        boolean allChannels = distrChannelFilter.isAllSelected();
        // With no filter active the same list object is returned, not a copy.
        if (allChannels && active == ActivitySelectionPane.ALL && consig == TypesSelectionPane.ALL) return originalList;
        DistributorList result = new DistributorList();
        Distributor distributor;
        Integer[] selectedChannels = distrChannelFilter.getSelected();
        for (Object anOriginalList : originalList) {
            distributor = (Distributor) anOriginalList;
            int add = 0;

            if (distributor.isActive() && active == ActivitySelectionPane.ACTIVE) add++;
            else if (!distributor.isActive() && active == ActivitySelectionPane.INACTIVE) add++;
            else if (active == ActivitySelectionPane.ALL) add++;

            // типы 1 и 4 считаются консигнационными
            boolean isConsig = distributor.getDistributorType() == 1
                    || distributor.getDistributorType() == 4;

            // Example: active filter ACTIVE, type filter NOTCONSIG and an active distributor of
            // type 1 score 1 + 0 + 1 = 2 and are dropped; with type NONE (both boxes cleared) no
            // type branch matches, so nothing passes.
            if (isConsig && consig == TypesSelectionPane.CONSIG) add++;
            else if (!isConsig && consig == TypesSelectionPane.NOTCONSIG) add++;
            else if (consig == TypesSelectionPane.ALL) add++;

            if (allChannels || DistributionChannelFilter.checkDistributor(distributor, selectedChannels)) add++;

            if (add == 3) result.add(distributor);
        }
        return result;
    }

    /**
     * Looks the salesman up in the stored SalesManList and returns it only if isAsm is true; a
     * lookup or storage failure gives null.
     */
    private SalesMan getAsm(int salesManId) {
        try {
            BusinessObjectList salesManList = (BusinessObjectList)
                    getPane().getApplication().getObjectStorage().get(SalesManList.class.getName());
            SalesMan salesMan = (SalesMan)
                    salesManList.getBO(new OID(salesManId));
            if (!salesMan.isAsm())
                salesMan = null;
            return salesMan;
        } catch (AuException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Radio group choosing active, inactive or all distributors; one button is always selected
     * since the first starts selected inside a ButtonGroup.
     */
    private class ActivitySelectionPane extends JPanel {
        private final String[] types = {"Все       ", "Активные  ", "Неактивные"};
        public static final int UNKNOWN = 1;
        public static final int ALL = 1;
        public static final int ACTIVE = 2;
        public static final int INACTIVE = 3;
        private JRadioButton radiobuttons[] = new JRadioButton[types.length];

        ActivitySelectionPane() {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            setBackground(AuColor.COLOR_BACK);
            setPreferredSize(new Dimension(100, 40));

            ButtonGroup group = new ButtonGroup();
            JRadioButton r;
            for (int i = 0; i < types.length; ++i) {
                r = new JRadioButton(types[i]);
                if (i == 0) r.setSelected(true);
                group.add(r);
                add(r);
                r.setBackground(AuColor.COLOR_BACK);
                r.setPreferredSize(new Dimension(100, 30));
                radiobuttons[i] = r;
            }
        }

        /**
         * Buttons map by index 0, 1, 2 to ALL, ACTIVE, INACTIVE, so the order of the labels in
         * types must match.
         */
        public int getSelectedObjects() {
            if (radiobuttons[0].isSelected()) {
                return ActivitySelectionPane.ALL;
            } else if (radiobuttons[1].isSelected()) {
                return ActivitySelectionPane.ACTIVE;
            } else if (radiobuttons[2].isSelected()) {
                return ActivitySelectionPane.INACTIVE;
            } else return ActivitySelectionPane.UNKNOWN;
        }

        /**
         * Forwards the listener to each radio button, so the dialog does not need to know the
         * buttons.
         */
        public void addItemListener(ItemListener l) {
            for (JRadioButton rb : radiobuttons) {
                rb.addItemListener(l);
            }
        }

        public void removeItemListener(ItemListener l) {
            for (JRadioButton rb : radiobuttons) {
                rb.removeItemListener(l);
            }
        }
    }

    /**
     * Two checkboxes for consignment and non-consignment distributors, both checked at start so
     * the initial state is ALL.
     */
    private class TypesSelectionPane extends JPanel {
        private final String[] types = {"Консигнационные", "Неконсигнационные"};
        public static final int UNKNOWN = 0;
        public static final int ALL = 1;
        public static final int CONSIG = 2;
        public static final int NOTCONSIG = 3;
        public static final int NONE = 4;
        private JCheckBox checkboxes[] = new JCheckBox[types.length];

        TypesSelectionPane() {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            setBackground(AuColor.COLOR_BACK);
            setPreferredSize(new Dimension(100, 40));

            JCheckBox r;
            for (int i = 0; i < types.length; ++i) {
                r = new JCheckBox(types[i]);
                r.setSelected(true);
                add(r);
                r.setBackground(AuColor.COLOR_BACK);
                r.setPreferredSize(new Dimension(100, 30));
                checkboxes[i] = r;
            }
        }

        /**
         * Both checked gives ALL, only the first CONSIG, only the second NOTCONSIG, neither NONE,
         * which getActiveList matches to no distributor and so empties the free list.
         */
        public int getSelectedObjects() {
            if (checkboxes[0].isSelected() && checkboxes[1].isSelected()) {
                return TypesSelectionPane.ALL;
            } else if (checkboxes[0].isSelected()) {
                return TypesSelectionPane.CONSIG;
            } else if (checkboxes[1].isSelected()) {
                return TypesSelectionPane.NOTCONSIG;
            } else return TypesSelectionPane.NONE;
        }

        public void addItemListener(ItemListener l) {
            for (JCheckBox cb : checkboxes) {
                cb.addItemListener(l);
            }
        }

        public void removeItemListener(ItemListener l) {
            for (JCheckBox cb : checkboxes) {
                cb.removeItemListener(l);
            }
        }
    }

    /**
     * Builds the title as "Связанные дистрибьюторы (n из max)", e.g. "(8 из 10)"; a null list
     * gives the bare title.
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

    /**
     * Table used for both the linked and the free list, with the same columns in each.
     */
    private static class DistributorsView extends AuObjectListView {
        @Override
        public void init() {
            // The second argument of each column names the distributor property shown, e.g.
            // "SapCode".
            descriptor.addColumn("Sap Code", "SapCode", false, 70);
            descriptor.addColumn("Сбыт. канал", "DistributionChannel", false, 20, channelRenderer, null);
            descriptor.addColumn("Название", "Name", false, 150);
            descriptor.addColumn("Start Date", "StartDate", false, 80);
            descriptor.addColumn("Finish Date", "FinishDate", false, 80, new SalesmanDateRenderer(), null);
            setSortingAllowed(true);
        }

        @Override
        public void refresh() {
            // Multiple-interval selection is set again after each base refresh so several rows can
            // be moved at once with "<" and ">".
            super.refresh();
            getTable().setSelectionMode(
                    ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }
    }
}
