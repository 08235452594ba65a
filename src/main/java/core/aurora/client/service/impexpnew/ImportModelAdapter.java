/*
 * Wraps an imported model under the same id and adds an error message, so a model can carry a
 * validation failure alongside its data. The message stays null until setErrorMessage is called.
 */
package core.aurora.client.service.impexpnew;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Добавляет атрибут ошибки для импортируемых моделей
 */
public class ImportModelAdapter extends DataModel {

    private final DataModel adapted;
    private String errorMessage;

    public ImportModelAdapter(DataModel adapted) {
        super(adapted.getId());
        this.adapted = adapted;
    }

    public DataModel getAdapted() {
        return adapted;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
