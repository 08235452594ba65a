/*
 * Builds the change-password dialog from a grid over the "CHANGEPASSWORDMODEL_MODEL_DS"
 * descriptor, plus OK and cancel buttons. openIt creates the UI, initializes the form and shows it
 * modally, then reports whether OK closed it. ChangePasswordFormDirector finds the grid through
 * the statically published node name.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ChangePasswordForm extends PrefilterDialogForm
{
    public static String OBJECT_WIDGET_NAME;

    public ChangePasswordForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception{
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception
    {
        // Assigns the inherited gridObjectWidget field rather than a local variable.
        gridObjectWidget = new GridObjectWidget("Изменение пароля", this, ModelDescriptorsFactory.createTableDescriptor("CHANGEPASSWORDMODEL_MODEL_DS"), false);
        initGridObjectWidget(gridObjectWidget);
        // The director's constructor reads this name to find the grid, so it must be set before
        // the director is built.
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
     * Order matters here: createUi, then initialize, then showModal. Returns true only when the
     * modal result, trimmed and compared ignoring case, equals DialogForm.OK_BUTTON_NAME. The
     * result must be a String, or the cast throws.
     */
    public boolean openIt() throws Exception
    {
        createUi();
        initialize();
        return ((String) showModal()).trim().equalsIgnoreCase(DialogForm.OK_BUTTON_NAME);
    }
}
