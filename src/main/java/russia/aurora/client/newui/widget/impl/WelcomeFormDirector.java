/*
 * Supplies a director for the welcome form whose overridden hooks do nothing: no initialisation,
 * widgets, actions, editing stop or cleanup. beforeLoading returns true unconditionally, and the
 * constructor only passes the form node to WidgetDirector.
 */
package russia.aurora.client.newui.widget.impl;

import core.aurora.service.AuException;

import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.widget.WidgetDirector;

public class WelcomeFormDirector extends WidgetDirector {
    protected WelcomeFormDirector(UiNode formNode) {
        super(formNode);
    }

    @Override
    public void initialize() throws AuException {

    }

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
    public void afterLoading() {

    }

    @Override
    public void destroy() {
    }
}
