package compass.aurora.client.newui.compass.importexport;

import core.aurora.client.newui.data.model.DataModel;

import java.util.List;
import java.util.function.Function;

/**
 * Turns the list of error messages a row check gives into the error text of an imported row: the
 * messages joined by "; ", or null when the check found nothing (as DataModelChecker expects).
 */
public class DataModelErrorMessageMaker<T extends DataModel> {

    private final Function<T, List<String>> checker;

    public DataModelErrorMessageMaker(Function<T, List<String>> checker) {
        this.checker = checker;
    }

    /**
     * E.g. messages A and B give "A; B"; an empty or null list gives null, not an empty string.
     */
    public String make(T model) {
        List<String> errors = checker.apply(model);
        if (errors == null || errors.isEmpty()) {
            return null;
        }
        return String.join("; ", errors);
    }
}
