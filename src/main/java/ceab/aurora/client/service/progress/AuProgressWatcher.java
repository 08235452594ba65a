package ceab.aurora.client.service.progress;

import ceab.aurora.client.service.AuFont;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.UiUtils;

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

/**
 * This class is the helper for progress dialog.
 */
public class AuProgressWatcher 
{
	// Protected static fields
	protected static final Object[] OPTIONS = new Object[] {};
		
	// Private fields
	private JDialog dialog;
	private ProgressBarPane progressBarPane;
	private Application application;
	private String userDialogName; // use default name if null.
	private ProgressStepList psList = null;
	private boolean used = false;
	private boolean started = false;
	/**
	 * Guards used, started, psList and dialog; start, getNextProgressStep and showDialog take it,
	 * stop does not.
	 */
	private final Object syncLock = new Object();
	
	// Default settings
	private static final String DIALOG_NAME_DEFAULT = "Progress";
	private static final String DIALOG_NAME_TO = "Отсылка данных";
	private static final String DIALOG_NAME_FROM = "Получение данных";
	private static final String DIALOG_NAME_CHECK = "Проверка данных";
	private static final String FRASE_DEFAULT = "";
	private static final String FRASE_TO = "Пожалуйста, подождите, идет отсылка данных";
	private static final String FRASE_FROM = "Пожалуйста, подождите, идет загрузка данных";
	private static final String FRASE_CHECK = "Пожалуйста, подождите, идет проверка данных";

	
	/**
	 * 
	 * @param application
	 */
	public AuProgressWatcher(Application application)
	{
		this.application = application;
	}
	
	/**
	 * Does nothing; the used state is managed by start and stop.
	 * 
	 * @param used
	 */
	public void setUsed(boolean used)
	{
	}
	
	/**
	 * 
	 * @return used
	 */
	public boolean isUsed()
	{
		synchronized (syncLock) 
		{
			return used;
		}
	}

	/**
	 * 
	 * @return started
	 */
	public boolean isStarted()
	{
		synchronized (syncLock) 
		{
			return started;
		}
	}

	/**
	 * 
	 * @return !started
	 */
	public boolean isStopped()
	{
		synchronized (syncLock) 
		{
			return !started;
		}
	}
	
	/**
	 * Отдает следующий шаг. Если шагов больше нет, выкидывает исключение
	 * 
	 * @throws NextStepException
	 */
	public synchronized ProgressStep getNextProgressStep() throws NextStepException
	{
		synchronized (syncLock) 
		{
			// Before start, or after stop, null is returned instead of a step.
			if(!isUsed())
			{
				return null;
			}
			ProgressStep nextProgressStep;
			// The first call opens the dialog and returns the current step without advancing;
			// later calls advance the list by one.
			if(dialog == null)
			{
				showDialog();
				// 0 - порядковый номер шага
				LoggerContainer.debug("[progress] getting first step");
				nextProgressStep = psList.getCurrentProgressStep();
			}
			else
			{
				nextProgressStep = psList.getNextStep();
			}
			
			// psList.getNextStep throws NextStepException itself when no step is left, so this
			// branch only catches a null current step.
			if(nextProgressStep == null)
			{
				throw new NextStepException("Error: No next step");
			}
			return nextProgressStep;
		}
	}

	/**
	 * Проверка на то, что следующий планируемый шаг существует
	 */
	public boolean isNextStepNotNull()
	{
		// True while the current index is not the last, e.g. index 2 of a 4-step list gives 3 < 4.
		return psList.getCPSNumber() + 1 < psList.size();
	}

	/**
	 * Set the name of the dialog. If name is null then the default dialog name,
	 * chosen by the direction of the step list, will be used.
	 * 
	 * @param userDialogName 
	 */
	public void setUserDialogName(String userDialogName)
	{
		this.userDialogName = userDialogName;
	}

	/**
	 * Начинает процесс работы с прогресс обжектом для диалога и используется в паре с
	 * методом stop, которые иллюстрируют начало и конец работы с progressWatcher
	 * 
	 * @param psList
	 * @throws ProgressWatcherException
	 */
	public void start(ProgressStepList psList) throws ProgressWatcherException 
	{
		LoggerContainer.debug("[progress] starting...");
	    synchronized (syncLock) 
		{
		    // ProgressWatcher уже используется
	    	if(isUsed())
	    	{
	    		return;
	    	}
	    	
			used = true;
			
			if(psList == null) 
			{
				// used is reset before throwing so a later start with a valid list is not blocked.
				used = false;
		    	throw new ProgressWatcherException("Error: Пустой список операций");
			} 
			else 
			{
			    synchronized (syncLock) {
			    	this.psList = psList;
			    	LoggerContainer.debug("[progress] ProgressWatcher set list. Size = "+psList.size());
				}
			}
			
			// The pane thread is created here but only started in showDialog, on the first
			// getNextProgressStep.
			progressBarPane = new ProgressBarPane(psList);
			started = true;
		}
	}

