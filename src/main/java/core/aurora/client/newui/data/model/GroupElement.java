/*
 * Lets a model element report the name of its group.
 */
package core.aurora.client.newui.data.model;

public interface GroupElement {
    public String getGroupName();
}
