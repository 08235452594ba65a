/*
 * Imports a file into the business object shown in the active form's main view. doSomething
 * records that object's class name and id as application properties, requires local saving to be
 * enabled, advances the progress watcher and then runs the import loop. In each pass the user
 * picks a file, whose path goes into the "import-filename" property. The name is checked against
 * the object's client code, its simple class name and, for stock reports, its address code. Only
 * then is the object sent to ImpExpBroker with an "importBO" command. The outcome is kept in
 * importResult as one of the IR_ codes.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Address;
import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.impexp.ImpExpBroker;
import ceab.aurora.client.service.impexp.ImpExpConfirmForm;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.service.localstore.LocalStoreBroker;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class ImportAction extends SimpleAction implements ThreadableAction {

	/**
	 * A name shaped like 100-ab-Foo-YYYY_MM_DD.txt, optionally after a backslash path and with an
	 * optional "digits-" before Foo, gives group 1 "100-ab" (client code) and group 2 "Foo"
	 * (object type). The digits-underscore date part is required.
	 */
	private static final Pattern IMPORT_FILENAME_PATTERN = Pattern.compile(
			"(?:.*\\\\)?(\\d+-\\w{2,3})-(?:\\d+-)?(\\w+)(?:-\\d{4}_\\d{2}_\\d{2}).*\\..*", Pattern.CASE_INSENSITIVE);
	/**
	 * The inquiry shape requires the numeric segment: 100-ab-42-Foo-YYYY_MM_DD.txt gives group 1
	 * "100-ab", group 2 "42" and group 3 "Foo".
	 */
	protected static final Pattern IMPORT_FILENAME_PATTERN_INQUIRY = Pattern.compile(
			"(?:.*\\\\)?(\\d+-\\w{2,3})-(\\d+)-(\\w+)(?:-\\d{4}_\\d{2}_\\d{2}).*\\..*", Pattern.CASE_INSENSITIVE);
	/**
	 * Used only for stock reports; group 2 is compared with the address code. Group 1 is the
	 * client code, shaped as in IMPORT_FILENAME_PATTERN; the file name has the inquiry shape.
	 */
	private static final Pattern IMPORT_FILENAME_PATTERN_STOCK_ADDRESS = IMPORT_FILENAME_PATTERN_INQUIRY;

	/**
	 * Accepts directories and names whose only ".txt" is at the very end; for "report.txt" both
	 * positions are 6.
	 */
	private class TextFileFilter extends FileFilter {
		@Override
		public boolean accept(File f) {
			if (f.isDirectory())
				return true;

			int rightExtPos = f.getName().length() - ".txt".length();
			int extPos = f.getName().indexOf(".txt");

			return rightExtPos == extPos;
		}

		@Override
		public String getDescription() {
			return "*.txt";
		}

	}

	/**
	 * Import outcome codes, stored in importResult and exposed through getImportResult.
	 */
	public static final int IR_SUCCESS = 1;
	public static final int IR_FAILURE = -1;
	public static final int IR_CANCEL = 0;
	public static final int IR_WARNING = 2;

	/**
	 * Starts as IR_CANCEL and is reset to it at the start of every import loop, so a cancelled
	 * chooser reports IR_CANCEL.
	 */
	private int importResult = IR_CANCEL;

	protected ImpExp ieBO = null;

	protected ArrayList importItems = null;

	protected ArrayList boItems = null;

	protected HashMap items = null;

	protected BusinessObject bo = null;

	public ImportAction() {
		super(Glossary.get("glossary.button.import"));
		setNotification("Successfully imported");
	}

	@Override
	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList(
				ProgressStepList.TO_SERVER);
		psList.add(new ProgressStep(getProgressStepName()));
		return psList;
	}

	protected String getProgressStepName() {
		return "Импорт данных";
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		LoggerContainer.debug("ImportAction.doSomething()");
		// The bo field must be set here first, because checkFileName, getStockAddress and
		// callImpExpBroker all read it.
		bo = getBO();
		getApplication().putProperty("impexp.boClassName", bo.getClassName());
		getApplication().putProperty("impexp.boId", bo.getOid().toString());
		LoggerContainer.debug("isLocalSavingAllowed ? ");
		if (!((DataBroker) getApplication().getObjectStorage())
				.isLocalSavingAllowed())
			throw new AuErrorException("Локальное сохранение не настроено");

		getApplication().getProgressWatcher().getNextProgressStep();
		importUntilSuccess();

	}

	/**
	 * Each pass asks for a file and returns when the chooser is cancelled or doImport returns
	 * true. A rejected file name shows the collected errors and asks again. An AuErrorException
	 * during import also leads to another pass.
	 */
	private void importUntilSuccess() throws Exception {
		setImportResult(IR_CANCEL);
		while (true) {
			LoggerContainer.debug("confirmImport()");
			int option = IR_SUCCESS;
			if (option == IR_WARNING) {
				LoggerContainer.debug("Import canceled");
				return;
			}
			if (option == IR_SUCCESS) {
				if (!setImportFileName(bo))
					return;
				StringBuilder errLog = new StringBuilder();
				LoggerContainer.debug("Import Action. Before CheckFileName!");
				if (checkFileName(errLog)) {
					// The subclass hook runs only once the file name has been accepted, just
					// before the broker call.
					beforeImport();
					if (doImport()) {
						return;
					}
				} else {
					showMessageDialog(
							"<html>Невозможно импортировать файл.<br>"
									+ errLog.toString(), "Импорт данных",
							JOptionPane.ERROR_MESSAGE);
				}
			}

		}
	}

	protected void beforeImport() {

	}

	private void setImportResult(int importResult) {
		this.importResult = importResult;
	}

	/**
	 * Every check runs and appends its own <li> item to errLog, so the user sees all problems at
	 * once. Any single failure makes the result false.
	 */
	protected boolean checkFileName(StringBuilder errLog) {
		String fileName = (String) getApplication().getProperty(
				"import-filename");
		boolean result;
		LoggerContainer.debug("IMPORT_FILENAME_PATTERN=" + IMPORT_FILENAME_PATTERN.toString());
		Matcher matcher = IMPORT_FILENAME_PATTERN.matcher(fileName);

		if (matcher.matches()) {
			result = true;
			try {
				// A failure while looking up the client code is treated as an invalid name rather
				// than propagated.
				if (!matcher.group(1).equalsIgnoreCase(
						LocalObjectBroker.getSapCode(application, bo))) {
					errLog.append("<li>Неверный код клиента (<b>").append(
							matcher.group(1)).append("</b>)");
					result = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			    result = false;
			}
			
			// The type segment must equal the business object's simple class name, ignoring case;
			// a StockReport needs "stockreport" or "StockReport".
			if (!bo.getClass().getSimpleName().equalsIgnoreCase(matcher.group(2))) {
				errLog.append("<li>Неверный тип объекта (<b>")
						.append(matcher.group(2))
						.append("</b>),<br>")
						.append(" имя файла должно содержать <b>")
						.append(bo.getClass().getSimpleName())
						.append("</b>");
				result = false;
			}
			
			// For stock reports the name is also matched against the inquiry shape, and its
			// numeric segment must equal the address code. If the name lacks that segment or the
			// object has no address, this check is skipped and the result is unchanged.
			if(bo instanceof StockReport || bo instanceof SocratReport){
				Matcher mStock = IMPORT_FILENAME_PATTERN_STOCK_ADDRESS.matcher(fileName);
				if(mStock.matches()){  
					Address address = getStockAddress();
					if(address != null){
						try {
							if(!mStock.group(2).equalsIgnoreCase(address.getSapCode())){
								errLog.append("<li>Неверный адресс объекта (<b>")
								.append(mStock.group(2))
								.append("</b>),<br>")
								.append(" имя файла должно содержать <b>")
								.append(address.getSapCode())
								.append("</b>");
						result = false;
							}
						} catch (NullPointerException ex) {
							errLog.append("<li>Неверный адресс объекта (<b>")
							.append(mStock.group(2))
							.append("NullPointerException)");
					        result = false;
						}
					}
				}
			}
		} else {
			errLog.append("<li>Неверный формат имени файла.\n");
			result = false;
		}
		return result;
	}

	/**
	 * Returns true once the broker call finishes, whether the import was full (IR_SUCCESS) or
	 * partial (IR_WARNING). An AuErrorException sets IR_FAILURE, shows its message and returns
	 * false so the loop retries. Other exceptions propagate out of doSomething.
	 */
	private boolean doImport() throws Exception {
		try {
			LoggerContainer.debug("callImpExpBroker()");
			if (!callImpExpBroker()) {
				showStandardErrorMessage();
				setImportResult(IR_WARNING);
			} else {
				showMessageDialog("<html>Данные импортированы.</html>",
						"Импорт данных");
				setImportResult(IR_SUCCESS);
			}
			return true;
		} catch (AuErrorException e) {
			setImportResult(IR_FAILURE);
			String message = formErrorMessage(e);
			showMessageDialog(message, "Ошибка импорта",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * When the cause is a FileNotFoundException, its message is shown instead of the wrapper's.
	 */
	protected String formErrorMessage(Exception e) {
		String message;
		if (e.getCause() != null
				&& e.getCause() instanceof FileNotFoundException) {
			message = e.getCause().getMessage();
		} else {
			message = e.getMessage();
		}
		return message;
	}

	protected boolean setImportFileName(final BusinessObject bo) {
		// Cancelling the chooser, or leaving no file selected, returns false and the import
		// stops.
		JFileChooser fc = new JFileChooser(new File(LocalStoreBroker.FOLDER));
		// The chooser opens in the local store folder, parented to the active form.
		Component parent = getActiveForm();
		int rc = fc.showOpenDialog(parent);
		File selFile = fc.getSelectedFile();
		if (rc != JFileChooser.APPROVE_OPTION || selFile == null)
			return false; // отмена

		String fileName = selFile.getPath();
		// The same path is stored under two properties, one of them named for quota use.
		getApplication().putProperty("import-filename",
				fileName);
		getApplication().putProperty(
				"import-filename-for-quota", fileName);
		return true;
	}

	/**
	 * Returns null when reading the "Address" attribute throws, which turns off the address check
	 * in checkFileName.
	 */
	protected Address getStockAddress() {
		Address address = null;
		try {
			address = (Address) bo.getAttribute("Address");
		} catch (Exception e) {
			LoggerContainer.info(bo.getClassName() + " have no Address.");
		}
		return address;
	}

	/**
	 * Warns that the import was partial. When "import-log-filename" is set, the message also
	 * offers to open that log file.
	 */
	protected void showStandardErrorMessage() throws IOException {
		String logFileName = (String) getApplication().getProperty(
				"import-log-filename");
		String message = "<html>Данные импортированы не полностью."
				+ "<br>"
				+ (logFileName == null ? ""
						: "Подробная информация в файле лога" + "<br>"
								+ logFileName + "<br>Открыть файл?</html>");

		if (showConfirmDialog(message, "Импорт данных") == JOptionPane.YES_OPTION) {
			try {
				// The log is opened through "cmd /c start" with Excel; if launching that command
				// throws, Notepad is tried instead.
				exec("cmd /c start EXCEL.EXE " + logFileName);
			} catch (Exception e) {
				exec("notepad.exe " + logFileName);
			}
		}

	}

	private void exec(String command) throws IOException {
		Runtime r = Runtime.getRuntime();
		r.exec(command);
	}

	protected BusinessObject getBO() throws Exception {
		AuForm form = getApplication().getPaneContainer().getActivePane()
				.getActiveForm();
		LoggerContainer.debug("form className=" + form.getClass().getName());
		BusinessObject businessObject = form.getMainView().getBusinessObject();
		LoggerContainer.debug("businessObject = "
				+ businessObject.getClass().getName());
		return businessObject;
	}

	protected ImpExp getIEBO() {
		return ieBO;
	}

	private void setIEBO(ImpExp ieBO) {
		this.ieBO = ieBO;
	}

	/**
	 * Builds the confirmation form and shows it as a yes/no/cancel option dialog, with the form's
	 * second option preselected.
	 */
	protected int showImportDialog() throws Exception {
		LoggerContainer.debug("ImportAction.confirmImport()");
		ImpExpConfirmForm dialogForm = new ImpExpConfirmForm(1);
		dialogForm.prepare();
		dialogForm.resume();

		LoggerContainer.debug("showOptionDialog()");
		return showOptionDialog(dialogForm, dialogForm.getTitle(),
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				dialogForm.getOptions(), dialogForm.getOptions()[1]);
	}

	/**
	 * Sends bo as the data of an "importBO" command tagged with its class name. If the reply data
	 * is an Exception, it is rethrown, so an AuErrorException reaches doImport's catch. Otherwise
	 * the returned object is added to storage, and the result says whether every product was
	 * imported.
	 */
	protected boolean callImpExpBroker() throws Exception {
		ImpExpBroker importBroker = new ImpExpBroker(getApplication());
		LoggerContainer.debug("Import BO, bo.getClassName()=" + bo.getClassName());
		Message request = new Message();
		request.setCommand(new Command("importBO", bo.getClassName()));
		request.setData(bo);

		Message reply = importBroker.execute(request);

		Object result = reply.getData();
		if (result instanceof Exception) {
			throw (Exception) result;
		} else {
			getApplication().getObjectStorage().add((BusinessObject) result);
			return importBroker.isAllProductsImported();
		}
	}

	@Override
	protected void afterDoing(ActionEvent e) throws Exception {
		super.afterDoing(e);
		getApplication().getPaneContainer().getActivePane().getActiveForm()
				.resume();
	}

	public int getImportResult() {
		return importResult;
	}

}
