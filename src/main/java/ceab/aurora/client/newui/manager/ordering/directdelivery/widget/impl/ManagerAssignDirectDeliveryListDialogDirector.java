/*
 * Controls the list-assignment dialog. The constructor creates the data transformer and fetches
 * both child widgets by the static names the dialog published. For this to work, the dialog's
 * createUi must have run before the director is built. setupActions registers Ok and Close and
 * binds them to the dialog's OK and Cancel buttons. afterLoading fills the lists grid. Each
 * selection in that grid then loads the selected object into the object widget and re-evaluates
 * action rights.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.impl.ManagerAssignDirectDeliveryListDialogTransformer;
import ceab.aurora.client.newui.manager.ordering.directdelivery.widget.commands.impl.ManagerAssignDirectDeliveryListDialogCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerAssignDirectDeliveryListDialogDirector extends WidgetDirector {
    private GridWidget gridWidget;
    private GridObjectWidget gridObjectWidget;

    protected ManagerAssignDirectDeliveryListDialogDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // appNode must be a MainApplet, or this cast throws; its application and the form
        // parameter feed the transformer.
        transformer = new ManagerAssignDirectDeliveryListDialogTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

        // Both lookups depend on the static names written in
        // ManagerAssignDirectDeliveryListDialog.createUi.
        gridWidget = (GridWidget) formNode.getChildrens().get(ManagerAssignDirectDeliveryListDialog.GRID_WIDGET_NAME);
        gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerAssignDirectDeliveryListDialog.GRID_OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // The actions are added first, because the button bindings that follow fetch them back
        // with getAction by their keys.
        addAction(new ManagerAssignDirectDeliveryListDialogCommands.Ok(this, gridWidget));
        addAction(new ManagerAssignDirectDeliveryListDialogCommands.Close(this));

        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    protected void setupEvents() {
        // Only the lists grid gets a listener; the object widget is refreshed from here and raises
        // no events of its own.
        gridWidget.addWidgetListener(new GridWidgetListener());
    }

    /**
     * No cleanup is done here, and the same goes for stopWidgetsEdition below.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // The lists grid loads with an EmptyFilterStub rather than a filter taken from the dialog
        // parameter.
        gridWidget.refresh(new EmptyFilterStub());
    }

    private class GridWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {

        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // The selected row becomes the object widget's input. checkActionRights then runs so
            // that the Ok action's selection checker sees the new selection.
            gridObjectWidget.refresh(gridWidget.getSelectedObject());
            checkActionRights();
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {

        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {

        }
    }
}
