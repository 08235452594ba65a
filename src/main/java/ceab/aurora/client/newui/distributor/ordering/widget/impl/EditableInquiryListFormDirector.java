/*
 * Drives the editable-inquiry form. The constructor finds the form's two widgets by the static
 * node names that EditableInquiryListForm set. It also builds a transformer whose criteria
 * restrict data to the OID of the Distributor held in the application's object storage.
 * afterLoading refreshes both widgets with an empty filter. setupActions registers the edit and
 * delete commands against the list grid and adds a menu button for each. setupEvents re-checks
 * action rights whenever the grid selection changes.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.EditableInquiryListTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.EditableInquiryListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

import jiconfont.icons.FontAwesome;

/**
 * Дирижёр представления для списка редактируемых заявок
 */
public class EditableInquiryListFormDirector extends WidgetDirector {

    private GridObjectWidget editInqDistributorInfoWidget;
    private GridWidget editInquiriesListWidget;

    protected EditableInquiryListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);

        // обратная связь с интерфейсными компонентами
        editInqDistributorInfoWidget = (GridObjectWidget) formNode.getChildrens().get(EditableInquiryListForm.DISTRIBUTOR_INFO_WIDGET_NAME);
        editInquiriesListWidget = (GridWidget) formNode.getChildrens().get(EditableInquiryListForm.EDITABLE_INQUIRIES_LIST_WIDGET_NAME);

        // трансформер
        Application application = ((MainApplet) appNode).getApplication();
        ObjectStorage storage = application.getObjectStorage();
        AuCriteria criteria = new AuCriteria();
        // If storage.get throws AuException, the stack trace is printed and the criteria stay
        // without an OID criterion. The transformer below is still built with those criteria.
        try {
            // The storage key is the fully qualified class name of Distributor, and the result is
            // cast to Distributor.
            Distributor distributor = (Distributor) storage.get(Distributor.class.getName());
            criteria.setCriterion("OID", distributor.getOid());
        } catch (AuException e) {
            e.printStackTrace();
        }

        transformer = new EditableInquiryListTransformer(
                ((MainApplet) appNode).getApplication(), criteria);
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        // обновляем данные для всех виджетов имеющихся в форме
        editInqDistributorInfoWidget.refresh(new EmptyFilterStub());
        // Both widgets get an EmptyFilterStub, so neither refresh adds a filter of its own.
        editInquiriesListWidget.refresh(new EmptyFilterStub());

    }

    @Override
    public void destroy() {
    }

    @Override
    public void setupActions() {
        // создаем действие редактировать заявку
        addAction(new EditableInquiryListFormCommands.EditInquiry(this, editInquiriesListWidget));
        editInquiriesListWidget.addMenuButton(UiUtils.createWidgetMenuButton("Редактировать заявку",
                FontAwesome.PENCIL, getAction("EDIT_INQUIRY")));

        // создаем действие удалить выбранные заявки
        addAction(new EditableInquiryListFormCommands.DeleteInquiry(this, editInquiriesListWidget));
        editInquiriesListWidget.addMenuButton(UiUtils.createWidgetMenuButton("Удалить",
                FontAwesome.TIMES, getAction("DELETE_INQUIRY")));
    }

    @Override
    public void setupEvents() {
        editInquiriesListWidget.addWidgetListener(new WidgetListener() {

            public void onUpdate(WidgetEvent event) throws Exception {
            }

            public void onSelection(WidgetEvent event) throws Exception {
                // The qualified this calls checkActionRights on the enclosing director, not on the
                // anonymous listener. It runs on each single-selection event from the list grid.
                EditableInquiryListFormDirector.this.checkActionRights();
            }

            public void onMultipleSelection(WidgetEvent event) throws Exception {
            }

            public void onDoubleClick(WidgetEvent event) throws Exception {
            }
        });
    }
}
