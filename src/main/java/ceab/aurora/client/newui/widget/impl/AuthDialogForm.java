/*
 * Builds the login dialog: a grid over the "AUTH_MODEL_DS" descriptor with login and cancel
 * buttons. The grid's node name is published statically so that AuthDialogDirector can find the
 * grid. The dialog's outcome is set through setAuthorizationFormResult.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AuthDialogForm extends PrefilterDialogForm
{
    /**
     * Static, so it holds the node name of the most recently created credentials grid; the
     * director reads it in its constructor.
     */
    public static String AUTH_GRID_OBJECT_WIDGET;

    public AuthDialogForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception{
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception
    {
        GridObjectWidget authWidget = new GridObjectWidget("", this, ModelDescriptorsFactory.createTableDescriptor("AUTH_MODEL_DS"), false);
        // Must be assigned before the director is constructed, since the director looks the grid
        // up by this name.
        AUTH_GRID_OBJECT_WIDGET = authWidget.getNodeName();
        initGridObjectWidget(authWidget);
        initButtonOk(Glossary.get("glossary.button.login"), UiUtils.createDefaultIcon(FontAwesome.SIGN_IN, 14, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector()
    {
        return new AuthDialogDirector(this);
    }

    /**
     * Forwards the login outcome as the dialog's modal result.
     */
    public void setAuthorizationFormResult(boolean result)
    {
        setModalResult(result);
    }
}
