/*
 * Marker parameter; AuthDialogTransformer.refresh skips the login when given one.
 */
package russia.aurora.client.newui.data.impl;

public class EmptyFilterStub {

    // фильтров нет
    public EmptyFilterStub() {

    }
}
