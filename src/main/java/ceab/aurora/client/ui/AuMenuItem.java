/*
 * A menu item that drops clicks arriving while an earlier action was running. Each input event's
 * time is stored in AuToolkit, and an action fires only when that time is later than the end of
 * the last action and no progress watcher is in use.
 */
package ceab.aurora.client.ui;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class AuMenuItem extends JMenuItem
{
    public AuMenuItem()
    {
        super();
    }

    public AuMenuItem(Action auAction)
    {
        super(auAction);
    }
    
    protected final void processEvent (AWTEvent e)
    {
        if (e instanceof InputEvent)
        {
            AuToolkit.setLastInputEventWhen((((InputEvent)e).getWhen()));
        }

        super.processEvent (e);
    }
    
    protected final void fireActionPerformed(ActionEvent event)
    {
        // Example: an action that finishes at 3000 ms drops a queued click stamped 2000 ms.
        if (AuToolkit.getLastInputEventWhen() <= AuToolkit.getLastActionFinishTime()
                              || AuToolkit.getApplication().getProgressWatcher().isUsed())
            return;
        
        try
        {
            super.fireActionPerformed(event);
        }
        finally
        {
            AuToolkit.setLastActionFinishTime(System.currentTimeMillis());
        }

    }
}
