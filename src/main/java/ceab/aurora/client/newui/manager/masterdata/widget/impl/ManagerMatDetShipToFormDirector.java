/*
 * Wires the ship-to permissions form to its data and commands. The constructor creates the
 * transformer from the applet's application and the given parameter, then fetches the header and
 * list grids by the names the form published. setupActions registers a SaveChanges command and
 * adds a save button to the list grid's menu that triggers it. afterLoading loads both grids
 * without a filter, header first. setupEvents attaches a listener that passes each edited list row
 * to the transformer.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetShipToFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetShipToFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import core.aurora.service.log.LoggerContainer;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetShipToFormDirector
    extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    protected ManagerMatDetShipToFormDirector( UiNode formNode, Object paramToTransformer ) {
        super(formNode, paramToTransformer);

        // appNode has to be a MainApplet, or this cast throws ClassCastException.
        transformer = new ManagerMatDetShipToFormTransformer( ((MainApplet)appNode).getApplication(), paramToTransformer);

        headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetShipToForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget)formNode.getChildrens().get(ManagerMatDetShipToForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction( new ManagerMatDetShipToFormCommands.SaveChanges(this));
        // getAction("SAVECHANGES") finds the command added on the line above, so these two lines
        // must stay in this order.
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

    /**
     * Only onUpdate acts; the selection and double-click callbacks do nothing.
     */
    private class MatDetItemChangeListener  implements WidgetListener{

        /**
         * Forwards the event parameter unchanged to transformer.update under the
         * PRODUCTGROUPMODEL_MODEL_DS key, and any exception goes back to whoever fired the event.
         */
        public void onUpdate(WidgetEvent event)  throws Exception{

            Object param = event.getParam();
            LoggerContainer.error("MATDET ITEM WAS CHANGED");
            transformer.update("PRODUCTGROUPMODEL_MODEL_DS", param);
        }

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
