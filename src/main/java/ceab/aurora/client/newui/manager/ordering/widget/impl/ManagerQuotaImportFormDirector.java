/*
 * Runs the manager quota import form. It builds a ManagerQuotaImportFormTransformer, finds the
 * header and grid through the static names the form stored, and adds import and save commands as
 * menu buttons on the header. On each load it refreshes the header, then uses the transformer's
 * flag to decide whether to drop the imported quota and redraw the grid. The flag lets one load
 * keep the data the transformer holds, and the loads after it clear that data again.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerQuotaImportFormTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.ManagerQuotaImportFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerQuotaImportFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GridWidget centerWidget;

    protected ManagerQuotaImportFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);

        this.transformer = new ManagerQuotaImportFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

        headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerQuotaImportForm.HEADER_WIDGET_NAME);
        centerWidget = (GridWidget)formNode.getChildrens().get(ManagerQuotaImportForm.CENTER_WIDGET_NAME);
    }


    public void setupActions() {
        addAction(new ManagerQuotaImportFormCommands.Import(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Импорт из файла", FontAwesome.FILE_EXCEL_O, getAction("IMPORT")));

        addAction(new ManagerQuotaImportFormCommands.Save(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.FLOPPY_O, getAction("SAVE")));
    }

    public void destroy() {
    }

    public void stopWidgetsEdition() {
    }

    public void afterLoading() throws Exception {

        headerWidget.refresh(new EmptyFilterStub());

        clearFormDataIfNeeded();
    }

    // clears imported quota on load unless the transformer asked to keep it once
    private void clearFormDataIfNeeded() throws Exception {
        // The downcast needs getTransformer to return a ManagerQuotaImportFormTransformer; any
        // other type makes it throw.
        ManagerQuotaImportFormTransformer importTransformer = (ManagerQuotaImportFormTransformer) super.getTransformer();
        // Example: suppose the flag is false when the form reloads. That load keeps the imported
        // rows and sets the flag back to true, so the next load takes this branch, clears the
        // quota and refreshes the grid.
        if(importTransformer.isClearDataAfterLoadingForm()) {
            importTransformer.clearQuota();
            centerWidget.refresh(new russia.aurora.client.newui.data.impl.EmptyFilterStub());
        } else {
            importTransformer.setClearDataAfterLoadingForm(true);
        }
    }

}
