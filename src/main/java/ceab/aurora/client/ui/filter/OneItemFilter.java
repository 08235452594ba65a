package ceab.aurora.client.ui.filter;

import core.aurora.business.BusinessObject;

/**
 * Фильтр для сравнения на корректность каждой записи (каждой по-отдельности). 
 */
public abstract class OneItemFilter extends Filter {
    /**
     * Called once per record and only while no earlier filter has rejected that record.
     */
    public abstract boolean match(BusinessObject bo);
}
