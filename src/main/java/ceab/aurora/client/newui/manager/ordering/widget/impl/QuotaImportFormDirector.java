/*
 * Runs the quota import form. It builds a QuotaImportFormTransformer, finds the header and grid by
 * the static names QuotaImportForm stored, and adds import and save commands as menu buttons on
 * the header. afterLoading does nothing, so loading the form neither refreshes a widget nor clears
 * imported data.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.data.impl.QuotaImportFormTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.QuotaImportFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class QuotaImportFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GridWidget centerWidget;

    protected QuotaImportFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);

        this.transformer = new QuotaImportFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

        headerWidget = (GridObjectWidget)formNode.getChildrens().get(QuotaImportForm.HEADER_WIDGET_NAME);
        centerWidget = (GridWidget)formNode.getChildrens().get(QuotaImportForm.CENTER_WIDGET_NAME);
    }


    public void setupActions() {
        // Each command is added before getAction fetches it by key for its button, and both
        // buttons go on the header widget.
        addAction(new QuotaImportFormCommands.Import(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Импорт из файла", FontAwesome.FILE_EXCEL_O, getAction("IMPORT")));

        addAction(new QuotaImportFormCommands.Save(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.FLOPPY_O, getAction("SAVE")));
    }

    public void destroy() {
    }

    public void stopWidgetsEdition() {
    }

    public void afterLoading() throws Exception {
    }

}
