/*
 * Drives the sales-org form. Before loading it shows a modal prefilter dialog and passes the
 * dialog's result on as the load parameter. After loading it fills both grids unfiltered. A save
 * command sits on the list grid's menu, and edits in that grid are forwarded to the transformer.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetSalesOrgFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetSalesOrgFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import core.aurora.service.log.LoggerContainer;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetSalesOrgFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    protected ManagerMatDetSalesOrgFormDirector(final UiNode formNode, final Object paramToTransformer) {
        super(formNode, paramToTransformer);
        this.transformer = new ManagerMatDetSalesOrgFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Uses the static names the form set in createUi.
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetSalesOrgForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerMatDetSalesOrgForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        this.addAction(new ManagerMatDetSalesOrgFormCommands.SaveChanges(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.CHECK, this.getAction("SAVECHANGES")));
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public boolean beforeLoading(Object param) throws Exception {
        // The dialog has to be built, initialized and then shown, in this order.
        ManagerMatDetSalesOrgPrefilterForm prefilterForm = new ManagerMatDetSalesOrgPrefilterForm("Выбор параметров разрешений", formNode, param, "");
        prefilterForm.createUi();
        prefilterForm.initialize();
        Object result = prefilterForm.showModal();
        // A null result aborts loading by returning false. Otherwise the dialog's result, not the
        // original param, goes to the base loading step.
        if (result != null) {
            return super.beforeLoading(result);
        }
        return false;
    }

    @Override
    public void afterLoading() throws Exception {
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }

    @Override
    protected void setupEvents() {
        // Only updates matter here: the listener forwards the changed row to the transformer under
        // the given data-source key.
        centerWidget.addWidgetListener(new MatDetItemChangeListener());
    }

    private class MatDetItemChangeListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            Object param = event.getParam();
            LoggerContainer.error("MATDET ITEM WAS CHANGED");
            // The event parameter is passed on unchanged as the updated item.
            transformer.update("PRODUCTGROUPMODEL_MODEL_DS", param);
        }

        @Override public void onSelection(WidgetEvent event) throws Exception {}
        @Override public void onMultipleSelection(WidgetEvent event) throws Exception {}
        @Override public void onDoubleClick(WidgetEvent event) throws Exception {}
    }
}
