/*
 * Editable form for a Socrat report with a toolbar of back, list switch, save, send, print, export
 * and import. The switch button runs an inline action on the active form's business object and
 * then resumes that form. resume relabels the button from the report's full-list flag. That
 * relabeling depends on makeToolBar having already created bSwitchList.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.distributor.actions.StockActions;
import ceab.aurora.client.ui.stock.SocratReportForm;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class EditSocratReportForm extends SocratReportForm {

	private AuButton bSwitchList;

	public EditSocratReportForm(AuPane pane) {
		super(pane);
		// The flag is set after the superclass constructor has run.
		isEditable = true;
	}

	protected void makeToolBar()
			throws Exception {

		createToolBarButton(SystemActions.BACK);

		AuAction switchAction = new AuAction("Переключатель") {
			protected void doSomething(ActionEvent event)
					throws Exception {
				// The action works on whichever form is active at the moment it fires, not on a
				// stored reference to this form.
				AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();

				BusinessObject bo = form.getMainView().getBusinessObject();

				if (bo instanceof SocratReport) {
					// Change firing is turned off around switchList and turned back on afterwards.
					bo.setFireOnChange(false);
					((SocratReport) bo).switchList();
					bo.setFireOnChange(true);
				} else throw new Exception("Unknown BO");

				// Resuming reloads the form. When that form is this one, the overridden resume
				// also updates the switch button's label.
				form.resume();
			}
		};
		switchAction.setApplication(getPane().getApplication());
		switchAction.setActionCode(0);
		bSwitchList = new AuButton(switchAction);
		getToolBar().add(bSwitchList);

		createToolBarButton(StockActions.SAVE_SOCRAT_REPORT);
		createToolBarButton(StockActions.SEND_SOCRAT_REPORT);
		createToolBarButton(SystemActions.PRINT);
		createToolBarButton(SystemActions.EXPORT);
		createToolBarButton(SystemActions.IMPORT);
	}

	public void resume()
			throws Exception {
		super.resume();
		setSwitchButtonState();
		revalidate();
	}

	protected void setSwitchButtonState() {
		// The label names the other list: when the full list is shown, the button reads "Неполный
		// список".
		bSwitchList.setText(
			(report.getFullList()) ? "Неполный список" : "Полный список"
		);
	}
}
