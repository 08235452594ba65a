/*
 * Builds CSV text in memory and saves it to the target file in one step. Each writeTable() call
 * appends one line per model, made of the enabled columns' values, to the shared result buffer.
 * write() then puts the whole buffer into the file named by getFullFileName(), so it has to come
 * after the last writeTable() call. No header line is written.
 */
package core.aurora.client.service.impexpnew.formats;

import com.opencsv.CSVWriter;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.service.impexpnew.Column;
import core.aurora.client.service.impexpnew.ImpExpException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class CSVWritingFormatter extends WritingFormatter {
    /**
     * Shared across writeTable() calls and never cleared, so write() saves everything appended so
     * far.
     */
    private final StringBuilder result = new StringBuilder();

    public CSVWritingFormatter(CommonReadingWritingFormattersInfo formatterInfo, String fileName, String path)
            throws IOException {
        super(formatterInfo, fileName, path);
    }

    @Override
    public void writeTable(Collection<Column<?, ?>> columns, List<? extends DataModel> models)
            throws ImpExpException {
        for (DataModel model : models) {
            result.append(writeNextModel(columns, model));
        }
    }

    private String writeNextModel(Collection<Column<?, ?>> columns, DataModel model)
            throws ImpExpException {
        try {
            // Disabled columns are left out, and the rest keep the order of the given collection;
            // unlike getSortedFilteredColumns, nothing is sorted here.
            Collection<Column<?, ?>> filteredColumns = columns.stream()
                    .filter(new Predicate<Column<?, ?>>() {
                        @Override
                        public boolean test(Column<?, ?> column) {
                            return column.isEnabled();
                        }
                    }).collect(Collectors.toList());

            return tryToWriteNextModel(filteredColumns, model);
        } catch (IOException e) {
            throw new ImpExpException(e);
        }
    }

    private String tryToWriteNextModel(Collection<Column<?, ?>> columns, DataModel model)
            throws IOException, ImpExpException {
        // A fresh writer for each model yields the text of exactly one CSV line, including
        // opencsv's line terminator, which the caller appends to result.
        try (StringWriter sw = new StringWriter(); CSVWriter writer = new CSVWriter(sw)){
            List<String> dataColumns = new ArrayList<>();

            for (Column<?, ?> c : columns) {
                // String.valueOf turns a null value into the text null.
                dataColumns.add(String.valueOf(c.getFromCastedModel(model)));
            }

            // With applyQuotesToAll false, opencsv quotes only fields that need it, such as one
            // containing a comma: a,b is written as "a,b".
            writer.writeNext(dataColumns.stream().toArray(new IntFunction<String[]>() {
                @Override
                public String[] apply(int value) {
                    return new String[value];
                }
            }), false);

            return sw.toString();
        }
    }

    @Override
    public void write() throws ImpExpException {
        // FileWriter replaces the file's content with the whole buffer in one write, and an I/O
        // failure is rethrown as ImpExpException.
        try (FileWriter fw = new FileWriter(new File(getFullFileName()).getAbsolutePath())) {
            fw.write(result.toString());
        } catch (IOException e) {
            throw new ImpExpException(e);
        }
    }
}
