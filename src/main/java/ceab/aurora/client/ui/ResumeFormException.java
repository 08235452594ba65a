package ceab.aurora.client.ui;

import core.aurora.service.AuErrorException;

/**
 * Исключение, вызываемое при возобновлении не сушествующей более формы 
 *
 * 
 */

public class ResumeFormException extends AuErrorException {

    /**
     * The cause is kept so the original failure of the vanished form can still be traced.
     */
    public ResumeFormException(String s, Throwable th) {
        super(s, th);
    }

}
