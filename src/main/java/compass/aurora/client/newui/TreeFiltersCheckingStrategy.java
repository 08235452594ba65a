package compass.aurora.client.newui;

import compass.aurora.client.newui.data.model.SingleFilterModel;

public interface TreeFiltersCheckingStrategy {

    /**
     * Является ли объект соответствующим по фильтрам.
     * @param object - проверяемый объект
     * @param filtersGroupModel - модель фильтров
     * @return - соответствует или не соответствует
     */
    boolean checkObjectByFilterModel(Object object, FiltersGroupModel filtersGroupModel);

    /**
     * Default check used by implementations: it simply delegates to the single filter.
     */
    default boolean check(SingleFilterModel filter, Object o) {

        return filter.filter(o);
    }

}
