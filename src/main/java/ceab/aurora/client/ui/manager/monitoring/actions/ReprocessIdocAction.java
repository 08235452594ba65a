/*
 * After the user confirms, sends the IDoc selected in the active IdocListForm back to the server
 * through that form's object storage, then reloads the IDoc list via VIEW_IDOC_LIST. Server errors
 * are turned into AuWarningException messages for the user. Declining the dialog clears the next
 * action, so nothing follows.
 */
package ceab.aurora.client.ui.manager.monitoring.actions;

import ceab.aurora.business.IdocTrack;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.monitoring.IdocListForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuDbException;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action for of retrieving IDoc from server and reprocessing of his contents on server side
 */
public class ReprocessIdocAction extends SimpleAction implements ThreadableAction
{
	public ReprocessIdocAction(String name)
	{
		super(name);
	}
	
	@Override
	protected void doSomething(ActionEvent e) throws Exception
	{
		if (showConfirmDialog("Вы уверены, что хотите обработать повторно выбранный документ?",
		"Повторная обработка документа") == JOptionPane.OK_OPTION)
		{
			// Set before the save, so it is already in place when one of the catch blocks throws.
			setNextAction(MonitoringActions.VIEW_IDOC_LIST);
			// Assumes the active form is an IdocListForm; any other form makes this cast fail.
			IdocListForm form = (IdocListForm) application.getPaneContainer().getActivePane().getActiveForm();
			if (!AuToolkit.getApplication().isArchiveApplication())
			{
				form.reprocessIdocButton.setEnabled(false);
			}
			IdocTrack idoc = form.returnSelectedIdoc();

			try
			{
				ObjectStorage storage = form.getObjectStorage(); 
				storage.add(idoc);
				storage.saveBO(idoc);
			}
			catch (AuDbException exception)
			{
				// Only the error code picks the message; every other database error shows the
				// server's own message.
				int errorCode = exception.getErrorCode();
				// server reports that there is no data to reprocess the document with
				if (errorCode == 20920)
				{				
					throw new AuWarningException("Отсутствуют данные для повторной обработки этого документа");
				}
				else
				{
					throw new AuWarningException(exception.getMessage());
				}
			}
			catch (AuException exception)
			{
				// Any other AuException is logged with its real message while the user sees only a
				// generic warning.
				LoggerContainer.error(exception.getMessage());
				throw new AuWarningException("Вероятно, проблемы с данными");
			}
			
		}
		else
		{
			setNextAction(null);
		}
	}

	/* (non-Javadoc)
	 * @see ceab.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
	 */
	@Override
	public ProgressStepList createProgressStepList()
	{
		// A TO_SERVER list with the one step shown while the request runs.
		ProgressStepList list = new ProgressStepList( ProgressStepList.TO_SERVER );
		list.add( new ProgressStep( "Повторная обработка документа" ) );
		return list;
	}
}
