/*
 * DbBroker.execute catches this type separately and logs it at level 20 instead of 0.
 */
package core.aurora.server.service;

import core.aurora.service.AuErrorException;

public class EmptyQueueException extends AuErrorException
{
    public EmptyQueueException(String message)
    {
        super(message);
    }
}
