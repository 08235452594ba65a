/*
 * Grid cell editor on a text field styled from UIManager grid settings, with an option to refuse
 * to stop editing after a failed check. When restrictStopOnError is set and the base editor has
 * already flagged an error, stopping is refused until the verifier accepts the text. Without the
 * option, the base editor reverts the value on the second failed attempt.
 */
package core.aurora.client.newui.widget.impl;

import core.aurora.client.ui.AuTableColumn;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class GenericValueEditor extends GenericEditor {
    
    private boolean restrictStopOnError = false;
    
    public GenericValueEditor() {
        // With no column, the editable and enabled settings from a column are skipped.
        this(null);
    }

    public GenericValueEditor(AuTableColumn column) {

        // The implicit GenericEditor() call creates the JTextField, so this cast holds.
        JTextField tf = (JTextField) getComponent();
        tf.setFont(UIManager.getFont("Grid.font"));
        tf.setBorder(BorderFactory.createLineBorder(UIManager.getColor("Grid.editingBorderColor"),
                1));
        tf.setHorizontalAlignment(SwingConstants.LEFT);
        
        if (column != null) {
            tf.setEditable(column.getEditable());
            tf.setEnabled(column.getEnabled());
        }
        
        // This runs after the column settings, so the field always ends up editable and only the
        // enabled state comes from the column.
        tf.setEditable(true);

    }

    /**
     * @param restrictStopOnError the restrictStopOnError to set
     */
    public void setRestrictStopOnError(boolean restrictStopOnError) {
        this.restrictStopOnError = restrictStopOnError;
    }

    /* (non-Javadoc)
     * @see core.aurora.client.newui.widget.impl.GenericEditor#stopCellEditing()
     */
    @Override
    public boolean stopCellEditing() {
        if (restrictStopOnError) {
            // Check for exceptions
            try {
                if (null != inputVerifier 
                        && wasError
                        && !inputVerifier.verify((JComponent) getComponent())) {
                    // Because super is not called, wasError stays set, and every later attempt is
                    // refused until the text passes the check.
                    return false;
                }
            } catch (Exception ex) {
                // A verifier that throws also keeps the editor open.
                return false;
            }
        }
        
        return super.stopCellEditing();
    }
}
