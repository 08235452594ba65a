package russia.aurora.client.ui;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class AuMenuItem extends JMenuItem {
    public AuMenuItem() {
    }

    public AuMenuItem(final Action action) {
        super(action);
    }

    // Set INPUT time. The moment of real user click.
    protected final void processEvent(final AWTEvent e) {
        if (e instanceof InputEvent) {
            AuToolkit.setLastInputEventWhen(((InputEvent) e).getWhen());
        }
        super.processEvent(e);
    }

    // Perform click magic.
    protected final void fireActionPerformed(final ActionEvent event) {
        // Fire action if
        // 1) Fired event come after last real user click ;
        // 2) Action isn't in progress
        final boolean performAction =
                AuToolkit.getLastInputEventWhen() > AuToolkit.getLastActionFinishTime()
                && !AuToolkit.getApplication().getProgressWatcher().
                isUsed();
        if (performAction) {
            try {
                super.fireActionPerformed(event);
            } finally {
                // Set in finally, so even a failing action counts as finished and blocks replays
                // until new input arrives.
                AuToolkit.setLastActionFinishTime(System.currentTimeMillis());
            }
        }
    }
}
