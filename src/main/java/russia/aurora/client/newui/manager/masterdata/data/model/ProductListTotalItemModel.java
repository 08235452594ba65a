/*
 * Marker row for totals in a product list, implementing TotalElement so callers can tell group
 * totals from document totals. Both flags start false and are independent, so a row can report
 * both or neither.
 */
package russia.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;

public class ProductListTotalItemModel extends DataModel implements TotalElement {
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

    /**
     * Sets the flag that isGroupTotal returns.
     */
    public void setGroup(boolean group) {
        isGroup = group;
    }

    /**
     * Sets the flag that isDocumentTotal returns.
     */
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
