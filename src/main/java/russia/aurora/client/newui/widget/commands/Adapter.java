/*
 * Base Swing action that fills the standard Action keys from its constructor arguments and does
 * nothing when it is performed.
 */
package russia.aurora.client.newui.widget.commands;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

import russia.aurora.client.service.Glossary;

public class Adapter extends AbstractAction {

    public Adapter(String command, String label, Icon icon, String tooltip, KeyStroke accellerator, Integer mnemonic) {
        // This is a reference comparison: the icon is dropped only when label is the very String
        // object the glossary returns for the cancel button.
        if (label == Glossary.get("glossary.button.cancel"))
            putValue(Action.SMALL_ICON, null);
        else
            putValue(Action.SMALL_ICON, icon);
        putValue(Action.NAME, label);
        putValue(Action.ACTION_COMMAND_KEY, command);
        if (tooltip != null && !tooltip.equals("") && !tooltip.isEmpty()) {
            // A tooltip that equals the label is shown only if it is longer than 10 characters, so
            // "Save" with tooltip "Save" gets none, while a different tooltip is always set.
            if (tooltip.equals(label) && tooltip.length() > 10)
                putValue(Action.SHORT_DESCRIPTION, tooltip);
            if (!tooltip.equals(label))
                putValue(Action.SHORT_DESCRIPTION, tooltip);
        }
        if (mnemonic != null)
            putValue(Action.MNEMONIC_KEY, mnemonic);
        // The accelerator is stored even when it is null.
        putValue(Action.ACCELERATOR_KEY, accellerator);
        setEnabled(true);
    }

    /**
     * Sets only the command; the name, icon and tooltip stay unset.
     */
    public Adapter(String command) {
        putValue(Action.ACTION_COMMAND_KEY, command);
    }

    public void actionPerformed(ActionEvent e) {
    }
}
