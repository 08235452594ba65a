package core.aurora.client.service.impexpnew;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Проверка модели
 */
@FunctionalInterface
public interface DataModelChecker<T extends DataModel> {

    /**
     * @return текст ошибки или null при отсутствии ошибки
     */
    String getErrorMessage(T model);

}
