/*
 * Drives the plant matdet form. Before loading, it shows a modal prefilter dialog, and loading
 * goes on only with a non-null result from it, which replaces the original parameter. After
 * loading, the header and center widgets are refreshed with empty filters. A save command is added
 * as a menu button on the center grid. Updates to items in the center grid are forwarded to the
 * transformer.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetListPlantFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import core.aurora.service.log.LoggerContainer;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetListPlantFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    /**
     * The same parameter goes to the base director and to the transformer. The widget lookups
     * below depend on the static names that ManagerMatDetListPlantForm sets in createUi.
     */
    protected ManagerMatDetListPlantFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);

        transformer = new ManagerMatDetListPlantFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);

        headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetListPlantForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerMatDetListPlantForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // The save action must be registered before getAction looks it up by the key SAVECHANGES
        // for the menu button.
        addAction(new ManagerMatDetListFormCommands.SaveChanges(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.CHECK, getAction("SAVECHANGES")));
    }


    // Empty interface methods

    @Override
    public void destroy() { }

    @Override
    public void stopWidgetsEdition() { }

    @Override
    public void afterLoading() throws Exception {
        // Both widgets are loaded with an empty filter stub rather than a selection-based filter.
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }

    @Override
    public boolean beforeLoading(Object param) throws Exception {
        // The dialog gets this form as its parent node and the same parameter that beforeLoading
        // received.
        ManagerMatDetPlantPrefilterForm prefilterForm = new ManagerMatDetPlantPrefilterForm("Выбор параметров разрешений", this.formNode, param, "");
        // The dialog's UI is built and initialized before showModal, so its widgets exist when it
        // is displayed.
        prefilterForm.createUi();
        prefilterForm.initialize();
        Object result = prefilterForm.showModal();  // отображаем диалоговую форму выбора условий выборки
        // With a non-null result, the dialog's result replaces the original parameter passed to
        // super.beforeLoading. A null result makes loading stop by returning false.
        if(result != null)
            return super.beforeLoading(result);
        else return false;    // в случае, если пользователь не нажал OK - возврат из формы
    }

    @Override
    protected void setupEvents() {
        // Bind item change event to create change list in transformer
        centerWidget.addWidgetListener(new MatDetItemChangeListener());
    }


    /** Items list change listener. */
    private class MatDetItemChangeListener implements WidgetListener {

        @Override public void onUpdate(WidgetEvent event) throws Exception {
            // The event parameter is handed unchanged to the transformer's update under a fixed
            // descriptor key.
            Object param = event.getParam();
            LoggerContainer.error("MATDET ITEM WAS CHANGED");
            // Update object description in transformer
            transformer.update("PRODUCTGROUPMODEL_MODEL_DS", param);
        }

        @Override public void onSelection(WidgetEvent event) throws Exception { }
        @Override public void onMultipleSelection(WidgetEvent event) throws Exception { }
        @Override public void onDoubleClick(WidgetEvent event) throws Exception { }
    }

}
