/*
 * Editable report form whose toolbar adds a button that toggles the report between its full and
 * incomplete list. The button's action finds the active form, switches the list on that form's
 * SocratReport, and resumes the form. resume then relabels the button from report.getFullList(),
 * so the label follows each toggle.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.business.stock.SocratReport;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.distributor.actions.StockActions;
import compass.aurora.client.ui.stock.SocratReportForm;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class EditSocratReportForm extends SocratReportForm {

    private AuButton bSwitchList;

    public EditSocratReportForm(final AuPane pane) {
        super(pane);
        isEditable = true;
    }

    @Override
    protected void makeToolBar() throws Exception {
        createToolBarButton(SystemActions.BACK);

        // The action works on whichever form is active in the application's active pane, not on
        // this instance directly. It throws if that form's main view holds anything other than a
        // SocratReport.
        final AuAction switchAction = new AuAction("Переключатель"){
            @Override
            protected void doSomething(ActionEvent e) throws Exception {
                final AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
                final BusinessObject bo = form.getMainView().getBusinessObject();
                if (!(bo instanceof SocratReport))
                    throw new Exception("Unknown BO");

                // Change firing is off only while switchList runs and is restored afterwards.
                // form.resume() then updates the display and the button label in a single pass.
                bo.setFireOnChange(false);
                ((SocratReport)bo).switchList();
                bo.setFireOnChange(true);
                form.resume();
            }
        };
        // doSomething reaches the pane container through getApplication(), so the application must
        // be set here before the button is used.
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

    @Override
    public void resume() throws Exception {
        super.resume();
        setSwitchButtonState();
        revalidate();
    }

    /**
     * The label shows the other option: a report on its full list shows "Неполный список",
     * otherwise "Полный список".
     */
    protected void setSwitchButtonState() {
        bSwitchList.setText(report.getFullList() ? "Неполный список" : "Полный список");
    }
}
