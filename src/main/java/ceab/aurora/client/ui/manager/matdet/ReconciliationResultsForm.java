/*
 * Shows reconciliation records in two stacked tables and uses a small state machine to decide
 * which toolbar actions are enabled. The upper table holds records loaded from a file and the
 * lower one holds active records. prepare creates the six action buttons and the layout, and it
 * must run before setState, which reads those buttons. The file load and the base load may happen
 * in either order; once both are done the state becomes AFTER_LOAD_ALL, which allows clearing, and
 * clearing in turn allows export and deletion. resume resets everything to BEFORE_LOAD_ALL.
 */
package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.business.MDListBulkBO;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.manager.matdet.actions.ReconciliationMDActions;

import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

public class ReconciliationResultsForm  extends AuForm implements ComponentListener  {
	/**
	 * States a caller can request; setState ignores any request that is not a legal move from the
	 * current state.
	 */
	public enum State {BEFORE_LOAD_ALL, LOAD_FROM_FILE, LOAD_FROM_AURORA, AFTER_LOAD_ALL, CLEARING};
	public ArrayList<MatDetLevel> activeMatDetLevels = new ArrayList<MatDetLevel>();
	public ArrayList<MatDetLevel> reconciliationMatDetLevels = new ArrayList<MatDetLevel>();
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
	
	/**
	 * Null until prepare sets BEFORE_LOAD_ALL; only setState changes it, and only when it accepts
	 * the move.
	 */
	private State currentState = null;
	
	public State getCurrentState(){
		return currentState;
	}
	
	public ReconciliationResultsForm(AuPane pane) {
		super(pane);
	}
	@Override
	public View getMainView() throws Exception {
		// The file-loaded table is what the form reports as its main view.
		return loadingReconciliationView;		
	}
	public View getActiveReconciliationView() throws Exception {		
		return activeReconciliationView;		
	}
	@Override
	public void prepare() throws Exception {
		importButton = (AuButton) this
				.createToolBarButton(ReconciliationMDActions.IMPORT_MATDET_FROM_FILE);		
		loadFromAuroraButton = (AuButton) this
				.createToolBarButton(ReconciliationMDActions.LOAD_FROM_BASE);	
		exportFromAuroraButton = (AuButton) this
				.createToolBarButton(ReconciliationMDActions.EXPORT_MATDET_FROM_AURORA_FILTER);
		clearingMatdetButton = (AuButton) this
				.createToolBarButton(ReconciliationMDActions.CLEARING_MATDET);
		exportButton = (AuButton) this
				.createToolBarButton(ReconciliationMDActions.EXPORT_MATDET_FILTER);
		deleteMatdetButton = (AuButton) this
				.createToolBarButton(ReconciliationMDActions.DELETE_MATDET);
		activeReconciliationScrollPane = new JScrollPane(activeReconciliationView);
		loadingReconciliationScrollPane = new JScrollPane(loadingReconciliationView);
		activeReconciliationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		loadingReconciliationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);		
		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(new JLabel("Разрешения из файла"),BorderLayout.NORTH);
		topPanel.add(loadingReconciliationScrollPane,BorderLayout.CENTER);		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(new JLabel("Активные разрешения"),BorderLayout.NORTH); 
		bottomPanel.add(activeReconciliationScrollPane,BorderLayout.CENTER);
		JSplitPane panel = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		// Extra height is shared equally between the two tables.
		panel.setResizeWeight(0.5);
		panel.add(topPanel,JSplitPane.TOP); panel.add(bottomPanel,JSplitPane.BOTTOM);				
		this.getForm().add(panel,BorderLayout.CENTER);
		// Enables only import and the base load, and binds both views to empty record lists.
		setState(State.BEFORE_LOAD_ALL);		
		
