/*
 * Controls the main list form. It finds the header and center widgets by the names the form
 * published, creates the transformer with a reference back to itself, and registers each list
 * command together with a menu button. Before loading, it shows a modal sales-organization
 * prefilter and passes that dialog's result to the base loading step. After loading, it refreshes
 * both grids. Update and selection events on the center grid re-run checkActionRights, so action
 * rights are rechecked against the grid's current state.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlListFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import java.util.List;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlListFormDirector extends WidgetDirector
{
    private final GridObjectWidget headerWidget;
    private final GroupGridWidget centerWidget;

    protected ManagerMatDetControlListFormDirector(UiNode formNode, Object paramToTransformer)
    {
        super(formNode, paramToTransformer);

        headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlListForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerMatDetControlListForm.CENTER_WIDGET_NAME);

        // The transformer gets a reference to this director, whose public getters at the end
        // expose the center grid's filtered and group row indices.
        this.transformer = new ManagerMatDetControlListFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer, this);
    }

    @Override
    public void setupActions()
    {
        // Each command is added first and then fetched with getAction to build its button, so the
        // key passed to getAction must match the one the command registers under. Only the
        // activate button goes on the header grid; every other button goes on the center grid.
        addAction(new ManagerMatDetControlListFormCommands.ActivateChanges(this, centerWidget));
        headerWidget.addMenuButton(
                UiUtils.createWidgetMenuButton(
                        Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_HEADERWIDGET_ACTIVATECHANGES),
                        FontAwesome.CHECK,
                        getAction("ACTIVATECHANGES")));

        addAction(new ManagerMatDetControlListFormCommands.Export(this, centerWidget));
        centerWidget.addMenuButton(
                UiUtils.createWidgetMenuButton(
                        Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_SHOWMATDETERRORS),
                        FontAwesome.CHECK,
                        getAction("EXPORT")));

        // CreateMatDet is the only command here built without the center grid.
        addAction(new ManagerMatDetControlListFormCommands.CreateMatDet(this));
        centerWidget.addMenuButton(
                UiUtils.createWidgetMenuButton(
                        Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_CREATEMATDET),
                        FontAwesome.CHECK,
                        getAction("CREATEMATDET")));

        addAction(new ManagerMatDetControlListFormCommands.EditMatDet(this, centerWidget));
        centerWidget.addMenuButton(
                UiUtils.createWidgetMenuButton(
                        Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_EDITMATDET),
                        FontAwesome.CHECK,
                        getAction("EDITMATDET")));

        addAction(new ManagerMatDetControlListFormCommands.RemoveAllMatDet(this, centerWidget));
        centerWidget.addMenuButton(
                UiUtils.createWidgetMenuButton(
                        Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_REMOVEALLMATDET),
                        FontAwesome.CHECK,
                        getAction("REMOVEALLMATDET")));

        addAction(new ManagerMatDetControlListFormCommands.RemoveMatDet(this, centerWidget));
        centerWidget.addMenuButton(
                UiUtils.createWidgetMenuButton(
                        Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_REMOVEMATDET),
                        FontAwesome.CHECK,
                        getAction("REMOVEMATDET")));

        addAction(new ManagerMatDetControlListFormCommands.ShowMatDetErrors(this, centerWidget));
        centerWidget.addMenuButton(
                UiUtils.createWidgetMenuButton(
                        Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_SHOWMATDETERRORS),
                        FontAwesome.CHECK,
                        getAction("SHOWMATDETERRORS")));
    }

    @Override
    protected void setupEvents()
    {
        // This listener makes the rights check run again whenever the center grid reports an
        // update or a selection.
        centerWidget.addWidgetListener(new MatDetControlListGridWidgetListener());
    }

    /**
     * Only update and selection events call checkActionRights; the multiple-selection and
     * double-click handlers are left empty.
     */
    private class MatDetControlListGridWidgetListener implements WidgetListener
    {
        @Override
        public void onUpdate(WidgetEvent event) throws Exception
        {
            checkActionRights();
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception
        {
            checkActionRights();
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception
        {
        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception
        {
        }
    }

    @Override
    public void destroy()
    {

    }

    @Override
    public void stopWidgetsEdition()
    {

    }

    @Override
    public void afterLoading() throws Exception
    {
        // The header grid is refreshed before the center grid, each with an EmptyFilterStub rather
        // than a built filter.
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }

    @Override
    public boolean beforeLoading(Object param) throws Exception
    {
        // The prefilter dialog is parented to this form and receives the same param. createUi
        // comes before initialize so the dialog's widgets, and the name its director looks up,
        // exist first.
        ManagerMatDetControlListPrefilterForm managerMatDetControlListPrefilterForm = new ManagerMatDetControlListPrefilterForm(
                "Выбор сбытовой организации", formNode, param, "");
        managerMatDetControlListPrefilterForm.createUi();
        managerMatDetControlListPrefilterForm.initialize();

        Object result = managerMatDetControlListPrefilterForm.showModal();
        // A non-null modal result replaces the original param for the base loading step. A null
        // result returns false without calling super.beforeLoading.
        if (result != null)
            {
                return super.beforeLoading(result);
            }
        return false;
    }

    /*
        Получить список интов - индексов видимых строк, на которые были применены условия
        фильтрации и сортировки.
     */
    public List<Integer> getCenterWidgetFilteredRows()
    {
        // The indices follow the grid's current sorting and filtering, so they can differ from the
        // order of rows in the underlying model.
        return centerWidget.getRowsConsideringSorting();
    }

    public List<Integer> getCenterWidgetGroupModelRows()
    {
        // Gives the group rows exactly as GroupGridWidget reports them, alongside the filtered
        // indices above.
        return centerWidget.getGroupRows();
    }

}
