/*
 * Wraps one string under a DataModel id; the value starts null and is returned exactly as stored.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class StringModel extends DataModel {

    public StringModel(int id) {
        super(id);
    }

    private String stringField;

    public String getStringField(){ return stringField; }
    public void setStringField(String stringField){ this.stringField = stringField; }

}