		addComponentListener(this);
	}
	@Override
	public void resume() throws Exception {	
		activeReconciliationView.revalidate();
		loadingReconciliationView.revalidate();
		// Deferred to the event queue so width syncing runs after the revalidation above has laid
		// the tables out.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				activeReconciliationView.syncTablesWidth();
				loadingReconciliationView.syncTablesWidth();
			}
		});
		// Each resume discards any loaded data and returns to the start state.
		setState(State.BEFORE_LOAD_ALL);	
	}
	public void updateLoadingTableFilter(){		
		// Re-installs the view's current table header as the fixed column header of its scroll
		// pane; called after the view's business object is replaced.
		loadingReconciliationScrollPane.setColumnHeaderView(loadingReconciliationView.getTableHeader());
	}
	public void updateActiveTableFilter(){		
		activeReconciliationScrollPane.setColumnHeaderView(activeReconciliationView.getTableHeader());
	}
	public void setState(State state){
		// Flags default to false, so if a rights check throws, that action and every action
		// checked after it stay disabled.
		boolean isAllowImport = false;
		boolean isAllowLoadFromAurora = false;	
		boolean isAllowExportFromAurora = false;
		boolean isAllowClearingMatdet = false;
		boolean isAllowExport = false;
		boolean isAllowDeleteMatdet = false;
		try {
			isAllowImport = ((AuAction) importButton.getAction()).checkRights();
			isAllowLoadFromAurora = ((AuAction) this.loadFromAuroraButton.getAction()).checkRights();
			isAllowExportFromAurora = ((AuAction) this.exportFromAuroraButton.getAction()).checkRights();
			isAllowClearingMatdet = ((AuAction) this.clearingMatdetButton.getAction()).checkRights();
			isAllowExport = ((AuAction) this.exportButton.getAction()).checkRights();
			isAllowDeleteMatdet = ((AuAction) this.deleteMatdetButton.getAction()).checkRights();
		} catch (Exception ex) {						
			LoggerContainer.error(ex);
		}
		// Each case either returns early and leaves currentState unchanged, or breaks to the
		// assignment at the end; state must not be null, because a switch on null throws.
		switch(state){
		// Accepted from any state, including null.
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
		case AFTER_LOAD_ALL:
			// Accepted only right after one of the two loads; each load case calls this when the
			// other load is already done.
			if(currentState == State.LOAD_FROM_FILE || currentState == State.LOAD_FROM_AURORA){
				clearingMatdetButton.setEnabled(isAllowClearingMatdet);
			}
			else return;						
			break;
		case LOAD_FROM_FILE:			
			// The base is already loaded, so this file load completes both; the recursive call
			// sees LOAD_FROM_AURORA, enables clearing and stores AFTER_LOAD_ALL, and the return
			// keeps LOAD_FROM_FILE from overwriting it.
			if(currentState == State.LOAD_FROM_AURORA){
				setState(State.AFTER_LOAD_ALL);
				return;
			}
			else if(currentState == State.CLEARING){				
				exportButton.setEnabled(false);
				deleteMatdetButton.setEnabled(false);
				activeReconciliationView.setBusinessObject(new MDListBulkBO());
				updateActiveTableFilter();
				break;
			}
			else if(currentState == State.BEFORE_LOAD_ALL) break;
			else return;			
		case LOAD_FROM_AURORA:			
			// Legal only from the start, after clearing or after the file load; for example, a
			// second base load from LOAD_FROM_AURORA is ignored.
			if(currentState != State.BEFORE_LOAD_ALL && currentState != State.CLEARING && currentState!=State.LOAD_FROM_FILE) return;
			this.exportFromAuroraButton.setEnabled(isAllowExportFromAurora);			
			// Mirrors the file-load case: with the file already loaded, this load finishes both
			// and the state becomes AFTER_LOAD_ALL.
			if(currentState == State.LOAD_FROM_FILE){
				setState(State.AFTER_LOAD_ALL);
				return;
			}
			else if(currentState == State.CLEARING){
				exportButton.setEnabled(false);
				deleteMatdetButton.setEnabled(false);
				loadingReconciliationView.setBusinessObject(new MDListBulkBO());
				updateLoadingTableFilter();
			}
			break;			
		case CLEARING:
			// Clearing is allowed only once both loads are done, and it swaps the clearing and
			// base-export buttons for export and delete.
			if(currentState == State.AFTER_LOAD_ALL){
				exportButton.setEnabled(isAllowExport);			
				deleteMatdetButton.setEnabled(isAllowDeleteMatdet);
				exportFromAuroraButton.setEnabled(false);
				clearingMatdetButton.setEnabled(false);
			}
			else return;					
			break;
		}			
		currentState = state;
	}
	@Override
	public void componentResized(ComponentEvent e) {
		// Runs the same deferred sync as resume for both tables whenever the form changes size.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				activeReconciliationView.syncTablesWidth();
				loadingReconciliationView.syncTablesWidth();
			}
		});		
	}
	@Override
	public void componentMoved(ComponentEvent e) {}
	@Override
	public void componentShown(ComponentEvent e) {}
	@Override
	public void componentHidden(ComponentEvent e) {}
}
