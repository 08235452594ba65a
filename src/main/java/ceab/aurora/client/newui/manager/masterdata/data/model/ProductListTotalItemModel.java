/*
 * Marks a total row in a product list through TotalElement: the flags set by setGroup and
 * setDocument answer isGroupTotal and isDocumentTotal, alongside a free-form templateField string.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;

public class ProductListTotalItemModel extends DataModel implements TotalElement {

    /**
     * Both flags start false and are independent, so a row can report neither kind of total, one
     * kind, or both.
     */
    private boolean isGroup;
    private boolean isDocument;
    private String templateField;

    public ProductListTotalItemModel(int id) {
        super(id);
    }

    @Override
    public boolean isGroupTotal() {
        return isGroup;
    }

    @Override
    public boolean isDocumentTotal() {
        return isDocument;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setDocument(boolean document) {
        isDocument = document;
    }

    public String getTemplateField() {
        return templateField;
    }

    public void setTemplateField(String templateField) {
        this.templateField = templateField;
    }
}
