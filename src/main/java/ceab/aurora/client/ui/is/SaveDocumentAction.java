/*
 * Saves a news item or document from the active NewsForm. beforeDoing validates and copies the
 * form and requires a file body for a pseudo document. It also stores the addressees set in the
 * recipient tree and its filter-box mask, and for non-News documents collects one attribute value
 * per selector. afterDoing sends News to REDIRECT2 and other documents to the document list.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Document;
import ceab.aurora.business.is.News;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.client.ui.actions.MainActions;
import ceab.aurora.client.ui.actions.SaveAction;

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

    public void beforeDoing(ActionEvent e) throws Exception {
        NewsForm form = (NewsForm) getApplication().getPaneContainer().
                getActivePane().getActiveForm();
        form.checkControls();
        form.updateBO();
        Document doc = (Document) form.newsView.getBusinessObject();

        if(doc.isPseudoBO() && doc.getBody()==null) throw new AuWarningException("Не выбран файл");

        RootGroup root = (RootGroup) form.recipientsView.getBusinessObject();
        doc.setAddressees(AddresseeUtil.getSetted(root));
        LoggerContainer.debug("doc.Addressees.size=" + doc.getAddressees().size());

        // The mask's bits follow the check-box order of RecipientTreeView, so that order must stay
        // stable for stored masks to keep their meaning.
        doc.setFilterMask(form.recipientsView.getSelectedFilters());

        // A document that is not News is cast to DocumentForm's data; each attribute selector must
        // hold a BusinessObject, otherwise the whole save stops with an exception.
        if (!(doc instanceof News)) {
            DocumentForm dform = (DocumentForm)form;
            BusinessObjectList values = new BusinessObjectList();
            for(int i=0; i<dform.attributeListView.values.length; i++){
                Object value = dform.attributeListView.values[i].getSelectedItem();
                if(value instanceof BusinessObject)
                    values.addBO((BusinessObject)value);
                else
                    throw new Exception("Установлены не все атрибуты");
            }
            doc.setAttrValues(values);
        }
    }

    protected void afterDoing(ActionEvent e) throws Exception {
        super.afterDoing(e);
        // Reads the active form again after the save, so the same form must still be active.
        NewsForm form = (NewsForm) getApplication().getPaneContainer().
                getActivePane().getActiveForm();
        Document doc = (Document) form.newsView.getBusinessObject();
        if (doc instanceof News) {
            setNextActionDinamically(MainActions.REDIRECT2);
        } else {
            setNextActionDinamically(MainActions.VIEW_DOCUMENT_LIST);
        }
    }
}
