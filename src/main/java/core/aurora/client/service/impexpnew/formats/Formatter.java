/*
 * Common base for reading and writing formatters. It turns the given name into an absolute file
 * path, creates an empty file when none exists, and forwards the file-format and descriptor checks
 * to the format's info object. Subclasses decide the final name through prepareFileName(), which
 * the constructor calls. getSortedFilteredColumns() prepares column lists for output.
 */
package core.aurora.client.service.impexpnew.formats;

import core.aurora.client.service.impexpnew.Column;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

abstract class Formatter extends CommonReadingWritingFormattersInfo implements AutoCloseable {
    private final CommonReadingWritingFormattersInfo formatterInfo;
    private final String fileName;

    protected Formatter(CommonReadingWritingFormattersInfo formatterInfo, String fileName) throws IOException {
        // This must be assigned before prepareFileName() runs, because the writing side's version
        // calls getFileFormat(), which reads this field.
        this.formatterInfo = formatterInfo;
        File file = new File(prepareFileName(fileName));
        this.fileName = file.getAbsolutePath();
        // A missing file is created empty, so a stream opened on it afterwards finds an empty file
        // instead of failing to open.
        if (!file.exists()) {
            file.createNewFile();
        }
    }

    protected abstract String prepareFileName(String fileName);

    public String getFullFileName() {
        return fileName;
    }

    @Override
    protected String getFileFormat() {
        return formatterInfo.getFileFormat();
    }

    @Override
    public void validateDocumentDescriptor(ImpExpDocumentDescriptor documentDescriptor) throws ImpExpException {
        formatterInfo.validateDocumentDescriptor(documentDescriptor);
    }

    public List<Column<?, ?>> getSortedFilteredColumns(Collection<Column<?, ?>> columns) {
        return columns.stream()
                .filter(new Predicate<Column<?, ?>>() {
                    @Override
                    public boolean test(Column<?, ?> column) {
                        return column.isEnabled();
                    }
                })
                .sorted(new Comparator<Column<?, ?>>() {
                    @Override
                    public int compare(Column<?, ?> o1, Column<?, ?> o2) {
                        // Sorts ascending by number; for example, numbers 3, 1, 2 give 1, 2, 3,
                        // and Integer.compare avoids the overflow that subtracting could cause.
                        return Integer.compare(o1.getNumber(), o2.getNumber());
                    }
                })
                 .collect(Collectors.toList());
    }
}
