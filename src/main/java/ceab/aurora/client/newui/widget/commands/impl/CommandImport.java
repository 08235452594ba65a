/*
 * Imports a business object from a file the user picks, and repeats the pick until an import
 * completes or the file dialog is cancelled. doIt records the object's class name and id as
 * application properties, requires local saving, then drives an inner BackgroundAction. That
 * action's beforeDoing opens the file chooser, and its doIt checks the file name against bo and
 * sends an "importBO" message to ImpExpBroker. The continueLoop, imported and throwWarning flags
 * carry state between the two actions. A partial import becomes an AuWarningException after
 * afterDoing, and onError turns it into a warning that offers the import log.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.impexp.ImpExpBroker;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.service.localstore.LocalStoreBroker;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

public class CommandImport extends BaseAction
{
	/**
	 * The file name must be an optional path ending in a backslash, then group 1 (digits, a
	 * hyphen, two or three word characters), an optional digits-and-hyphen segment, group 2 (word
	 * characters), a hyphen with an NNNN_NN_NN digit block, and an extension. For
	 * 123-AB-Order-1111_22_33.xls, group 1 is 123-AB and group 2 is Order; the prefix strips only
	 * backslash separators.
	 */
	private static final Pattern IMPORT_FILENAME_PATTERN = Pattern.compile(
			"(?:.*\\\\)?(\\d+-\\w{2,3})-(?:\\d+-)?(\\w+)(?:-\\d{4}_\\d{2}_\\d{2}).*\\..*", Pattern.CASE_INSENSITIVE);
	protected static final Pattern IMPORT_FILENAME_PATTERN_INQUIRY = Pattern.compile(
			"(?:.*\\\\)?(\\d+-\\w{2,3})-(\\d+)-(\\w+)(?:-\\d{4}_\\d{2}_\\d{2}).*\\..*", Pattern.CASE_INSENSITIVE);
	/**
	 * Used only for StockReport and SocratReport objects: group 2 is the second run of digits, so
	 * 123-456-StockReport-1111_22_33.xls gives 456 as the address code.
	 */
	private static final Pattern IMPORT_FILENAME_PATTERN_STOCK_ADDRESS = Pattern.compile(
			"(?:.*\\\\)?(\\d+)-?(\\d+)-?(\\w+)(?:-\\d{4}_\\d{2}_\\d{2}).*\\..*", Pattern.CASE_INSENSITIVE);
	public static final int IR_SUCCESS = 1;
	public static final int IR_FAILURE = -1;
	public static final int IR_CANCEL = 0;
	public static final int IR_WARNING = 2;
	protected BusinessObject bo;
	protected Application application;
	protected FormDirector formDirector;
	
	/**
	 * Starts as IR_CANCEL and is reset to it on each import. It becomes IR_WARNING when the broker
	 * reports products left out, and IR_SUCCESS after a full import.
	 */
	private int importResult = IR_CANCEL;

	boolean temporaryUseNew = false;
	
	/**
	 * Cleared when the file dialog is not approved, which ends the retry loop.
	 */
	protected boolean continueLoop;
	protected boolean imported;
	/**
	 * True when the broker reported that not all products were imported; the outer doIt then
	 * throws AuWarningException.
	 */
	protected boolean throwWarning;
	
	/**
	 * Runs one file pick plus import for each invokeManually call; every constructor builds it
	 * from the same command and director.
	 */
	private BackgroundAction backgroundImportDelegate;
	
	private void initBackgroundImportDelegate(String command, Director director)
	{
		backgroundImportDelegate = new BackgroundAction(command, director)
		{
			@Override
			protected void beforeDoing() throws Exception
			{
				continueLoop = setImportFileName(bo);
				setDoAnyway(continueLoop);
				if (!continueLoop)
				{
					LoggerContainer.debug("Import canceled");
				}
			}

			@Override
			protected void doIt() throws Exception
			{
				StringBuilder errLog = new StringBuilder();
				if (!checkFileName(errLog))
				{
					LoggerContainer.debug("Import Action. Before CheckFileName!");
					throw new AuErrorException("Невозможно импортировать файл.<br>" + errLog.toString());
				}
				beforeImport();
				// A false result from doImport marks the import as partial. imported is still set
				// so the loop stops, and the warning is raised later by the outer doIt.
				throwWarning = !doImport();
				imported = true;
			}
		};
	}

	public CommandImport(String command, String label, Icon icon, String tooltip, KeyStroke accellerator,
			Integer mnemonic, Director director)
	{
		super(command, label, icon, tooltip, accellerator, mnemonic, director);
		initBackgroundImportDelegate(command, director);
	}

	public CommandImport(String command, Director director)
	{
		super(command, director);
		initBackgroundImportDelegate(command, director);
	}

	public CommandImport(String command, String label, Icon icon, String tooltip, KeyStroke accellerator,
			Integer mnemonic, Director director, boolean temporaryUseNew)
	{
		super(command, label, icon, tooltip, accellerator, mnemonic, director);
		initBackgroundImportDelegate(command, director);
		this.temporaryUseNew = temporaryUseNew;
	}

	public CommandImport(String command, Director director, boolean temporaryUseNew)
	{
		super(command, director);
		initBackgroundImportDelegate(command, director);
		this.temporaryUseNew = temporaryUseNew;
	}
	
	@Override
	protected void beforeDoing() throws Exception
	{
		// The flags are reset on every run because the instance is reused; a stale imported value
		// of true would skip the loop entirely.
		continueLoop = true;
		imported = false;
		throwWarning = false;
	}
	
	@Override
	protected void doIt() throws Exception
	{
		application = ((MainApplet) appNode).getApplication();
		formDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
		LoggerContainer.debug("CommandImport.doIt()");
		application.putProperty("impexp.boClassName", bo.getClassName());
		application.putProperty("impexp.boId", bo.getOid().toString());
		LoggerContainer.debug("isLocalSavingAllowed ? ");
		if (!((DataBroker) application.getObjectStorage()).isLocalSavingAllowed())
		{
			throw new AuErrorException("Локальное сохранение не настроено");
		}
		application.getProgressWatcher().getNextProgressStep();

		importUntilSuccess();
		
		// afterDoing runs before the warning is thrown, so a partial import still reaches the
		// director's afterLoading.
		afterDoing();
		
		if (throwWarning)
			throw new AuWarningException();
	}

	private void importUntilSuccess() throws Exception
	{
		setImportResult(IR_CANCEL);
		// keep asking for a file until the import goes through or the user cancels the file dialog
		while (!imported && continueLoop)
			backgroundImportDelegate.invokeManually();
		// A partial import gets no success box here; its message comes from onError.
		if (imported && !throwWarning)
		{
			formDirector.showMessageBox("Данные импортированы", formNode, NotifyDialogForm.Type.SUCCESS);
			setImportResult(IR_SUCCESS);
		}
	}

	private void setImportResult(int importResult)
	{
		this.importResult = importResult;
	}

	protected boolean setImportFileName(BusinessObject bo)
	{
		// Anything but approval, or a null selected file, is taken as cancel.
		JFileChooser fc = new JFileChooser(new File(LocalStoreBroker.FOLDER));

		// Assumes formNode is a GenericForm; the dialog is parented to its content panel.
		Component parent = ((GenericForm) formNode).getContentPanel();

		if (fc.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION)
			return false;

		File selFile = fc.getSelectedFile();
		if (selFile == null)
			return false;
		String fileName = selFile.getPath();
		// The chosen path is stored under two keys; checkFileName reads import-filename.
		application.putProperty("import-filename", fileName);
		application.putProperty("import-filename-for-quota", fileName);

		return true;
	}

	protected boolean checkFileName(StringBuilder errLog)
	{
		String fileName = (String) application.getProperty("import-filename");

		LoggerContainer.debug("IMPORT_FILENAME_PATTERN=" + IMPORT_FILENAME_PATTERN.toString());

		Matcher m = IMPORT_FILENAME_PATTERN.matcher(fileName);
		boolean result;
		// Every check runs even after one fails, so errLog lists each problem as an HTML list
		// item.
		if (m.matches())
		{
			result = true;
			try
			{
				if (!m.group(1).equalsIgnoreCase(LocalObjectBroker.getSapCode(application, bo)))
				{
					errLog.append("<li>Неверный код клиента (<b>").append(m.group(1)).append("</b>)");
					result = false;
				}
			}
			catch (Exception e)
			{
				// If the client code cannot be read, the check fails without adding a line to
				// errLog.
				e.printStackTrace();
				result = false;
			}

			// Compares the runtime simple class name with group 2, ignoring case.
			if (!bo.getClass().getSimpleName().equalsIgnoreCase(m.group(2)))
			{
				errLog.append("<li>Неверный тип объекта (<b>").append(m.group(2)).append("</b>),<br>")
					.append(" имя файла должно содержать <b>").append(bo.getClass().getSimpleName()).append("</b>");
				result = false;
			}
			if (bo instanceof StockReport || bo instanceof SocratReport)
			{
				Matcher mStock = IMPORT_FILENAME_PATTERN_STOCK_ADDRESS.matcher(fileName);
				// When the stock pattern does not match, or bo has no Address, the address check
				// is skipped and does not fail the result.
				if (mStock.matches())
				{
					Address address = getStockAddress();
					if (address != null)
					{
						try
						{
							if (!mStock.group(2).equalsIgnoreCase(address.getSapCode()))
							{
								errLog.append("<li>Неверный адресс объекта (<b>").append(mStock.group(2))
										.append("</b>),<br>")
										.append(" имя файла должно содержать <b>").append(address.getSapCode())
										.append("</b>");
								result = false;
							}
						}
						catch (NullPointerException ex)
						{
							errLog.append("<li>Неверный адресс объекта (<b>").append(mStock.group(2))
							.append("NullPointerException)");
					result = false;
						}
					}
				}
			}

		}
		else
		{
			errLog.append("<li>Неверный формат имени файла.\n");
			result = false;
		}

		return result;
	}

	/**
	 * Returns null, after an info log, when reading the Address attribute throws.
	 */
	protected Address getStockAddress()
	{
		Address address = null;
		try
		{
			address = (Address) bo.getAttribute("Address");
		}
		catch (Exception e)
		{
			LoggerContainer.info(bo.getClassName() + " have no Address.");
		}
		return address;
	}

	protected void beforeImport()
	{
	}

	private boolean doImport() throws Exception
	{
		LoggerContainer.debug("callImpExpBroker()");
		// callImpExpBroker returns false when not every product was imported, and that outcome is
		// recorded as IR_WARNING.
		if (!callImpExpBroker())
		{
			setImportResult(IR_WARNING);
			return false;
		}
		return true;
	}

	protected String formErrorMessage(Exception e)
	{
		String message;

		// A wrapped FileNotFoundException supplies the message; otherwise the exception's own
		// message is used.
		if (e.getCause() != null && e.getCause() instanceof FileNotFoundException)
			message = e.getCause().getMessage();
		else
			message = e.getMessage();
		
		return message;
	}

	protected String getLogFileName()
	{
		return (String) application.getProperty("import-log-filename");
	}
	
	protected void showStandardErrorMessage() throws IOException
	{
		String logFileName = getLogFileName();
		// The log prompt is added only when a log file name is set; without one, the box only
		// reports the partial import.
		showStandardErrorMessage("Данные импортированы не полностью.<br>"
				+ (logFileName == null ? ""
						: "Подробная информация в файле лога<br>" + logFileName + "<br>Открыть файл?"),
				logFileName);
	}

	protected void showStandardErrorMessage(String message, String logFileName) throws IOException
	{
		// The log file is opened only for an OK answer and a non-null name. It is tried with Excel
		// through cmd start and, if that exec throws, with notepad.
		if (formDirector.showMessageBox(message, formNode,
				NotifyDialogForm.Type.WARNING)
				== NotifyDialogForm.DialogActions.RESULT_OK && logFileName != null)
		{
			try
			{
				exec("cmd /c start EXCEL.EXE " + logFileName);
			}
			catch (Exception e)
			{
				exec("notepad.exe " + logFileName);
			}
		}
	}
	
	protected void exec(String command) throws IOException
	{
		Runtime.getRuntime().exec(command);
	}
	
	@Override
	protected void onError(Exception e)
	{
		// A partial import, thrown directly or as a cause, shows the log warning. An IOException
		// while opening the log goes to handleError, and any other error takes the default path.
		if (e instanceof AuWarningException || e.getCause() instanceof AuWarningException)
			try
			{
				showStandardErrorMessage();
			}
			catch (IOException e1)
			{
				handleError(e1);
			}
		else
			super.onError(e);
	}

	protected boolean callImpExpBroker() throws Exception
	{
		ImpExpBroker importBroker = new ImpExpBroker(application, temporaryUseNew);

		LoggerContainer.debug("Import BO, bo.getClassName()=" + bo.getClassName());
		Message m = new Message();
		m.setCommand(new Command("importBO", bo.getClassName()));
		m.setData(bo);

		Message reply = importBroker.execute(m);
		Object result = reply.getData();
		// An Exception in the reply data is rethrown so the inner action fails; otherwise the
		// returned object is added to the object storage.
		if (result instanceof Exception)
		{
			throw (Exception) result;
		}
		application.getObjectStorage().add((BusinessObject) result);
		return importBroker.isAllProductsImported();
	}

	public int getImportResult()
	{
		return importResult;
	}

	protected void afterDoing() throws Exception
	{
		((WidgetDirector)director).afterLoading();
	}
}
