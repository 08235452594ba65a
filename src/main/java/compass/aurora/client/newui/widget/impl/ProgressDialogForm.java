/*
 * Shows a small modal dialog holding only an animated progress icon taken from the UI defaults.
 * Its director does nothing, so the dialog itself holds all behavior. When the value passed for
 * the director is a SwingWorker, closing the dialog cancels that worker instead of destroying the
 * dialog.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.widget.WidgetDirector;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

public class ProgressDialogForm extends DialogForm {

    /**
     * Fixed 225 by 40 transparent panel that holds the icon label.
     */
    JPanel progressBar;

    public ProgressDialogForm(UiNode parent, Object paramToDirector, String rootLevelName) throws Exception {
        super("", parent, paramToDirector, rootLevelName, true, true);
    }

    @Override
    public void createUi() throws Exception {
        progressBar = new JPanel(new BorderLayout());
        progressBar.setPreferredSize(new Dimension(225, 40));
        progressBar.setOpaque(false);
        // The icon comes from the Swing UI defaults key "Progress.animatedIcon1"; if that key is
        // missing the label is built with a null icon.
        Icon icon = (Icon) UIManager.get("Progress.animatedIcon1");
        JLabel label = new JLabel(icon);
        progressBar.add(label, BorderLayout.CENTER);
        jDialog.add(progressBar, BorderLayout.CENTER);
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ProgressDialogFromDirector(this);
    }

    @Override
    protected void onButtonClose() {
        // A running worker is cancelled with interruption, and one already DONE is left alone; in
        // both cases the dialog is not destroyed here. Any other parameter, including null,
        // destroys the dialog at once.
        if (paramToDirector != null && (paramToDirector instanceof SwingWorker)) {
            SwingWorker worker = (SwingWorker) paramToDirector;
            if (worker.getState() != SwingWorker.StateValue.DONE) {
                worker.cancel(true);
            }
        } else {
            destroy();
        }
    }
}
