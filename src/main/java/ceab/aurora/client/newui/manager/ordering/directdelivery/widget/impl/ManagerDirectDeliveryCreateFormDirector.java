/*
 * Wires the direct-delivery creation form to its data and commands. The constructor builds a
 * transformer over the form's data sources and looks up the header, center and bottom widgets by
 * the names the form registered them under. setupActions registers the history and save commands
 * and attaches them as menu buttons. setupEvents turns widget events into reloads of named data
 * sources in that transformer. afterLoading fills all three widgets once the form is loaded.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.impl.ManagerDirectDeliveryCreateFormTransformer;
import ceab.aurora.client.newui.manager.ordering.directdelivery.widget.commands.impl.ManagerDirectDeliveryCreateFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.CheckedGroupGridWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerDirectDeliveryCreateFormDirector extends WidgetDirector {

    private final GridObjectWidget headerWidget;
    private final GridWidget centerWidget;
    private final CheckedGroupGridWidget bottomWidget;

    protected ManagerDirectDeliveryCreateFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The cast requires the inherited appNode to be a MainApplet; any other node makes
        // construction fail with a ClassCastException.
        transformer = new ManagerDirectDeliveryCreateFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Each lookup uses a name constant from ManagerDirectDeliveryCreateForm, so the form must
        // have added its child widgets before this director is built, or these fields end up null.
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerDirectDeliveryCreateForm.HEADER_WIDGET_NAME);
        centerWidget = (GridWidget) formNode.getChildrens().get(ManagerDirectDeliveryCreateForm.CENTER_WIDGET_NAME);
        bottomWidget = (CheckedGroupGridWidget) formNode.getChildrens().get(ManagerDirectDeliveryCreateForm.BOTTOM_WIDGET_NAME);
    }

    @Override
    public void setupActions() {

        // Each addAction comes before the getAction call that reads it back by code, because the
        // menu button binds to whatever is registered under that code at this moment.
        addAction(new ManagerDirectDeliveryCreateFormCommands.StorageLocationHistory(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("История", FontAwesome.HISTORY, getAction("STORAGELOCATIONHISTORY")));
        addAction(new ManagerDirectDeliveryCreateFormCommands.ProductHistory(this));
        bottomWidget.addMenuButton(UiUtils.createWidgetMenuButton("История", FontAwesome.HISTORY, getAction("PRODUCTHISTORY")));
        // Save receives the center grid in addition to the director.
        addAction(new ManagerDirectDeliveryCreateFormCommands.Save(this, centerWidget));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.FLOPPY_O, getAction("SAVE")));

    }

    @Override
    protected void setupEvents() {
        bottomWidget.addWidgetListener(new BottomWidgetListener());

        centerWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) {
            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {
                // Selecting a row in the center grid reloads the storage-location data source with
                // the event parameter. Action rights are then re-checked so the enabled commands
                // follow the new selection.
                transformer.reload("STORAGELOCATIONMODEL_MODEL_DS", event.getParam());
                checkActionRights();
            }

            @Override
            public void onMultipleSelection(WidgetEvent event) {

            }

            @Override
            public void onDoubleClick(WidgetEvent event) {
            }
        });

        headerWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                // Header updates only reload the header data source; no widget is refreshed here.
                transformer.reload("DDHEADERMODEL_MODEL_DS", event.getParam());
            }

            @Override
            public void onSelection(WidgetEvent event) {
            }

            @Override
            public void onMultipleSelection(WidgetEvent event) {

            }

            @Override
            public void onDoubleClick(WidgetEvent event) {

            }
        });

    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // The widgets are refreshed in the order header, bottom, center, each with a fresh
        // EmptyFilterStub.
        headerWidget.refresh(new EmptyFilterStub());
        bottomWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }

    /**
     * Handles bottom-grid events; only updates have an effect. Other events are ignored.
     */
    private class BottomWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            // The product data source is reloaded first, so the refresh that follows shows the
            // reloaded data.
            transformer.reload("PRODUCTMODEL_MODEL_DS", event.getParam());
            bottomWidget.refresh(new EmptyFilterStub());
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
    }

}
