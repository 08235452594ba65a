/*
 * Gives ProgressDialogForm a director whose lifecycle methods all do nothing, since that dialog
 * has no widgets or actions to manage.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.widget.WidgetDirector;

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
    public boolean beforeLoading(Object inputData) throws Exception {
        // Returns true so loading is never blocked by this director.
        return true;
    }

    @Override
    public void afterLoading() {
    }
}
