/*
 * Table descriptor whose cell editability comes from a list of edit ranges. A cell is editable
 * only when at least one added range contains it, so with no ranges nothing is editable. Callers
 * clear and re-add ranges when the allowed area changes.
 */
package ceab.aurora.client.ui.reporting;

import ceab.aurora.client.ui.TableModelDescriptor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableCellEditor;

public class ComplexTableDescriptor extends TableModelDescriptor {

    /**
     * Checked in insertion order; overlapping or duplicate ranges are harmless because the first
     * match returns true.
     */
    private List<EditRange> editRanges;
    
    public ComplexTableDescriptor(){
        super();
        editRanges = new ArrayList<EditRange>();
    }
    
    public void addEditRange(EditRange editRange){
        editRanges.add(editRange);
    }
    
    public void clearEditRanges(){
        editRanges.clear();
    }
    
    @Override
    public boolean isCellEditable(int row, int column) {
        for(EditRange editRange : editRanges){
            if(editRange.containsCell(row, column)){
                return true;
            }
        }
        return false;
    }
    
    public TableCellEditor getEditor(int row, int col){
        return null;
    }
    
    public TableCellEditor getRenderer(int row, int col){
        return null;
    }
    
}
