/*
 * Marks a row of the product list as a total line through the TotalElement contract, reporting
 * group and document totals from two flags that setGroup and setDocument fill in. The flags are
 * independent and both start false, so a fresh instance counts as neither kind of total.
 */
package compass.aurora.client.newui.manager.masterdata.data.model;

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
