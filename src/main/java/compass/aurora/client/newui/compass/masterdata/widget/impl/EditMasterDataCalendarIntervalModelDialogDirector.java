/*
 * Coordinates the calendar-interval dialog. The constructor builds the transformer from the
 * application and the dialog parameter, and takes the grid from the form's children using
 * EditMasterDataCalendarIntervalModelDialog.OBJECT_WIDGET_NAME. afterLoading fills the grid.
 * setupActions registers the add, delete, OK and close commands, puts add and delete on the grid's
 * menu, and binds OK and Cancel to the dialog's buttons.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.impl.EditMasterDataCalendarIntervalModelDialogTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.commands.impl.EditMasterDataCalendarIntervalModelDialogCommands;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;

import jiconfont.icons.FontAwesome;

public class EditMasterDataCalendarIntervalModelDialogDirector extends WidgetDirector {
    private GridWidget gridWidget;

    protected EditMasterDataCalendarIntervalModelDialogDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer =  new EditMasterDataCalendarIntervalModelDialogTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

        // The cast needs the named child to be a GridWidget; a child of another type throws
        // ClassCastException here.
        this.gridWidget = (GridWidget)formNode.getChildrens().get(EditMasterDataCalendarIntervalModelDialog.OBJECT_WIDGET_NAME);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        // Passes a fresh EmptyFilterStub as the refresh filter.
        gridWidget.refresh(new EmptyFilterStub());
    }

    @Override
    public void setupActions() {
        // getAction can only find a command after addAction has stored it, so each add-then-lookup
        // pair keeps this order.
        addAction(new EditMasterDataCalendarIntervalModelDialogCommands.Add(this));
        gridWidget.addMenuButton(UiUtils.createWidgetMenuButton("", FontAwesome.PLUS, getAction("ADD")));

        addAction(new EditMasterDataCalendarIntervalModelDialogCommands.Delete(this));
        gridWidget.addMenuButton(UiUtils.createWidgetMenuButton("", FontAwesome.MINUS, getAction("DELETE")));

        addAction(new EditMasterDataCalendarIntervalModelDialogCommands.Ok(this));
        addAction(new EditMasterDataCalendarIntervalModelDialogCommands.Close(this));

        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }
}
