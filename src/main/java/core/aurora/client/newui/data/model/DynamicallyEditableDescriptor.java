/*
 * Lets a table descriptor decide per cell whether a cell can be edited; checkCell applies that
 * rule for any descriptor.
 */
package core.aurora.client.newui.data.model;

import core.aurora.client.newui.TableModelDescriptor;

public interface DynamicallyEditableDescriptor {
    public boolean isEditable(DataModel dataModel, int row, int col);

    public static boolean checkCell(TableModelDescriptor descriptor, DataModel dataModel, int row, int col) {
        if (descriptor instanceof DynamicallyEditableDescriptor) {
            return ((DynamicallyEditableDescriptor) descriptor).isEditable(dataModel, row, col);
        } else {
            // A descriptor without this interface leaves every cell editable.
            return true;
        }
    }
}