	/**
	 * Show one and only Progress Dialog
	 * 
	 */
	protected void showDialog()
	{
		synchronized (syncLock) 
		{
			// A user name applies to one dialog only; it is cleared after showing, so the next
			// dialog falls back to the direction default.
			String dialogName = (userDialogName != null) ? userDialogName : getDefaultDialogName();
			JOptionPane op = new JOptionPane(
					progressBarPane.getContentPane(),
					JOptionPane.PLAIN_MESSAGE,
					JOptionPane.DEFAULT_OPTION,
					null,
					OPTIONS);
			dialog = UiUtils.createDialog(op, application.getVisualComponent(), dialogName);
			// The user cannot close the dialog; only stop removes it.
			dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);        
			LoggerContainer.debug("[progress] - - - - - Thread State: " + progressBarPane.getState());
			// progressBarPane is a Thread, so showDialog must run at most once per start; a second
			// start() call on it throws IllegalThreadStateException.
			progressBarPane.start();
			UiUtils.setVisible(dialog);
			userDialogName = null;
		}
	}

	/**
	 * 
	 * @return default dialog name, depending on direction of the step list
	 */
	private String getDefaultDialogName()
	{
		switch (psList.getDirection()) {
		case ToServer:
			return DIALOG_NAME_TO;
		case FromServer:
			return DIALOG_NAME_FROM;
		case Check:
			return DIALOG_NAME_CHECK;
		case Other:
			return DIALOG_NAME_DEFAULT;
		}
		return DIALOG_NAME_DEFAULT;
	}
		


	 /**
	 * Закрыть прогресс бар и сбросить состояние ProgressWatcher
	 */
	public void stop() 
	{
		LoggerContainer.debug("[progress] stopping...");
		// The dialog is killed before the fields are reset, since killDialog needs progressBarPane
		// and dialog.
		killDialog();
		psList = null;
		started = false;
		used = false;
		progressBarPane = null;
	}

	/**
	 * Уничтожение диалога: сначала останавливается поток прогресс бара,
	 * затем диалог закрывается в потоке обработки событий.
	 */
	private void killDialog() {
		LoggerContainer.debug("[progress] Kill progress dialog");
		if(progressBarPane != null)
		{
			// The pane thread is interrupted and joined first so it no longer updates the bar
			// while the dialog is disposed.
			progressBarPane.interrupt();
			ObjectUtil.joinQuiet(progressBarPane);
		}
		if(dialog != null) 
		{
			dialog.setVisible(false);
			try 
			{
				// dispose the dialog on the event dispatch thread
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override public void run() {
						StringBuilder message = new StringBuilder("[killing progress dialog: ");
						message.append(Thread.currentThread().getId());
						message.append(" ] dialog in dispose thread");
						LoggerContainer.debug(message.toString());
						if(dialog != null) {
							dialog.dispose();
						}
						message.setLength(message.length() - " dialog in dispose thread".length());
						message.append(" dialog is disposed");
						LoggerContainer.debug(message.toString());
					}
				});
			} 
			catch (InterruptedException ie) { ie.printStackTrace(); } 
			catch (InvocationTargetException ite) { ite.printStackTrace(); } 
			finally { dialog = null; }
	    }
		else
		{
			StringBuilder message = new StringBuilder("[killing progress dialog: ");
			message.append(Thread.currentThread().getId());
			message.append(" ] dialog is null");
			LoggerContainer.debug(message.toString());
		}
	}

	
	
	
	// Progress bar implementation 
	private static class ProgressBarPane extends Thread 
	{
		private final ProgressStepList psList;
		private final JProgressBar progress;
		private final JPanel contentPane;
		private boolean done;
		private Condition condition;
		
		/**
		 * Creates a panel that shows the progress throughout the
		 * list of operations by providing a progress bar and a descriptive phrase,
		 * which describes direction of data transfering.
		 * 
		 * @param psList
		 */
		public ProgressBarPane(ProgressStepList psList) 
		{
			this.psList = psList;
			progress = new JProgressBar(0, 100);
			progress.setStringPainted(true);
			progress.setValue(0);

			String frase = FRASE_DEFAULT;
			// Other leaves the phrase empty.
			switch (psList.getDirection()) {
			case ToServer:
				frase = FRASE_TO;
				break;
			case FromServer:
				frase = FRASE_FROM;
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

		@Override public void run() 
		{
			StringBuilder message = new StringBuilder("[progress bar: ");
			message.append(Thread.currentThread().getId());
			message.append(" ] ");
			StringBuilder tmp = new StringBuilder(message.toString());
			tmp.append("new progress thread is created");
			LoggerContainer.debug(tmp.toString());
			
			if(psList == null || psList.isEmpty()) { return; }
		
			condition = new Condition() {
				@Override
				public boolean proper(Object dumb) {
					ProgressStep step = psList.getCurrentProgressStep();
					// The wait also ends once this thread is no longer alive.
					return (step.isRefreshed() || !ProgressBarPane.this.isAlive());
				}
			};
			
			tmp.setLength(message.length());
			tmp.append("interrupted");
			
			for(;;) 
			{
				try { ObjectUtil.wait(condition); }
				catch(InterruptedException ie) { ObjectUtil.hideException(ie); break; }
				updateProgressValue();
			}
			LoggerContainer.debug(tmp.toString());
		}
		
		
		
		/**
		 * Update progress value relative to the current progress value from 
		 * progressStepList.
		 */
		private void updateProgressValue() 
		{
			ProgressStep step = psList.getCurrentProgressStep();
			int stepValue = step.getProgress();
			int size = psList.size();
			// Each step owns an equal slice of 100: with 4 steps, step index 2 at 50% gives 25 ×
			// (2 + 0.5) = 62.5, shown as 62.
			double baseInterval = 100D / size;
			int total = psList.getCPSNumber();
			double value = baseInterval * ((total) + (((double)stepValue)/100));
			
			// done is set only when the last step has reached its max.
			done = (total == size - 1 && step.isDone());
			progress.setValue((int)value);
		}
	
		
		/**
		 * 
		 * @return contentPane
		 */
		public JPanel getContentPane()
		{
			return contentPane;
		}
	}
}
