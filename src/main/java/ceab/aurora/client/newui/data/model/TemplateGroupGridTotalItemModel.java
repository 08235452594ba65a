/*
 * A grid row model that carries one string field plus two flags answering the TotalElement
 * questions of whether the row is a group total or a document total.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;

public class TemplateGroupGridTotalItemModel extends DataModel implements TotalElement{

    private boolean isGroup;
    private boolean isDocument;

    public TemplateGroupGridTotalItemModel(int id) {
        super(id);
    }

    // mandatory TotalElement override
    @Override
    public boolean isGroupTotal() {
        // Reports the value last given to setGroup, which is false by default.
        return isGroup;
    }

    // mandatory TotalElement override
    @Override
    public boolean isDocumentTotal() {
        return isDocument;
    }

    /**
     * Nothing ties the two flags together, so a row can be marked as both a group total and a
     * document total.
     */
    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setDocument(boolean document) {
        isDocument = document;
    }

    private String templateField;

    public String getTemplateField() {
        return templateField;
    }

    public void setTemplateField(String templateField) {
        this.templateField = templateField;
    }
}
