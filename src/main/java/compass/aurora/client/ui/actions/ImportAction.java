/*
 * Imports data for the business object shown on the active form from a file the user picks, and
 * records the outcome in importResult as one of the IR_ codes. doSomething takes that object into
 * the bo field, publishes its class name and id as application properties, requires local saving
 * and then loops in importUntilSuccess. Each pass picks a file, stores its path in the
 * "import-filename" property and validates the name in checkFileName against bo's client code,
 * type and, for stock reports, address. A valid name is sent to ImpExpBroker as an "importBO"
 * message, and the returned object is added to object storage.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Address;
import compass.aurora.business.impexp.ImpExp;
import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.DataBroker;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.impexp.ImpExpBroker;
import compass.aurora.client.service.impexp.ImpExpConfirmForm;
import compass.aurora.client.service.localstore.LocalObjectBroker;
import compass.aurora.client.service.localstore.LocalStoreBroker;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;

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
   * Matches the whole path: an optional prefix ending in a backslash, group 1 as the client code
   * (digits, hyphen, two or three word characters), an optional digits-and-hyphen segment, group 2
   * as the type name, then a hyphen, four digits, underscore, two digits, underscore, two digits,
   * and anything ending in a dot and an extension. For "12-AB-StockReport-1234_56_78.txt", group 1
   * is "12-AB" and group 2 is "StockReport".
   */
  private static final Pattern IMPORT_FILENAME_PATTERN =
      Pattern.compile("(?:.*\\\\)?(\\d+-\\w{2,3})-(?:\\d+-)?(\\w+)(?:-\\d{4}_\\d{2}_\\d{2}).*\\..*",
          Pattern.CASE_INSENSITIVE);
  /**
   * The middle digits segment is mandatory here and becomes group 2, so the type moves to group 3.
   * For "12-AB-77-StockReport-1234_56_78.txt", group 2 is "77". IMPORT_FILENAME_PATTERN also
   * matches this name, because its optional segment consumes "77-", leaving the type in its group
   * 2.
   */
  protected static final Pattern IMPORT_FILENAME_PATTERN_INQUIRY =
      Pattern.compile("(?:.*\\\\)?(\\d+-\\w{2,3})-(\\d+)-(\\w+)(?:-\\d{4}_\\d{2}_\\d{2}).*\\..*",
          Pattern.CASE_INSENSITIVE);

  /**
   * Group 2 holds the address code that checkFileName compares against the stock address; group 1
   * is the client code, shaped as in IMPORT_FILENAME_PATTERN; the file name has the inquiry shape.
   */
  private static final Pattern IMPORT_FILENAME_PATTERN_STOCK_ADDRESS = IMPORT_FILENAME_PATTERN_INQUIRY;

  /**
   * Possible values of importResult. IR_SUCCESS means every product was imported, IR_WARNING means
   * the broker reported a partial import, and IR_FAILURE means an AuErrorException occurred.
   * IR_CANCEL is both the initial value and the value each run resets to, so it remains when the
   * file chooser is cancelled.
   */
  public static final int IR_SUCCESS = 1;
  public static final int IR_FAILURE = -1;
  public static final int IR_CANCEL = 0;
  public static final int IR_WARNING = 2;

  private int importResult = IR_CANCEL;

  /**
   * Accepts every directory, and accepts a file when the first occurrence of ".txt" in its name
   * sits at the last four characters. The comparison is case-sensitive, so a name ending in ".TXT"
   * is rejected.
   */
  private class TextFileFilter extends FileFilter {
    @Override
    public boolean accept(final File f) {
      if (f.isDirectory()) return true;

      int rightExtPos = (f.getName()).length() - 4;
      int extPos = f.getName().indexOf(".txt");
      return rightExtPos == extPos;

    }

    @Override
    public String getDescription() {
      return "*.txt";
    }

  }

  protected ImpExp ieBO = null;
  protected ArrayList importItems = null;
  protected ArrayList boItems = null;
  protected HashMap items = null;
  /**
   * Set by doSomething from the active form and read by checkFileName, getStockAddress and
   * callImpExpBroker, so those methods depend on doSomething having run first.
   */
  protected BusinessObject bo = null;

  public ImportAction() {
    // The button label comes from the glossary key, and the notification text is set once for
    // every run.
    super(Glossary.get("glossary.button.import"));
    setNotification("Successfully imported");
  }

  @Override
  public ProgressStepList createProgressStepList() {
    // Lists exactly one step, which doSomething consumes before the file dialog opens.
    ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);
    psList.add(new ProgressStep(getProgressStepName()));
    return psList;
  }

  protected String getProgressStepName() {
    return "Импорт данных";
  }

  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    LoggerContainer.debug("ImportAction.doSomething()");

    // The class name and id are published before the local-saving check, so they are set even when
    // that check throws.
    bo = getBO();
    getApplication().putProperty("impexp.boClassName", bo.getClassName());
    getApplication().putProperty("impexp.boId", bo.getOid().toString());
    LoggerContainer.debug("isLocalSavingAllowed ? ");
    final DataBroker storage = (DataBroker) getApplication().getObjectStorage();
    // Fails the whole action before any file dialog appears.
    if (!storage.isLocalSavingAllowed()) throw new AuErrorException("Локальное сохранение не настроено");
    getApplication().getProgressWatcher().getNextProgressStep(); // этот шаг пропускаем

    importUntilSuccess();
  }

  private void importUntilSuccess() throws Exception {
    setImportResult(IR_CANCEL);

    // A cancelled chooser returns with IR_CANCEL still set, and a rejected file name reopens the
    // chooser. A false result from doImport, which follows an AuErrorException, also repeats the
    // loop; any other outcome of doImport ends the action.
    while (true) {
      LoggerContainer.debug("confirmImport()");
      // диалог подтверждения не показывается, всегда импорт
      final int option = 1;

      if (option == 2) {
        LoggerContainer.debug("Import canceled");
         return;
      }
      if (option == 1) { // import
        if (!setImportFileName(bo))
         return;
        // Each pass starts with a fresh log, so the error dialog shows only the problems found
        // with the file chosen in that pass.
        StringBuilder errLog = new StringBuilder();
        LoggerContainer.debug("Import Action. Before CheckFileName!");
        if (!checkFileName(errLog)) {
          showMessageDialog("<html>Невозможно импортировать файл.<br>" + errLog,
              "Импорт данных", JOptionPane.ERROR_MESSAGE);
          continue;
        }
      }
      // Empty hook that subclasses override to prepare state after validation and before the
      // broker call.
      beforeImport();
      if (doImport())
        return;
    }
  }

  protected void beforeImport() {

  }

  private void setImportResult(int importResult) {
    this.importResult = importResult;
  }

  protected boolean checkFileName(StringBuilder errLog) {
    // Reads the full path stored by setImportFileName. Because the prefix before the client code
    // may end only in a backslash, a path whose last separator is another character does not
    // match.
    String fileName = (String) getApplication().getProperty("import-filename");

    LoggerContainer.debug("IMPORT_FILENAME_PATTERN=" + IMPORT_FILENAME_PATTERN.toString());
    Matcher m = IMPORT_FILENAME_PATTERN.matcher(fileName);

    boolean result;
    // Every check runs and appends its own line, so one file name can produce several errors at
    // once.
    if (m.matches()) {
      result = true;

      // проверка совпадения указанного кода клиента с кодом клиента текущего БО
      try {
        // Compared case-insensitively against the code that LocalObjectBroker derives for bo. Any
        // exception from that lookup fails the check without adding a line to the log.
        if (!m.group(1).equalsIgnoreCase(LocalObjectBroker.getSapCode(application, bo))) {
          errLog.append("<li>Неверный код клиента (<b>").append(m.group(1)).append("</b>)");
          result = false;
        }
      } catch (Exception e) {
        e.printStackTrace();
        result = false;
      }

      // проверка совпадения заданного типа БО с типом импортируемого БО
      if (!bo.getClass().getSimpleName().equalsIgnoreCase(m.group(2))) {
        errLog.append("<li>Неверный тип объекта (<b>").append(m.group(2)).append("</b>),<br>")
            .append(" имя файла должно содержать <b>")
            .append(bo.getClass().getSimpleName()).append("</b>");
        result = false;
      }
      // Only these two report types get an address check. A name without the middle digits segment
      // does not match the inquiry shape, and in that case the address check is skipped without
      // failing.
      if (bo instanceof StockReport
          || bo instanceof SocratReport) {
        Matcher mStock = IMPORT_FILENAME_PATTERN_STOCK_ADDRESS.matcher(fileName);
        if (mStock.matches()) {
          Address address = getStockAddress();
          // With no address on bo, nothing is compared and the result is left unchanged.
          if (address != null) {
            try {
              if (!mStock.group(2).equalsIgnoreCase(address.getSapCode())) {
                errLog.append("<li>Неверный адресс объекта (<b>")
                    .append(mStock.group(2)).append("</b>),<br>")
                    .append(" имя файла должно содержать <b>")
                    .append(address.getSapCode()).append("</b>");
                result = false;
              }
            } catch (NullPointerException ex) {
              errLog.append("<li>Неверный адресс объекта (<b>").append(m.group(2)).append("NullPointerException)");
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
   * Returns true for both full and partial success, and false only after an AuErrorException has
   * been shown to the user. Any other exception propagates out of the action.
   */
  private boolean doImport() throws Exception {
    try {
      LoggerContainer.debug("callImpExpBroker()");
      if (!callImpExpBroker()) {
        showStandardErrorMessage();
        setImportResult(IR_WARNING);
      } else {
        showMessageDialog("<html>Данные импортированы.</html>", "Импорт данных");
        setImportResult(IR_SUCCESS);
      }
    } catch (AuErrorException e) {
      setImportResult(IR_FAILURE);
      final String message = formErrorMessage(e);
      showMessageDialog(message, "Ошибка импорта", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  protected String formErrorMessage(Exception e) {
    String message;
    // A FileNotFoundException wrapped as the cause supplies its own message, which typically names
    // the missing file, instead of the outer exception's message.
    if (e.getCause() != null && e.getCause() instanceof FileNotFoundException) {
      message = e.getCause().getMessage();
    } else
      message = e.getMessage();
    return message;
  }

  protected boolean setImportFileName(BusinessObject bo) {
    // The chooser starts in the local store folder. A cancelled dialog, or no file selected, is
    // reported as false.
    JFileChooser fc = new JFileChooser(new File(LocalStoreBroker.FOLDER));
    Component parent = getActiveForm();
    int rc = fc.showOpenDialog(parent);
    File selFile = fc.getSelectedFile();
    if (rc != JFileChooser.APPROVE_OPTION || selFile == null)
      return false;
    String fileName = selFile.getPath();
    // Both properties receive the same full path; checkFileName reads only "import-filename".
    getApplication().putProperty("import-filename", fileName);
    getApplication().putProperty("import-filename-for-quota", fileName);
    return true;
  }

  protected Address getStockAddress() {
    Address address = null;
    try {
      // The attribute is looked up under the name "Address". Any failure is logged and yields
      // null, which makes checkFileName skip the address comparison.
      address = (Address) bo.getAttribute(Address.class.getSimpleName());
    } catch (Exception e) {
      LoggerContainer.info(bo.getClassName() + " have no Address.");
    }

    return address;
  }

  protected void showStandardErrorMessage() throws IOException {
    String logFileName = (String) getApplication().getProperty("import-log-filename");
    // Without a log file name, the message only states that the import was partial. The log file
    // is opened only when the user answers yes and a name exists.
    String message = "<html>Данные импортированы не полностью.<br>"
        + (logFileName == null ? "" : "Подробная информация в файле лога<br>" + logFileName
        + "<br>Открыть файл?</html>");
    if (showConfirmDialog(message, "Импорт данных") == JOptionPane.YES_OPTION && logFileName != null) {
      try {
        // Runtime.exec does not wait for the process, so the notepad fallback runs only when the
        // cmd process itself cannot start, not when Excel is missing. A failure in the fallback
        // escapes as an IOException.
        exec("cmd /c start EXCEL.EXE " + logFileName);
      } catch (Exception e) {
        exec("notepad.exe " + logFileName);
      }
    }
  }

  private void exec(final String command) throws IOException {
    Runtime.getRuntime().exec(command);
  }

  protected BusinessObject getBO() throws Exception {
    // Returns the business object behind the main view of the active pane's active form.
    AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
    LoggerContainer.debug("form className=" + form.getClass().getName());
    BusinessObject businessObject = form.getMainView().getBusinessObject();
    LoggerContainer.debug("businessObject = " + businessObject.getClass().getName());
    return businessObject;
  }

  protected ImpExp getIEBO() {
    return ieBO;
  }

  private void setIEBO(ImpExp ieBO) {
    this.ieBO = ieBO;
  }

  protected int showImportDialog() throws Exception {
    LoggerContainer.debug("ImportAction.confirmImport()");
    // Builds the confirmation form and shows it as a yes/no/cancel option dialog, with the form's
    // second option as the default. The chosen option index is returned.
    final ImpExpConfirmForm dialogForm = new ImpExpConfirmForm(1);
    dialogForm.prepare();
    dialogForm.resume();
    LoggerContainer.debug("showOptionDialog()");
    return showOptionDialog(dialogForm, dialogForm.getTitle(), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, dialogForm.getOptions(), dialogForm
        .getOptions()[1]);
  }

  protected boolean callImpExpBroker() throws Exception {
    ImpExpBroker importBroker = new ImpExpBroker(getApplication());
    LoggerContainer.debug("Import BO, bo.getClassName()=" + bo.getClassName());
    Message m = new Message();
    // The command carries bo's class name and the message carries bo itself. The reply data is
    // either an exception, which is rethrown, or the imported object.
    m.setCommand(new Command("importBO", bo.getClassName()));
    m.setData(bo);
    Message reply = importBroker.execute(m);
    Object result = reply.getData();

    // An AuErrorException rethrown here becomes IR_FAILURE in doImport; other exception types
    // propagate out of the action.
    if (result instanceof Exception) throw (Exception) result;

    getApplication().getObjectStorage().add((BusinessObject) result);
    // The imported object is stored before this flag is read, so a partial import still adds it to
    // storage.
    return importBroker.isAllProductsImported();
  }

  @Override
  protected void afterDoing(ActionEvent e) throws Exception {
    super.afterDoing(e);

    // Calls resume on whichever form is active when the action finishes.
    getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
  }

  public int getImportResult() {
    return importResult;
  }
}
