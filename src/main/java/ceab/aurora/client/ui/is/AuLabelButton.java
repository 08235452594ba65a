package ceab.aurora.client.ui.is;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label that works as a link button for an action: it shows the action's name (and icon) and
 * runs the action when clicked. The text is underlined while the mouse is over it, and the label
 * follows the action's name, icon and enabled state.
 */
public class AuLabelButton extends JLabel {

    /**
     * Fixed for the label's lifetime, because the property listener is registered on this one
     * action.
     */
    private final Action action;
    private boolean rollover = false;

    /**
     * The label is filled from the action before the listener is added, so it starts out in step
     * with the action.
     */
    public AuLabelButton(Action action) {
        this.action = action;
        setForeground(Color.white);
        setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        updateFromAction();
        action.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                updateFromAction();
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A click while the action is disabled is ignored.
                if (AuLabelButton.this.action.isEnabled()) {
                    // The command string comes from ACTION_COMMAND_KEY, which must hold a String
                    // or nothing.
                    AuLabelButton.this.action.actionPerformed(new ActionEvent(AuLabelButton.this,
                            ActionEvent.ACTION_PERFORMED, (String) AuLabelButton.this.action.getValue(Action.ACTION_COMMAND_KEY)));
                }
            }

            public void mouseEntered(MouseEvent e) {
                rollover = true;
                updateFromAction();
            }

            public void mouseExited(MouseEvent e) {
                rollover = false;
                updateFromAction();
            }
        });
    }

    public Action getAction() {
        return action;
    }

    private void updateFromAction() {
        Object name = action.getValue(Action.NAME);
        String text = name == null ? "" : name.toString();
        // The underline is shown only while hovered and enabled. A disabled action never looks
        // clickable.
        setText(rollover && action.isEnabled() ? "<html><u>" + text + "</u></html>" : text);
        // SMALL_ICON must hold an Icon and SHORT_DESCRIPTION a String, or these casts throw.
        setIcon((Icon) action.getValue(Action.SMALL_ICON));
        setToolTipText((String) action.getValue(Action.SHORT_DESCRIPTION));
        setEnabled(action.isEnabled());
    }
}
