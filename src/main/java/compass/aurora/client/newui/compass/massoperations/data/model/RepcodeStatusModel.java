/*
 * Wraps one String in a DataModel with a plain getter and setter; the id goes to DataModel and the
 * string starts null.
 */
package compass.aurora.client.newui.compass.massoperations.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class RepcodeStatusModel extends DataModel {



    private String stringField;

    public RepcodeStatusModel(int id) {
        super(id);
    }

    public String getStringField() {
        return stringField;
    }

    public void setStringField(String stringField) {
        this.stringField = stringField;
    }
}
