/*
 * Drives a dialog form that shows a single object grid with OK and Cancel buttons. The constructor
 * builds the form's transformer from the application and the caller's parameter, then finds the
 * grid among the form's children by the name that the form class publishes. setupActions registers
 * the two commands and wires them to the dialog buttons. afterLoading runs the grid's first
 * refresh.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormDirector extends WidgetDirector {

    private GridObjectWidget gridObjectWidget;

    protected ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        // The lookup needs the form's child to be registered under this name before the director
        // is built.
        gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentForm.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction(new ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormCommands.Ok(this));
        addAction(new ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormCommands.Close(this));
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
        // An EmptyFilterStub is passed as the filter, so the grid is not narrowed by any prefilter
        // values.
        gridObjectWidget.refresh(new EmptyFilterStub());
    }
}
