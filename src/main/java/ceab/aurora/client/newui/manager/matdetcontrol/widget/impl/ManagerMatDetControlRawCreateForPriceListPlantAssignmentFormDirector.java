/*
 * Drives the price list plant assignment dialog. The constructor makes the transformer from the
 * running application and takes the grid from the form's children by the published node name.
 * setupActions wires the OK and Close commands to the dialog's two buttons, and afterLoading fills
 * the grid. The form's createUi must have set OBJECT_WIDGET_NAME before this is constructed.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormDirector extends WidgetDirector {
    private GridObjectWidget gridObjectWidget;

    protected ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // appNode must be a MainApplet to reach the application; any other root type throws
        // ClassCastException here.
        this.transformer = new ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        // The key is the form's static name, which is null until createUi runs; the cast expects a
        // GridObjectWidget under it.
        this.gridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetControlRawCreateForPriceListPlantAssignmentForm.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // The commands are added before the bindings, because getAction looks them up under OK and
        // CANCEL.
        addAction(new ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormCommands.Ok(this));
        addAction(new ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormCommands.Close(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    /**
     * Empty, and it does not delegate to the superclass.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Refreshes the grid with a new EmptyFilterStub after the form has loaded.
        gridObjectWidget.refresh(new EmptyFilterStub());
    }
}
