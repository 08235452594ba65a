package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

/**
 * Форма с прогресс-баром.
 *
 * Прогресс-бар представляет из себя метку с анимированной иконкой.
 *
 */
public class ProgressDialogForm extends DialogForm {

    JPanel progressBar;

    public ProgressDialogForm(UiNode parent, Object param, String rootLevelName) throws Exception {
        super("", parent, param, rootLevelName, true, true);
    }

    /**
     * Создаёт интерфейс
     * @throws Exception
     */
    @Override
    public void createUi() throws Exception {
        progressBar = new JPanel(new BorderLayout());
        progressBar.setPreferredSize(new Dimension(225, 40));
        progressBar.setOpaque(false);

        // The progress bar is just a label showing the animated icon from the look and feel.
        Icon icon = (Icon) UIManager.get("Progress.animatedIcon1");
        final JLabel label = new JLabel(icon);
        progressBar.add(label, BorderLayout.CENTER);
        this.jDialog.add(progressBar, BorderLayout.CENTER);

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ProgressDialogFromDirector(this);
    }

    /**
     * Переопределение логики закрытия окна, графика не имеет кнопок.
     * Если параметр - ссылка на SwingWorker, значит данное окно появилось из-за фоновой задачи.
     * */
    @Override
    protected void onButtonClose() {
        // When the dialog belongs to a background SwingWorker, closing only cancels the unfinished
        // worker and does not destroy the form here; otherwise the form is destroyed.
        if (paramToDirector != null && paramToDirector instanceof SwingWorker) {
            SwingWorker worker = (SwingWorker) paramToDirector;
            if (worker.getState() != SwingWorker.StateValue.DONE)
                worker.cancel(true);
        } else {
            destroy();
        }
    }
}
