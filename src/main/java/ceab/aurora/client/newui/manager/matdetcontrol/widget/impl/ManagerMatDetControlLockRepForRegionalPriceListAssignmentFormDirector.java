/*
 * Gives the regional price list assignment dialog its behaviour. The constructor creates the
 * matching transformer and finds the form's grid by the name the form stored. setupActions
 * attaches the Ok and Close commands to the dialog's buttons, and afterLoading refreshes the grid.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormDirector extends WidgetDirector {

    private GridObjectWidget gridObjectWidget;

    protected ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // appNode is cast to MainApplet, so any other app node type fails here with a
        // ClassCastException.
        this.transformer = new ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);

        // This lookup can find the grid only if the form's createUi has already stored its name in
        // OBJECT_WIDGET_NAME.
        this.gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlLockRepForRegionalPriceListAssignmentForm.OBJECT_WIDGET_NAME);
    }

    /**
     * Actions are added before the buttons are bound, because each binding fetches its action by
     * id, OK or CANCEL, through getAction.
     */
    @Override
    public void setupActions() {
    
    addAction(new ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormCommands.Ok(this));
        addAction(new ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormCommands.Close(this));
        

                ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, this.getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, this.getAction("CANCEL"));

            }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
    // Once loading ends, the grid found in the constructor is refreshed with a new EmptyFilterStub
    // as its filter.
    this.gridObjectWidget.refresh(new EmptyFilterStub());
   }
}
