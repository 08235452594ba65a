/*
 * Supplies both the display and the editor for a table cell that shows a value as text with a
 * calendar button beside it. Rendering and editing each build a fresh panel around one of two
 * reusable buttons. The row's CompassCalendarDateModel decides whether the button is active.
 * Pressing the edit button records the model row and column, stops editing and runs
 * OpenCalendarDialog, which opens a CalendarRendererDialog for that cell and then runs the form's
 * SORT_AND_REFRESH action. setTable and setParentForm must be called before any click, because the
 * action and mouse handlers read both fields.
 */
package compass.aurora.client.newui.widget.renderers;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.GenericTableModel;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.masterdata.data.model.CompassCalendarDateModel;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.GenericForm;

import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jiconfont.icons.FontAwesome;

/** Cells renderer and editor with a calendar button
 *
 */
@SuppressWarnings({ "unchecked" })
public class CalendarRenderer extends AbstractCellEditor
                                implements TableCellRenderer, TableCellEditor, ActionListener, MouseListener {
	/** Creates new CalendarRenderer */
	public CalendarRenderer() {
        
        // Only the edit button sends clicks to actionPerformed; the render button gets no listener
        // because a rendered component is only painted.
        editButton.setFocusPainted( false );
        editButton.addActionListener( this );
        // Keeps the button's border as the look and feel set it at construction.
        originalBorder = editButton.getBorder();
        // Lets mousePressed check whether the table's active editor is this object.
        instance=this;
	}
	
	public GenericForm getParentForm() {
		return parentForm;
	}
	
	public void setParentForm(GenericForm parentForm) {
		this.parentForm = parentForm;
	}
	
	public void setTable( JTable table ) {
	    this.table = table;
	} 
		
	public Border getFocusBorder() {
		return focusBorder;
	}
	
	public int getMnemonic() {
		return(mnemonic);
	}
	
	public void setMnemonic( int mnemonic ) {
		this.mnemonic = mnemonic;
		// Both buttons get the mnemonic so the painted cell and the editing cell show the same key
		// hint.
		renderButton.setMnemonic( mnemonic );
		editButton.setMnemonic( mnemonic );
	}
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Three cases: null shows no icon and no text, an Icon value becomes the button's icon,
		// and any other value gives the button the calendar icon at a square of
		// AuGridObjectPair.HEIGHT per side.
		if(value == null) {
		    editButton.setText("");
			editButton.setIcon(null);
		} else if(value instanceof Icon) {
		    editButton.setText( "" );
			editButton.setIcon( (Icon)value );
		} else {
	        editButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O));
			editButton.setPreferredSize( new Dimension(AuGridObjectPair.HEIGHT, AuGridObjectPair.HEIGHT));
			editButton.setContentAreaFilled( false );
			editButton.setRequestFocusEnabled( false );
		}
		
		// A new panel is built on each call, with the value's text in the center, the button on
		// the right and a 10-pixel left inset.
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(new JLabel(value == null ? "" : value.toString()), BorderLayout.CENTER);
		panel.add(editButton, BorderLayout.EAST);
		panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		// Stored unchanged, so getCellEditorValue returns exactly what the table passed in;
		// OpenCalendarDialog also reads it as the starting date.
		editorValue = value;
		
		// A true result (a date in the past) disables the button, so a past date cannot be opened
		// in the dialog.
		if (buttonIsEnabled(table, row)){
			editButton.setEnabled(false);
		}else{
			editButton.setEnabled(true);
		}
		
		
		return panel;
	}
	
	@Override
	public Object getCellEditorValue() {
		return editorValue;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
	    renderButton.setFocusPainted( false );
	    
		if(value == null) {
		    renderButton.setText("");
			renderButton.setIcon(null);
		} else if(value instanceof Icon) {
		    renderButton.setText("");
			renderButton.setIcon((Icon)value);
		} else {
		    renderButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O));
		    renderButton.setContentAreaFilled( false );
		    renderButton.setRequestFocusEnabled( false );
			renderButton.setPreferredSize( new Dimension(AuGridObjectPair.HEIGHT, AuGridObjectPair.HEIGHT));
		}
		
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JLabel label = new JLabel(value == null ? "" : value.toString());
        panel.add(label, BorderLayout.CENTER);
		panel.add(renderButton, BorderLayout.EAST);
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        
		// The background comes from UIManager keys, with the selected-line color for selected
		// rows.
		if (isSelected) {
			panel.setBackground(UIManager.getColor("Grid.editableSelectedLineCellColor"));
		} else {
			panel.setBackground(UIManager.getColor("Grid.editableCellColor"));
		}
		
		// Past dates are painted with grey text, matching the disabled edit button.
		if (buttonIsEnabled(table, row)){
			label.setForeground(Color.LIGHT_GRAY);
		}else{
			label.setForeground(Color.BLACK);
		}
				
		return panel;
	}
	
	/** Returns true when the row's date lies in the past, which disables the button */
	@SuppressWarnings("rawtypes")
    boolean buttonIsEnabled(JTable table, int row) {
		// The table model must be a GenericTableModel whose row objects are
		// CompassCalendarDateModel instances, or these casts throw ClassCastException; the row
		// index is passed to getRowObject as given.
		GenericTableModel tableModel = (GenericTableModel)table.getModel();
		CompassCalendarDateModel calendarDateModel = (CompassCalendarDateModel)tableModel.getRowObject(row);
		return calendarDateModel.getDateInPast();
	}
	
	/** Button Actions */
	@Override
    public void actionPerformed(final ActionEvent e) {
		// The indices must be read before fireEditingStopped, because once the table handles the
		// stop it removes the editor and its editing row and column drop to -1. Converting to
		// model indices keeps the cell right after sorting or column moves.
		editingRow = table.convertRowIndexToModel(table.getEditingRow());
		editingColumn = table.convertColumnIndexToModel(table.getEditingColumn());
		fireEditingStopped();
		// The command holds both model indices separated by a space, for example "4 2" for model
		// row 4, column 2; OpenCalendarDialog reads the stored fields rather than this string.
		ActionEvent aEvent=new ActionEvent(table, ActionEvent.ACTION_PERFORMED, ""+editingRow+" "+editingColumn);
		action.actionPerformed(aEvent);
	}
	
	/** Opens dialog */
	private class OpenCalendarDialog extends AbstractAction {
		@Override
		public void actionPerformed(final ActionEvent e) {
			LoggerContainer.info("CLICKED!!!");
	        GenericTableModel tableModel = (GenericTableModel) table.getModel();
	        Window w=UiUtils.getWindowForComponent(table);
	        // The window holding the table must be a Dialog and editorValue an AuDate, or these
	        // casts throw. The dialog gets the model and the model row and column saved in
	        // actionPerformed.
	        CalendarRendererDialog dialog =new CalendarRendererDialog((Dialog)w,(AuDate) editorValue,tableModel, editingRow,editingColumn);
	        dialog.setVisible(true);
	        

			// Runs after the dialog's setVisible call returns; parentForm must be set and its
			// widget director must have an action named SORT_AND_REFRESH.
			BaseAction sortAndRefresh = (BaseAction) parentForm.getWidgetDirector().getAction("SORT_AND_REFRESH");
			sortAndRefresh.invokeManually();
		}
	}
	
	@Override
	public void mousePressed(MouseEvent anEvent) {
	    // The flag is set only when a press lands while this object is the table's active editor.
	    if(table.isEditing() && table.getCellEditor() == instance) {
	        isCalendarRendererEditor = true;
	    }
	}
	
	@Override
	public void mouseReleased(MouseEvent anEvent) {
	    if(isCalendarRendererEditor && table.isEditing()) {
	        // A release after such a press ends editing through whichever editor is active then.
	        // The flag is cleared on every release so one press is never counted twice.
	        table.getCellEditor().stopCellEditing();
	    }
	    
	    isCalendarRendererEditor = false;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {

	}
	
	@Override
	public void mouseEntered(MouseEvent e) {

	}
	
	@Override
	public void mouseExited(MouseEvent e) {

	}
	
	private JTable table;
	private Action action = new OpenCalendarDialog(); // Action to execute after the button in the cell has been pressed
	private int mnemonic;
	private Border originalBorder;
	private Border focusBorder;
	private JButton renderButton = new JButton();
	private JButton editButton = new JButton();
	private Object editorValue;
	private boolean isCalendarRendererEditor; // Set when a mouse press arrives while this editor is active
	private CalendarRenderer instance;
	// The model row and column of the last clicked cell, set in actionPerformed and read by
	// OpenCalendarDialog.
	private int editingRow;
	private int editingColumn;
	private GenericForm parentForm;
	
}
