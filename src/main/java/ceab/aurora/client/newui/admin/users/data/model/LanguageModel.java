package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row of the interface languages list: the language's name.
 */
public class LanguageModel extends DataModel {

    private String name;

    /**
     * The id goes to DataModel; the name stays null until set.
     */
    public LanguageModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
