/*
 * Serializes a business object into delimited text and stores it locally, and reads such text back
 * into an object. save wraps the object in an import/export class chosen by class name. It has the
 * subclass build a Document of Tables, Rows and values, and sends the trimmed text as a "save"
 * command through LocalStoreBroker. get loads text through LocalObjectBroker, parses it into a
 * Document and has the subclass rebuild the object. Values are split by a comma, rows by one line
 * break and tables by three line breaks; quoted values use backslash escapes.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.impexp.IEInquiry;
import ceab.aurora.business.impexp.IESocratReport;
import ceab.aurora.business.impexp.IEStockReport;
import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.impexp.ImpExpBroker;
import ceab.aurora.client.ui.Application;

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

public abstract class LocalSavingObjectBroker {
    /**
     * Keys are business-object class names and values the import/export classes to instantiate;
     * getImpExpBOClassName rejects any other key, so only these three names can be saved.
     */
    private final static Map BONAME_NEWBOCLASS_BIJECTION = MapUtil.createDualHashBidiMap(
            new Object[][] {
                    { Inquiry.class.getName(), IEInquiry.class },
                    { StockReport.class.getName(), IEStockReport.class },
                    { SocratReport.class.getName(), IESocratReport.class }
            }
    );

    private Application application;

    /**
     * Values are stored and joined as given, so a string value that may hold delimiters must
     * already be wrapped with wrapStrValue.
     */
    protected static class Row {
        private static final String VALUES_DELIMITER = ",";
        private static final char QUOTE = '"';

        private final List<String> values = new ArrayList<String>();

        void appendValue(String value) {
            values.add(value);
        }

        /**
         * Doubles backslashes and escapes a quote followed by a comma or a line break, then wraps
         * in quotes.
         * Example: a"b,c becomes "a\"b,c" while a",b becomes "a\",b" wait with the comma escaped
         * as a"\,b inside the quotes.
         */
        static String wrapStrValue(String value) {
            // Backslashes are doubled first so that the escape backslashes inserted next are not
            // doubled too. A quote right before a comma or line break is escaped because parse
            // would otherwise take it as the closing quote. Traced: a",b gives "a"\,b", and parse
            // returns a",b.
            return QUOTE + value.replace("\\", "\\\\").replace(QUOTE + VALUES_DELIMITER, QUOTE + "\\" + VALUES_DELIMITER)
                    .replace(QUOTE + "\n", QUOTE + "\\\n") + QUOTE;
        }

        List<String> getValues() {
            return values;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < values.size(); i++) {
                sb.append(values.get(i));
                if (i < values.size() - 1) {
                    sb.append(VALUES_DELIMITER);
                }
            }
            return sb.toString();
        }
    }

    protected static class Table {
        private static final String ROWS_DELIMITER = "\n";

        private final List<Row> rows = new ArrayList<Row>();

        void appendRow(Row row) {
            rows.add(row);
        }

        List<Row> getRows() {
            return rows;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < rows.size(); i++) {
                sb.append(rows.get(i));
                if (i < rows.size() - 1) {
                    sb.append(ROWS_DELIMITER);
                }
            }
            return sb.toString();
        }
    }

    /**
     * toString joins tables with three line breaks, so two tables holding the rows a,b and c give
     * a,b, three line breaks, then c.
     */
    protected static class Document {
        private static final String TABLES_DELIMITER = "\n\n\n";

        private final List<Table> tables = new ArrayList<Table>();

        void appendTable(Table table) {
            tables.add(table);
        }

        List<Table> getTables() {
            return tables;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < tables.size(); i++) {
                sb.append(tables.get(i));
                if (i < tables.size() - 1) {
                    sb.append(TABLES_DELIMITER);
                }
            }
            return sb.toString();
        }
    }

    /**
     * Copies the object and its OID into the wrapper and stores the serialized body; the object's
     * own class name selects the broker on the store side.
     */
    public OID save(BusinessObject bo) throws Exception {
        ImpExp iebo = instantiateNewBO(bo);
        iebo.setBO(bo);
        iebo.setOid(bo.getOid());
        Document content = writeBOToDocument(bo);
        iebo.setBody(formatStr(content.toString()));

        // Вызов метода save в LocalStoreBroker.
        LocalStoreBroker localStoreBroker = new LocalStoreBroker(getApplication());
        Message m = new Message(); //message to send
        m.setCommand(new Command("save", bo.getClassName()));
        m.setData(iebo);
        // The reply data is either the store method's result or the exception that made it fail,
        // which is rethrown; the returned OID is the object's own, not read from the reply.
        Message reply = localStoreBroker.execute(m); //execute command
        Object result = reply.getData(); //get reply
        if (result instanceof Exception) {
            throw (Exception) result;
        }
        return bo.getOid();
    }

    protected abstract Document writeBOToDocument(BusinessObject bo) throws Exception;

    private String formatStr(String s) {
        if (s == null || s.trim().isEmpty()) {
            return "";
        }

        return s.trim();
    }

    /**
     * An unknown class name already fails in getImpExpBOClassName with IllegalArgumentException; a
     * failing no-argument constructor is logged and rethrown as AuErrorException.
     */
    protected ImpExp instantiateNewBO(BusinessObject bo) throws AuErrorException {
        String boClassName = getImpExpBOClassName(bo);
        try {
            return (ImpExp) ((Class) BONAME_NEWBOCLASS_BIJECTION.get(boClassName)).newInstance();
        }
        catch (Exception e) {
            LoggerContainer.debug(e);
            throw new AuErrorException("ImpExp can not be instantiated: " + e.getMessage());
        }
    }

    protected String getImpExpBOClassName(Object bo) {
        String preferredImpExpBOClassName = ImpExpBroker.getBOPreferredClassName(bo.getClass().getName(), (BusinessObject) bo);
        if (!BONAME_NEWBOCLASS_BIJECTION.containsKey(preferredImpExpBOClassName)) {
            throw new IllegalArgumentException("New BO для класса " + preferredImpExpBOClassName + " не найден");
        }
        return preferredImpExpBOClassName;
    }

    public Object get() throws Exception {
        String content = new LocalObjectBroker(getApplication()).get(getBOClassName());
        if (content == null || content.isEmpty()) {
            return null;
        }
        return readBOFromDocument(parse(content));
    }

    protected abstract String getBOClassName();

    protected abstract BusinessObject readBOFromDocument(Document document) throws Exception;

    /**
     * One pass with a buffer for the current value; outside quotes a comma ends a value, a line
     * break a row and three line breaks a table. For example a,b, a line break, then c gives one
     * table with the rows [a, b] and [c].
     */
    private Document parse(String s) {
        Row row = new Row();
        Table table = new Table();
        Document document = new Document();

        int len = s.length();
        boolean quoteOpened = false;
        StringBuilder buffer = new StringBuilder();

        for (int i = 0; i < len; i++) {
            char ch = s.charAt(i);

            // Opening and closing quotes are dropped; only a quote seen while quoted and judged
            // not to close the value is kept as a character.
            if (ch == Row.QUOTE) {
                boolean newQuoteOpened = checkIsQuoteOpened(i, quoteOpened, s);
                if (quoteOpened && newQuoteOpened) {
                    buffer.append(ch);
                }

                quoteOpened = newQuoteOpened;
            } else if (quoteOpened) {
                // Inside quotes an escape pair yields only its second character, so a doubled
                // backslash becomes one and \, gives a comma that does not end the value; outside
                // quotes backslashes stay literal.
                if (isEscapeStartsAt(s, i)) {
                    i++;
                    buffer.append(s.charAt(i));
                } else {
                    buffer.append(ch);
                }
            } else if (checkNextCharsForStrEquality(s, i, Row.VALUES_DELIMITER)) {
                i += Row.VALUES_DELIMITER.length() - 1;
                row.appendValue(buffer.toString());
                buffer = new StringBuilder();
            }  else if (checkNextCharsForStrEquality(s, i, Document.TABLES_DELIMITER)) {
                i += Document.TABLES_DELIMITER.length() - 1;
                row.appendValue(buffer.toString());
                buffer = new StringBuilder();
                table.appendRow(row);
                row = new Row();
                document.appendTable(table);
                table = new Table();
            } else if (checkNextCharsForStrEquality(s, i, Table.ROWS_DELIMITER)) {
                i += Table.ROWS_DELIMITER.length() - 1;
                row.appendValue(buffer.toString());
                buffer = new StringBuilder();
                table.appendRow(row);
                row = new Row();
            } else {
                buffer.append(ch);
            }
        }

        // The text has no trailing delimiter, so the last value, row and table are added here;
        // every parse returns at least one table with one row.
        row.appendValue(buffer.toString());
        table.appendRow(row);
        document.appendTable(table);
        return document;
    }

    /**
     * The first character always opens, a last character closes an open quote, a quote right after
     * a delimiter opens when unquoted, and a quote followed by a delimiter closes when quoted; any
     * other quote yields open.
     */
    private boolean checkIsQuoteOpened(int i, boolean quoteOpenedBefore, String s) {
        int len = s.length();

        if (i == 0) {
            return true;
        }

        if (i == (len - 1) && quoteOpenedBefore) {
            return false;
        }

        if (isStartOfStringValue(quoteOpenedBefore, s.substring(0, i))) {
            return true;
        }

        if (isEndOfStringValue(quoteOpenedBefore, s.substring(i + 1))) {
            return false;
        }

        return true;
    }

    private boolean isStartOfStringValue(boolean quoteOpened, String prevSubstr) {
        return !quoteOpened && (
            prevSubstr.endsWith(Row.VALUES_DELIMITER) ||
            prevSubstr.endsWith(Table.ROWS_DELIMITER) ||
            prevSubstr.endsWith(Document.TABLES_DELIMITER)
        );
    }

    private boolean isEndOfStringValue(boolean quoteOpened, String postSubstr) {
        return quoteOpened && (
            postSubstr.startsWith(Row.VALUES_DELIMITER) ||
            postSubstr.startsWith(Table.ROWS_DELIMITER) ||
            postSubstr.startsWith(Document.TABLES_DELIMITER)
        );
    }

    /**
     * True only for a backslash followed by a comma, a line break or another backslash; a trailing
     * backslash is kept as is.
     */
    private boolean isEscapeStartsAt(String s, int i) {
        char ch = s.charAt(i);
        if (ch != '\\') {
            return false;
        }

        if (i == s.length() - 1) {
            return false;
        }

        return s.charAt(i + 1) == ',' || s.charAt(i + 1) == '\\' || s.charAt(i + 1) == '\n';
    }

    /**
     * Returns false when fewer characters remain than the substring's length, e.g. three line
     * breaks are not tested at position 3 of a five-character text.
     */
    private boolean checkNextCharsForStrEquality(String originalStr, int i, String substring) {
        int substrLen = substring.length();

        if (originalStr.length() < i + substrLen) {
            return false;
        }

        return originalStr.substring(i, i + substrLen).equalsIgnoreCase(substring);
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    protected Application getApplication() {
        return application;
    }

    /**
     * Deletion goes straight to LocalObjectBroker, bypassing LocalStoreBroker's command dispatch
     * and its allowed check.
     */
    public int delete(BusinessObject bo) throws Exception {
        return new LocalObjectBroker(getApplication()).delete(bo);
    }
}
