/*
 * Directs the dialog that lists prefilter errors. The constructor keeps the parameter as a
 * collection of error strings, builds a SelectListErrorsDialogTransformer and finds the grid
 * widget stored under SelectListErrorsDialogForm.GRID_WIDGET_NAME. setupActions binds the OK
 * command to the OK button, and afterLoading gives the grid the SHIP_TO_ERROR_TABLE_DS datasource
 * and then refreshes it with the errors.
 */
package compass.aurora.client.newui.compass.search.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.search.data.impl.SelectListErrorsDialogTransformer;
import compass.aurora.client.newui.compass.search.widget.commands.impl.SelectListErrorsDialogCommands;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.GridWidget;

import java.util.Collection;

import javax.swing.AbstractAction;

public class SelectListErrorsDialogDirector extends WidgetDirector{

    private final Collection<String> errors;
    private final GridWidget errorsGridWidget;

    protected SelectListErrorsDialogDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new SelectListErrorsDialogTransformer(((MainApplet) appNode).getApplication());
        errors = (Collection<String>) paramToTransformer;
        // The grid is looked up once here, so the form must add it as a child before the director
        // is created.
        errorsGridWidget = (GridWidget) formNode.getChildrens().get(SelectListErrorsDialogForm.GRID_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction(new SelectListErrorsDialogCommands.Ok(this));
        ((SelectListErrorsDialogForm) formNode).bindActionToButton(DialogForm.OK_BUTTON_NAME, getAction("OK"));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // The datasource is assigned before refresh so the error strings are shown through it.
        errorsGridWidget.setDatasource(transformer.getDatasource("SHIP_TO_ERROR_TABLE_DS"));
        errorsGridWidget.refresh(errors);
    }

    /**
     * Delegates to the form, so the OK command can reach the action the form holds.
     */
    public AbstractAction getOnOkAction() {
        return ((SelectListErrorsDialogForm) formNode).getOnOkAction();
    }
}
