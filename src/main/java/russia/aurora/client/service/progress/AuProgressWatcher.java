/*
 * Shows a progress dialog for a list of named steps and updates its bar from a background thread.
 * start takes a ProgressStepList and builds the pane. The first getNextProgressStep call then
 * opens the dialog, starts the pane's thread and returns the list's current step, and each later
 * call advances the list by one step. The thread waits on a condition that holds once the current
 * step has a new value, then recomputes the overall percentage. stop ends the thread, disposes the
 * dialog on the event thread and resets the state so that start can be called again.
 */
package russia.aurora.client.service.progress;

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

import russia.aurora.client.service.AuFont;
import russia.aurora.client.ui.Application;
import russia.aurora.client.ui.UiUtils;

public class AuProgressWatcher {
    /**
     * Passing an empty options array to JOptionPane means the dialog shows no buttons.
     */
    protected static final Object[] OPTIONS = new Object[0];

    private JDialog dialog;
    private ProgressBarPane progressBarPane;

    private Application application;

    private String userDialogName;
    private ProgressStepList psList = null;

    /**
     * used marks a watcher claimed by start, and started marks that its pane has been built. stop
     * clears both.
     */
    private boolean used = false;
    private boolean started = false;

    /**
     * Guards the state fields. Its monitor is reentrant, so isUsed can be called from blocks that
     * already hold it.
     */
    private final Object syncLock = new Object();

    private static final String DIALOG_NAME_DEFAULT = "Progress";
    private static final String DIALOG_NAME_TO = "Отсылка данных";
    private static final String DIALOG_NAME_FROM = "Получение данных";
    private static final String DIALOG_NAME_CHECK = "Проверка данных";

    private static final String FRASE_DEFAULT = "";
    private static final String FRASE_TO = "Пожалуйста, подождите, идет отсылка данных";
    private static final String FRASE_FROM = "Пожалуйста, подождите, идет загрузка данных";
    private static final String FRASE_CHECK = "Пожалуйста, подождите, идет проверка данных";

    


    public AuProgressWatcher(Application app) {
        this.application = app;
    }

    public void setUsed(boolean isUsed) {
    }

    public boolean isUsed() {
        synchronized(syncLock) {
            return used;
        }
    }

    public boolean isStarted() {
        synchronized(syncLock) {
            return started;
        }
    }

    public boolean isStopped() {
        synchronized(syncLock) {
            return !started;
        }
    }
    
    /**
     * On the first call after start the dialog is opened and step 0 is returned. Later calls
     * move on to the next step.
     */
    public synchronized ProgressStep getNextProgressStep() throws NextStepException {
        synchronized(syncLock) {
            // Returns null, not an error, before start or after stop.
            if (! isUsed()) {
                return null;
            }
            ProgressStep ps;
            if (dialog != null) {
                // getNextStep itself throws NextStepException past the last step, so the null
                // check below is a second guard.
                ps = psList.getNextStep();
            } else {
                showDialog();
                LoggerContainer.debug("[progress] getting first step");
                ps = psList.getCurrentProgressStep();
            }
            if (ps == null) {
                throw new NextStepException("Error: No next step");
            }

            return ps;
        }
    }

    /**
     * Returns true when at least one step follows the current one. psList is null before start and
     * after stop, so this method may only be called in between.
     */
    public boolean isNextStepNotNull() {
        return (psList.getCPSNumber() + 1 < psList.size());
    }

    /**
     * The name applies to the next dialog only. showDialog resets it, after which the title is
     * chosen from the list's direction.
     */
    public void setUserDialogName(String dName) {
        userDialogName = dName;
    }

    /**
     * A call made while the watcher is in use is ignored and keeps the first list. A null list
     * releases the watcher and throws.
     */
    public void start(ProgressStepList l) throws ProgressWatcherException {
        LoggerContainer.debug("[progress] starting...");
        synchronized(syncLock) {
            if (isUsed()) return;
            used = true;
            if (l == null) {
                used = false;
                throw new ProgressWatcherException("Error: Пустой список операций");
            }
            synchronized(syncLock) {
                psList = l;
                LoggerContainer.debug("[progress] ProgressWatcher set list. Size = " + psList.size());
            }
            // creating progress bar pane
            progressBarPane = new ProgressBarPane(psList);
            // started is set only after the pane exists, so a started watcher has a pane until
            // stop.
            started = true;
        }
    }

    /**
     * Requires start to have run, because it uses the pane and, for the default title, the list's
     * direction.
     */
    protected void showDialog() {
        synchronized(syncLock) {
            String dialogName = (userDialogName != null ? userDialogName : getDefaultDialogName());
            // creating dialog
            JOptionPane op = new JOptionPane(progressBarPane.getContentPane(), JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null, OPTIONS);
            dialog = UiUtils.createDialog(op, application.getVisualComponent(), dialogName);
            // Closing the window does nothing, so only stop removes the dialog.
            dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            LoggerContainer.debug("[progress] - - - - - Thread State: " + progressBarPane.getState());
            // Each pane is a new thread, and showDialog runs only while dialog is null. The thread
            // is therefore started once, before the dialog becomes visible.
            progressBarPane.start();
            UiUtils.setVisible(dialog);
            userDialogName = null;
        }
    }

    /**
     * Other and any unlisted direction both fall back to the default title.
     */
    private String getDefaultDialogName() {
        switch (psList.getDirection()) {
            case FromServer:
                return DIALOG_NAME_FROM;
            case ToServer:
                return DIALOG_NAME_TO;
            case Check:
                return DIALOG_NAME_CHECK;
            case Other:
                return DIALOG_NAME_DEFAULT;
            default:
                return DIALOG_NAME_DEFAULT;
        }
    }
    

