/*
 * Describes the rules for a text field: optional minimum and maximum lengths, an optional set of
 * allowed characters, and, on request, a mix of lower and upper case. validate runs these checks
 * and throws AuErrorException with a message built from the two length bounds.
 */
package core.aurora.service;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

//------------------------------------------------------------------------------------------
public class FieldDescriptor
{
    /**
     * A bound of zero or below means that side is not checked, which the single-argument
     * constructor relies on by passing -1.
     */
    private final int minLength;
    private final int maxLength;
    private final Collection<Character> allowedChars;
    
    public FieldDescriptor(int maxLength)
    {
        this(-1, maxLength, null);
    }
    
    public FieldDescriptor(int minLength, int maxLength)
    {
        this(minLength, maxLength, null);
    }
    
    public FieldDescriptor(int minLength, int maxLength, Collection<Character> allowed)
    {
        this.minLength = minLength;
        this.maxLength = maxLength;
        
        // The order of the bounds is checked only when both are positive: (5, 3) throws, while
        // (-1, 3) or (5, 0) is accepted.
        if (maxLength > 0 && minLength > 0 && minLength > maxLength)
            throw new IllegalArgumentException("maximum can't be less than minimum");
        
        // The characters are copied into a read-only set; a null or empty collection leaves
        // allowedChars empty, which checkChars treats as allowing any character.
        if (allowed != null && !allowed.isEmpty())
            allowedChars = Collections.unmodifiableCollection(new HashSet<Character>(allowed));
        else
            allowedChars = Collections.emptyList();
    }
    
    public int getMinLength()
    {
        return minLength;
    }

    public int getMaxLength()
    {
        return maxLength;
    }

    public boolean checkLength(CharSequence sequence)
    {
        if (sequence == null)
            return false;
        
        int length = sequence.length();
        
        return (maxLength <= 0 || length <= maxLength) &&
               (minLength <= 0 || length >= minLength);
    }
    
    public boolean checkChars(String sequence)
    {
        return sequence != null && (allowedChars.isEmpty() || StringUtil.containsOnly(sequence, allowedChars));
    }
    
    public void validate(String subject, String message, boolean checkCase) throws AuErrorException
    {
        // Null fails checkLength first, and the short-circuit keeps it from reaching
        // checkLowerAndUpperCases; the message pattern gets minLength as {0} and maxLength as {1}.
        if (!checkLength(subject) || !checkChars(subject) || (checkCase && !checkLowerAndUpperCases(subject)))
            throw new AuErrorException(MessageFormat.format(message, minLength, maxLength));
    }
    
    private boolean checkLowerAndUpperCases(String value)
    {
        boolean containsLowerCase = false;
        boolean containsUpperCase = false;
        
        for (char c : value.toCharArray())
        {
            // Only letters count, so "abc1" fails and "aB1" passes; the loop stops once both cases
            // have been seen.
            if (Character.isAlphabetic(c))
            {            
                if (!containsLowerCase && Character.isLowerCase(c))
                    containsLowerCase = true;

                if (!containsUpperCase && Character.isUpperCase(c))
                    containsUpperCase = true;
                
                if (containsLowerCase && containsUpperCase)
                    break;
            }
        }
        
        return containsLowerCase && containsUpperCase;
    }
}
