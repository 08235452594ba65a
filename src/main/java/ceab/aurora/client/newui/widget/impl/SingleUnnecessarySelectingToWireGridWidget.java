/*
 * A grid with single-row selection that keeps the user's choice across reloads. Before new data is
 * loaded, the selected object is remembered. Afterwards the row whose DataModel id matches it is
 * selected again, or the selection is cleared if none matches. A dialog parent is repacked after
 * each refresh.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.GenericTableModel;
import ceab.aurora.client.newui.apptree.UiNode;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.log.LoggerContainer;

import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Таблица объектов с одиночным выделением, при обновлении восстанавливающая
 * выделение объекта с тем же id.
 * */
public class SingleUnnecessarySelectingToWireGridWidget extends GridWidget {

    public SingleUnnecessarySelectingToWireGridWidget(String title, UiNode parent, TableModelDescriptor descriptor,
                                        boolean enableShadow, boolean enableFiltering, Side... sides) {
        super(title, parent, descriptor, enableShadow, enableFiltering, sides);
        grid.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    @Override
    public void refresh(Object param) throws Exception {
        Object lastSelectedObject = getSelectedObject();

        data = datasource.getData(param);
        LoggerContainer.error("IS EDT: " + SwingUtilities.isEventDispatchThread());
        // The datasource must return a List whose elements are DataModel rows, because the id
        // comparison casts each element.
        List dataList = (List) data;
        ((GenericTableModel)getGrid().getModel()).setData(dataList);
        // Without a previous selection, nothing is selected or cleared. Example: with id 42
        // selected and new ids 7, 42, 42, the first row with id 42 is selected; with ids 7 and 9,
        // the selection is cleared.
        if (lastSelectedObject != null) {
            Object newSelection = null;
            for (Object o: dataList) {
                int id = ((DataModel)o).getId();
                int lastSelectedObjectId = ((DataModel)lastSelectedObject).getId();
                if (id == lastSelectedObjectId) {
                    newSelection = o;
                    break;
                }
            }
            if (newSelection != null) {
                selectObject(newSelection);
            } else {
                getGrid().clearSelection();
            }
        }

        // Packing lets a parent dialog resize to fit the reloaded grid.
        if (parent instanceof DialogForm) {
            ((DialogForm)parent).pack();
        }
    }
}
