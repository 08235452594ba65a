package compass.aurora.client.service.progress;

import compass.aurora.client.service.AuFont;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.UiUtils;

import core.aurora.service.Condition;
import core.aurora.service.ObjectUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Позволяет следить за ходом выполнения процесса загрузки или отсылки данных на сервер. В соответствии с количественными
 * показателями и этапом, на котором выполняется загрузка или отсылка, выводиться соответствующее выплывающее диалоговое
 * окно, сопровождаемое информационной фразой, заголовком и графическим изображением <code>JProgressBar</code>.
 */
public class AuProgressWatcher {
    /* Paint variables */
    protected static final Object[] OPTIONS = new Object[0];

    /**
     * Created lazily by the first getNextProgressStep call after start, and released in stop.
     */
    private JDialog dialog;
    private ProgressBarPane progressBarPane;
    private Application application;
    private String userDialogName;

    /**
     * Held from start until stop. While it is null the step methods and getDefaultDialogName
     * cannot be used.
     */
    private ProgressStepList psList = null;

    private boolean used = false;
    private boolean started = false;
    private final Object syncLock = new Object();

    /* Текст в заголовке окна */
    private static final String DIALOG_NAME_DEFAULT = "Progress";
    private static final String DIALOG_NAME_TO      = "Отсылка данных";
    private static final String DIALOG_NAME_FROM    = "Получение данных";
    private static final String DIALOG_NAME_CHECK    = "Проверка данных";
    /* Информационное фразы окона */
    private static final String FRASE_DEFAULT = "";
    private static final String FRASE_TO      = "Пожалуйста, подождите, идет отсылка данных";
    private static final String FRASE_FROM    = "Пожалуйста, подождите, идет загрузка данных";
    private static final String FRASE_CHECK    = "Пожалуйста, подождите, идет проверка данных";

    public AuProgressWatcher(Application application) {
        this.application = application;
    }

    /**
     * Does nothing: the used flag is changed only by start and stop.
     */
    public void setUsed(boolean used) {
    }

    public boolean isUsed() {
        synchronized (syncLock) {
            return used;
        }
    }

    public boolean isStarted() {
        synchronized (syncLock) {
            return started;
        }
    }

    public boolean isStopped() {
        synchronized (syncLock) {
            return !started;
        }
    }

    /**
     * Возвращает следующее состояние процесса загрузки/отсылки данных. Предварительно должен быть вызван метод
     * <code>start()</code>. Если диалог не актевен - активизирует его.
     *
     * @return <code>ProgressStep</code>
     * @throws NextStepException если следующего шага нет
     */
    public synchronized ProgressStep getNextProgressStep() throws NextStepException {
        // Returns null if start has not been called. The first call shows the dialog and returns
        // the current step, which is step 0 after start. Each later call advances to the next
        // step, and on the last one getNextStep throws NextStepException.
        synchronized (syncLock) {
            if (!isUsed()) {
                return null;
            }

            ProgressStep ps;
            // Only the first call after start creates and shows the dialog, and the current step
            // is returned without advancing.
            if (dialog == null) {
                /* При первом вызове будет создан и показан прогресс диалог */
                showDialog();

                LoggerContainer.debug("[progress] getting first step");

                ps = psList.getCurrentProgressStep();
            } else {
                ps = psList.getNextStep();
            }

            if (ps == null) {
                throw new NextStepException("Error: No next step");
            }

            return ps;
        }
    }

    /**
     * Есть ли следующий шаг после текущего шага процесса отсылки/загрузки.
     *
     * @return <code>true</code>, если следующий шаг есть
     */
    public boolean isNextStepNotNull() {
        // Example: with 3 steps and the current step at index 1, 1 + 1 < 3, so there is a next
        // step.
        return psList.getCPSNumber() + 1 < psList.size();
    }

    /**
     * Устанавливает пользовательский заголовок для окна процесса отсылки/загрузки на сервер.
     *
     * @param userDialogName имя пользовательского диалога
     */
    public void setUserDialogName(String userDialogName) {
        this.userDialogName = userDialogName;
    }

    /**
     * Стартует диалог процесса. Назначает список этапов <code>ProgressStepList.</code>
     *
     * @param psList список этапов
     */
    public void start(ProgressStepList psList) throws ProgressWatcherException {
        LoggerContainer.debug("[progress] starting...");

        synchronized (syncLock) {
            // A second start while the watcher is in use is ignored, and the earlier list is kept.
            if (isUsed()) {
                return;
            }
            used = true;

            if (psList == null) {
                // used is reset before throwing, so a later start with a non-null list can still
                // go ahead.
                used = false;

                throw new ProgressWatcherException("Error: Пустой список операций");
            }

            synchronized (syncLock) {
                this.psList = psList;
                LoggerContainer.debug("[progress] ProgressWatcher set list. Size = " + psList.size());
            }

            // The pane thread is created here but started only in showDialog. A Thread can be
            // started only once, so a new pane is made on every start.
            progressBarPane = new ProgressBarPane(psList);

            started = true;
        }
    }

    /**
     * Показывает диалоговое окно с <code>JProgressBar</code>.
     */
    protected void showDialog() {
        synchronized (syncLock) {
            /* Текст заголовка диалогового окна */
            String dialogName = userDialogName != null ? userDialogName : getDefaultDialogName();

            /* Панель с прогресс-баром */
            JOptionPane op = new JOptionPane(
                    progressBarPane.getContentPane(), JOptionPane.DEFAULT_OPTION, JOptionPane.DEFAULT_OPTION, null, OPTIONS);

            /* Диалоговое окно для показа */
            dialog = UiUtils.createDialog(op, application.getVisualComponent(), dialogName);

            /* Не закрывать при клике на Х */
            dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

            LoggerContainer.debug("[progress] - - - - - Thread State: " + progressBarPane.getState());

            /* Старт поток */
            progressBarPane.start();

            /* Отображение диалогового окна */
            UiUtils.setVisible(dialog);

            // The custom title applies to a single showing, after which the default title is used
            // again.
            userDialogName = null;
        }
    }

