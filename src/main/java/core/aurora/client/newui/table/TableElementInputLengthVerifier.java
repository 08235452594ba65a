package core.aurora.client.newui.table;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuErrorException;

/**
 * Checks that a value typed into a cell of the column is not longer than the column's maximum
 * length.
 */
public class TableElementInputLengthVerifier extends AuInputVerifier {

    private final AuTableColumn column;

    public TableElementInputLengthVerifier(AuTableColumn column) {
        // The limit is read once for this message, while checkValue reads it again on every check.
        // A later change to the column's maximum is enforced but not shown in the base message.
        super("Длина значения не должна превышать " + column.getMaxLength() + " символов");
        this.column = column;
    }

    /**
     * A column without a maximum (0 or less) takes any length.
     */
    @Override
    protected void checkValue(String value) throws Exception {
        int maxLength = column.getMaxLength();
        if (maxLength > 0 && value.length() > maxLength) {
            String errMsg = getErrorMessage() + " (введено " + value.length() + ")";
            customErrorMessage = errMsg;
            throw new AuErrorException(errMsg);
        }
    }
}
