package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Wraps a single string so plain string data can be used where a DataModel is expected.
 */
public class StringModel extends DataModel {

    // can be used in cases where our data is ArrayList of Strings only

    private String stringField;

    public StringModel(int filterId) {
        super(filterId);
    }

    public String getStringField() {
        return stringField;
    }

    public void setStringField(String stringField) {
        this.stringField = stringField;
    }

}
