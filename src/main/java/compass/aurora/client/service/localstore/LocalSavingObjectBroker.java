package compass.aurora.client.service.localstore;

import compass.aurora.business.Inquiry;
import compass.aurora.business.impexp.IEInquiry;
import compass.aurora.business.impexp.IESocratReport;
import compass.aurora.business.impexp.IEStockReport;
import compass.aurora.business.impexp.ImpExp;
import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.impexp.ImpExpBroker;
import compass.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.MapUtil;
import core.aurora.service.Message;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Брокер для локального сохранения/чтения одного бизнес-объекта в таблицу (файл) определенного формата.<br>
 * Файл сохраняется в папке localstore внутри папки, задаваемой в настройке <code>aurora.client.localstore.path</code>.
 */
public abstract class LocalSavingObjectBroker {

  /** Связка {имя бизнес-объекта => класс локального объекта в варианте Exp/Imp} */
  private static final Map BONAME_NEWBOCLASS_BIJECTION;

  static {
    // The map is a bidirectional map keyed by business object class name; each name and each
    // ImpExp class may appear only once, so two business classes cannot share one ImpExp class.
    Map m = MapUtil.createDualHashBidiMap(new Object[][] {
        {Inquiry.class.getName(), IEInquiry.class},
        {StockReport.class.getName(), IEStockReport.class},
        {SocratReport.class.getName(), IESocratReport.class} });
    BONAME_NEWBOCLASS_BIJECTION = m;
  }

  private Application application;


  /**
   * DTO для строки таблицы
   *
   */
  protected static class Row {
    private final static String VALUES_DELIMITER = ",";
    private final static char QUOTE = '"';

    private final List<String> values = new ArrayList<String>();


    void appendValue(String value) {
      values.add(value);
    }

    /**
     * Backslashes are doubled first, then every quote directly followed by a comma or a line break
     * gets a backslash before it; swapping the replacements would double the backslash just
     * added. Example: a"b,c becomes "a"\,b,c" wrapped in quotes. A null value throws
     * NullPointerException.
     */
    static String wrapStrValue(String value) {
      return QUOTE
          + value.replace("\\", "\\\\").replace("\"" + VALUES_DELIMITER, "\"\\" + VALUES_DELIMITER)
              .replace("\"\n", "\"\\\n")
          + QUOTE;
    }

    List<String> getValues() {
      return values;
    }

    public String toString() {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < values.size(); i++) {
        sb.append(values.get(i));
        if (i < values.size() - 1)
          sb.append(VALUES_DELIMITER);
      }

