/*
 * Edits table cells as text and commits them as Integer values, checked first by an optional
 * CellVerifier bound to the row's item. getTableCellEditorComponent captures the table and the
 * row's item and decides whether the cell is editable. stopCellEditing verifies and parses the
 * text and shows error or warning dialogs. On a parse or other failure it reloads the cell's
 * current value through rollbackValue and retries once through the recursive flag. The value field
 * carries the parsed result to getCellEditorValue and the reloaded value into the retry.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.InquiryItem;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.BulkGroupTable;
import ceab.aurora.client.ui.CellVerifier;
import ceab.aurora.client.ui.ListTableModel;

import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.Constructor;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class InquiryVerifyingEditor extends DefaultCellEditor {
	
    /**
     * Optional. When null, the text is only parsed, never verified.
     */
    protected CellVerifier verifier = null;
    protected Object item = null;
    protected Application application;
    protected JTable table = null;
    /**
     * Signature of a constructor taking one String, looked up for the column class.
     */
    Class[] argTypes = {String.class};
    protected Constructor constructor;
    protected Object value;

    public InquiryVerifyingEditor(Application application) {
        super(new JTextField());
        this.application = application;
    }

    
    public void setCellVerifier(CellVerifier verifier) {
        this.verifier = verifier;
    }

    /**
     * Set only just before the retry in stopCellEditing and cleared at the start of the next call,
     * so at most one retry follows a failure.
     */
    protected boolean recursive = false; 
    
    @Override
	public boolean stopCellEditing() {
        // On a retry the typed text is ignored in favour of the value reloaded by rollbackValue.
        String s = (String)super.getCellEditorValue();
        if(recursive && value != null)
            s = value.toString();
        boolean retry = recursive;
        recursive = false;
        
        try  {
            if (verifier != null)
                verifier.setItem(item);
            // A failed verification cancels editing, so the cell keeps its old value, and the
            // method reports false.
            if (verifier != null  && !verifier.verify((JComponent)getComponent())) {
             
            	JOptionPane.showMessageDialog(application.getComponent(),
                        "Неправильное значение.\n"+verifier.getMessage(),
                        "Ввод данных", JOptionPane.ERROR_MESSAGE);
                cancelCellEditing();
                return false;

            } else {
                // The committed value is an Integer parsed from the text, whatever the column
                // class. Text such as "12a" throws here and takes the rollback path; for a cell
                // holding 5, that reloads 5 and commits it.
                value = new Integer(s);
                // A warning is only shown; the value is still committed.
                if(verifier != null && verifier.hasWarning()) {
                	LoggerContainer.debug("warning...show dialog");
                    JOptionPane.showMessageDialog(application.getComponent(),
                        verifier.getMessage(),
                        "Ввод данных", JOptionPane.WARNING_MESSAGE);
                }
                if(table!=null) table.requestFocus();
            }
        } catch(Exception e) {
        	LoggerContainer.debug("catch exception...");
            if(value != null) 
                LoggerContainer.debug(value.toString());
            // A failed retry cancels editing, so the cell keeps its old value.
            if(retry) {
                cancelCellEditing();
                return false;
            }
            // Rollback reloads the current table value; the recursive call then commits that
            // value or cancels editing, so the retry runs once.
            rollbackValue();
            recursive = true;
            return stopCellEditing();
        }
        // The parent commit fires the stop event. Afterwards, the table's dontMove flag set by
        // rollbackValue is cleared.
        boolean b = super.stopCellEditing();
        LoggerContainer.debug("return "+b);
        ((BulkGroupTable)table).setDontMove(false);
        return b;
    }


    @Override
	public Component getTableCellEditorComponent(JTable table, Object value, 
            boolean isSelected, int row, int column) {
        // Converted to a model index so the row's item can be looked up in a list model. With any
        // other model, item is null and the verifier receives null.
        row = table.convertRowIndexToModel(row);
        // Clears any value left from an earlier edit so a retry cannot pick it up.
        this.value = null;

        if(table.getModel() instanceof ListTableModel)
            item = ((ListTableModel)table.getModel()).getList().get(row);
        else
            item = null;

        this.table = table;
        getComponent().setForeground(UIManager.getColor("Table.editingCellForeground"));
        JTextField tf = (JTextField)getComponent();
        tf.setFont(UIManager.getFont("Table.cellFont"));
        tf.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
        tf.setHorizontalAlignment(JTextField.LEFT);

        try {
            Class type = table.getColumnClass(column);
            // Object columns are edited through the String constructor
            if (type == Object.class) {
                type = String.class;
            }
            // If the column class has no String constructor, this method returns null and no
            // editor is shown.
            constructor = type.getConstructor(argTypes);
        }
        catch (Exception e) { return null; }
        
        boolean isEditable = true;
        if(item != null) {
            // Columns 9, 10 and 11 are read-only for an item whose pallets, layers or cases are
            // blocked. The field still opens but cannot be changed, and it keeps its non-editing
            // background.
            if(column == 9 && ((InquiryItem)item).isBlockedOrderPallets())
                isEditable = false;
            else if(column == 10 && ((InquiryItem)item).isBlockedOrderLayers())
                isEditable = false;
            else if(column == 11 && ((InquiryItem)item).isBlockedOrderCases())
                isEditable = false;
        }
        Component c  = super.getTableCellEditorComponent(table, value, true, row, column);
        if(isEditable)
            getComponent().setBackground(UIManager.getColor("Table.editingCellBackground"));
        
        ((JTextField)getComponent()).selectAll();
        ((JTextField)getComponent()).setEditable(isEditable);
        return c;
        
    }


    @Override
	public Object getCellEditorValue() {
        // Returns the parsed Integer or the reloaded cell value, not the text. It is null until a
        // commit or rollback happens in this edit.
        return value;
    }
    
    
    protected boolean rollbackValue()
    {
    	  // Loads the table's current value at the editing cell into both the text field and
    	  // value, and marks a BulkGroupTable so it does not move. Returns false when there is no
    	  // table or the editor is not a text field.
    	  if(getComponent() instanceof JTextField && table!=null)
    	  {
    	      int row = table.getEditingRow();
    	      int column = table.getEditingColumn();
    	      value = table.getValueAt(row, column);
       	      ((JTextField)getComponent()).setText(StringUtil.toString(value));
       	      if(table instanceof BulkGroupTable)
       	      {
       	          ((BulkGroupTable)table).setDontMove(true);
       	      	  LoggerContainer.debug("don't move");
       	      }
       	      table.requestFocus();
       	      return true;
    	  } 	  
    	  return false;
    }

}
