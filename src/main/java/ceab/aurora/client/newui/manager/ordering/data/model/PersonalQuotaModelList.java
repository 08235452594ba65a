/*
 * List of quota rows that admits only PersonalQuotaModel items.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * Класс, описывающий список квот
 */
public class PersonalQuotaModelList extends DataModelList {

    public PersonalQuotaModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // instanceof is false for null, so adding null throws the same checked Exception as a
        // wrong type, while subclasses pass.
        if(dataModel instanceof PersonalQuotaModel) {
            super.addDataModel(dataModel);
        } else
            throw new Exception("Incorrect Type for PersonalQuotaModel");
    }

    @Override
    public String getItemClassName() {
        // Fully qualified name, so moving or renaming PersonalQuotaModel changes this value.
        return PersonalQuotaModel.class.getName();
    }

}
