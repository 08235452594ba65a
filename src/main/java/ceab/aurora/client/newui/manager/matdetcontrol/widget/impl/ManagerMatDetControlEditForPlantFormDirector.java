/*
 * Drives the edit-for-plant dialog. The constructor builds the transformer from the application
 * and parameter, then finds the grid by the name the form stored in OBJECT_WIDGET_NAME.
 * setupActions registers the Ok and Close commands and binds them to the dialog's OK and Cancel
 * buttons. afterLoading fills the grid with an empty filter.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlEditForPlantFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlEditForPlantFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlEditForPlantFormDirector extends WidgetDirector {
    private GridObjectWidget gridObjectWidget;

    protected ManagerMatDetControlEditForPlantFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        this.transformer = new ManagerMatDetControlEditForPlantFormTransformer(((MainApplet)this.appNode).getApplication(), paramToTransformer);
        // Works only if the form has already stored OBJECT_WIDGET_NAME in createUi.
        this.gridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetControlEditForPlantForm.OBJECT_WIDGET_NAME);
    }

    public void setupActions() {
        // Both commands must be added before getAction looks them up by key below.
        this.addAction(new ManagerMatDetControlEditForPlantFormCommands.Ok(this));
        this.addAction(new ManagerMatDetControlEditForPlantFormCommands.Close(this));

        ((AbstractForm)this.formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, this.getAction("OK"));
        ((AbstractForm)this.formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, this.getAction("CANCEL"));
    }

    /**
     * Nothing is released here.
     */
    public void destroy() {
    }

    /**
     * Nothing is needed to end editing in this dialog.
     */
    public void stopWidgetsEdition() {
    }

    /**
     * Loads the grid with no filter once the dialog's data is ready.
     */
    public void afterLoading() throws Exception {
        this.gridObjectWidget.refresh(new EmptyFilterStub());
    }
}
