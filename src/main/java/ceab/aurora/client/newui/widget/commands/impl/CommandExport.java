/*
 * Exports one business object through an ImpExpBroker in the background, then tells the user how
 * to open the result. doIt runs only when the data broker allows local saving. It sends an
 * "export" message that carries bo, and it rethrows an exception returned as reply data. It then
 * keeps the object broker for the class, so onSuccess can skip the Excel hint when that broker is
 * an ExcelObjectBroker.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.impexp.ExcelObjectBroker;
import ceab.aurora.client.service.impexp.ImpExpBroker;
import ceab.aurora.client.service.impexp.ImpExpObjectBroker;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class CommandExport extends BackgroundAction
{
	/**
	 * Object to export; doIt reads its class name and sends it as the message data, so it must be
	 * set before the action runs.
	 */
	protected BusinessObject bo;

	protected Application application;

	/**
	 * Passed unchanged to each ImpExpBroker that this action builds.
	 */
	boolean temporaryUseNew = false;
	
	/**
	 * Set by doIt only after the export call returns without an exception, and read by onSuccess.
	 */
	private ImpExpObjectBroker objectBroker;

	public CommandExport(String command, String label, Icon icon, String tooltip, KeyStroke accellerator,
			Integer mnemonic, Director director)
	{
		super(command, label, icon, tooltip, accellerator, mnemonic, director);
	}

	public CommandExport(String command, String label, Icon icon, String tooltip, KeyStroke accellerator,
			Integer mnemonic, Director director, boolean temporaryUseNew)
	{
		super(command, label, icon, tooltip, accellerator, mnemonic, director);
		this.temporaryUseNew = temporaryUseNew;
	}
	
	public CommandExport(String command, Director director)
	{
		super(command, director);
	}

	public CommandExport(String command, Director director, boolean temporaryUseNew)
	{
		super(command, director);
		this.temporaryUseNew = temporaryUseNew;
	}
	
	@Override
	protected void doIt() throws Exception
	{
		application = ((MainApplet) appNode).getApplication();
		ImpExpBroker exportBroker = new ImpExpBroker(application, temporaryUseNew);

		// When local saving is not allowed, nothing is sent and the action fails with an
		// AuErrorException.
		if (((DataBroker) application.getObjectStorage()).isLocalSavingAllowed())
		{
			LoggerContainer.debug("Export BO");
			Message m = new Message();
			m.setCommand(new Command("export", bo.getClassName()));
			m.setData(bo);

			Message reply = exportBroker.execute(m);
			Object result = reply.getData();
			// An Exception carried as reply data is rethrown, so the action ends in failure rather
			// than success.
			if (result instanceof Exception)
			{
				throw (Exception) result;
			}
			objectBroker = exportBroker.instantiateObjectBroker(bo.getClassName());
		}
		else
		{
			throw new AuErrorException("Локальное сохранение не настроено");
		}
	}

	@Override
	protected void onSuccess(Object result)
	{
		if (!(objectBroker instanceof ExcelObjectBroker))
		{
			((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Данные экспортированы.\nОткройте Excel и загрузите файл.\nСледуйте подсказкам программы",
					formNode, NotifyDialogForm.Type.INFO);
		}
	}
}
