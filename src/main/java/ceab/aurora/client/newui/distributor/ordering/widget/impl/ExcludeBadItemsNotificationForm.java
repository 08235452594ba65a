/*
 * Builds a dialog that shows a label widget above a grid of excluded items, with an OK button to
 * close it. createUi stores each widget's node name in a static field, and
 * ExcludeBadItemsNotificationFormDirector uses those fields to find the widgets. makeDirector
 * hands that director paramToDirector, which the director passes on to its transformer. The
 * widgets are placed on the main panel with BorderLayout constraints before the OK button is set
 * up and super.createUi runs.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.LabelWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.Dimension;

/**
 * Представление величущее информацию об исключенных позициях
 * и перечень данных позиций
 */
public class ExcludeBadItemsNotificationForm extends DialogForm {

    public ExcludeBadItemsNotificationForm(UiNode appNode) throws Exception {
        super("Исключенные позиции", appNode, "", "", true, true);
    }

    private LabelWidget headerWidget;
    /**
     * This static field is shared by all instances and is overwritten by each createUi call.
     */
    public static String HEADER_WIDGET_NAME;

    private GridWidget bodyWidget;
    public static String BODY_WIDGET_NAME;

    public void createUi() throws Exception {
        // заголовок
        headerWidget = new LabelWidget("", this,
                ModelDescriptorsFactory.createTableDescriptor("BAD_ITEMS_NOTIFICATION_INFO_MODEL_DS"),
                    GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(false);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        // тело формы
        bodyWidget = new GridWidget("", this.parent, ModelDescriptorsFactory.createTableDescriptor("BAD_ITEMS_MODEL_DS"),
                true, false, GenericWidget.Side.LEFT, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
        // BorderLayout adds this 800 by 400 center size to the header's preferred height when it
        // works out the panel's preferred size.
        bodyWidget.getComponent().setPreferredSize(new Dimension(800, 400));
        bodyWidget.enableHeader(true);
        addChildNode(bodyWidget);
        BODY_WIDGET_NAME = bodyWidget.getNodeName();

        // размещаем все в содержимом формы
        getMainPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getMainPanel().add(bodyWidget.getComponent(), BorderLayout.CENTER);

        // кнопка подтверждения
        initButtonOk(Glossary.get("glossary.button.ok"), null);

        // The parent's createUi runs only after the widgets and the OK button are in place on the
        // main panel.
        super.createUi();

        isUiCreated = true;
    }

    protected WidgetDirector makeDirector() {
        return new ExcludeBadItemsNotificationFormDirector(this, paramToDirector);
    }
}
