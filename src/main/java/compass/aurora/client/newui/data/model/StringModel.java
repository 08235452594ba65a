/*
 * A data model carrying a single string value next to the id passed to the DataModel base.
 */
package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class StringModel extends DataModel {
    private String stringField;

    public StringModel(int id) {
        super(id);
    }

    public String getStringField() {
        return stringField;
    }

    public void setStringField(String stringField) {
        this.stringField = stringField;
    }
}
