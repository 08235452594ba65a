/*
 * Saves news items and other documents edited in a NewsForm. Before the base save it validates the
 * form and copies the ticked recipients and the recipient filter mask into the Document. For
 * non-news documents it also gathers the chosen attribute values. After the save it moves to a
 * redirect for news, or to the document list otherwise.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Document;
import compass.aurora.business.is.News;
import compass.aurora.business.is.RootGroup;
import compass.aurora.client.ui.actions.MainActions;
import compass.aurora.client.ui.actions.SaveAction;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuWarningException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class SaveDocumentAction extends SaveAction {

    public SaveDocumentAction() {
        decorate(null, "save16x16.gif", "Сохранить");
        setActionCode(48);
    }

    /**
     * The string argument is ignored.
     */
    public SaveDocumentAction(String s) {
        this();
    }

    public void beforeDoing(ActionEvent event) throws Exception {
        NewsForm form = (NewsForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        form.checkControls();
        form.updateBO();
        Document doc = (Document) form.newsView.getBusinessObject();
        if (doc.isPseudoBO() && doc.getBody() == null) throw new AuWarningException("Не выбран файл");
        RootGroup root = (RootGroup) form.recipientsView.getBusinessObject();
        doc.setAddressees(AddresseeUtil.getSetted(root));
        LoggerContainer.debug("doc.Addressees.size="+doc.getAddressees().size());
        // Stores the checkbox bitmask from RecipientTreeView.getSelectedFilters, in the same
        // format that setSelectedFilters reads back.
        doc.setFilterMask(form.recipientsView.getSelectedFilters());
        // A non-news document is cast to DocumentForm. Every attribute combo must have a
        // BusinessObject selected, or saving stops with an exception, and values are added in
        // combo order.
        if (! (doc instanceof News)) {
            DocumentForm dform = (DocumentForm) form;
            BusinessObjectList values = new BusinessObjectList();
            for (int i = 0; i < dform.attributeListView.values.length; i++) {
                Object value = dform.attributeListView.values[i].getSelectedItem();
                if (!(value instanceof BusinessObject)) throw new Exception("Установлены не все атрибуты");
                values.addBO((BusinessObject) value);
            }
            doc.setAttrValues(values);
        }
    }

    protected void afterDoing(ActionEvent e) throws Exception {
        super.afterDoing(e);
        // The form and document are read again from the active pane, so the next action depends on
        // whichever form is active after the save.
        NewsForm form = (NewsForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        Document doc = (Document) form.newsView.getBusinessObject();
        if (doc instanceof News) setNextActionDinamically(MainActions.REDIRECT2);
        else setNextActionDinamically(MainActions.VIEW_DOCUMENT_LIST);
    }
}
