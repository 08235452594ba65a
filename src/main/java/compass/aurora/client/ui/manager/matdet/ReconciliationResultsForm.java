/*
 * Form that shows two stacked tables of reconciliation rows. The top table holds rows loaded from
 * a file, and the bottom table holds active rows loaded from the base. A state machine in setState
 * decides which toolbar buttons are enabled. Each button also requires its action's checkRights to
 * pass. The usual flow is BEFORE_LOAD_ALL, then both loads in either order, then AFTER_LOAD_ALL,
 * then CLEARING. Table column widths are resynced on the event queue after every state change, on
 * resume, and whenever the form is resized.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.business.matdet.MDListBulkBO;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.manager.matdet.actions.ReconciliationMDActions;

import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

public class ReconciliationResultsForm extends AuForm implements ComponentListener
{
    /**
     * Steps of the load-and-clear workflow, as interpreted by setState.
     */
    public enum State {
        BEFORE_LOAD_ALL,
        LOAD_FROM_FILE,
        LOAD_FROM_AURORA,
        AFTER_LOAD_ALL,
        CLEARING;
    }
    public ArrayList<MatDetLevel> activeMatDetLevels = new ArrayList<MatDetLevel>() ;

    public ArrayList<MatDetLevel> reconciliationMatDetLevels= new ArrayList<MatDetLevel>();

    private JScrollPane activeReconciliationScrollPane;
    private JScrollPane loadingReconciliationScrollPane;
    private ReconciliationResultsView activeReconciliationView = new ReconciliationResultsView(this);
    private ReconciliationResultsView loadingReconciliationView = new ReconciliationResultsView(this);
    private AuButton clearingMatdetButton;
    private AuButton exportButton;
    private AuButton exportFromAuroraButton;
    private AuButton deleteMatdetButton;
    private AuButton importButton;
    private AuButton loadFromAuroraButton;
    private HashMap<String, String> salesOrgFilter;

    /**
     * Null until prepare runs setState(BEFORE_LOAD_ALL).
     */
    private State currentState = null;

    public State getCurrentState() {
        return currentState;
    }

    public ReconciliationResultsForm(AuPane pane)
    {
        super(pane);
    }

    /**
     * The main view is the file-loaded table, not the active one.
     */
    public View getMainView() throws Exception
    {
        return loadingReconciliationView;
    }

    public View getActiveReconciliationView() throws Exception
    {
        return activeReconciliationView;
    }


    /**
     * Must run before any setState call, because setState dereferences every button created here.
     */
    public void prepare() throws Exception
    {
        importButton = (AuButton)createToolBarButton(ReconciliationMDActions.IMPORT_MATDET_FROM_FILE);
        loadFromAuroraButton = (AuButton)createToolBarButton(ReconciliationMDActions.LOAD_FROM_BASE);
        exportFromAuroraButton = (AuButton)createToolBarButton(ReconciliationMDActions.EXPORT_MATDET_FROM_AURORA_FILTER);
        clearingMatdetButton = (AuButton)createToolBarButton(ReconciliationMDActions.CLEARING_MATDET);
        exportButton = (AuButton)createToolBarButton(ReconciliationMDActions.EXPORT_MATDET_FILTER);
        deleteMatdetButton = (AuButton)createToolBarButton(ReconciliationMDActions.DELETE_MATDET);

        activeReconciliationScrollPane = new JScrollPane(activeReconciliationView);
        loadingReconciliationScrollPane = new JScrollPane(loadingReconciliationView);
        activeReconciliationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        loadingReconciliationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(new JLabel("Разрешения из файла"), BorderLayout.NORTH);
        topPanel.add(loadingReconciliationScrollPane, BorderLayout.CENTER);
        JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.add(new JLabel("Активные разрешения"), BorderLayout.NORTH);
        bottomPanel.add(activeReconciliationScrollPane, BorderLayout.CENTER);
        JSplitPane panel = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        // A weight of 0.5 splits extra height evenly between the two tables.
        panel.setResizeWeight(0.5);
        panel.add(topPanel, "top");
        panel.add(bottomPanel, "bottom");
        getForm().add(panel, BorderLayout.CENTER);

        // Sets the initial button states and gives both views empty business objects.
        setState(State.BEFORE_LOAD_ALL);
        addComponentListener(this);
    }

    public void resume() throws Exception
    {
        activeReconciliationView.revalidate();
        loadingReconciliationView.revalidate();
        // Widths are synced later on the event queue, so they are measured after revalidation has
        // laid the tables out.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                activeReconciliationView.syncTablesWidth();
                loadingReconciliationView.syncTablesWidth();
            }
        });
        // Every resume resets the workflow and empties both tables.
        setState(State.BEFORE_LOAD_ALL);
    }

    public void updateLoadingTableFilter()
    {
        // Re-installs the view's current table header as the scroll pane's column header. Call
        // this after the view gets a new business object.
        loadingReconciliationScrollPane.setColumnHeaderView(loadingReconciliationView.getTableHeader());
    }

    public void updateActiveTableFilter()
    {
        activeReconciliationScrollPane.setColumnHeaderView(activeReconciliationView.getTableHeader());
    }

    /**
     * Moves the workflow to state only when the current state allows it. A disallowed request just
     * resyncs widths and leaves currentState unchanged. If any rights check throws, the flags not
     * yet read stay false, so those buttons stay disabled. currentState is assigned only at the
     * end, and a nested setState call can set it first. Example: from BEFORE_LOAD_ALL,
     * LOAD_FROM_FILE records LOAD_FROM_FILE. A later LOAD_FROM_AURORA then enables
     * export-from-base and calls setState(AFTER_LOAD_ALL), which enables clearing and records
     * AFTER_LOAD_ALL. The outer call then returns without overwriting that value.
     */
    public void setState(State state)
    {
        boolean isAllowImport = false;
        boolean isAllowLoadFromAurora = false;
        boolean isAllowExportFromAurora = false;
        boolean isAllowClearingMatdet = false;
        boolean isAllowExport = false;
        boolean isAllowDeleteMatdet = false;
        try
        {
            isAllowImport = ((AuAction)importButton.getAction()).checkRights();
            isAllowLoadFromAurora = ((AuAction)loadFromAuroraButton.getAction()).checkRights();
            isAllowExportFromAurora = ((AuAction)exportFromAuroraButton.getAction()).checkRights();
            isAllowClearingMatdet = ((AuAction)clearingMatdetButton.getAction()).checkRights();
            isAllowExport = ((AuAction)exportButton.getAction()).checkRights();
            isAllowDeleteMatdet = ((AuAction)deleteMatdetButton.getAction()).checkRights();
        }
        catch (Exception ex)
        {
            LoggerContainer.error(ex);
        }
        switch (state)
        {
            // Full reset: only import and load-from-base may be enabled, and both tables get fresh
            // empty data.
            case BEFORE_LOAD_ALL:
                importButton.setEnabled(isAllowImport);
                loadFromAuroraButton.setEnabled(isAllowLoadFromAurora);
                exportFromAuroraButton.setEnabled(false);
                clearingMatdetButton.setEnabled(false);
                exportButton.setEnabled(false);
                deleteMatdetButton.setEnabled(false);
                loadingReconciliationView.setBusinessObject(new MDListBulkBO());
                activeReconciliationView.setBusinessObject(new MDListBulkBO());
                updateActiveTableFilter();
                updateLoadingTableFilter();
                break;
            case LOAD_FROM_FILE:
                // The base is already loaded, so finishing the file load completes both loads.
                if(currentState == State.LOAD_FROM_AURORA)
                {
                    setState(State.AFTER_LOAD_ALL);
                    checkGridsColumnsSizes();
                    return;
                }
                // Reloading the file after clearing empties the active table and disables export
                // and delete. The state then becomes LOAD_FROM_FILE.
                if(currentState == State.CLEARING)
                {
                    exportButton.setEnabled(false);
                    deleteMatdetButton.setEnabled(false);
                    activeReconciliationView.setBusinessObject(new MDListBulkBO());
                    updateActiveTableFilter();
                    break;
                }
                // A repeated file load, or one after AFTER_LOAD_ALL, leaves the state as it is.
                if(currentState != State.BEFORE_LOAD_ALL)
                {
                    checkGridsColumnsSizes();
                    return;
                }
                break;
            case LOAD_FROM_AURORA:
                // Allowed only from BEFORE_LOAD_ALL, CLEARING or LOAD_FROM_FILE.
                if(currentState != State.BEFORE_LOAD_ALL
                        && currentState != State.CLEARING
                        && currentState != State.LOAD_FROM_FILE)
                {
                    checkGridsColumnsSizes();
                    return;
                }
                // Enabled before the branch, so it also holds when the call moves on to
                // AFTER_LOAD_ALL.
                exportFromAuroraButton.setEnabled(isAllowExportFromAurora);
                if(currentState == State.LOAD_FROM_FILE)
                {
                    setState(State.AFTER_LOAD_ALL);
                    checkGridsColumnsSizes();
                    return;
                }
                // Reloading from the base after clearing empties the file table and disables
                // export and delete.
                if(currentState == State.CLEARING)
                {
                    exportButton.setEnabled(false);
                    deleteMatdetButton.setEnabled(false);
                    loadingReconciliationView.setBusinessObject(new MDListBulkBO());
                    updateLoadingTableFilter();
                }
                break;
            case AFTER_LOAD_ALL:
                // Reached only after one of the two loads, which happens through the nested calls
                // above.
                if(currentState != State.LOAD_FROM_FILE
                        && currentState != State.LOAD_FROM_AURORA)
                {
                    checkGridsColumnsSizes();
                    return;
                }
                clearingMatdetButton.setEnabled(isAllowClearingMatdet);
                break;
            case CLEARING:
                // Clearing is allowed only once both loads are done. It swaps the export-from-base
                // and clearing buttons for export and delete.
                if(currentState != State.AFTER_LOAD_ALL)
                {
                    checkGridsColumnsSizes();
                    return;
                }
                exportButton.setEnabled(isAllowExport);
                deleteMatdetButton.setEnabled(isAllowDeleteMatdet);
                exportFromAuroraButton.setEnabled(false);
                clearingMatdetButton.setEnabled(false);
                break;
        }
        checkGridsColumnsSizes();
        currentState = state;
    }

    public void componentResized(ComponentEvent e) {
        checkGridsColumnsSizes();
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }

    private void checkGridsColumnsSizes()
    {
        // Deferred so the width sync runs after any pending layout work on the event dispatch
        // thread.
        SwingUtilities.invokeLater(new Runnable( )
        {
            public void run( )
            {
                activeReconciliationView.syncTablesWidth();
                loadingReconciliationView.syncTablesWidth();
            }
        });
    }

    /**
     * Holds whatever map was last passed to setSalesOrgFilter, and is null before that.
     */
    public HashMap<String, String> getSalesOrgFilter() {
        return salesOrgFilter;
    }

    public void setSalesOrgFilter(HashMap<String, String> salesOrgFilter) {
        this.salesOrgFilter = salesOrgFilter;
    }
}
