/*
 * Supplies the csv extension and rejects any document descriptor that does not describe exactly
 * one table, because one CSV file holds one table.
 */
package core.aurora.client.service.impexpnew.formats;

import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;

class CSVFormattersInfo extends CommonReadingWritingFormattersInfo {

    @Override
    String getFileFormat() {
        return "csv";
    }

    @Override
    public void validateDocumentDescriptor(ImpExpDocumentDescriptor documentDescriptor) throws ImpExpException {
        // Zero tables fail as well as several; for example, a size of 2 throws.
        if (documentDescriptor.size() != 1) {
            throw new ImpExpException("В один файл SV можно выгрузить только одну таблицу. Всего в дескрипторе " +
                    documentDescriptor.size() + "таблиц");
        }
    }
}
