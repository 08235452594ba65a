/*
 * Menu item that records the time of each input event and ignores action events arising from input
 * no later than the last action's end or while the progress watcher is in use.
 */
package compass.aurora.client.ui;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class AuMenuItem extends JMenuItem {
    public AuMenuItem() {
        super();
    }
    
    public AuMenuItem(Action auAction) {
        super(auAction);
    }
    
    /**
     * Final, so subclasses cannot skip the timestamp the check below relies on.
     */
    final protected void processEvent(AWTEvent e){
        if ( e instanceof InputEvent )
            AuToolkit.setLastInputEventWhen(((InputEvent)e).getWhen());
        
        super.processEvent(e);
    }    
    
    final protected void fireActionPerformed(ActionEvent ev){
        if ( AuToolkit.getLastInputEventWhen() <= AuToolkit.getLastActionFinishTime()
                || AuToolkit.getApplication().getProgressWatcher().isUsed() ){
            // the input is stale or another action is still running
            return;
        }
        try {
            super.fireActionPerformed(ev);
            
        } finally {
            // Runs even if a listener throws, so later stale input is still dropped.
            AuToolkit.setLastActionFinishTime(System.currentTimeMillis());
        }
    }
}
