/*
 * Coordinates the rights dialog: a rights template grid and a group grid of the user's rights,
 * both backed by RightsSettingsFormTransformer. Both are found among the form's children by the
 * static names that RightsSettingsForm sets in createUi. afterLoading calls setup, which lets the
 * transformer prepare its data and then redraws both widgets. An update in either widget reloads
 * one transformer data set and refreshes widgets, unless the transformer reports that changes are
 * disallowed. OK and Close commands are bound to the dialog's buttons.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.admin.users.data.impl.RightsSettingsFormTransformer;
import ceab.aurora.client.newui.admin.users.widget.commands.impl.RightsSettingsFormCommands;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

/**
 * Диалоговое окно настройки прав пользователя
 */
public class RightsSettingsFormDirector extends WidgetDirector {

    private GridObjectWidget gridObjectWidget;
    private GroupGridWidget centerWidget;

    /**
     * Конструктор
     *
     * @param formNode           узел
     * @param paramToTransformer параметр трансформера
     */
    protected RightsSettingsFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // isDisallowChanging and setup cast the transformer back to this type, which relies on
        // this assignment.
        transformer = new RightsSettingsFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        this.gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(RightsSettingsForm.GRID_OBJECT_WIDGET_NAME);
        this.centerWidget = (GroupGridWidget) formNode.getChildrens().get(RightsSettingsForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction(new RightsSettingsFormCommands.Ok(this));
        addAction(new RightsSettingsFormCommands.Close(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    public void setupEvents() {

        //Обновление грида при изменение модели
        gridObjectWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                // The reload runs before the check, so the editable account data is reloaded even
                // when the widgets are then left unrefreshed.
                transformer.reload("EDITABLE_USER_ACCOUNT_MODEL_DS", event.getParam());
                if (isDisallowChanging()) return;

                gridObjectWidget.refresh(new EmptyFilterStub());
                // The rights grid is refreshed with the event's parameter rather than an empty
                // filter, so it receives the same value just passed to the reload.
                centerWidget.refresh(event.getParam());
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

        //Обновление грида при изменении списка
        centerWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                // Here the check comes first, so when changes are disallowed the rights data is
                // not reloaded and neither widget is redrawn.
                if (isDisallowChanging()) return;

                transformer.reload("USERS_RIGHTS_MODEL_DS", event.getParam());
                gridObjectWidget.refresh(new EmptyFilterStub());
                centerWidget.refresh(new EmptyFilterStub());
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
        setup();
    }

    /**
     * Обработчик после загрузки данных
     *
     * @throws Exception ошибка
     */
    public void setup() throws Exception {

        RightsSettingsFormTransformer rightsSettingsFormTransformer =
                (RightsSettingsFormTransformer) transformer;
        // The transformer's setup must run before the two refreshes so that both widgets draw the
        // prepared data.
        rightsSettingsFormTransformer.setup();
        gridObjectWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());

    }

    /**
     * Признак запрета на выполнение обновления гридов
     *
     * @return запрета на выполнение обновления гридов
     */
    private boolean isDisallowChanging() {
        // Delegates to the transformer, which therefore decides when the listeners above stop
        // before refreshing.
        return ((RightsSettingsFormTransformer) transformer).isDisallowChanging();
    }
}
