/*
 * Sets up a custom filter form. It builds a CustomFilterFormTransformer for the application, finds
 * the grid object widget among the form's children, and binds Done and Cancel commands to the
 * form's OK and Cancel buttons. After loading, and again each time the grid reports an update, the
 * transformer's "CUSTOM_FILTER_MODEL_DS" source is refreshed or reloaded before the grid redraws.
 * The constructor must find the grid first, because both setupEvents and afterLoading use
 * gridObjectWidget.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.impl.CustomFilterFormTransformer;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.impl.CustomFilterFormCommands;
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.newui.widget.events.WidgetListener;

public class CustomFilterFormDirector extends WidgetDirector {
    public static final String PARAM_PICKED_OPERATOR = "PARAM_PICKED_OPERATOR";
    private GridObjectWidget gridObjectWidget;

    protected CustomFilterFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // appNode must be a MainApplet here, or this cast throws ClassCastException.
        transformer = new CustomFilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // The grid is looked up by CustomFilterForm.OBJECT_WIDGET_NAME. If no child has that name,
        // the field stays null, and setupEvents and afterLoading fail with NullPointerException.
        gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(CustomFilterForm.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction(new CustomFilterFormCommands.Done(this));
        addAction(new CustomFilterFormCommands.Cancel(this));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("DONE"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    protected void setupEvents() {
        gridObjectWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                // The data source reloads with the event's parameter before the grid refreshes, so
                // the grid reads the new data.
                transformer.reload("CUSTOM_FILTER_MODEL_DS", event.getParam());
                gridObjectWidget.refresh(new EmptyFilterStub());
            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {

            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {

            }

            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception {

            }
        });
    }

    @Override
    public void afterLoading() throws Exception {
        // Same order as on update: refresh the source first, then the grid that shows it.
        transformer.refresh("CUSTOM_FILTER_MODEL_DS", new EmptyFilterStub());
        gridObjectWidget.refresh(new EmptyFilterStub());
    }
}
