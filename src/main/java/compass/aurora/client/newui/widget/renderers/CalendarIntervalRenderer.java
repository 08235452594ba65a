/*
 * Draws a calendar interval cell as its text plus a calendar button, and edits the dates in a
 * modal dialog instead of in the cell. Renderer and editor each build a fresh panel per call
 * around their own button, and only the editor's button reacts. A press ends cell editing, looks
 * up the row object by model index, lets the dialog write both dates into it on OK, and then fires
 * a row update so the new text is drawn. Mouse press and release on the table close an editing
 * session that this editor started.
 */
package compass.aurora.client.newui.widget.renderers;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.GenericTableModel;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarIntervalModel;

import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerDateModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jiconfont.icons.FontAwesome;

/**
 * Cell renderer and editor of a calendar interval row (MasterDataCalendarIntervalModel): the
 * interval text with a calendar button. The button opens a dialog with the start and finish date
 * of the row; OK writes both dates into the row (the finish may not lie before the start) and
 * repaints it. The table must be set (setTable) and this editor added to it as mouse listener, as
 * for CalendarRenderer.
 */
public class CalendarIntervalRenderer extends AbstractCellEditor
        implements TableCellRenderer, TableCellEditor, ActionListener, MouseListener {

    /**
     * Pattern for both the spinner editors and the AuDate values written back, so both show
     * day.month.year.
     */
    private static final String DATE_FORMAT = "dd.MM.yyyy";

    /**
     * Null until setTable; the action and mouse handlers dereference it.
     */
    private JTable table;
    /**
     * Two buttons: the renderer's one is only painted into each drawn cell, while the editor's one
     * is the live component that receives clicks.
     */
    private final JButton renderButton = new JButton();
    private final JButton editButton = new JButton();
    private Object editorValue;
    /**
     * Set by a press while this editor is active, then read and cleared on the next release.
     */
    private boolean isIntervalRendererEditor;
    private int editingRow;

    public CalendarIntervalRenderer() {
        setupButton(renderButton);
        setupButton(editButton);
        // Only the editor's button calls actionPerformed.
        editButton.addActionListener(this);
    }

    private static void setupButton(JButton button) {
        button.setFocusPainted(false);
        button.setIcon(UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O));
        button.setPreferredSize(new Dimension(AuGridObjectPair.HEIGHT, AuGridObjectPair.HEIGHT));
        button.setContentAreaFilled(false);
        button.setRequestFocusEnabled(false);
    }

    public void setTable(JTable table) {
        this.table = table;
    }

    /**
     * A new panel per call; a null value shows as empty text, inset 10 pixels from the left.
     */
    private static JPanel cellPanel(Object value, JButton button) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(value == null ? "" : value.toString()), BorderLayout.CENTER);
        panel.add(button, BorderLayout.EAST);
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        return panel;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Kept only to hand back unchanged, since the dialog changes the dates in the row object,
        // not this cell value.
        editorValue = value;
        JPanel panel = cellPanel(value, editButton);
        panel.setBackground(UIManager.getColor("Grid.editableSelectedLineCellColor"));
        return panel;
    }

    @Override
    public Object getCellEditorValue() {
        return editorValue;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        JPanel panel = cellPanel(value, renderButton);
        panel.setBackground(isSelected ? UIManager.getColor("Grid.editableSelectedLineCellColor")
                : UIManager.getColor("Grid.editableCellColor"));
        return panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Converted to a model index first: once editing stops, the table's editing row reads -1,
        // and in a sorted view the index would point to another row.
        editingRow = table.convertRowIndexToModel(table.getEditingRow());
        // Stopping writes the unchanged editor value back and removes the editor before the dialog
        // opens.
        fireEditingStopped();
        GenericTableModel tableModel = (GenericTableModel) table.getModel();
        // The model must be a GenericTableModel with MasterDataCalendarIntervalModel rows, or
        // these casts throw.
        MasterDataCalendarIntervalModel interval = (MasterDataCalendarIntervalModel) tableModel.getRowObject(editingRow);
        if (editInterval(interval)) {
            // Repaints only that row, and only when OK stored dates; Cancel leaves the table as it
            // was.
            tableModel.fireTableRowsUpdated(editingRow, editingRow);
        }
    }

    /**
     * Shows the dates of the interval for editing; true when OK stored new dates.
     */
    private boolean editInterval(MasterDataCalendarIntervalModel interval) {
        Window owner = UiUtils.getWindowForComponent(table);
        // Application modal, so setVisible below blocks until the dialog is disposed.
        JDialog dialog = new JDialog(owner, "Interval", JDialog.ModalityType.APPLICATION_MODAL);
        JSpinner start = dateSpinner(interval.getStartDate());
        JSpinner finish = dateSpinner(interval.getFinishDate());
        // A single space keeps a line of height free for the error text when the dialog is packed.
        JLabel status = new JLabel(" ");
        status.setForeground(Color.RED);

        JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
        fields.add(new JLabel("Start"));
        fields.add(start);
        fields.add(new JLabel("Finish"));
        fields.add(finish);

        // One-element array as a holder the OK lambda can set and this method reads after the
        // dialog closes.
        final boolean[] stored = {false};
        JButton ok = new JButton("OK");
        ok.addActionListener(ev -> {
            Date startDate = (Date) start.getValue();
            Date finishDate = (Date) finish.getValue();
            // before is strict: equal days pass, while a finish one day earlier keeps the dialog
            // open with a red message and stores nothing.
            if (finishDate.before(startDate)) {
                status.setText("Finish date before start date!");
                return;
            }
            interval.setStartDate(new AuDate(startDate, DATE_FORMAT));
            interval.setFinishDate(new AuDate(finishDate, DATE_FORMAT));
            stored[0] = true;
            dialog.dispose();
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(ev -> dialog.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(fields, BorderLayout.NORTH);
        content.add(status, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        // False after Cancel or after closing the window.
        return stored[0];
    }

    private static JSpinner dateSpinner(AuDate date) {
        // A null or empty date starts the spinner at the current moment; the model has no bounds,
        // and the arrows step by day.
        Date value = date != null && !date.isEmpty() ? date.getDate() : new Date();
        JSpinner spinner = new JSpinner(new SpinnerDateModel(value, null, null, java.util.Calendar.DAY_OF_MONTH));
        spinner.setEditor(new JSpinner.DateEditor(spinner, DATE_FORMAT));
        return spinner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Only a press made while this very editor is active arms the release.
        if (table.isEditing() && table.getCellEditor() == this) {
            isIntervalRendererEditor = true;
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // The release then stops whichever editor is active and clears the flag either way.
        if (isIntervalRendererEditor && table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        isIntervalRendererEditor = false;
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
