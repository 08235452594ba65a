/*
 * Error that carries the names of required fields left empty. Its message shows a fixed heading
 * followed by each name on its own line.
 */
package compass.aurora.client.ui;

import core.aurora.service.AuErrorException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class EmptyFieldException extends AuErrorException {

    private final Collection<String> emptyFieldNames;

    public EmptyFieldException(Collection<String> emptyFieldNames) {
        super("");
        // Copies the names, so later changes to the caller's collection do not change the message;
        // a null argument throws here.
        this.emptyFieldNames = new ArrayList<String>(emptyFieldNames);
    }
    
    public Collection<String> getEmptyFieldNames() {
        return Collections.unmodifiableCollection(emptyFieldNames);
    }

    @Override
    public String getMessage() {
        // Returns the same heading-and-names text as toString.
        return toString();
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("Не заполнены обязательные поля:");
        if (null != emptyFieldNames) {
            for (String field : emptyFieldNames) {
                str.append("\n");
                str.append(field);
            }
        }
        return str.toString();
    }

}
