/*
 * A director whose hooks all do nothing, except that beforeLoading always returns true, so this
 * director never blocks loading.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;

import core.aurora.service.AuException;

public class WelcomeFormDirector extends WidgetDirector {

    /**
     * The constructor is protected, so outside subclasses the director is created within its
     * package, as WelcomeForm does.
     */
    protected WelcomeFormDirector(UiNode formNode)
    {
        super(formNode);
    }

    @Override
    public void initialize() throws AuException
    {
        
    }

    @Override
    protected void setupWidgets() throws Exception
    {
        
    }

    @Override
    public void setupActions()
    {
        
    }

    @Override
    public void stopWidgetsEdition()
    {
        
    }

    @Override
    public boolean beforeLoading(Object param) throws Exception
    {
        return true;
    }

    @Override
    public void afterLoading()
    {
        
    }

    @Override
    public void destroy()
    {
        
    }

}
