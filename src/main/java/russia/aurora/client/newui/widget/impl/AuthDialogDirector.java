/*
 * Director for the login dialog that creates an authorization transformer from the application,
 * finds the grid AuthDialogForm named, and binds the login and cancel commands to the dialog's
 * buttons. After loading, pressing Enter in any grid field runs the login command as if its button
 * were pressed.
 */
package russia.aurora.client.newui.widget.impl;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.apptree.impl.AppTreeHelper;
import russia.aurora.client.newui.data.impl.AuthDialogTransformer;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.widget.AbstractForm;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.commands.impl.AuthDialogCommands;

public class AuthDialogDirector extends WidgetDirector {
    GridObjectWidget authWidget;

    public AuthDialogDirector(UiNode formNode) {
        super(formNode);
        UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
        transformer = new AuthDialogTransformer(((MainApplet) app).getApplication());
        authWidget = (GridObjectWidget) formNode.getChildrens().get(AuthDialogForm.AUTH_GRID_OBJECT_WIDGET);
    }

    public void setupActions() {
        // The login command receives the grid's node name; both actions are later looked up by the
        // lowercase names "login" and "cancel".
        addAction(new AuthDialogCommands.Login(this, authWidget.getNodeName()));
        addAction(new AuthDialogCommands.Cancel(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, this.getAction("login"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, this.getAction("cancel"));
    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        authWidget.refresh(new EmptyFilterStub());
        // Each call attaches one more key listener to every field component; the listener fetches
        // the login action only when a key is pressed.
        for (final Component comp : authWidget.getNamesToFieldsMap().values()) {
            comp.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    // Other keys are ignored; the action returned by getAction must be a
                    // BaseAction for the cast to succeed.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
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
