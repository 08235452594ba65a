/*
 * Password-change dialog. createUi builds a grid widget over the CHANGEPASSWORDMODEL_MODEL_DS
 * descriptor, attaches it as a child node and adds OK and cancel buttons. makeDirector supplies a
 * ChangePasswordFormDirector. openIt runs the whole sequence of building, initializing and showing
 * the dialog modally, then reports whether OK closed it.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.model.ModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ChangePasswordForm extends PrefilterDialogForm {

    /**
     * Set in createUi and read by ChangePasswordFormDirector's constructor to find the grid among
     * the form's children.
     */
    public static String OBJECT_WIDGET_NAME;

    public ChangePasswordForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        gridObjectWidget = new GridObjectWidget("Изменение пароля",
                this, ModelDescriptorsFactory.createTableDescriptor("CHANGEPASSWORDMODEL_MODEL_DS"), false);
        initGridObjectWidget(gridObjectWidget);
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);

        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 14, UIManager.getColor("Widget.headerTextColor")));
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ChangePasswordFormDirector(this, paramToDirector);
    }

    /**
     * Calls createUi itself, so callers do not build the UI first. showModal's result must be a
     * non-null String, and surrounding whitespace and letter case do not affect the comparison
     * with the OK button name.
     */
    public boolean openIt() throws Exception {
        createUi();
        initialize();
        // Здесь если OK
        return ((String) showModal()).trim().equalsIgnoreCase(DialogForm.OK_BUTTON_NAME);
    }


}
