/*
 * Login dialog form: createUi builds a grid from the authentication model descriptor, stores its
 * node name for the director, adds login and cancel buttons, then runs the base layout.
 * makeDirector supplies an AuthDialogDirector, and setAuthorizationFormResult passes a boolean
 * straight to setModalResult.
 */
package russia.aurora.client.newui.widget.impl;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.service.Glossary;

public class AuthDialogForm extends PrefilterDialogForm {
    /**
     * Static and overwritten by every createUi call, so it holds the grid name of the last form
     * built; the director's constructor depends on it being set.
     */
    public static String AUTH_GRID_OBJECT_WIDGET;

    public AuthDialogForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    public void createUi() throws Exception {
        GridObjectWidget authWidget = new GridObjectWidget("", this, ModelDescriptorsFactory.createTableDescriptor("AUTH_MODEL_DS"), false);
        AUTH_GRID_OBJECT_WIDGET = authWidget.getNodeName();
        initGridObjectWidget(authWidget);
        initButtonOk(Glossary.get("glossary.button.login"), UiUtils.createDefaultIcon(FontAwesome.SIGN_IN, 14, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));
        super.createUi();
    }

    protected WidgetDirector makeDirector() {
        return new AuthDialogDirector(this);
    }

    public void setAuthorizationFormResult(boolean result) {
        setModalResult(result);
    }
}
