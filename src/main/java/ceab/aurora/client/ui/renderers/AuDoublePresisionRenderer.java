/*
 * Right-aligns AuDouble values formatted to a fixed number of decimal places, two by default.
 * Anything else falls back to AuRenderer's plain text. The editable flag only switches in the
 * look-and-feel's editable cell colors.
 */
package ceab.aurora.client.ui.renderers;

import core.aurora.service.datatypes.AuDouble;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class AuDoublePresisionRenderer extends AuRenderer {
    private int presision;

    public AuDoublePresisionRenderer() {
        this(2);
    }

    public AuDoublePresisionRenderer(int presision) {
        this(presision, false);
    }

    public AuDoublePresisionRenderer(boolean isEditable) {
        this(2, isEditable);
    }

    public AuDoublePresisionRenderer(int presision, boolean isEditable) {
        this.presision = presision;
        setHorizontalAlignment(JLabel.RIGHT);
        // These stored colors take effect only in AuRenderer's ordinary case: not
        // focused-and-editable, not selected and not an error Attribute.
        if (isEditable) {
            setColor(UIManager.getColor("Table.editableCellForeground"), UIManager.getColor("Table.editableCellBackground"));
        }
    }

    public void setValue(Object value) {
        // Null and non-AuDouble values go to AuRenderer.setValue, which shows toString or empty
        // text after the bold prefix.
        if (null != value && value instanceof AuDouble) {
            setText(((AuDouble)value).format(((AuDouble)value).doubleValue(), presision, false));
        } else {
            super.setValue(value);
        }
    }
}
