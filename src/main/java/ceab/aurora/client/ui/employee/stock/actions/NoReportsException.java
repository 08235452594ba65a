package ceab.aurora.client.ui.employee.stock.actions;

import core.aurora.service.AuWarningException;

/**
 * Exception for case of no distributors reports for
 * given interval and list of distributors.
 */
public class NoReportsException extends AuWarningException
{
	/**
	 * Warning-level exception, so callers can tell an empty result from an error.
	 */
	public NoReportsException(String message)
	{
		super(message);
	}
}
