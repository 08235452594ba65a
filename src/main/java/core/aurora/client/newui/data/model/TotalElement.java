/*
 * Lets a total element say whether it totals a group or the whole document.
 */
package core.aurora.client.newui.data.model;

public interface TotalElement {
    public boolean isGroupTotal();
    public boolean isDocumentTotal();
}
