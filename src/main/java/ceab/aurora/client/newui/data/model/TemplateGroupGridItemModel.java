/*
 * Stores three independent text values for one item of a group grid, with the item's id kept by
 * DataModel. The accessors do no checking or conversion.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row model of the template group grid: three text fields.
 */
public class TemplateGroupGridItemModel extends DataModel {

    /**
     * Each of these starts as null and keeps whatever string its setter last received, including
     * null and the empty string.
     */
    private String templateField;
    private String templateField1;
    private String templateField2;

    public TemplateGroupGridItemModel(int id) {
        super(id);
    }

    public String getTemplateField() {
        return templateField;
    }

    public void setTemplateField(String templateField) {
        this.templateField = templateField;
    }

    public String getTemplateField1() {
        return templateField1;
    }

    public void setTemplateField1(String templateField1) {
        this.templateField1 = templateField1;
    }

    public String getTemplateField2() {
        return templateField2;
    }

    public void setTemplateField2(String templateField2) {
        this.templateField2 = templateField2;
    }
}
