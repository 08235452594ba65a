/*
 * Turns pasted tab-separated text into import rows. Each line becomes one row, each cell goes to
 * the descriptor column at the same position, and each finished row is wrapped in an
 * ImportModelAdapter carrying the descriptor's error message for it. Only the document's single
 * datasource and its descriptor are used.
 */
package compass.aurora.client.newui.compass.importexport.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.service.impexpnew.Column;
import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.client.service.impexpnew.ImportModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImportDataModelUtils {

    public static List<ImportModelAdapter> generateDataModelListFromXLSString(ImpExpDocumentDescriptor impExpDocumentDescriptor, String xlsStringRepresentation) throws ImpExpException {

        // one row per line, cells separated by tabs
        String[] rows = xlsStringRepresentation.replaceAll("^\\s*\\n|\\s+$", "").split("\n");

        List<ImportModelAdapter> results = new ArrayList<>();
        for (String row : rows) {
            ImportModelAdapter model = buildModel(impExpDocumentDescriptor.getSingleDatasource(), row.split("\t"));
            results.add(model);
        }

        return results;
    }

    private static ImportModelAdapter buildModel(ImpExpDatasource<?> datasource, String... parameters) throws ImpExpException {
        ImpExpTableModelDescriptor<?> descriptor = datasource.getDescriptor();

        DataModel model = descriptor.createNewModel();

        for (int i = 0; i < parameters.length; i++) {
            // Cell i goes to column i, so columns past the last cell are never set on the model.
            Column<?, ?> column = descriptor.getColumns().get(i);
            // Trimming each cell also removes a trailing carriage return from lines that end in
            // "\r\n".
            String value = parameters[i].trim();
            column.setToCastedModel(value, model);
        }

        ImportModelAdapter importModelAdapter = new ImportModelAdapter(model);
        // The error message is computed only after every cell has been written into the model.
        importModelAdapter.setErrorMessage(datasource.getDescriptor().getErrorMessage(model));
        return importModelAdapter;
    }
}
