package compass.aurora.client.newui.widget.renderers;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.GenericTableModel;
import compass.aurora.client.newui.UiUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jiconfont.icons.FontAwesome;

/**
 * Cell renderer and editor showing the cell text with a button at its right, as CalendarRenderer
 * does for dates. Pressing the button stops the editing and runs the action set with setAction;
 * the action's event source is the row object of the edited row (model index), and its command is
 * "row column" in model indices.
 */
public class TextAndButtonRenderer extends AbstractCellEditor
        implements TableCellRenderer, TableCellEditor, ActionListener, MouseListener {

    private JTable table;
    private Action action;
    private final JButton renderButton = new JButton();
    /**
     * Separate from renderButton because a component has only one parent. Painting other cells
     * moves renderButton, while editButton stays in the live editor panel.
     */
    private final JButton editButton = new JButton();
    private Object editorValue;
    /**
     * Set on press while this is the table's active editor and cleared on every release.
     */
    private boolean isTextAndButtonEditor;

    public TextAndButtonRenderer() {
        setupButton(renderButton);
        setupButton(editButton);
        editButton.addActionListener(this);
    }

    private static void setupButton(JButton button) {
        button.setIcon(UiUtils.createDefaultIcon(FontAwesome.PENCIL));
        button.setPreferredSize(new Dimension(AuGridObjectPair.HEIGHT, AuGridObjectPair.HEIGHT));
        button.setFocusPainted(false);
        button.setContentAreaFilled(false);
        button.setRequestFocusEnabled(false);
    }

    /**
     * The table must be set before any click arrives.
     */
    public void setTable(JTable table) {
        this.table = table;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Kept unchanged, so stopping the edit writes the same value back to the cell.
        editorValue = value;
        // Without an action the button is shown but disabled.
        editButton.setEnabled(action != null);
        return makePanel(value, editButton);
    }

    @Override
    public Object getCellEditorValue() {
        return editorValue;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        JPanel panel = makePanel(value, renderButton);
        panel.setBackground(isSelected ? UIManager.getColor("Grid.editableSelectedLineCellColor")
                : UIManager.getColor("Grid.editableCellColor"));
        return panel;
    }

    private static JPanel makePanel(Object value, JButton button) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(value == null ? "" : value.toString()), BorderLayout.CENTER);
        panel.add(button, BorderLayout.EAST);
        // 10 pixel left inset for the cell text.
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        return panel;
    }

    /**
     * Button pressed: the row and column are taken as model indices before the editing stops,
     * because stopping resets the table's editing row and column.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        int editingRow = table.convertRowIndexToModel(table.getEditingRow());
        int editingColumn = table.convertColumnIndexToModel(table.getEditingColumn());
        fireEditingStopped();
        // Editing has already stopped, even when no action is set.
        if (action == null) {
            return;
        }
        // The model must be a GenericTableModel.
        Object rowObject = ((GenericTableModel) table.getModel()).getRowObject(editingRow);
        // For example, model row 4 and column 2 give the command "4 2".
        action.actionPerformed(new ActionEvent(rowObject, ActionEvent.ACTION_PERFORMED,
                "" + editingRow + " " + editingColumn));
    }

    @Override
    public void mousePressed(MouseEvent anEvent) {
        if (table.isEditing() && table.getCellEditor() == this) {
            isTextAndButtonEditor = true;
        }
    }

    @Override
    public void mouseReleased(MouseEvent anEvent) {
        if (isTextAndButtonEditor && table.isEditing()) {
            // A press while this was the editor ends the edit on release, whichever editor is
            // active by then.
            table.getCellEditor().stopCellEditing();
        }
        isTextAndButtonEditor = false;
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
}