    /**
     * The dialog is torn down first. Then the list and pane are dropped and both flags cleared, so
     * the watcher can be started with a new list.
     */
    public void stop() {
        LoggerContainer.debug("[progress] stopping...");

        killDialog();
        psList = null;
        started = false;
        used = false;
        progressBarPane = null;
    }



    /**
     * Interrupting the pane ends its wait loop, and ObjectUtil.joinQuiet is given the thread
     * before the dialog is hidden and disposed.
     */
    private void killDialog() {
        LoggerContainer.debug("[progress] Kill progress dialog");

        if (progressBarPane != null) {
            progressBarPane.interrupt();
            ObjectUtil.joinQuiet(progressBarPane);
        }
        if (dialog != null) {
            dialog.setVisible(false);
            try{
                // Disposal runs on the event dispatch thread, and this call blocks until it
                // finishes. invokeAndWait must not be called from the event dispatch thread
                // itself.
                SwingUtilities.invokeAndWait (new Runnable() {
                    public void run() {
                        StringBuilder debugStr = new StringBuilder("[killing progress dialog: ");
                        debugStr.append(Thread.currentThread().getId());
                        debugStr.append(" ]");
                        // The prefix length lets the builder be cut back and reused for the second
                        // message.
                        int prefixLength = debugStr.length();

                        LoggerContainer.debug(debugStr.append(" dialog in dispose thread").toString());
                        if (dialog != null) dialog.dispose();

                        debugStr.setLength(prefixLength);
                        LoggerContainer.debug(debugStr.append(" dialog is disposed").toString());
                    }
                });
            } catch(InterruptedException e) {
                e.printStackTrace();
            } catch(InvocationTargetException e) {
                e.printStackTrace();
            } finally{
                // dialog is cleared even if the event-thread call fails, so a later
                // getNextProgressStep opens a new dialog.
                dialog = null;
            }
        } else {
            StringBuilder debugStr = new StringBuilder("[killing progress dialog: ");
            debugStr.append(Thread.currentThread().getId()).append(" ] dialog is null");
            LoggerContainer.debug(debugStr.toString());
        }
    }

    //*******************************************************************************************************************************
    // Progress bar thread.
    //*******************************************************************************************************************************

    private static class ProgressBarPane extends Thread {

        private final ProgressStepList psList;
        private final JProgressBar progress;
        private final JPanel contentPane;
        private boolean done;
        /**
         * Created in run, so it exists only once the thread has started.
         */
        private Condition condition;

        /**
         * Builds the label and bar on the calling thread. The bar's 0 to 100 range matches the
         * overall percentage computed in updateProgressValue.
         */
        public ProgressBarPane(final ProgressStepList psl) {
            super();
            this.psList = psl;
            progress = new JProgressBar(0, 100);
            progress.setStringPainted(true);
            progress.setValue(0);


            // building content pane
            String frase = FRASE_DEFAULT;
            // Other has no case here, so it keeps the empty phrase.
            switch (psList.getDirection()) {
                case FromServer:
                    frase = FRASE_FROM;
                    break;
                case ToServer:
                    frase = FRASE_TO;
                    break;
                case Check:
                    frase = FRASE_CHECK;
                    break;
            }
            JLabel label = new JLabel(frase);
            label.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
            label.setFont(AuFont.LABEL_PLAIN);
            contentPane = new JPanel(new BorderLayout());
            contentPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 10));
            contentPane.add(label, BorderLayout.NORTH);
            contentPane.add(progress, BorderLayout.CENTER);
       }
        
        @Override
        public void run() {
            StringBuilder debugStr = new StringBuilder("[progress bar: ");
            debugStr.append(Thread.currentThread().getId()).append(" ] ");
            int prefixLength = debugStr.length();
            LoggerContainer.debug(debugStr.append("new progress thread is created").toString());
            // For an empty list the thread ends at once and the bar stays at 0.
            if (psList == null || psList.isEmpty()) {
                return;
            }
            condition = new MyCondition(debugStr, this);
            debugStr.setLength(prefixLength);
            // Loops until interrupted. getProgress clears the step's refreshed flag, so each later
            // pass waits for a new setProgress.
            while (true) {
                try {
                    ObjectUtil.wait(condition);
                    updateProgressValue();
                } catch (InterruptedException ex) {
                    ObjectUtil.hideException(ex);
                    LoggerContainer.debug(debugStr.append("interrupted").toString());
                    
                    break;
                }
            }
        }

        /**
         * Each step is an equal share of 100, and the current step adds its own fraction. Example:
         * with 4 steps, current index 2 and the step at 50, the value is 25 * (2 + 0.5) = 62.5,
         * shown as 62.
         */
        private void updateProgressValue() {
            final ProgressStep step = psList.getCurrentProgressStep();
            final int stepValue = step.getProgress();
            final int size = psList.size();
            final double baseInterval = 100.0 / size;
            final int total = psList.getCPSNumber();
            final double value = baseInterval * (total + stepValue/100.0);
            // done is true only on the last step once it has reached its maximum.
            done = (total == size - 1) && step.isDone();
            progress.setValue((int)value);
        }
        
        public JPanel getContentPane() {
            return contentPane;
        }

        /**
         * Non-static, so it can read the pane's step list.
         */
        private class MyCondition implements Condition {
            private final Thread parent;

            public MyCondition(StringBuilder str, Thread parent) {
                this.parent = parent;
            }

            /**
             * Holds when the current step is flagged refreshed, or when the thread given to the
             * constructor is no longer alive. The argument is not used.
             */
            public boolean proper(Object o) {
                ProgressStep step = psList.getCurrentProgressStep();
                return step.isRefreshed() || !parent.isAlive();
            }
        }
    }
}
