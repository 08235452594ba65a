/*
 * Holds the logic of the sales-org permission form outside the form itself. It builds the form's
 * transformer and finds the header and list widgets through the static names the form set in
 * createUi. setupActions registers seven commands. Two get buttons in the header's menu and five
 * get buttons in the list's menu, but all seven are given the list widget. A listener on the list
 * grid re-runs checkActionRights whenever its data updates or its selection changes. After
 * loading, both grids are refreshed, the header first.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlSalesOrgFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlSalesOrgFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

/**
 * Вынесение логики работы с экранной формой за форму.
 */
public class ManagerMatDetControlSalesOrgFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;


    protected ManagerMatDetControlSalesOrgFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The transformer created here is the one the form later casts and queries in
        // askWhenClosing.
        transformer = new ManagerMatDetControlSalesOrgFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlSalesOrgForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerMatDetControlSalesOrgForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Each addAction comes before the matching getAction, because the lookup can only return
        // an action that has already been added. Each menu button is fed the action found under
        // the same name the command registers. For example, "PROCESS" must match Process.
        addAction(new ManagerMatDetControlSalesOrgFormCommands.Process(this, centerWidget));
        // The header's Process and LockRep buttons act on the list widget, so these commands work
        // with the list rows, not the header grid.
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_HEADERWIDGET_PROCESS), FontAwesome.CHECK, getAction("PROCESS")));
        addAction(new ManagerMatDetControlSalesOrgFormCommands.LockRep(this, centerWidget));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_HEADERWIDGET_LOCKREP), FontAwesome.CHECK, getAction("LOCKREP")));
        addAction(new ManagerMatDetControlSalesOrgFormCommands.CreateMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_CREATEMATDET), FontAwesome.CHECK, getAction("CREATEMATDET")));
        addAction(new ManagerMatDetControlSalesOrgFormCommands.EditActiveMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_EDITACTIVEMATDET), FontAwesome.CHECK, getAction("EDITACTIVEMATDET")));
        addAction(new ManagerMatDetControlSalesOrgFormCommands.EditMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_EDITMATDET), FontAwesome.CHECK, getAction("EDITMATDET")));
        addAction(new ManagerMatDetControlSalesOrgFormCommands.RemoveMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_REMOVEMATDET), FontAwesome.CHECK, getAction("REMOVEMATDET")));
        addAction(new ManagerMatDetControlSalesOrgFormCommands.ShowMatDetErrors(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_SHOWMATDETERRORS), FontAwesome.CHECK, getAction("SHOWMATDETERRORS")));
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void setupEvents() {
        // Only the list grid is watched; changes in the header grid do not trigger a rights check.
        centerWidget.addWidgetListener(new MatDetControlSalesOrgGridWidgetListener());
    }

    /**
     * The listener is an inner, non-static class so it can call the enclosing director's
     * checkActionRights.
     */
    private class MatDetControlSalesOrgGridWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            // Re-checking after an update keeps the enabled state of the commands in line with the
            // reloaded rows.
            checkActionRights();
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // A new selection can change which commands apply, so the rights are checked again.
            checkActionRights();
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {

        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {

        }
    } /*конец класса MatDetControlSalesOrgGridWidgetListener*/

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Both grids load with an EmptyFilterStub, so neither is narrowed by a filter.
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }
}