    /* Дефолтный заголовок диалогового окна для обоих случаев: Отсылка и получение данных или другой процесс */
    private String getDefaultDialogName() {
        // Other and any unlisted direction fall back to the default title.
        switch (psList.getDirection()) {
            case ToServer     : return DIALOG_NAME_TO;
            case FromServer   : return DIALOG_NAME_FROM;
            case Check   : return DIALOG_NAME_CHECK;
            case Other : default: return DIALOG_NAME_DEFAULT;
        }
    }

    /**
     * Закрывает окно процесса отсылки/загрузки данных.
     */
    public void stop() {
        // This method does not synchronize on syncLock.
        LoggerContainer.debug("[progress] stopping...");

        killDialog();

        psList = null;
        started = false;
        used = false;
        progressBarPane = null;
    }

    private void killDialog() {
        LoggerContainer.debug("[progress] Kill progress dialog");

        // The pane thread is interrupted and then joined, so it has stopped before the dialog is
        // disposed.
        if (progressBarPane != null) {
            progressBarPane.interrupt();
            ObjectUtil.joinQuiet(progressBarPane);
        }

        if (dialog != null) {
            dialog.setVisible(false);

            /* Disposing must be done in AWT event thread */
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        final StringBuilder message = new StringBuilder("[");
                        message.append("killing progress dialog: ").append(Thread.currentThread().getId()).append(" ]");
                        message.append(" dialog in dispose thread");

                        LoggerContainer.debug(message.toString());

                        if (dialog != null) {
                            dialog.dispose();
                        }

                        message.setLength(0);
                        message.append("[");
                        message.append("killing progress dialog: ").append(Thread.currentThread().getId()).append(" ]");
                        message.append(" dialog is disposed");

                        LoggerContainer.debug(message.toString());
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } finally {
                // The reference is cleared even when waiting for the event thread fails.
                dialog = null;
            }
        } else {
            final StringBuilder message = new StringBuilder("[");
            message.append("killing progress dialog: ").append(Thread.currentThread().getId()).append(" ]");
            message.append(" dialog is null");

            LoggerContainer.debug(message.toString());
        }
    }

    /**
     * A worker thread that waits until the current step reports new progress and then updates the
     * bar. It ends only when interrupted.
     */
    private static class ProgressBarPane extends Thread {
        private final ProgressStepList psList;
        private final JProgressBar progress;
        private final JPanel contentPane;
        private boolean done;

        private Condition condition;

        public ProgressBarPane(ProgressStepList psList) {
            this.psList = psList;

            /* Инициализация диалогового окна с прогресс-баром */
            progress = new JProgressBar(0, 100);
            progress.setStringPainted(true);		//set paint info string
            progress.setValue(0);

            /* Создание информационнй фразы для диалогового окна */
            String frase = FRASE_DEFAULT;
            switch (psList.getDirection()) {
                case ToServer   : frase = FRASE_TO; break;
                case FromServer : frase = FRASE_FROM; break;
                case Check : frase = FRASE_CHECK; break;
            }
            JLabel label = new JLabel(frase);
            label.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
            label.setFont(AuFont.LABEL_PLAIN);

            /* Создание панели внутри диалогового окна и добавление в нее обоих объектов: текстового сообщения и
            * прогресс-бара */
            contentPane = new JPanel(new BorderLayout());
            contentPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 10));

            contentPane.add(label, BorderLayout.NORTH);
            contentPane.add(progress, BorderLayout.CENTER);
        }

        @Override
        public void run() {
            final StringBuilder message = new StringBuilder("[");
            message.append("progress bar: ").append(Thread.currentThread().getId()).append(" ] ");

            message.append("new progress thread is created");

            LoggerContainer.debug(message.toString());

            // An empty or null list ends the thread right away, and the bar stays at 0.
            if (psList == null || psList.isEmpty()) {
                return;
            }

            this.condition = new MyCondition(message, this);

            // The builder is reused for the interrupt message, which is prepared ahead of the
            // loop.
            message.setLength(0);
            message.append("[");
            message.append("progress bar: ").append(Thread.currentThread().getId()).append(" ] ");
            message.append("interrupted");

            while (true) {
                try {
                    ObjectUtil.wait(condition);
                } catch (InterruptedException ex) {
                    ObjectUtil.hideException(ex);

                    LoggerContainer.debug(message.toString());

                    break;
                }

                updateProgressValue();
            }
        }

        /* Повторное определение значения прогресс-бара в процентах */
        private void updateProgressValue() {
            // Each step takes an equal share of the bar. Example: 4 steps, current index 2, step
            // at 50%: 25 × (2 + 0.5) = 62.5, shown as 62.
            ProgressStep step = psList.getCurrentProgressStep();
            int stepValue = step.getProgress();

            int size = psList.size();
            double percentage = 100.0 / size;
            int current = psList.getCPSNumber();

            double value = percentage * (current + stepValue / 100.0);

            done = (current == size - 1 && step.isDone());

            progress.setValue((int)value);
        }

        public JPanel getContentPane() {
            return contentPane;
        }

        private class MyCondition implements Condition {
            private final Thread parent;

            public MyCondition(StringBuilder prefix, Thread parent) {
                this.parent = parent;
            }

            /**
             * Also becomes true once the waiting thread is no longer alive.
             */
            public boolean proper(Object obj) {
                ProgressStep step = psList.getCurrentProgressStep();

                return step.isRefreshed() || !parent.isAlive();
            }
        }
    }
}
