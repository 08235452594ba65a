package ceab.aurora.client.newui.widget.commands;

import ceab.aurora.client.service.Glossary;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public class Adapter extends AbstractAction {
    /**
     * Creates action class
     *
     * @param command     Action command name
     * @param label       Action name
     * @param icon        Action icon
     * @param tooltip     Action tooltip
     * @param accellerator Action accellerator
     * @param mnemonic
     */
    public Adapter(String command, String label, Icon icon, String tooltip, KeyStroke accellerator, Integer mnemonic) {
        
        // Compares references, not contents, so the icon is dropped only when the exact string
        // instance from the glossary is passed.
        if (label == Glossary.get("glossary.button.cancel")) {
            putValue(Action.SMALL_ICON, null);
        } else {
            putValue(Action.SMALL_ICON, icon);
        }
        
        putValue(Action.NAME, label);
        putValue(Action.ACTION_COMMAND_KEY, command);
        
        // The tooltip is set only when it differs from the label, or repeats it but is longer than
        // 10 characters; otherwise no tooltip is stored.
        if (tooltip != null && !tooltip.equals("") && !tooltip.isEmpty()) {
            if (tooltip.equals(label) && tooltip.length() > 10) {
                putValue(Action.SHORT_DESCRIPTION, tooltip);
            }
            if (!tooltip.equals(label)) {
                putValue(Action.SHORT_DESCRIPTION, tooltip);
            }
        }
        
        if (mnemonic != null) {

            putValue(Action.MNEMONIC_KEY, mnemonic);
        }
        // A null accelerator is stored as well, which clears any earlier key binding.
        putValue(Action.ACCELERATOR_KEY, accellerator);
        setEnabled(true);
    }

    /**
     * Creates a blank action with command name
     */
    public Adapter(String command) {
        super();
        // Only the command is set; the action keeps AbstractAction's default enabled state.
        putValue(Action.ACTION_COMMAND_KEY, command);
    }


    @Override
    public void actionPerformed(ActionEvent e) {

    }


}
