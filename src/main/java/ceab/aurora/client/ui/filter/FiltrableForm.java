package ceab.aurora.client.ui.filter;

import java.util.ArrayList;

/**
 * В методе getBOClassName укажите класс записей, который вы используете для фильтра 
 */
public interface FiltrableForm {
    /**
     * The interface makes no rule about whether this may return null.
     */
    public ArrayList getFilters();
    public void resetFilters();
    public String getBOClassName();
}
