/*
 * Drives the active-quota grid form. The constructor builds the form's transformer and looks up
 * the grid widget that the form registered under its static name. setupActions adds refresh,
 * delete and Excel export commands, each with a menu button. setupEvents re-checks action rights
 * whenever the grid's data or selection changes. afterLoading fills the grid once the form is
 * loaded, while destroy and stopWidgetsEdition have empty bodies.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerActiveQuotaFormTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.ManagerQuotaFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerActiveQuotaFormDirector extends WidgetDirector {

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        // Loads the grid through an EmptyFilterStub instead of a filter built from user input.
        centerWidget.refresh(new EmptyFilterStub());
    }

    /**
     * The grid that all three commands act on and whose events drive the rights checks.
     */
    private GroupGridWidget centerWidget;

    protected ManagerActiveQuotaFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The cast requires appNode to be a MainApplet, and paramToTransformer is handed to the
        // transformer as received.
        this.transformer = new ManagerActiveQuotaFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // The key is the static name ManagerActiveQuotaForm stores when it builds its UI, so the
        // form's createUi has to run before this director is constructed.
        this.centerWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerActiveQuotaForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {        
        // Each getAction key below has to name the command added just before it, so every
        // addAction stays ahead of its button.
        addAction(new ManagerQuotaFormCommands.UpdateCenterWidget(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Обновить", FontAwesome.REFRESH, getAction("UPDATECENTERWIDGET")));
        
        addAction(new ManagerQuotaFormCommands.Delete(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Удалить", FontAwesome.TIMES,  getAction("DELETE")));
        
        addAction(new ManagerQuotaFormCommands.ExportToExcel(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.FILE_EXCEL_O, getAction("EXPORT_TO_EXCEL")));   
    }


    @Override
    public void setupEvents() {
        centerWidget.addWidgetListener(new WidgetListener() {

            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                // Rights are re-checked on data updates, single selection and multiple selection
                // alike, while double clicks are ignored.
                checkActionRights();
            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {
                checkActionRights();
            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {
               checkActionRights();
            }

            @Override
            public void onDoubleClick(WidgetEvent event) {

            }
        });
    }

}
