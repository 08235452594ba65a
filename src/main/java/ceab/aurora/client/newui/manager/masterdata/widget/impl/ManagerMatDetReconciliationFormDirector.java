/*
 * Wires the reconciliation form. It finds the imported and active grids by the names the form
 * published. It adds menu buttons for export, import and reconciliation to the imported grid, and
 * for load, export and delete to the active grid. After loading it checks action rights and then
 * fills both grids.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetReconciliationFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetReconciliationFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetReconciliationFormDirector extends WidgetDirector {

    private GroupGridWidget importedMDWidget;
    private GroupGridWidget activeMDWidget;

    protected ManagerMatDetReconciliationFormDirector(final UiNode formNode, final Object paramToTransformer) {
        super(formNode, paramToTransformer);
        this.transformer = new ManagerMatDetReconciliationFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Relies on the form's createUi having already set these static names.
        importedMDWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerMatDetReconciliationForm.HEADER_WIDGET_NAME);
        activeMDWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerMatDetReconciliationForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Each command is added before getAction looks it up by its key, so the two lines of each
        // pair must keep this order.
        this.addAction(new ManagerMatDetReconciliationFormCommands.ExportMDList(this));
        importedMDWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт разрешений", FontAwesome.CHECK, this.getAction("EXPORTMDLIST")));
        // The import command is the only command here that receives a widget directly: the
        // imported grid.
        this.addAction(new ManagerMatDetReconciliationFormCommands.ImportMDList(this, importedMDWidget));
        importedMDWidget.addMenuButton(UiUtils.createWidgetMenuButton("Импорт разрешений", FontAwesome.CHECK, this.getAction("IMPORTMDLIST")));
        this.addAction(new ManagerMatDetReconciliationFormCommands.DoReconciliation(this));
        importedMDWidget.addMenuButton(UiUtils.createWidgetMenuButton("Провести сверку", FontAwesome.CHECK, this.getAction("DORECONCILIATION")));

        this.addAction(new ManagerMatDetReconciliationFormCommands.LoadActiveMDList(this));
        activeMDWidget.addMenuButton(UiUtils.createWidgetMenuButton("Загрузить активные разрешения", FontAwesome.CHECK, this.getAction("LOADACTIVEMDLIST")));
        this.addAction(new ManagerMatDetReconciliationFormCommands.ExportActiveMDList(this));
        activeMDWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт активных разрешений", FontAwesome.CHECK, this.getAction("EXPORTACTIVEMDLIST")));
        this.addAction(new ManagerMatDetReconciliationFormCommands.DeleteMDList(this));
        activeMDWidget.addMenuButton(UiUtils.createWidgetMenuButton("Удалить разрешения", FontAwesome.CHECK, this.getAction("DELETEMDLIST")));
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        // Action rights are checked before the grids are filled.
        checkActionRights();
        // Both grids load unfiltered.
        activeMDWidget.refresh(new EmptyFilterStub());
        importedMDWidget.refresh(new EmptyFilterStub());
    }
}
