/*
 * Wires the password settings dialog: it registers OK and Close commands, binds them to the
 * dialog's buttons and listens to the grid. An update from the grid reloads the editable account
 * data through PasswordSettingsFormTransformer and then redraws the grid. The grid is taken from
 * the form's children by the static name that PasswordSettingsForm sets in createUi. Data also
 * reaches the grid through afterLoading(UserAccountModel), which refreshes it with the given
 * model; the no-argument afterLoading does nothing.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.admin.users.data.impl.PasswordSettingsFormTransformer;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.admin.users.widget.commands.impl.PasswordSettingsFormCommands;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

/**
 * Диалоговое окно настройки пароля
 */
@Deprecated
public class PasswordSettingsFormDirector extends WidgetDirector {


    private GridObjectWidget gridObjectWidget;

    /**
     * Конструктор
     *
     * @param formNode           узел
     * @param paramToTransformer параметр трансформера
     */
    protected PasswordSettingsFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new PasswordSettingsFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Works only if the form's createUi ran first, since that is where the static name is set
        // and the grid is added as a child.
        this.gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(PasswordSettingsForm.GRID_OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // The actions are added before the button bindings below because getAction looks them up
        // by name.
        addAction(new PasswordSettingsFormCommands.Ok(this));
        addAction(new PasswordSettingsFormCommands.Close(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    public void setupEvents() {

        //Обновление грида при изменение модели
        gridObjectWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                // Reload comes before refresh: the grid is then redrawn with an empty filter, so
                // it shows whatever the transformer now holds after reloading with the event's
                // parameter.
                transformer.reload("EDITABLE_USER_ACCOUNT_MODEL_DS", event.getParam());
                gridObjectWidget.refresh(new EmptyFilterStub());
            }

            @Override
            public void onSelection(WidgetEvent event) {

            }

            @Override
            public void onMultipleSelection(WidgetEvent event) {

            }

            @Override
            public void onDoubleClick(WidgetEvent event) {

            }
        });
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
    }

    /**
     * Обработчик после загрузки данных
     *
     * @param userAccountModel модель учетной записи
     * @throws Exception ошибка
     */
    public void afterLoading(UserAccountModel userAccountModel) throws Exception {

        gridObjectWidget.refresh(userAccountModel);
    }
}
