/*
 * Builds warning exceptions asking for one or several distributors to be selected; the private
 * constructor leaves the two static factories as the only way to create one, and each returns it
 * typed as AuWarningException.
 */
package core.aurora.service;

public class DistributorNotSelectedException extends AuWarningException
{
    private static final String SINGLE = "Необходимо выбрать дистрибьютора";
    private static final String MULTIPLE = "Необходимо выбрать дистрибьюторов";
    
    private DistributorNotSelectedException(String message)
    {
        super(message);
    }

    public static AuWarningException newSingle()
    {
        return new DistributorNotSelectedException(SINGLE);
    }
    
    public static AuWarningException newMultiple()
    {
        return new DistributorNotSelectedException(MULTIPLE);
    }
}
