/*
 * Runs the archived-quota form. The constructor creates the transformer and finds the grid by the
 * name ManagerArchiveQuotaForm published, setupActions adds refresh and Excel export commands with
 * a menu button each, and afterLoading loads the grid. Unlike the active-quota director it adds no
 * delete command and no event listener, and its destroy and stopWidgetsEdition bodies are empty.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerArchiveQuotaFormTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.ManagerArchiveQuotaFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerArchiveQuotaFormDirector extends WidgetDirector {

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // The first load goes through an EmptyFilterStub instead of a user-built filter.
        centerWidget.refresh(new EmptyFilterStub());
    }

    private GroupGridWidget centerWidget;

    protected ManagerArchiveQuotaFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // Requires appNode to be a MainApplet, since the cast fails otherwise.
        this.transformer = new ManagerArchiveQuotaFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Depends on ManagerArchiveQuotaForm.createUi having set CENTER_WIDGET_NAME before this
        // constructor runs.
        this.centerWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerArchiveQuotaForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {    
        // Each command is added before its button so that getAction can find it by key.
        addAction(new ManagerArchiveQuotaFormCommands.UpdateCenterWidget(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Обновить", FontAwesome.REFRESH, getAction("UPDATECENTERWIDGET")));
        
        addAction(new ManagerArchiveQuotaFormCommands.ExportToExcel(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.FILE_EXCEL_O, getAction("EXPORTTOEXCEL")));   
    }

}
