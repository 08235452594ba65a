/*
 * Loads a whole CSV file into memory and turns each record into a data model for import. read()
 * must run first: it decodes the inherited input stream and parses every record with opencsv into
 * data, which readTable() then walks. Each record becomes a model wrapped in an ImportModelAdapter
 * that carries the descriptor's validation message. The model is kept until saveAfterReading()
 * hands the collected models to the datasource.
 */
package core.aurora.client.service.impexpnew.formats;

import com.opencsv.CSVReader;
import com.opencsv.exceptions.CsvException;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.service.impexpnew.Column;
import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.client.service.impexpnew.ImportModelAdapter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

class CSVReadingFormatter extends ReadingFormatter {

    private List<String[]> data;

    public CSVReadingFormatter(CommonReadingWritingFormattersInfo formatterInfo, String fileName) throws IOException {
        super(formatterInfo, fileName);
    }

    @Override
    public void readTable(List<Column<?, ?>> columns, ImpExpDatasource<?> datasource)
            throws ImpExpException {
        // data is set only by read(), so read() has to be called before this method.
        if (data.isEmpty()) {
            return;
        }
        for (String[] modelValues : data) {
            // Every record needs exactly one field per column, hidden columns included; a record
            // of 3 fields against 4 columns throws.
            if (modelValues.length != columns.size()) {
                throwWrongColumnsCountException(columns.size(), modelValues.length);
            }
            ImpExpTableModelDescriptor<?> descriptor = datasource.getDescriptor();
            DataModel model = descriptor.createNewModel();

            for (int i = 0; i < columns.size(); i++) {
                // Field i goes to column i, so the field order in the file must match the order of
                // the columns list.
                columns.get(i).setToCastedModel(modelValues[i], model);
            }

            ImportModelAdapter importModelAdapter = new ImportModelAdapter(model);
            importModelAdapter.setErrorMessage(datasource.getDescriptor().getErrorMessage(model));

            containModel(importModelAdapter);
        }
    }

    @Override
    public void read() throws ImpExpException {
        try {
            tryToRead();
        } catch (Exception e) {
            // Parsing and I/O errors alike, including opencsv's CsvException, reach callers as
            // ImpExpException.
            throw new ImpExpException(e);
        }
    }

    private void tryToRead() throws IOException, CsvException {
        String fileContent = readFromFile();
        // The whole file is parsed at once, so every record stays in memory until the formatter is
        // dropped.
        try (CSVReader reader = new CSVReader(new StringReader(fileContent))) {
            data = reader.readAll();
        }
    }

    private String readFromFile() throws IOException {
        int c;
        StringBuilder fileContent = new StringBuilder();
        // Bytes are decoded with the platform default encoding, the one CSVWritingFormatter
        // writes with, so multi-byte characters are kept whole.
        Reader in = new InputStreamReader(getInputStream());
        while ((c = in.read()) != -1) {
            // Reader.read() returns one UTF-16 unit per call, so toChars yields a single char, and
            // a character outside the basic plane arrives as two appended halves.
            fileContent.append(Character.toChars(c));
        }

        return fileContent.toString();
    }



}
