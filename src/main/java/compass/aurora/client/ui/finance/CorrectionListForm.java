/*
 * Shows a finance report header above a table of balance corrections, with a toolbar of back,
 * refresh, bill-to, sold-to and export buttons. The constructor builds the layout and toolbar
 * once. Each resume call reads the distributor, finance report and correction list from the
 * application's object storage and pushes them into the views. The bill-to and sold-to buttons are
 * toggled so that only the button for the other filter mode is enabled. A constructor failure
 * shows an alert and navigates back; a resume failure is only logged.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.CorrectionList;
import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;

public class CorrectionListForm extends FinanceForm {
    protected CorrectionListView corrections = new CorrectionListView();
    private CorrectionList list;
    //button to get correction list for billTo customers
    private AbstractButton billToBtn;

	private AbstractButton soldToBtn;


    public CorrectionListForm(AuPane pane) {
        super(pane);
        corrections.setLeadingPane(new AuPanelView("Корректировки баланса"));
        // The inherited report header goes on top and the correction table fills the rest.
        getForm().add(view,BorderLayout.NORTH);
        getForm().add(corrections,BorderLayout.CENTER);
        SimpleAction refresh;
        // The refresh button does not load data itself; it chains to the shared correction-list
        // action through setNextAction.
        refresh = new SimpleAction("Обновить");
        refresh.setApplication(pane.getApplication());
		refresh.setNextAction(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_CORRECTION_LIST));
		refresh.setActionCode(26);
        try {
            createToolBarButton(SystemActions.BACK);
            getToolBar().add(new AuButton(refresh));
			billToBtn = createToolBarButton(FinanceActionContainer.GET_BILLTO_CORRECTION_LIST);
			soldToBtn = createToolBarButton(FinanceActionContainer.GET_SOLDTO_CORRECTION_LIST);
            createToolBarButton(SystemActions.EXPORT);
        } catch (Exception e) {
            // If any toolbar button cannot be created, the error is shown and the pane returns to
            // the previous form, so a half-built toolbar is never used.
            getPane().alert(
                    new AuErrorException(
                            "Не удается инициализировать форму списка коррекций",
                            e), true);
            getPane().getPaneContainer().back();
        }
    }

    public void resume() throws Exception {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        try {
            // Storage entries are keyed by class name and must already be stored by the action
            // that opened this form; an entry of the wrong type throws ClassCastException, which
            // the catch below handles.
            distributor = (Distributor) storage.get(Distributor.class.getName());
            report = (FinanceReport) storage.get(FinanceReport.class.getName());
            view.setDistributor(distributor);

            // This must run before the button toggling below, because that code reads
            // getFilterByBillTo.
            setFilterByBillTo(getReport().isBillToReport());

            view.setShortMode(true);
            view.setBusinessObject(report);
            list = (CorrectionList) storage.get(CorrectionList.class.getName());
            corrections.setBusinessObject(list);
			// For a bill-to report the bill-to button is disabled and the sold-to button enabled,
			// so the user can only switch to the other mode.
			billToBtn.setEnabled(!getFilterByBillTo());
			soldToBtn.setEnabled(getFilterByBillTo());
        } catch (Exception ex) {
            LoggerContainer.debug("CorrectionListForm.resume(): не были получены данные о корректировках");
            ex.printStackTrace();
        }
    }

	/**
	 * The correction table, not the report header, is reported as the form's main view.
	 */
	public View getMainView(){
		return corrections;
	}
}
