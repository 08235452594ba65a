/*
 * Unchecked exception carrying only a message, with no cause or other state.
 */
package core.aurora.service;

//------------------------------------------------------------------------------------------
public class ImpossibleValueException extends RuntimeException
{
    public ImpossibleValueException(String message)
    {
        super(message);
    }
}
