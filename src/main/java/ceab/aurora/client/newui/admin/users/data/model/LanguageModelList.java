/*
 * Keeps a DataModelList to LanguageModel rows: addDataModel checks each incoming item's type
 * before passing it to the inherited add, and getItemClassName gives the fully qualified name of
 * that one row class.
 */
package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * List that only accepts LanguageModel items.
 */
public class LanguageModelList extends DataModelList {

    public LanguageModelList(int filterId) {
        super(filterId);
    }

    @Override
    public void addDataModel(DataModel incomingObject) throws Exception {
        if (incomingObject instanceof LanguageModel) {
            super.addDataModel(incomingObject);
        } else {
            // A null argument also ends up here, because instanceof is false for null, so nothing
            // is added for it.
            throw new Exception("Incorrect Type for LanguageModel");
        }
    }

    @Override
    public String getItemClassName() {
        return LanguageModel.class.getName();
    }
}
