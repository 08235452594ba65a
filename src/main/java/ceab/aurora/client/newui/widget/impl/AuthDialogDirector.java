/*
 * Drives the login dialog. The constructor builds an AuthDialogTransformer from the owning
 * application and finds the credentials grid by the form's published name. setupActions binds the
 * login and cancel actions to the dialog's buttons. afterLoading fills the grid and makes Enter in
 * any of its fields run the login action.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.data.impl.AuthDialogTransformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.impl.AuthDialogCommands;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class AuthDialogDirector extends WidgetDirector
{
    /**
     * The credentials grid; it is package-private and assigned once in the constructor.
     */
    GridObjectWidget authWidget;
    public AuthDialogDirector(UiNode formNode) {
        super(formNode);
        UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
        transformer = new AuthDialogTransformer(((MainApplet) app).getApplication());
        // Relies on AuthDialogForm.createUi having already set AUTH_GRID_OBJECT_WIDGET.
        authWidget = (GridObjectWidget)formNode.getChildrens().get(AuthDialogForm.AUTH_GRID_OBJECT_WIDGET);
    }

    @Override
    public void setupActions() {
        // Login gets the grid's node name so it can reach the entered values. The buttons below
        // are bound by the keys "login" and "cancel", so both actions must be added first.
        addAction(new AuthDialogCommands.Login(this, authWidget.getNodeName()));
        addAction(new AuthDialogCommands.Cancel(this));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("login"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("cancel"));
    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // The grid is refreshed first, so its field components exist when the listeners are
        // attached.
        authWidget.refresh(new EmptyFilterStub());

        // One listener is attached to each field component the grid maps by name.
        for (Component comp : authWidget.getNamesToFieldsMap().values())
        {
            comp.addKeyListener(new KeyAdapter()
            {
                @Override
                public void keyPressed(KeyEvent e)
                {
                    // Only the Enter key triggers login; other keys pass through unchanged.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        ((BaseAction) getAction("login")).invokeManually();
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {

    }
}
