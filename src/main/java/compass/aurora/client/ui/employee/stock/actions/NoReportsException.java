/*
 * Warning-level exception raised when the selected distributors have no reports in the chosen
 * interval.
 */
package compass.aurora.client.ui.employee.stock.actions;

import core.aurora.service.AuWarningException;

public class NoReportsException extends AuWarningException {
    public NoReportsException(String message) {
        super(message);
    }
}