      return sb.toString();
    }
  }


  /**
   * DTO для одной таблицы в одном файле
   *
   */
  protected static class Table {

    /** Разделитель строк таблицы: перевод строки */
    private final static String ROWS_DELIMITER = "\n";

    private final List<Row> rows = new ArrayList<Row>();


    void appendRow(Row row) {
      rows.add(row);
    }

    List<Row> getRows() {
      return rows;
    }

    public String toString() {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < rows.size(); i++) {
        sb.append(rows.get(i));
        if (i < rows.size() - 1)
          sb.append(ROWS_DELIMITER);
      }

      return sb.toString();
    }
  }


  /**
   * DTO для всего файла, который будет храниться в localstore,
   * состоящего из 1 или многих таблиц из {@link Table}
   *
   */
  protected static class Document {

    private final static String TABLES_DELIMITER = "\n\n\n";

    private final List<Table> tables = new ArrayList<Table>();


    void appendTable(Table table) {
      tables.add(table);
    }

    List<Table> getTables() {
      return tables;
    }

    public String toString() {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < tables.size(); i++) {
        sb.append(tables.get(i));
        if (i < tables.size() - 1)
          sb.append(TABLES_DELIMITER);
      }

      return sb.toString();
    }
  }


  /**
   * Сохраняет бизнес-объект локально: содержимое {@link Document} помещается в тело ImpExp-объекта,
   * который передается в {@link LocalStoreBroker}.
   */
  public OID save(BusinessObject bo) throws Exception {
    // Throws IllegalArgumentException when no ImpExp class is registered for the object's
    // preferred class name.
    ImpExp iebo = instantiateNewBO(bo);
    iebo.setBO(bo);
    iebo.setOid(bo.getOid());
    Document content = writeBOToDocument(bo);
    // The body is trimmed, so leading or trailing blanks of the first or last value are lost on
    // the next read.
    iebo.setBody(formatStr(content.toString()));

    LocalStoreBroker localStoreBroker = new LocalStoreBroker(getApplication());
    Message m = new Message();
    m.setCommand(new Command("save", bo.getClassName()));
    m.setData(iebo);
    Message reply = localStoreBroker.execute(m);
    Object result = reply.getData();
    // LocalStoreBroker reports failures as an exception in the reply data instead of throwing, so
    // it is rethrown here.
    if (result instanceof Exception)
      throw (Exception)result;

    return bo.getOid();
  }

  /**
   * Заполнение {@link Document} данными из бизнес-объекта
   * @throws Exception
   */
  protected abstract Document writeBOToDocument(BusinessObject bo) throws Exception;

  /**
   * Убирает пробельные символы в начале и в конце строки.
   *
   * @param str строка с пробельными символами
   * @return строка без пробельных символов в начале и в конце или пустая строка
   */
  private String formatStr(String str) {
    if (str == null || str.trim().isEmpty()) {
      return "";
    }

    return str.trim();
  }

  /**
   * Создает {@link ImpExp}, в который сохраним данные из переданного BO, вызывая {@link #getImpExpBOClassName(Object)}.
   *
   * @throws AuErrorException  в случае ошибки инстанцирования
   */
  protected ImpExp instantiateNewBO(BusinessObject o) throws AuErrorException {

    String boClassName = getImpExpBOClassName(o);
    try {
      return (ImpExp)((Class)BONAME_NEWBOCLASS_BIJECTION.get(boClassName)).newInstance();
    } catch (Exception e) {
      LoggerContainer.debug(e);
      throw new AuErrorException("ImpExp can not be instantiated: " + e.getMessage());
    }
  }

  /**
   * Определяет имя класса BO, для которого зарегистрирован ImpExp-класс.
   *
   * @param o     передаваемый объект
   * @return      полное имя класса BO, для которого существует ImpExp
   */
  protected String getImpExpBOClassName(Object o) {
    String preferredImpExpBOClassName = ImpExpBroker.getBOPreferredClassName(o.getClass().getName(), (BusinessObject)o);

    if (!BONAME_NEWBOCLASS_BIJECTION.containsKey(preferredImpExpBOClassName))
      throw new IllegalArgumentException("New BO для класса "
          + preferredImpExpBOClassName + " не найден");

    return preferredImpExpBOClassName;
  }

  /**
   * Читает локально сохраненные данные и разбирает их в бизнес-объект.
   *
   * @return бизнес-объект или null, если данных нет
   */
  public Object get() throws Exception {
    // An empty or missing stored content gives null instead of a parsed empty document.
    String content = new LocalObjectBroker(getApplication()).get(getBOClassName());
    if (content == null || content.isEmpty())
      return null;
    else
      return readBOFromDocument(parse(content));
  }

  /**
   *
   * @return  полное имя обрабатываемого брокером BO, например, "compass.aurora.business.stock.StockReport"
   */
  protected abstract String getBOClassName();

  /**
   * Заполнение из таблицы (прочитанной из файла) данных в бизнес-объекта
   * @throws Exception
   */
  protected abstract BusinessObject readBOFromDocument(Document doc) throws Exception;


  /**
   * Метод преобразует все содержимое локального файла в DTO {@link Document}
   *
   * @param str   содержимое локально хранимого файла
   * @return      заполненный DTO {@link Document} объект
   */
  private Document parse(String str) {
    Row row = new Row();
    Table table = new Table();
    Document document = new Document();
    int len = str.length();
    boolean quoteOpened = false;
    StringBuilder buffer = new StringBuilder();
    for (int i = 0; i < len; i++) {
      char ch = str.charAt(i);
      // A quote is treated as opening or closing only by its position next to a delimiter or the
      // string edges; any other quote inside an open value is kept as text.
      if (ch == Row.QUOTE) {
        boolean newQuoteOpened = checkIsQuoteOpened(i, quoteOpened, str);

        // копируем кавычку, если она стоит внутри уже открытого значения-строки
        if (quoteOpened && newQuoteOpened) {
          buffer.append(ch);
        }

        quoteOpened = newQuoteOpened;
      } else {  // ch != "
        // внутри значения-строки символ '\' перед ',' или '\' пропускается
        if (quoteOpened) {
          // Inside a quoted value a backslash before a comma, line break or backslash is dropped
          // and the following character is kept as is, undoing the escaping done by wrapStrValue.
          if (isEscapeStartsAt(str, i)) {
            i++;
            buffer.append(str.charAt(i));
          } else {
            buffer.append(ch);
          }
        } else {
          // The delimiter checks must stay in this order: the three-newline table delimiter has to
          // be tested before the single-newline row delimiter, or a table break would be read as
          // three row breaks.
          if (checkNextCharsForStrEquality(str, i, Row.VALUES_DELIMITER)) {

            // пропускаем все символы для распознанной последовательности символов
            i += (Row.VALUES_DELIMITER.length() - 1);

            // завершаем значение
            row.appendValue(buffer.toString());
            buffer = new StringBuilder();

          } else if (checkNextCharsForStrEquality(str, i, Document.TABLES_DELIMITER)) {

            // пропускаем все символы для распознанной последовательности символов
            i += (Document.TABLES_DELIMITER.length() - 1);

            // завершаем table и начинаем новый
            row.appendValue(buffer.toString());
            buffer = new StringBuilder();
            table.appendRow(row);
            row = new Row();
            document.appendTable(table);
            table = new Table();
          } else if (checkNextCharsForStrEquality(str, i, Table.ROWS_DELIMITER)) {

            // пропускаем все символы для распознанной последовательности символов
            i += (Table.ROWS_DELIMITER.length() - 1);

            // завершаем row
            row.appendValue(buffer.toString());
            buffer = new StringBuilder();
            table.appendRow(row);
            row = new Row();
          } else {

            // все другие случаи - это обычные копируемые символы
            buffer.append(ch);
          }
        }  // else quoteOpened
      }  // else ch == "
    }  // for

    // The last value, row and table are always appended, so an input with no delimiters yields one
    // table with one row holding one value.
    row.appendValue(buffer.toString());
    table.appendRow(row);
    document.appendTable(table);

    return document;
  }

  /**
   * @param i                  позиция двойной кавычки
   * @param quoteOpenedBefore  был ли открыт режим значения-строки до текущей кавычки
   * @param str                парсимая строка
   * @return                   открыт ли режим значения-строки после текущей кавычки
   */
  private boolean checkIsQuoteOpened(int i, boolean quoteOpenedBefore, String str) {
    int len = str.length();
    if (i == 0) {

      // первый же символ кавычка - ее нужно открыть
      return true;
    } else if (i == len - 1 && quoteOpenedBefore) {

      // последняя кавычка при открытом значении-строке - закрывающая
      return false;
    } else {
      // Substrings are rebuilt for every quote, so parsing cost grows with the square of the
      // content length when there are many quotes.
      if (isStartOfStringValue(quoteOpenedBefore, str.substring(0, i))) {
        return true;  // первая кавычка значения-строки
      } else if (isEndOfStringValue(quoteOpenedBefore, str.substring(i + 1))) {
        return false;   // закрывающие кавычки для значения-строки
      }
    }

    // A quote that neither follows a delimiter nor precedes one leaves string mode open, which
    // makes it a literal quote when a value is already open.
    return true;
  }

  /**
   * Является ли двойная кавычка, которая на i-ой позиции, открывающей двойной кавычкой "строки"
   *
   * @param quoteOpened
   * @param prevSubstr
   * @return
   */
  private boolean isStartOfStringValue(boolean quoteOpened, String prevSubstr) {
    return !quoteOpened && (prevSubstr.endsWith(Row.VALUES_DELIMITER)
      || prevSubstr.endsWith(Table.ROWS_DELIMITER)
      || prevSubstr.endsWith(Document.TABLES_DELIMITER));
  }

  /**
   * Является ли двойная кавычка, которая на i-ой позиции, закрывающей двойной кавычкой "строки"
   *
   * @param quoteOpened
   * @param postSubstr
   * @return
   */
  private boolean isEndOfStringValue(boolean quoteOpened, String postSubstr) {
    return quoteOpened && (
        postSubstr.startsWith(Row.VALUES_DELIMITER)
    || postSubstr.startsWith(Table.ROWS_DELIMITER)
    || postSubstr.startsWith(Document.TABLES_DELIMITER));
  }

  /**
   * Является ли следующая пара символов <code>i</code> и <code>i+1</code> началом escape-последовательности
   * @param str
   * @param i
   * @return
   */
  private boolean isEscapeStartsAt(String str, int i) {
    char ch = str.charAt(i);
    if (ch != '\\')
      return false;

    // '\' - последний символ?
    if (i == str.length() - 1)
      return false;

    // проверяем следующий
    return str.charAt(i + 1) == ',' || str.charAt(i + 1) == '\\' || str.charAt(i + 1) == '\n';
  }

  /**
   * Проверяем, совпадают ли <code>str.length</code> символов, начиная с <code>i</code>-го,
   * с подстрокой <code>str</code> (без учета регистра)
   *
   * @param originalStr оригинальная строка
   * @param i           позиция начала проверяемой подстроки
   * @param str         проверяемая подстрока
   * @return
   */
  private boolean checkNextCharsForStrEquality(String originalStr, int i, String str) {
    // The comparison ignores case; for the comma and newline delimiters used here this makes no
    // difference.
    int substrLen = str.length();
    // До конца строки может не быть даже искомой подстроки, а значит сразу - false
    if (originalStr.length() < i + substrLen)
      return false;

    // А если возможно, то проверяем равенство
    return originalStr.substring(i, i + substrLen).equalsIgnoreCase(str);
  }

  public void setApplication(Application application) {
    this.application = application;
  }

  protected Application getApplication() {
    return application;
  }

  public int delete(BusinessObject bo) throws Exception {
    return new LocalObjectBroker(getApplication()).delete(bo);
  }

}
