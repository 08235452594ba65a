/*
 * Asks the user to confirm, clears the data cache through the form director in the background,
 * then shows a success box unless the clear reported an interruption. The interrupted flag is
 * shared: doIt sets it and onSuccess reads it.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import jiconfont.icons.FontAwesome;

public class CommandClearCache extends BackgroundAction
{
	public static final String CLEAR_CACHE = "CLEAR_CACHE";
	
	/**
	 * Holds the value that clearCache returned; true suppresses the success message.
	 */
	private boolean interrupted;
	
	public CommandClearCache(Director director)
	{
		super(CLEAR_CACHE, "Очистить кэш данных",
				UiUtils.createDefaultIcon(FontAwesome.TRASH),
				"Очистить кэш данных", null, null, director);
	}
	
	@Override
	protected void beforeDoing()
	{
		// The flag given to setDoAnyway is true only when the question box returns RESULT_OK;
		// Cancel or any other answer gives false.
		setDoAnyway(((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Очистить кэш данных?",
					formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK,
					NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
	}

	@Override
	protected void doIt() throws Exception
	{
		interrupted = ((FormDirector)((MainApplet)appNode).getFormDirector()).clearCache();
	}
	@Override
	protected void onSuccess(Object result)
	{
		if (interrupted)
			return;
		
		((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Кэш данных очищен.",
				formNode, NotifyDialogForm.Type.SUCCESS, NotifyDialogForm.DialogActions.RESULT_OK);
	}
}
