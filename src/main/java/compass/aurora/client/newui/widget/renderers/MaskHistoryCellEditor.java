/*
 * Edits check box cells of a HorizontalTableModel, starting on one click. For each edit it takes
 * the data model of the cell's column. When that model is a MaskHistoryModel, its isEnabled flag
 * sets whether the check box is enabled.
 */
package compass.aurora.client.newui.widget.renderers;

import compass.aurora.client.newui.HorizontalTableModel;
import compass.aurora.client.newui.compass.forecasting.data.model.MaskHistoryModel;

import core.aurora.client.newui.data.model.DataModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;

public class MaskHistoryCellEditor extends DefaultCellEditor {

    private JCheckBox checkBox;

    /**
     * Read once, when the class loads.
     */
    private static final Color CHECKBOX_COLOR = UIManager.getColor("Grid.editableEditingCellColor");

    /**
     * Constructs a MaskHistoryCellEditor around the given check box
     * 
     * @param checkBox the check box used as editor component
     * @param horizontalAlignment defines the horizontalAlignment of the check box
     */
    public MaskHistoryCellEditor(JCheckBox checkBox,
            int horizontalAlignment) {
        super(checkBox);
        this.checkBox = checkBox;
        checkBox.setHorizontalAlignment(horizontalAlignment);
        setClickCountToStart(1);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column) {

        // The column index is passed to getModel as given; the table model must be a
        // HorizontalTableModel.
        DataModel columnData =((HorizontalTableModel)table.getModel()).getModel(column);

        JComponent component = (JComponent) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        component.setBackground(CHECKBOX_COLOR);
       
        // Other column models leave the check box's enabled state as it was after the previous
        // edit or setEnabled call.
        if (columnData != null) {
        	if (columnData instanceof MaskHistoryModel){
        		component.setEnabled(((MaskHistoryModel)columnData).isEnabled());
        	}
        	
        }
        

        return component;
    }
    
    /**
     * Acts on the shared check box, so the setting holds until the next MaskHistoryModel column
     * replaces it.
     */
    public void setEnabled (boolean enabled){
    	checkBox.setEnabled(enabled);
    }
    
    public void setSelected (boolean selected){
    	checkBox.setSelected(selected);
    }

}
