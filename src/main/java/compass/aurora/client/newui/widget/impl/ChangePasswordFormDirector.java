/*
 * Runs the password-change dialog. It creates a ChangePasswordFormTransformer from the application
 * of the inherited app node and finds the grid by the name the form published. It binds OK and
 * Cancel commands to the dialog buttons, and after loading it refreshes the transformer and then
 * the grid. setEnableLogoff forwards a flag to the Cancel command.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.impl.ChangePasswordFormTransformer;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.impl.ChangePasswordFormCommands;

import javax.swing.Action;

public class ChangePasswordFormDirector extends WidgetDirector {
    private GridObjectWidget gridObjectWidget;

    protected ChangePasswordFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new ChangePasswordFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Depends on ChangePasswordForm.createUi having set OBJECT_WIDGET_NAME before this
        // director is built.
        gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ChangePasswordForm.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction(new ChangePasswordFormCommands.Ok(this));
        addAction(new ChangePasswordFormCommands.Cancel(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        // The transformer is refreshed for the same data source that the form's grid descriptor
        // names, before the grid itself is refreshed.
        transformer.refresh("CHANGEPASSWORDMODEL_MODEL_DS", new EmptyFilterStub());
        gridObjectWidget.refresh(new EmptyFilterStub());
    }

    public void setEnableLogoff(boolean enableLogoff) {
        Action cancelAction = getAction("CANCEL");
        // The instanceof check is also false for null, so when no Cancel command of that type is
        // registered, the flag is ignored without any error.
        if (cancelAction instanceof ChangePasswordFormCommands.Cancel) {
            ((ChangePasswordFormCommands.Cancel) cancelAction).setEnableLogoff(enableLogoff);
        }
    }
}
