/*
 * Drives the calendar-date dialog. The constructor builds a transformer from the running
 * application and the dialog parameter, and takes the grid from the form's children by
 * EditCompassCalendarDateModelDialog.OBJECT_WIDGET_NAME. afterLoading fills the grid, and
 * setupActions registers the commands and attaches them to the menu and dialog buttons. Actions
 * are stored first and then fetched by key, so each getAction call depends on an addAction call
 * coming before it.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.impl.EditCompassCalendarDateModelDialogTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.commands.impl.EditCompassCalendarDateModelDialogCommands;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;

import jiconfont.icons.FontAwesome;

public class EditCompassCalendarDateModelDialogDirector extends WidgetDirector {
    private GridWidget gridWidget;

    protected EditCompassCalendarDateModelDialogDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The app node is cast to MainApplet, and the cast throws ClassCastException if appNode is
        // of another type.
        transformer =  new EditCompassCalendarDateModelDialogTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

        this.gridWidget = (GridWidget)formNode.getChildrens().get(EditCompassCalendarDateModelDialog.OBJECT_WIDGET_NAME);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        // Reloads the grid once loading is done, passing a fresh EmptyFilterStub as the filter.
        gridWidget.refresh(new EmptyFilterStub());
    }

    @Override
    public void setupActions() {
        addAction(new EditCompassCalendarDateModelDialogCommands.Add(this));
        // The menu buttons carry no text, only a plus or minus icon, and run whatever action is
        // stored under ADD or DELETE.
        gridWidget.addMenuButton(UiUtils.createWidgetMenuButton("", FontAwesome.PLUS, getAction("ADD")));

        addAction(new EditCompassCalendarDateModelDialogCommands.Delete(this));
        gridWidget.addMenuButton(UiUtils.createWidgetMenuButton("", FontAwesome.MINUS, getAction("DELETE")));

        addAction(new EditCompassCalendarDateModelDialogCommands.Ok(this));
        addAction(new EditCompassCalendarDateModelDialogCommands.Close(this));
        // SortListAndRefresh is registered, but this method binds no button to it.
        addAction(new EditCompassCalendarDateModelDialogCommands.SortListAndRefresh(this));

        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }
}
