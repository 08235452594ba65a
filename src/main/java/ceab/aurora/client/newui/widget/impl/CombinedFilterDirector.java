/*
 * Widget director whose lifecycle hooks do nothing: initialize, widget and action setup,
 * stop-editing, afterLoading and destroy are empty, and beforeLoading always returns true, so
 * loading goes ahead.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;

import core.aurora.service.AuException;

@Deprecated
public class CombinedFilterDirector extends WidgetDirector {
    /**
     * Protected, so only subclasses and classes in this package can create it.
     */
    protected CombinedFilterDirector(UiNode formNode) {
        super(formNode);
    }

    @Override
    public void initialize() throws AuException {}

    @Override
    protected void setupWidgets() throws Exception {

    }

    @Override
    public void setupActions() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public boolean beforeLoading(Object param) throws Exception {
        return true;
    }

    @Override
    public void afterLoading() throws Exception {

    }

    @Override
    public void destroy() {}
}
