/*
 * Swing form for browsing salesmen: a filterable salesman table on the left and, on the right, the
 * distributors linked to the selected salesman and the reports with a flag showing whether each is
 * blocked for that salesman and distributor. resume loads the salesman list and the region, type
 * and division lookups from object storage, restores saved filter values and runs applyFilter.
 * Selecting a salesman triggers changeSalesMan, which fills the distributor table, and selecting a
 * distributor triggers changeDistributor, which fills the report table. Filter choices survive
 * pause and resume as form parameters, and OID indexes of ASM salesmen and distributors are built
 * lazily and reset on every resume.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorDivision;
import compass.aurora.business.DistributorDivisionList;
import compass.aurora.business.DistributorList;
import compass.aurora.business.Region;
import compass.aurora.business.RegionList;
import compass.aurora.business.Report;
import compass.aurora.business.ReportList;
import compass.aurora.business.SalesMan;
import compass.aurora.business.SalesManDistributor;
import compass.aurora.business.SalesManDistributorList;
import compass.aurora.business.SalesManList;
import compass.aurora.business.SalesManReportBlock;
import compass.aurora.business.SalesManReportBlockList;
import compass.aurora.business.SalesManType;
import compass.aurora.business.SalesManTypeList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.UnionTableModel;
import compass.aurora.client.ui.employee.DivisionRenderer;
import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

public class SalesManForm extends AuForm {

    /**
     * The three activity filter options are compared by equals against the combo box selection in
     * applyFilter, so these exact objects must be the combo box items.
     */
    private static final Object ANY_ACTIVITY = "Все";
    private static final Object ACTIVE_ONLY = "Активные";
    private static final Object INACTIVE_ONLY = "Неактивные";
    /**
     * Fires on every selection change in the salesman table and rebuilds the distributor and
     * report panes for the new selection.
     */
    private final ListSelectionListener managerChangeListener = new ListSelectionListener() {
        @Override
        public void valueChanged(final ListSelectionEvent lse) {
            SalesManForm.this.changeSalesMan();
        }
    };
    private final ListSelectionListener distributorChangeListener = new ListSelectionListener() {
        @Override
        public void valueChanged(final ListSelectionEvent lse) {
            SalesManForm.this.changeDistributor();
        }
    };
    /**
     * Shared by all four filter combo boxes: re-filters the salesman table, then refreshes the
     * right-hand panes for whatever salesman is now selected; filter errors are only logged.
     */
    private final ActionListener filtersListener = new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent e) {
            try {
                SalesManForm.this.applyFilter();
                SalesManForm.this.changeSalesMan();
            } catch (AuException ex) {
                LoggerContainer.error(ex);
            }
        }
    };
    /**
     * Remembered selections set from outside through the setters; changeSalesMan reselects
     * selectedDistributor only while the selected salesman still equals selectedSalesMan.
     */
    private OID selectedDistributor;
    private OID selectedSalesMan;
    /**
     * These lists are final and refilled in place by fillList and setSalesManList, so references
     * handed out by the getters stay valid across reloads.
     */
    private final SalesManList salesManList;
    private final SalesManTypeList salesManTypeList;
    private final RegionList regionList;
    private final DistributorDivisionList divisionList;
    /**
     * Combo box contents: the placeholder entries followed by the loaded lookups; they are filled
     * only while empty, so lookups load on the first resume and are reused afterwards.
     */
    private final SalesManTypeList currTypes;
    private final RegionList currRegions;
    private final DistributorDivisionList currDivisions;
    /**
     * Tells ensureIndexed0 whether both maps are current; clearIndexes resets it so the next
     * getter call rebuilds them.
     */
    private boolean indexesBuilded = false;
    private final Map<OID, SalesMan> asmId_Asm_Index = new TreeMap<OID, SalesMan>();
    private final Map<OID, Distributor> distrId_Distr_Index = new TreeMap<OID, Distributor>();
    private final SalesManView salesManView = new SalesManView();
    private final DistributorView distributorView = new DistributorView();
    /**
     * Report table with a name column and an editable "blocked" column; selection is switched to
     * single cells so clicking the flag does not select whole rows.
     */
    private final AuObjectListView reportView = new AuObjectListView() {
        @Override
        public void init() {
            descriptor.addColumn("Название", "SapName", false, 170);
            descriptor.addColumn("Заблокировать", "Blocked", true, 30);
        }

        @Override
        public void setBusinessObject(BusinessObject businessObject) {
            super.setBusinessObject(businessObject);
            getTable().setRowSelectionAllowed(false);
            getTable().setColumnSelectionAllowed(false);
            getTable().setCellSelectionEnabled(true);
        }
    };
    private AuComboBoxView divisionsView = new AuComboBoxView();
    private AuComboBoxView regionsView = new AuComboBoxView();
    private AuComboBoxView typesView = new AuComboBoxView();
    private JComboBox activityComboBox = new JComboBox();
    /**
     * Filter placeholders: an id of -1 makes checkOid and the division test match every salesman,
     * while the unknown region with id 0 matches only salesmen whose region OID equals 0.
     */
    private static final SalesManType SALES_MAN_TYPE_ALL = new SalesManType(new OID(-1));
    private static final Region REGION_ALL = new Region(-1, "Все", "");
    private static final DistributorDivision DIVISION_ALL = new DistributorDivision(new OID(-1));
    private static final Region REGION_UNKNOWN = new Region(0, "Не определен", "");

    static {
        SALES_MAN_TYPE_ALL.setName("Все");
        DIVISION_ALL.setName("Все");
    }

    /**
     * Adds the toolbar actions; the change button is disabled when running as the archive
     * application. The data lists start empty and are filled in resume.
     */
    public SalesManForm(AuPane pane) throws Exception {
        super(pane);

        AbstractButton refreshButton =
                createToolBarButton("Обновить", SalesManActions.REFRESH_SALESMAN_LIST);
        refreshButton.setToolTipText("Обновить список пользователей");

        AbstractButton createButton = createToolBarButton(SalesManActions.SHOW_CREATE_SALESMAN_DIALOG);
        createButton.setToolTipText("Создать нового пользователя");

        AbstractButton changeButton = createToolBarButton(new ChangeSalesManAction());
        if (AuToolkit.getApplication().isArchiveApplication()) {
            changeButton.setEnabled(false);
        }
        changeButton.setToolTipText("Измененить информацию о пользователе");

        AbstractButton removeButton = createToolBarButton(SalesManActions.REMOVE_SALESMAN);
        removeButton.setToolTipText("Удалить пользователя");


        salesManList = new SalesManList();
        salesManTypeList = new SalesManTypeList();
        regionList = new RegionList();
        divisionList = new DistributorDivisionList();
        currTypes = new SalesManTypeList();
        currRegions = new RegionList();
        currDivisions = new DistributorDivisionList();
    }

    /**
     * Builds the layout once: a horizontal split with the salesman table and filter grid on the
     * left, and the distributor panel above the report panel on the right.
     */
    @Override
    public void prepare() {

        // инициализация компонентов:

        // components
        JLabel distributorTitleLabel = new JLabel("Выберите дистрибьютора:");
        distributorTitleLabel.setForeground(AuColor.COLOR_FORE);
        distributorTitleLabel.setPreferredSize(new Dimension(250, 30));

        JLabel reportTitleLabel = new JLabel("Отчеты:");
        reportTitleLabel.setForeground(AuColor.COLOR_FORE);
        reportTitleLabel.setPreferredSize(new Dimension(250, 30));

        // panels
        JPanel linkedItems = new JPanel(new BorderLayout()); // 2 | dealer and report
        linkedItems.setBackground(AuColor.COLOR_BACK);
        linkedItems.setForeground(AuColor.COLOR_FORE);

        JPanel distrPanel = new JPanel(new BorderLayout()); // 3 | dealer panel

        distrPanel.setBackground(AuColor.COLOR_BACK);
        distrPanel.setForeground(AuColor.COLOR_FORE);
        distrPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JPanel reportPanel = new JPanel(new BorderLayout()); // 4 | report panel

        reportPanel.setBackground(AuColor.COLOR_BACK);
        reportPanel.setForeground(AuColor.COLOR_FORE);
        reportPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JPanel reportButtonsPanel = new JPanel(new GridLayout(2, 1));

        JPanel distrBottomPanel = new JPanel(new BorderLayout()); // 5 | dealer bottom panel
        JPanel saveBlockListPanel = new JPanel(new BorderLayout());

        JPanel reportControlsPanel = new JPanel(new GridLayout(1, 3));

        // dealer buttons
        AuButton distrLinkButton = new AuButton(this.getPane().getApplication().
                getActionContainer().get(SalesManActions.SHOW_SALESMAN_DISTRIBUTOR_DIALOG));
        distrLinkButton.setBackground(AuColor.COLOR_BACK);
        distrLinkButton.setForeground(AuColor.COLOR_FORE);
        distrLinkButton.setToolTipText("<html>"
                + "Для добавления или удаления"
                + "<br>"
                + "дистрибьюторов к выбранному"
                + "<br>"
                + "пользователю нажните кнопку."
                + "</html>");

        // dealer view
        distributorView.setPreferredSize(new Dimension(250, 200));

        distrBottomPanel.add(distrLinkButton, BorderLayout.NORTH);

        distrPanel.add(distributorTitleLabel, BorderLayout.NORTH);
        distrPanel.add(distributorView, BorderLayout.CENTER);
        distrPanel.add(distrBottomPanel, BorderLayout.SOUTH);

        // report buttons
        JComponent addReportButton =
                new AuButton(this.getPane().getApplication().
                getActionContainer().get(SalesManActions.SHOW_CREATE_REPORT_DIALOG));
        addReportButton.setBackground(AuColor.COLOR_BACK);
        addReportButton.setForeground(AuColor.COLOR_FORE);
        // The report add, edit, delete and block-list buttons are created disabled and carry a
        // tooltip saying the feature is unavailable.
        addReportButton.setEnabled(false);
        addReportButton.setToolTipText("<html>"
                + "Функциональность не доступна."
                + "</html>");
        JComponent deleteReportButton = new JButton(this.getPane().
                getApplication().getActionContainer().get(SalesManActions.REMOVE_REPORT));
        deleteReportButton.setBackground(AuColor.COLOR_BACK);
        deleteReportButton.setForeground(AuColor.COLOR_FORE);
        deleteReportButton.setEnabled(false);
        deleteReportButton.setToolTipText("<html>"
                + "Функциональность не доступна."
                + "</html>");

        JComponent updateReportButton =
                new AuButton(this.getPane().getApplication().
                getActionContainer().get(SalesManActions.SHOW_EDIT_REPORT_DIALOG));
        updateReportButton.setBackground(AuColor.COLOR_BACK);
        updateReportButton.setForeground(AuColor.COLOR_FORE);
        updateReportButton.setEnabled(false);
        updateReportButton.setToolTipText("<html>"
                + "Функциональность не доступна."
                + "</html>");
        JComponent editBlockListButton = new JButton(getPane().
                getApplication().getActionContainer().get(SalesManActions.UPDATE_BLOCK_LIST));
        editBlockListButton.setBackground(AuColor.COLOR_BACK);
        editBlockListButton.setForeground(AuColor.COLOR_FORE);
        editBlockListButton.setEnabled(false);
        editBlockListButton.setToolTipText("<html>"
                + "Функциональность не доступна."
                + "</html>");

        // report view
        reportControlsPanel.add(addReportButton);
        reportControlsPanel.add(updateReportButton);
        reportControlsPanel.add(deleteReportButton);
        saveBlockListPanel.add(editBlockListButton, BorderLayout.CENTER);
        reportButtonsPanel.add(saveBlockListPanel);
        reportButtonsPanel.add(reportControlsPanel);
        reportView.setPreferredSize(new Dimension(250, 200));
        reportPanel.add(reportTitleLabel, BorderLayout.NORTH);
        reportPanel.add(reportView, BorderLayout.CENTER);
        reportPanel.add(reportButtonsPanel, BorderLayout.SOUTH);

        // add to linked items
        linkedItems.add(distrPanel, BorderLayout.NORTH);
        linkedItems.add(reportPanel, BorderLayout.CENTER);

        // add to 1 | sales managers

        JPanel salesManPane = new JPanel(new BorderLayout());
        salesManPane.setBackground(AuColor.COLOR_BACK);
        salesManPane.setForeground(AuColor.COLOR_FORE);
        Component salesManLabel = new JLabel("Выберите пользователя из списка:");

        // The default ACTIVE_ONLY choice is set before filtersListener is attached further down,
        // so building the form does not run a filter against unloaded data.
        activityComboBox.addItem(ANY_ACTIVITY);
        activityComboBox.addItem(ACTIVE_ONLY);
        activityComboBox.addItem(INACTIVE_ONLY);
        activityComboBox.setSelectedItem(ACTIVE_ONLY);

        // Four rows of label and control: division, region, type and activity.
        final Container salesManFiltersPanel = new JPanel(new GridLayout(4, 2));
        salesManFiltersPanel.setBackground(AuColor.COLOR_BACK);
        salesManFiltersPanel.setForeground(AuColor.COLOR_FORE);
        salesManFiltersPanel.add(new JLabel("Дивизионы"));
        salesManFiltersPanel.add(divisionsView);
        salesManFiltersPanel.add(new JLabel("Регионы"));
        salesManFiltersPanel.add(regionsView);
        salesManFiltersPanel.add(new JLabel("Типы"));
        salesManFiltersPanel.add(typesView);
        salesManFiltersPanel.add(new JLabel("Активность"));
        salesManFiltersPanel.add(activityComboBox);

        salesManLabel.setForeground(AuColor.COLOR_FORE);
        salesManLabel.setPreferredSize(new Dimension(200, 30));
        salesManPane.add(salesManLabel, BorderLayout.NORTH);
        salesManView.setPreferredSize(new Dimension(400, 500));
        salesManPane.add(salesManView, BorderLayout.CENTER);
        salesManPane.add(salesManFiltersPanel, BorderLayout.SOUTH);
        salesManPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, salesManPane, linkedItems);
        splitPane.setDividerSize(4);

        // add to manager content
        this.getForm().add(splitPane, BorderLayout.CENTER);

        // Listeners go on last, after every component exists, so no filter event can reach
        // half-built state.
        divisionsView.addActionListener(filtersListener);
        regionsView.addActionListener(filtersListener);
        typesView.addActionListener(filtersListener);
        activityComboBox.addActionListener(filtersListener);
        distributorView.setDistributorChangeListener(distributorChangeListener);
    }

    /**
     * Order matters: indexes are cleared first so getters rebuild them from the newly loaded
     * salesman list; the lookup combo boxes are filled before the saved selections are restored,
     * and applyFilter runs only once all three have items.
     */
    @Override
    public void resume() throws Exception {
        clearIndexes();

        fillList(salesManList, (SalesManList) getObjectStorage().
                get(SalesManList.class.getName(), OID.POSITIVE));

        salesManView.setBusinessObject(salesManList);
        salesManView.getTable().getSelectionModel().addListSelectionListener(managerChangeListener);
        // Reapplies the salesman chosen through setSelectedSalesMan, if any.
        if (selectedSalesMan != null) {
            salesManView.setSelectedObject(selectedSalesMan);
        }

        ObjectStorage storage = getStorage();

        // upload regions
        if (currRegions.isEmpty()) {
            fillList(regionList, (RegionList) storage.get(RegionList.class.getName(), OID.POSITIVE));
            currRegions.clear();
            currRegions.add(REGION_ALL);
            currRegions.add(REGION_UNKNOWN);
            currRegions.addAll(regionList);
            regionsView.setBusinessObjectList(currRegions);
        }

        // upload sales man types
        if (currTypes.isEmpty()) {
            fillList(salesManTypeList,
                    (SalesManTypeList) storage.get(SalesManTypeList.class.getName(), OID.POSITIVE));
            currTypes.clear();
            // The unknown type uses OID 0, matching salesmen whose type OID is 0.
            final SalesManType unknownType = new SalesManType(new OID(0));
            unknownType.setName("Не определен");
            currTypes.add(SALES_MAN_TYPE_ALL);
            currTypes.add(unknownType);
            currTypes.addAll(salesManTypeList);

            typesView.setBusinessObjectList(currTypes);
        }

        // upload divisions
        if (currDivisions.isEmpty()) {
            fillList(divisionList, (DistributorDivisionList) storage
                    .get(DistributorDivisionList.class.getName(), OID.POSITIVE));

            currDivisions.clear();
            currDivisions.add(DIVISION_ALL);
            currDivisions.addAll(divisionList);
            divisionsView.setBusinessObjectList(currDivisions);
        }


        // Filter values saved by pause. If a parameter is missing or not numeric, OID parsing
        // throws NumberFormatException and both restorations are skipped, because they share one
        // try block.
        String regionOID = getFormParameter("SelectedRegionOID");
        String salesmanTypeOID = getFormParameter("SelectedSalesManTypeOID");
        try {
            regionsView.setSelectedObject(new OID(regionOID));
            typesView.setSelectedObject(new OID(salesmanTypeOID));
        } catch (NumberFormatException ex) {
            // Ignore this.
        }

        // initialize divisions
        DivisionRenderer.updateDivisionList(storage);

        // Filters with the restored choices; restoreSelection gets null, so no first-row fallback
        // happens here, only reselection by the SalesManId parameter.
        applyFilter();
        restoreSelection(null);



    }

    /**
     * Replaces the destination contents with the source; a null source just leaves the destination
     * empty.
     */
    private void fillList(final BusinessObjectList destination, final BusinessObjectList source) {
        destination.clear();
        if (source != null) {
            destination.addAll(source);
        }

    }

    /**
     * First tries the salesman whose id is in the SalesManId form parameter; any failure, such as
     * a missing or non-numeric parameter or a lookup that fails, is swallowed. Only then falls
     * back to the first entry of the given list, and does nothing when that list is null or empty.
     */
    public void restoreSelection(final SalesManList salesmanList) {
        int salesManId = -1;
        boolean restored = false;
        try {
            salesManId = Integer.parseInt(getFormParameter("SalesManId"));
            final SalesMan salesMan = (SalesMan) getApplication().getObjectStorage().
                    get(SalesMan.class.getName(), new OID(salesManId));
            salesManView.setSelectedObject(salesMan.getOid());
            restored = true;
        } catch (Exception ex) {
            // Ignore.
        }
        if (!restored) {
            if (salesmanList != null) {
                if (!salesmanList.isEmpty()) {
                    salesManView.setSelectedObject(salesmanList.getBO(0).getOid());
                }
            }
        }
    }

    public AuObjectListView getSalesManView() {
        return salesManView;
    }

    /**
     * With no salesman selected, both right-hand tables are emptied and nothing else happens.
     */
    private void changeSalesMan() {
        SalesMan tmpSalesMan = (SalesMan) salesManView.getSelectedObject();

        if (tmpSalesMan == null) {
            this.distributorView.setBusinessObject(new DistributorList());
            this.reportView.setBusinessObject(new BusinessObjectList());
            return;
        }

        DistributorList currDistrList = new DistributorList();

        try {

            SalesManDistributorList smdList = (SalesManDistributorList) this.getPane().
                    getApplication().getObjectStorage().get(SalesManDistributorList.class.getName());

            DistributorList distributorList = (DistributorList) this.getPane().getApplication()
                    .getObjectStorage().get(DistributorList.class.getName());

            // Linear scan of every salesman-distributor link, keeping links whose salesman id
            // equals the selected salesman's int OID and looking each distributor up by OID.
            for (Object smdObject : smdList) {
                SalesManDistributor smd = (SalesManDistributor) smdObject;

                if (smd.getSalesManID() == tmpSalesMan.getOidAsInt()) {

                    currDistrList.add(distributorList.getBO(new OID(smd.getDistributorID())));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        distributorView.setBusinessObject(currDistrList);

        // add action listener to distrs
        distributorView.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        distributorView.getTable().getSelectionModel().addListSelectionListener(distributorChangeListener);


        // Restores the remembered distributor only when the selected salesman is the remembered
        // one and still links to it; otherwise selects the first distributor, which in turn fires
        // changeDistributor.
        if (salesManView.getSelectedObject() != null
                && selectedSalesMan != null && salesManView.getSelectedObject().getOid().
                equals(selectedSalesMan)
                && selectedDistributor != null && currDistrList.containsOid(selectedDistributor)) {
            distributorView.setSelectedObject(selectedDistributor);
        } else {
            BusinessObject[] bo = currDistrList.getItems();
            if (bo != null && bo.length > 0) {
                distributorView.setSelectedObject(bo[0].getOid());
            }
        }

        // update list of reports to null if there is no distributors
        if (currDistrList.isEmpty()) {
            this.reportView.setBusinessObject(new BusinessObjectList());
        }
    }

    /**
     * Lists every stored report, setting each one's blocked flag for the currently selected
     * salesman and distributor pair before showing it.
     */
    private void changeDistributor() {

        try {
            ReportList reportList = (ReportList) this.getPane().getApplication()
                    .getObjectStorage().get(ReportList.class.getName());

            ReportList currRepList = new ReportList();

            for (Object o : reportList) {
                Report rep = (Report) o;

                rep.setBlocked(isReportBlocked(rep.getOid().toInt()));
                currRepList.add(rep);
            }

            this.reportView.setBusinessObject(currRepList);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public AuObjectListView getDistributorView() {
        return distributorView;
    }

    /**
     * Returns true only when a block record matches the selected salesman, selected distributor
     * and this report. The block list is scanned for each report, so filling the table costs
     * reports times blocks. No selected distributor gives false, and any error, including no
     * selected salesman, is printed and also gives false.
     */
    private boolean isReportBlocked(int reportID) {

        try {
            int salesManID = salesManView.getSelectedObject().getOidAsInt();

            BusinessObject obj = distributorView.getSelectedObject();

            if (obj == null) {
                return false;
            }

            int distributorID = obj.getOidAsInt();

            SalesManReportBlockList blockList = (SalesManReportBlockList) this.getStorage().
                    get(SalesManReportBlockList.class.getName());

            for (Object blockObject : blockList) {
                SalesManReportBlock block = (SalesManReportBlock) blockObject;

                if (block.getSalesManID() == salesManID && block.getDistributorID() == distributorID
                        && block.getReportID() == reportID) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public AuObjectListView getReportView() {
        return reportView;
    }

    public void setSelectedDistributor(OID selectedDistributor) {
        this.selectedDistributor = selectedDistributor;
    }

    public void setSelectedSalesMan(OID selectedSalesMan) {
        this.selectedSalesMan = selectedSalesMan;
    }

    /**
     * A selected OID of -1 is the "all" placeholder and matches anything; otherwise the OIDs must
     * be equal.
     */
    private boolean checkOid(final OID selected, final OID salesman) {
        return selected.toInt() == -1 || selected.equals(salesman);
    }

    /**
     * Does nothing until all three lookup combo boxes have a selection. Reads the full list from
     * storage, not the salesManList field. Example: region all, type 3, division all,
     * INACTIVE_ONLY keeps salesmen of type 3 with isActive false, because isActive must equal
     * activity.equals(ACTIVE_ONLY), which is false.
     */
    void applyFilter() throws AuException {
        final DistributorDivision division =
                (DistributorDivision) divisionsView.getSelectedItem();
        final Region region = (Region) regionsView.getSelectedItem();
        final SalesManType smt = (SalesManType) typesView.getSelectedItem();
        final Object activity = activityComboBox.getSelectedItem();
        if (region == null || smt == null || division == null) {
            return;
        }
        // Stores the region choice at once so resume can restore it.
        addFormParameter("SelectedRegionOID", region.getOid().toString());
        final SalesManList filteredList = new SalesManList();
        final SalesManList originalList =
                (SalesManList) getObjectStorage().get(SalesManList.class.getName(), OID.POSITIVE);
        final int divisionID = division.getOid().toInt();
        for (final Object o : originalList) {
            final SalesMan tSalesMan = (SalesMan) o;
            if (checkOid(region.getOid(), tSalesMan.getRegion().getOid())
                    && checkOid(smt.getOid(), tSalesMan.getType().getOid())
                    && (divisionID == -1 || tSalesMan.getDivisionID() == divisionID)
                    && (activity.equals(ANY_ACTIVITY)
                    || (tSalesMan.isActive() == activity.equals(ACTIVE_ONLY)))) {
                filteredList.add(tSalesMan);
            }
        }
        salesManView.setBusinessObjectList(filteredList);
        salesManView.getTable().getSelectionModel().addListSelectionListener(managerChangeListener);
    }

    /**
     * Saves the region and type selections as form parameters for resume to read back.
     */
    @Override
    public void pause() {
        final Region region = (Region) regionsView.getSelectedItem();
        final SalesManType smt = (SalesManType) typesView.getSelectedItem();
        addFormParameter("SelectedRegionOID", region.getOid().toString());
        addFormParameter("SelectedSalesManTypeOID", smt.getOid().toString());
        super.pause();
    }

    public SalesMan getSelectedSalesMan() {
        return (SalesMan) salesManView.getSelectedObject();
    }

    public SalesManList getSalesManList() {
        return salesManList;
    }

    public RegionList getRegionList() {
        return regionList;
    }

    public SalesManTypeList getSalesManTypeList() {
        return salesManTypeList;
    }

    public DistributorDivisionList getDivisionList() {
        return divisionList;
    }

    /**
     * Index getters build their maps on first use after a resume; callers get the live maps.
     */
    public Map<OID, SalesMan> getAsmId_Asm_Index() {
        ensureIndexed();
        return asmId_Asm_Index;
    }

    public Map<OID, Distributor> getDistrId_Distr_Index() {
        ensureIndexed();
        return distrId_Distr_Index;
    }

    private void clearIndexes() {
        asmId_Asm_Index.clear();
        distrId_Distr_Index.clear();
        indexesBuilded = false;
    }

    public AuComboBoxView getRegionsView() {
        return regionsView;
    }

    public AuComboBoxView getTypesView() {
        return typesView;
    }

    /**
     * Wraps storage errors in a runtime exception so the public getters need no throws clause.
     */
    private void ensureIndexed() {
        try {
            ensureIndexed0();
        } catch (AuException ex) {
            throw new ExceptionRuntimeWrapper(ex);
        }
    }

    /**
     * The ASM index holds only salesmen from salesManList for which isAsm is true; the distributor
     * index holds every stored distributor, keyed by OID.
     */
    private void ensureIndexed0() throws AuException {
        if (indexesBuilded) {
            return;
        }
        clearIndexes();
        for (final Object o : salesManList) {
            final SalesMan man = (SalesMan) o;
            if (man.isAsm()) {
                asmId_Asm_Index.put(man.getOid(), man);
            }
        }
        final DistributorList distributors = (DistributorList) getObjectStorage().
                get(DistributorList.class.getName());
        for (final Object distributor : distributors) {
            final Distributor distr = Distributor.class.cast(distributor);
            distrId_Distr_Index.put(distr.getOid(), distr);
        }

        indexesBuilded = true;
    }

    /**
     * Replaces the contents in place, keeping the same list object, then re-runs the filter;
     * filter errors are printed, not thrown.
     */
    public void setSalesManList(final SalesManList salesManList) {
        this.salesManList.clear();
        if (salesManList != null) {
            this.salesManList.addAll(salesManList);
        }
        try {
            applyFilter();
        } catch (AuException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Distributor table; single selection and the change listener are reapplied after every
     * refresh so choosing a row keeps driving changeDistributor.
     */
    private class DistributorView extends AuObjectListView {
        private ListSelectionListener distributorChangeListener;

        public void setDistributorChangeListener(final ListSelectionListener distributorChangeListener) {
            this.distributorChangeListener = distributorChangeListener;
        }

        @Override
        public void init() {
            descriptor.addColumn("Sap Code", "SapCode", false, 50);
            descriptor.addColumn("Сбыт. канал", "DistrChannelShort", false, 40);
            descriptor.addColumn("Название", "Name", false, 160);
            descriptor.addColumn("Тип", "DistributorTypeName", false, 90);
            descriptor.addColumn("Start Date", "StartDate", false, 70);
            descriptor.addColumn("Finish Date", "FinishDate", false, 70, new SalesmanDateRenderer(), null);
            setSortingAllowed(true);
        }

        @Override
        public void refresh() {
            super.refresh();
            final JTable auTable = getTable();
            auTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            auTable.getSelectionModel().addListSelectionListener(distributorChangeListener);
        }
    }

    /**
     * Decorating renderer that paints rows of inactive salesmen light grey, with white text when
     * selected. It assumes a UnionTableModel whose rows are SalesMan objects, and converts the
     * view row to the model row so sorting does not mark the wrong salesman. Without a delegate
     * renderer it returns null.
     */
    public static class ActivityRenderer implements TableCellRenderer {
        private final TableCellRenderer backRenderer;

        public ActivityRenderer(final TableCellRenderer backRenderer) {
            this.backRenderer = backRenderer;
        }

        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
            if (backRenderer == null) {
                return null;
            }
            final Component result = backRenderer.getTableCellRendererComponent(
                    table, value, isSelected, hasFocus, row, column);
            final SalesMan salesMan = (SalesMan) ((UnionTableModel) (table.getModel()))
                    .getUnion().get(table.convertRowIndexToModel(row));
            if (!salesMan.isActive()) {
                result.setBackground(Color.LIGHT_GRAY);
                if (isSelected) {
                    result.setForeground(Color.WHITE);
                }
            }
            return result;
        }
    }

    /**
     * Salesman table; the division column and the default String renderer are both wrapped in
     * ActivityRenderer, so inactive salesmen are greyed across every string column.
     */
    public static class SalesManView extends AuObjectListView {
        @Override
        public void init() {
            descriptor.addColumn("Имя", "Name", false, 150);
            descriptor.addColumn("E-Mail", "Email", false, 100);
            descriptor.addColumn("Регион", "RegionAsString", false, 80);
            descriptor.addColumn("Тип", "TypeAsString", false, 70);
            descriptor.addColumn("Дивизион", "DivisionID", false, 20,
                    new ActivityRenderer(new DivisionRenderer()), null);
        }

        @Override
        public void refresh() {
            super.refresh();
            final JTable auTable = getTable();
            auTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            auTable.setDefaultRenderer(String.class, new ActivityRenderer(new AuRenderer()));
            auTable.setDefaultRenderer(String.class, new ActivityRenderer(new AuRenderer()));
        }
    }
}
