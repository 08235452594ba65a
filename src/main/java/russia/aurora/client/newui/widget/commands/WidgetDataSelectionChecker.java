/*
 * Decides from a widget's current selection whether an action may run, according to the required
 * selection type. No selection always passes when a widget is present, single selection needs one
 * selected object, and multiple selection needs a non-empty list. Group and total rows never count
 * as a selection. Each fetched selection is stored so that subclasses can read it through getData.
 */
package russia.aurora.client.newui.widget.commands;

import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;

import java.util.List;

import russia.aurora.client.newui.widget.AbstractWidget;

public class WidgetDataSelectionChecker implements ActionChecker {

    protected AbstractWidget widget;
    /**
     * Last selection fetched by check(): an object for single selection, a list for multiple. It
     * is kept even when the check fails.
     */
    private Object data;
    private SelectionType selectionType;

    public enum SelectionType {

        NO_SELECTION, SINGLE_SELECTION, MULTIPLE_SELECTION
    }

    public WidgetDataSelectionChecker(SelectionType selectionType, AbstractWidget widget) {
        this.widget = widget;
        this.selectionType = selectionType;
    }

    @Override
    public boolean check() throws Exception {
        if (widget == null) {
            return false;
        }
        switch (selectionType) {
            case NO_SELECTION:
                return true;
            case SINGLE_SELECTION:
                Object data;
                try {
                    data = widget.getSelectedObject();
                } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                    return false;
                }
                setData(data);
                return data != null
                        && !(data instanceof GroupElement)
                        && !(data instanceof TotalElement);
            case MULTIPLE_SELECTION:
                List selections;
                try {
                    selections = widget.getSelectedRows();
                } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                    return false;
                }
                setData(selections);
                return selections != null
                        && !selections.isEmpty()
                        && notContainsElementOfType(selections, GroupElement.class)
                        && notContainsElementOfType(selections, TotalElement.class);
            default:
                throw new NullPointerException("selectionType == mull");
        }
    }

    /**
     * Compares type only with the interfaces that each element's runtime class declares directly.
     * Returns true when no element matches, including for an empty list.
     */
    protected static boolean notContainsElementOfType(List container, Class type) {
        for (Object o : container) {
            for (Class currentClass : o.getClass().getInterfaces()) {
                if (currentClass.equals(type)) {
                    return false;
                }
            }
        }
        return true;
    }

    protected final void setData(Object data) {
        this.data = data;
    }

    protected final Object getData() {
        return data;
    }

}
