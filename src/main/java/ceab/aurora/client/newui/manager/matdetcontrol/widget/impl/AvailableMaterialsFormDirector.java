/*
 * Wires the materials form to its data and actions. The constructor creates the transformer with
 * the application, the parameter and this director. It then finds both widgets by the names the
 * form published during createUi. setupActions registers an export action and attaches it to a
 * menu button on the materials grid. afterLoading checks action rights first and then refreshes
 * both widgets without any filter. Two getters pass the materials grid's visible row indices to
 * other code.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.AvailableMaterialsFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.AvailableMaterialsFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.util.List;

import jiconfont.icons.FontAwesome;

public class AvailableMaterialsFormDirector extends WidgetDirector {
    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    protected AvailableMaterialsFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);

        // The transformer is given this director, so the data layer can call back into it.
        transformer = new AvailableMaterialsFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer, this);

        // The names are static fields set in the form's createUi. If createUi has not yet run, the
        // lookup uses an unset key.
        headerWidget = (GridObjectWidget)formNode.getChildrens().get(AvailableMaterialsForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget)formNode.getChildrens().get(AvailableMaterialsForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction(new AvailableMaterialsFormCommands.Export(this));
        // The button is bound to whatever action is registered under the code "EXPORT", so the
        // Export action must register that code for the button to work.
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.FILE_EXCEL_O, getAction("EXPORT")));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Rights are checked before the widgets load their data.
        checkActionRights();

        // EmptyFilterStub refreshes each widget with no filter criteria applied.
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }

    /**
     * Получить отфильтрованные строки таблицы с данными
     * @return отфильтрованные строки (номера строк)
     */
    public List<Integer> getCenterWidgetFilteredRows() {
        return centerWidget.getRowsConsideringSorting();
    }


    /**
     * Получить отфильтрованные строки группирующей таблицы
     * @return отфильтрованные строки (номера строк)
     */
    public List<Integer> getCenterWidgetGroupModelRows() {
        return centerWidget.getGroupRows();
    }
}
