/*
 * Connects the excluded-items dialog to its data and to its OK button. The constructor builds an
 * ExcludeBadItemsNotificationFormTransformer from the application and the parameter the form
 * passed in. It then finds the header label and the grid by the static names the form set in
 * createUi. afterLoading refreshes both widgets with an empty filter, and setupActions binds a
 * local OK action that destroys the dialog form.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.ExcludeBadItemsNotificationFormTransformer;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.LabelWidget;
import ceab.aurora.client.service.Glossary;

/**
 * Дирижер макета представления для оповещения дистрибьютора
 * об исключенных позициях.
 */
public class ExcludeBadItemsNotificationFormDirector extends WidgetDirector {

    private LabelWidget headerWidget;
    private GridWidget bodyWidget;

    protected ExcludeBadItemsNotificationFormDirector(UiNode formNode,
            Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The transformer is created before the widget lookups and receives paramToTransformer
        // unchanged. appNode must be a MainApplet for the cast to work.
        transformer = new ExcludeBadItemsNotificationFormTransformer(
                ((MainApplet) this.appNode).getApplication(),
                paramToTransformer);

        // биндинг компонентов данной формы
        headerWidget = (LabelWidget) formNode.getChildrens().get(ExcludeBadItemsNotificationForm.HEADER_WIDGET_NAME);
        bodyWidget = (GridWidget) formNode.getChildrens().get(ExcludeBadItemsNotificationForm.BODY_WIDGET_NAME);
    }

    public void stopWidgetsEdition() {
    }

    public void afterLoading() throws Exception {
        // инизиализация данных имеющихся элементов
        headerWidget.refresh(new EmptyFilterStub());
        bodyWidget.refresh(new EmptyFilterStub());
    }

    public void destroy() {
    }

    public void setupActions() {
        // действие закрыть список
        class OkButtonAction extends BaseAction {

            OkButtonAction() {
                // The first argument, "OK", is the code that getAction("OK") looks up below. The
                // label comes from the glossary, the same as the button text the form sets.
                super("OK", Glossary.get("glossary.button.ok"), null, "Закрыть список",
                    null, null, ExcludeBadItemsNotificationFormDirector.this);
                setActionCode(0);
            }

            /**
             * formNode is cast to the dialog form and destroyed, so clicking OK ends the dialog.
             */
            protected void doIt() throws Exception {
                ((ExcludeBadItemsNotificationForm) formNode).destroy();
            }
        }
        // The action is registered before the lookup, because getAction("OK") finds actions only
        // among those already added.
        addAction(new OkButtonAction());
        ((ExcludeBadItemsNotificationForm) formNode).bindActionToButton(
                ExcludeBadItemsNotificationForm.OK_BUTTON_NAME,
                getAction("OK"));
    }
}
