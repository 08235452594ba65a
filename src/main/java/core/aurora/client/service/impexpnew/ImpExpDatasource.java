/*
 * Holds one table's descriptor together with its current list of models. Data stays null until a
 * refresh method is called, and the document descriptor leaves such datasources out of export and
 * import.
 */
package core.aurora.client.service.impexpnew;

import core.aurora.client.newui.data.model.DataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Класс, представляющий данные конкретно взятой таблицы документа
 */
public class ImpExpDatasource <M extends DataModel> {

    private final ImpExpTableModelDescriptor<M> descriptor;
    private List<M> data;

    public ImpExpDatasource(ImpExpTableModelDescriptor<M> descriptor) {
        this.descriptor = descriptor;
    }

    public ImpExpTableModelDescriptor<M> getDescriptor() {
        return descriptor;
    }

    /**
     * Обновить данные
     */
    public void refresh (List<M> data) {
        // Keeps the caller's list itself, so later changes to that list show up here.
        this.data = data;
    }

    /**
     * Обновить данные (приведение типов)
     */
    @SuppressWarnings("unchecked")
    public void refreshByCastedModelList (List<DataModel> data) throws ImpExpException {
        try {
            List<M> castedData = (List<M>) (List<?>) data;
            // Copies into a new ArrayList, so the caller's list is not shared with this
            // datasource.
            this.data = new ArrayList<>(castedData);
        } catch (ClassCastException e) {
            throw new ImpExpException("Неожиданный тип модели");
        }
    }

    public List<M> getData() {
        return data;
    }

}
