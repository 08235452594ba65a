/*
 * Drives the distribution channel plant assignment dialog. The constructor finds the form's grid
 * by the node name the form published and builds the data transformer from the running
 * application. setupActions registers the OK and Close commands and binds them to the dialog's two
 * buttons, and afterLoading fills the grid. It relies on the form's createUi having already set
 * OBJECT_WIDGET_NAME.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormDirector extends WidgetDirector {
    private GridObjectWidget gridObjectWidget;

    protected ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The key is the form's static name, so it is null if createUi has not run; the cast
        // assumes the child found there is a GridObjectWidget.
        this.gridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentForm.OBJECT_WIDGET_NAME);
        // appNode is cast to MainApplet to reach the application, so a different root node type
        // fails here with a ClassCastException.
        this.transformer = new ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
    }

    @Override
    public void setupActions() {

        // Both commands are added before the bindings below, which fetch them with getAction by
        // the names OK and CANCEL.
        addAction(new ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormCommands.Ok(this));
        addAction(new ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormCommands.Close(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));

    }

    /**
     * Empty, and it does not call the superclass version.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Reloads the grid with a new EmptyFilterStub once the form has finished loading.
        gridObjectWidget.refresh(new EmptyFilterStub());
    }
}
