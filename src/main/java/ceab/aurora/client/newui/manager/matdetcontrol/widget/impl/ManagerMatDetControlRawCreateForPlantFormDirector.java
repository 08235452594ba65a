/*
 * Drives the plant dialog. It builds the transformer from the application and fetches the grid by
 * the name the form published. It adds the OK and Close commands and binds them to the dialog
 * buttons, then refreshes the grid after loading. The form's createUi must already have set
 * OBJECT_WIDGET_NAME when this is constructed.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForPlantFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawCreateForPlantFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlRawCreateForPlantFormDirector extends WidgetDirector {
    private GridObjectWidget gridObjectWidget;

    protected ManagerMatDetControlRawCreateForPlantFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // Casting appNode to MainApplet is required to reach the application, and it throws if the
        // root node is another type.
        this.transformer = new ManagerMatDetControlRawCreateForPlantFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        // Uses the form's static name as the key, so the lookup misses if createUi has not run
        // yet.
        this.gridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetControlRawCreateForPlantForm.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {

        // The commands are registered first, because the bindings below fetch them with getAction
        // under OK and CANCEL.
        addAction(new ManagerMatDetControlRawCreateForPlantFormCommands.Ok(this));
        addAction(new ManagerMatDetControlRawCreateForPlantFormCommands.Close(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));

    }

    /**
     * Empty, and it skips the superclass version.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Reloads the grid with a new EmptyFilterStub when loading ends.
        gridObjectWidget.refresh(new EmptyFilterStub());
    }
}
