/*
 * Drives the change-password dialog. The constructor builds a ChangePasswordFormTransformer from
 * the application and the dialog parameter, and finds the grid by the form's published name.
 * afterLoading loads the password model into the transformer before refreshing the grid.
 * setEnableLogoff passes a flag to the cancel action.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.ChangePasswordFormTransformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.ChangePasswordFormCommands;

import javax.swing.Action;

public class ChangePasswordFormDirector extends WidgetDirector
{
    private GridObjectWidget gridObjectWidget;

    protected ChangePasswordFormDirector(UiNode formNode, Object paramToTransformer)
    {
        super(formNode, paramToTransformer);

        // Unlike the other directors, this takes the application from the inherited appNode, which
        // must be a MainApplet.
        transformer = new ChangePasswordFormTransformer(
                ((MainApplet)appNode).getApplication(),
                paramToTransformer
        );

        // Requires ChangePasswordForm.OBJECT_WIDGET_NAME to be set by the form's createUi.
        gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ChangePasswordForm.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions()
    {
        // The buttons below are bound by the keys "OK" and "CANCEL", so both actions must be added
        // first.
        addAction(new ChangePasswordFormCommands.Ok(this));
        addAction(new ChangePasswordFormCommands.Cancel(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    public void destroy()
    {
    }

    @Override
    public void stopWidgetsEdition()
    {
    }

    @Override
    public void afterLoading() throws Exception
    {
        // The transformer loads the dataset first, so the grid refresh that follows shows the
        // loaded values.
        transformer.refresh("CHANGEPASSWORDMODEL_MODEL_DS", new EmptyFilterStub());
        gridObjectWidget.refresh(new EmptyFilterStub());
    }

    /**
     * Has an effect only after setupActions has registered the Cancel action. If the "CANCEL"
     * action is missing or of another type, the instanceof check fails and the call does nothing.
     */
    public void setEnableLogoff(boolean enableLogoff)
    {
        Action cancelAction = getAction("CANCEL");
        if (cancelAction instanceof ChangePasswordFormCommands.Cancel)
        {
            ((ChangePasswordFormCommands.Cancel) cancelAction).setEnableLogoff(enableLogoff);
        }
    }
}
