package core.aurora.client.newui.widget.impl;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.client.newui.table.TableModelInputVerifier;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyListener;
import java.lang.reflect.Constructor;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

/**
 * Default cell editor that handles errors and provides callback to be able to
 * notify table model
 * 
 * 
 */
class GenericEditor extends DefaultCellEditor {

    private GenericEditorCallback editorCallback;

    private TableModel model;

    /**
     * Parameter types for a single-String constructor used to turn edited text into the column's
     * value type.
     */
    Class[] argTypes = new Class[] { String.class };

    Constructor constructor;

    /**
     * Holds the cell's original value while editing and the converted value after a successful
     * commit; getCellEditorValue returns this.
     */
    Object value;

    /**
     * If set to true indicates error but was handled
     */
    protected boolean wasError = false;
    
    /**
     * Сюда следует устанавливать проверяльщик введенных данных.
     * Также можно использовать готовые, такие как {@link AuSetInputVerifier}
     */
    AuInputVerifier inputVerifier = null;

    public GenericEditor(JTextField textField) {
        super(textField);
    }

    public GenericEditor() {
        this(new JTextField());
    }

    public void setVerifier(AuInputVerifier inputVerifier) {
        this.inputVerifier = inputVerifier;
    }

    public AuInputVerifier getVerifier() {
        return inputVerifier;
    }

    /**
     * Overriden to allow for error handling. If an error is encountered during
     * validation, the error is displayed and the editor is not stopped: focus
     * remains. If the next edit commit attempt also fails, then the editor is
     * stopped and value is reverted to initial.
     * 
     * Also, passes string representation to constructor if it was given, the
     * string itself otherwise
     */
    public boolean stopCellEditing() {
        // First failed validation reports the error and keeps the editor open; a second
        // consecutive failure reverts to the original value and stops.
        boolean errorHandled = false;
        String s = super.getCellEditorValue().toString();

        // The model is pushed on every commit because the verifier may be shared and needs the
        // current model.
        if (this.inputVerifier instanceof TableModelInputVerifier && model != null) {
            ((TableModelInputVerifier) this.inputVerifier).setTableModel(this.model);
        }

        // Check for exceptions
        try {
            if (null != inputVerifier
                    && !inputVerifier.verify((JComponent) getComponent())) {
                s = super.getCellEditorValue().toString();
                throw new Exception(
                        "An error occurred while validating the entered data.");
            } else {
                s = super.getCellEditorValue().toString();
                wasError = false;
            }
        } catch (Exception ex) {
            LoggerContainer.debug("An unknown error occurred while validating the entered data.");
            // wasError toggles between attempts, so failures alternate between "report and stay"
            // and "revert and stop".
            if (!wasError) {
                wasError = true;
                if (editorCallback != null) {
                    // Assumes inputVerifier is non-null here; it is the only path that throws
                    // inside the try.
                    String errorMsg = "An error occurred while validating the entered data: "
                            + (inputVerifier.hasCustomMessage() ? inputVerifier.getCustomErrorMessage()
                                    : inputVerifier.getErrorMessage());
                    editorCallback.onError(errorMsg);
                }
                return false; // Editor is not stopped, focus remains.
            } else {
                wasError = false;
                errorHandled = true;
            }
        }

        if (errorHandled) {
            ((JTextField) getComponent()).setText(String.valueOf(value));
        } else if (constructor != null) {

            // Empty text on a String-typed column stores the empty string; execution still falls
            // through to the constructor below.
            if (StringUtil.isEmpty(s)) {
                if (constructor.getDeclaringClass() == String.class) {
                    value = s;
                }
                super.stopCellEditing();
            }

            try {
                value = constructor.newInstance(s);
            } catch (Exception e) {
                Component component = getComponent();
                // Conversion failure is signalled only by colouring the field; the value is not
                // reverted and wasError is not set.
                component.setBackground(Color.decode("#ff3333"));
                component.setForeground(Color.white);
                return false; // editing not stopped, value not reverted
            }

        } else {
            value = (Object) s;
        }

        if (editorCallback != null) {
            editorCallback.onSuccess();
        }

        // Callback fires before the superclass stop so listeners see success before the editor is
        // removed.
        return super.stopCellEditing();
    }

    /**
     * Overriden to make the editor look like the cell renderer
     * 
     * Uses 'getTableCellRendererComponent' and 'getComponent' internally to
     * make it's visual representation identical to that of the cell
     * 
     * Cell painted with editor colors if editable, cell renderer colors if not
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column) {
        this.value = value;

        Component component = getComponent();

        AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);

        // Enabled but read-only columns mimic the renderer so the editor looks like a plain cell.
        if (col.getEnabled() && !col.getEditable()) {
            JComponent render = (JComponent) table.getCellRenderer(row, column)
                    .getTableCellRendererComponent(table, value, isSelected, true, row, column);

            component.setBackground(render.getBackground());
            component.setForeground(render.getForeground());
            component.setFont(render.getFont());
            ((JComponent) component).setBorder(render.getBorder());
        } else {
            component.setBackground(UIManager.getColor("Grid.editableEditingCellColor"));
            component.setForeground(UIManager.getColor("Grid.textColor"));
        }

        // Reset per edit; with no constructor set the text is stored as a String.
        constructor = null;
        KeyListener[] listeners = table.getListeners(KeyListener.class);

        Component cellEditorComponent = super.getTableCellEditorComponent(table, value, true, row,
                column);

        // Forwards the table's key listeners to the editor component, skipping ones already
        // attached so repeated edits do not duplicate them.
        for (KeyListener listener : listeners) {
            KeyListener[] keyListeners = cellEditorComponent.getListeners(KeyListener.class);
            if (checkKeyListener(listener, keyListeners)) {
                cellEditorComponent.addKeyListener(listener);
            }
        }

        // Устанавливать проверяльщик нужно после вызова
        // super.getTableCellEditorComponent(table, value, true, row, column);
        if (component instanceof JTextField) {
            ((JTextField) component).selectAll();

            // Cell address and table are set per edit because one verifier instance serves every
            // cell it edits.
            if (null != inputVerifier) {
                LoggerContainer.debug(" -- Проверяльщик подцеплен");
            	inputVerifier.setCellAddress(row, column);
            	inputVerifier.setTable(table);
            	((JTextField) component).setInputVerifier(inputVerifier);
            }
        }

        return cellEditorComponent;
    }

    /**
     * Returns false if listener is already registered, true otherwise
     */
    private static boolean checkKeyListener(Object listener, KeyListener[] keyListeners) {
        for (KeyListener keyListener : keyListeners) {
            if (keyListener == listener) {
                return false;
            }
        }
        return true;
    }

    public void setEditorCallback(GenericEditorCallback editorCallback) {
        this.editorCallback = editorCallback;
    }

    public Object getCellEditorValue() {

        return value;
    }

    public void setModel(TableModel model) {
        this.model = model;
    }
}
