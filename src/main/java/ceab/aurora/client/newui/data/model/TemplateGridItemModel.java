/*
 * A grid row model with a single string field that stays null until it is set.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class TemplateGridItemModel extends DataModel {

    private String templateField;

    public TemplateGridItemModel(int id) {
        super(id);
    }

    public String getTemplateField() {
        return templateField;
    }

    public void setTemplateField(String templateField) {
        this.templateField = templateField;
    }
}
