/*
 * Connects the sold-to permissions form to its transformer, its save command and its edit events.
 * The constructor builds the transformer and looks up the header and list grids by the names
 * ManagerMatDetSoldToForm published. setupActions adds a SaveChanges command and exposes it as a
 * save button in the list grid's menu. afterLoading refreshes the header and then the list with
 * empty filters. setupEvents registers a listener that sends each update on the list grid to the
 * transformer.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetSoldToFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetSoldToFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import core.aurora.service.log.LoggerContainer;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetSoldToFormDirector
    extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    protected ManagerMatDetSoldToFormDirector( UiNode formNode, Object paramToTransformer ) {
        super(formNode, paramToTransformer);

        // The cast assumes appNode is a MainApplet, and the application it returns is what the
        // transformer works against.
        transformer = new ManagerMatDetSoldToFormTransformer( ((MainApplet)appNode).getApplication(), paramToTransformer);

        headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetSoldToForm.HEADER_WIDGET_NAME);
        // Both casts need the children registered under these names to have exactly these widget
        // types.
        centerWidget = (GroupGridWidget)formNode.getChildrens().get(ManagerMatDetSoldToForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction( new ManagerMatDetSoldToFormCommands.SaveChanges(this));

        // The action key must match the one SaveChanges registers, and the command has to be added
        // before this lookup.
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.CHECK, getAction("SAVECHANGES")));

    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());

    }

    @Override
    protected void setupEvents() {

        centerWidget.addWidgetListener(new MatDetItemChangeListener());

    }

    private class MatDetItemChangeListener  implements WidgetListener{

        /**
         * Each update event's parameter is passed as-is to transformer.update with the
         * PRODUCTGROUPMODEL_MODEL_DS key, and exceptions propagate to the event source.
         */
        public void onUpdate(WidgetEvent event)  throws Exception{

            Object param = event.getParam();
            LoggerContainer.error("MATDET ITEM WAS CHANGED");
            transformer.update("PRODUCTGROUPMODEL_MODEL_DS", param);
        }

        /**
         * Selection and double-click events are ignored, so only edits reach the transformer.
         */
        @Override
        public void onSelection(WidgetEvent event)  throws Exception{

        }

        @Override
        public void onMultipleSelection(WidgetEvent event)  throws Exception{

        }

        @Override
        public void onDoubleClick(WidgetEvent event)  throws Exception{

        }
    }
}
