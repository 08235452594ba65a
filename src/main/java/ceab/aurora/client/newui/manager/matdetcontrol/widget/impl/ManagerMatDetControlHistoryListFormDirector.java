/*
 * Loads the MatDet history list. Before loading, it shows a modal prefilter dialog, and only the
 * dialog's result becomes the load parameter. Its transformer receives this director, and the
 * director exposes the centre grid's row orders through two public getters. After loading, both
 * grids are refreshed, and the only command is an export button on the centre grid.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlHistoryListFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlHistoryListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import java.util.List;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlHistoryListFormDirector extends WidgetDirector {
    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    protected ManagerMatDetControlHistoryListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // Unlike the sold-to director, this one also passes itself to the transformer.
        transformer = new ManagerMatDetControlHistoryListFormTransformer(((MainApplet)appNode).getApplication(),paramToTransformer
                , this
        );
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlHistoryListForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerMatDetControlHistoryListForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // The action is registered before getAction looks it up by name for the Excel-icon button.
        addAction(new ManagerMatDetControlHistoryListFormCommands.Export(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLHISTORYLISTFORM_CENTERWIDGET_EXPORT),
                FontAwesome.FILE_EXCEL_O,
                getAction("EXPORT")));
    }

    @Override
    public void destroy() {
        // nothing to do
    }

    @Override
    public void stopWidgetsEdition() {
        // nothing to do
    }

    @Override
    public void afterLoading() throws Exception {
        headerWidget.refresh(new EmptyFilterStub());

        centerWidget.refresh(new EmptyFilterStub());
    }

    @Override
    public boolean beforeLoading(Object param) throws Exception {

        ManagerMatDetControlHistoryListPrefilterForm prefilterForm = new ManagerMatDetControlHistoryListPrefilterForm(
                "Параметры поиска истории",
                formNode,
                param,
                ""
               );
          // The dialog must be built and initialised before showModal, which blocks until the
          // dialog returns its result.
          prefilterForm.createUi();
          prefilterForm.initialize();
        Object result = prefilterForm.showModal();
        if (result != null) {
            return super.beforeLoading(result);
        }
        return false;
    }

    /**
     * Gives the centre grid's rows in the order they are shown after sorting.
     */
    public List<Integer> getCenterWidgetFilteredRows() {
        return centerWidget.getRowsConsideringSorting();
    }
    /**
     * Gives the rows of the centre grid's group model, as opposed to the sorted view order above.
     */
    public List<Integer> getCenterWidgetGroupModelRows() {
        return centerWidget.getGroupRows();
    }
}
