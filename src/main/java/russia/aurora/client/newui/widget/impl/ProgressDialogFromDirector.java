/*
 * Director for the progress dialog that leaves every lifecycle hook empty, so the dialog has no
 * widgets or actions to set up or release.
 */
package russia.aurora.client.newui.widget.impl;

import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.widget.WidgetDirector;

import core.aurora.service.AuException;

public class ProgressDialogFromDirector extends WidgetDirector {
    protected ProgressDialogFromDirector(UiNode formNode) {
        super(formNode);
    }

    @Override
    public void destroy() {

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
        // Returns true so loading goes ahead with nothing to prepare.
        return true;
    }

    @Override
    public void afterLoading() {

    }
}
