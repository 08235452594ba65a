package core.aurora.client.newui.data.model;

import java.util.ArrayList;

/**
 * List of UI row models of one kind; each subclass names the model class it holds and checks the
 * type of what is added through addDataModel.
 */
public abstract class DataModelList extends ArrayList<DataModel> {

    private int id;

    public DataModelList(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Adds a model to the list; subclasses reject models of another type before calling this.
     */
    public void addDataModel(DataModel dataModel) throws Exception {
        // No type check is made here, so a subclass that does not override this method accepts a
        // DataModel of any kind.
        add(dataModel);
    }

    /**
     * @return full class name of the models this list holds
     */
    public abstract String getItemClassName();
}
