package compass.aurora.client.ui.filter;

import java.util.ArrayList;

/**
 * form whose items can be filtered
 */
public interface FiltrableForm {

    /**
     * May return null when no filters have been set.
     */
    public ArrayList getFilters();
    public String getBOClassName();
    public void resetFilters();
}
