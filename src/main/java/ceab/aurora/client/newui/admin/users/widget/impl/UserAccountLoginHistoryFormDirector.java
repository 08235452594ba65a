/*
 * Drives the login history dialog. It builds UserAccountLoginHistoryFormTransformer from the
 * application and the form's parameter, and finds the HTML pane by the static name the form sets
 * in createUi. It binds an OK command to the OK button and, once loading is done, redraws the pane
 * with an empty filter.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.admin.users.data.impl.UserAccountLoginHistoryFormTransformer;
import ceab.aurora.client.newui.admin.users.widget.commands.impl.UserAccountLoginHistoryFormCommands;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.HTMLTextPaneWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

/**
 * Диалоговое окно истории входов пользователя
 */
public class UserAccountLoginHistoryFormDirector extends WidgetDirector {

    private HTMLTextPaneWidget textPaneWidget;

    /**
     * Конструктор
     *
     * @param formNode           узел
     * @param paramToTransformer параметр трансформера
     */
    protected UserAccountLoginHistoryFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new UserAccountLoginHistoryFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Depends on the form's createUi having already set TEXT_WIDGET_NAME and added the pane as
        // a child.
        this.textPaneWidget = (HTMLTextPaneWidget) formNode.getChildrens().get(UserAccountLoginHistoryForm.TEXT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction(new UserAccountLoginHistoryFormCommands.Ok(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        // Passing an empty filter stub rather than a model leaves the content to whatever the
        // transformer has loaded.
        textPaneWidget.refresh(new EmptyFilterStub());
    }
}
