/*
 * Base panel for filter controls. Subclasses attach their inputs to the shared action listener,
 * and each action then reaches the registered change listeners as one ChangeEvent whose source is
 * this panel. Setting silent suppresses these notifications, so several controls can be changed
 * without a notification per change.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.client.ui.AuTitledBorder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FilterPanel extends JPanel {

    private final ActionListener filterListener;
    /**
     * Created once and reused for every notification.
     */
    private final ChangeEvent event;
    private boolean silent;

    protected FilterPanel() {
        this(true);
    }

    protected FilterPanel(boolean border) {
        event = new ChangeEvent(this);
        if (border) {
            setBorder(new AuTitledBorder(null, true));
        }
        this.filterListener = new ActionListener() {
            @Override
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

    public void fireChangePerformed() {
        if (!silent) {
            for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) {
                listener.stateChanged(event);
            }
        }
    }

    public void setTitle(String title) {
        ((TitledBorder) getBorder()).setTitle(title);
    }

    public boolean isSilent() {
        return silent;
    }

    /**
     * Changes made while silent are not replayed when silence ends.
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
