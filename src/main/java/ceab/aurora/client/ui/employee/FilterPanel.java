/*
 * Base panel for filter controls. Subclasses attach the shared filterListener to their controls,
 * so any action on them becomes one ChangeEvent sent to every registered ChangeListener. While
 * silent is set, those notifications are dropped.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.client.ui.AuTitledBorder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class FilterPanel extends JPanel  {
    private final ActionListener filterListener;
    /**
     * A single event object with this panel as source is reused for every notification.
     */
    private final ChangeEvent event=new ChangeEvent(this);
    
    private boolean silent;

    protected FilterPanel() {
        this(true);
    }

    /**
     * With border false no border is set, and setTitle, which casts the border to TitledBorder,
     * then cannot be used.
     */
    protected FilterPanel(boolean border) {
        if(border)
            setBorder(new AuTitledBorder(null, true));
        filterListener=new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fireChangePerformed();
            }
        };
    }

    protected ActionListener getFilterListener() {
        return filterListener;
    }

    public void addChangeListener(ChangeListener listener) {
        listenerList.add(ChangeListener.class, listener);
    }

    /**
     * Returning early while silent lets callers change several controls without sending a
     * notification for each change.
     */
    public void fireChangePerformed() {
        if(silent)
            return;
        for (ChangeListener listener : listenerList
                .getListeners(ChangeListener.class))
            listener.stateChanged(event);
    }

    public void setTitle(String title) {
        ((TitledBorder)getBorder()).setTitle(title);
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
