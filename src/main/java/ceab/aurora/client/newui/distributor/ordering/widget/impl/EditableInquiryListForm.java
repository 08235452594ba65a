/*
 * Builds a form that shows distributor details above a grid of editable inquiries, and registers
 * both widgets as child nodes of the form. createUi stores each widget's node name in a static
 * field. The director made by makeDirector uses those names to find the widgets among the form's
 * children, so createUi must run before that director is built. The info widget takes the north of
 * the content panel and the inquiry list fills the center.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;

/**
 * Представление величущее список редактируемых заявок дистрибьютора.
 * Пользователь в данной форме может редактировать и удалять заявки.
 */
public class EditableInquiryListForm extends GenericForm {

    public EditableInquiryListForm(String formName, UiNode appNode,
            Object objectOid, String description) {
        super(formName, appNode, objectOid, description);
    }

    private GridObjectWidget distributorInfoWidget;
    /**
     * The name field is static, so it is shared by every instance, and each call to createUi
     * overwrites it with the node name of the newest info widget.
     */
    public static String DISTRIBUTOR_INFO_WIDGET_NAME;

    private GridWidget editableInquiryListWidget;
    public static String EDITABLE_INQUIRIES_LIST_WIDGET_NAME;

    @Override
    public void createUi() throws Exception {
        // контрол величивающий информацию о дистрибьютора (а-ля класс title)
        distributorInfoWidget = new GridObjectWidget("Данные дистрибьютора",
                this, ModelDescriptorsFactory.createTableDescriptor("EDIT_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS"),
                true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        distributorInfoWidget.enableHeader(true);
        addChildNode(distributorInfoWidget);
        DISTRIBUTOR_INFO_WIDGET_NAME = distributorInfoWidget.getNodeName();

        // таблица отображающая список сохраненных заявок
        editableInquiryListWidget = new GridWidget("Список редактируемых заявок",
                this, ModelDescriptorsFactory.createTableDescriptor("EDIT_INQUIRY_HEADER_LIST_MODEL_DS"),
                true, true, GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM,
                GenericWidget.Side.RIGHT);
        editableInquiryListWidget.enableHeader(true);
        // With single selection the grid holds at most one selected inquiry, so the edit and
        // delete commands and the director's selection listener deal with one row at a time.
        editableInquiryListWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        EDITABLE_INQUIRIES_LIST_WIDGET_NAME = editableInquiryListWidget.getNodeName();
        addChildNode(editableInquiryListWidget);

        // делаем раскладку элементов представления
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(distributorInfoWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(editableInquiryListWidget.getComponent(), BorderLayout.CENTER);

        // The flag is set last, so it becomes true only after both widgets are added and laid out.
        isUiCreated = true;
    }

    /**
     * paramToDirector is passed on, and the director's constructor looks the widgets up by the
     * static names that createUi filled in.
     */
    protected WidgetDirector makeDirector() {
        return new EditableInquiryListFormDirector(this, paramToDirector);
    }
}
