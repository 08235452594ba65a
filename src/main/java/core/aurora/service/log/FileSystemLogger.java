package core.aurora.service.log;

import core.aurora.service.datatypes.AuDate;

/**
 * Пишет всю инфу в XML-файлы с разбивкой на файлы.
 *
 */
public class FileSystemLogger extends FileLogger {

    public FileSystemLogger(String logDir, int logLevel) throws AuLoggingException {
        super(logDir,logLevel);
    }

    /**
     * Возвращает хедер лога (для ХМЛ лога - это строка типа
     * <?xml version='1.0' encoding='windows-1251' ?>
     * <aurora_log date='...'>
     * */
    @Override
    protected String getHeader() {
        AuDate currDate = AuDate.getCurrentDateByDelimeter(".");
        // The declared encoding must match the charset used when the file is written, or non-ASCII
        // text will not read back correctly.
        return "<?xml version='1.0' encoding='windows-1251' ?>\n<aurora_log date='" + currDate.toString() + "'>";
    }

    /**
     * Возвращает футер лога (для ХМЛ лога - это строка типа
     * </aurora_log>
     * */
    @Override
    protected String getFooter() {
        // Must close the root element opened in getHeader, or the file is not well-formed XML.
        return "</aurora_log>";
    }

    /**
     * Метод возвращает максимальный интервал деления лог файлов (код интервала).
     * */
    @Override
    protected int getLogDivisionInterval() {
        // The value is an interval code that FileLogger interprets.
        return 1;
    }

    /**
     * Метод возвращает окончание (формат) файла лога
     * Например для XML это:
     * return ".xml"
     * */
    @Override
    protected String getFileSuffix() {
        return ".xml";
    }

    /**
     * Возвращает строку, с которой должны начинаться файлы лога.
     * Например, для системы аврора это возвращает:
     * return "aurora_log_"
     * */
    @Override
    protected String getFilePreffix() {
        // Files are named from this prefix plus the suffix ".xml"; both are used to recognise old
        // logs.
        return "aurora_log_";
    }

    /**
     * Возвращает предельное количество файлов логов, которое будет использовано для поиска соответствия текущей
     * дате
     * */
    @Override
    protected int getOldLogSearchDepth() {
        // At most five existing log files are examined when looking for one matching the current
        // date.
        return 5;
    }

}
