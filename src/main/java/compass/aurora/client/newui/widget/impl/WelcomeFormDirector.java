/*
 * Provides a WidgetDirector for WelcomeForm in which initialization, widget setup, actions,
 * editing stop, afterLoading and destroy are all empty. beforeLoading always returns true.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.widget.WidgetDirector;

import core.aurora.service.AuException;

public class WelcomeFormDirector extends WidgetDirector {

    /**
     * The constructor is protected, so the director is created from this package, as WelcomeForm
     * does, or from a subclass.
     */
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
    public boolean beforeLoading(Object formParam) throws Exception {
        return true;
    }

    @Override
    public void afterLoading() {
    }

    @Override
    public void destroy() {
    }

}
