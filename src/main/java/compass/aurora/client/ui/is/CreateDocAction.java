/*
 * Builds a new pseudo Document for the document form, reusing the news creation flow of its parent
 * with a Document in place of a News. Before that flow runs, it makes sure the attribute list is
 * in object storage, as an extra progress step placed first.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.AttributeList;
import compass.aurora.business.is.Document;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.ObjectNotFoundException;

import java.awt.event.ActionEvent;
import java.util.Date;

public class CreateDocAction extends CreateNewsAction {
    public CreateDocAction() {
        super();
        setActionCode(48);
        setFormClassName(DocumentForm.class.getName());

    }

    /**
     * Overrides the parent's factory, so the inherited doSomething stores this Document. The oid
     * comes from storage, the author is the logged-in user's account oid, and the attribute values
     * start as an empty list.
     */
    protected Document createDoc(ObjectStorage stor) throws AuException {
        Document doc = new Document(stor.getNextOid().toString(), "Еще один документ", stor.getAuthorizedUser().getUserAccount().getOid().toInt(), new BusinessObjectList(), null, new Date(), 0, "?", null);
        doc.setPseudoBO(true);
        return doc;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuProgressWatcher pr = getApplication().getProgressWatcher();
        ObjectStorage stor = getApplication().getObjectStorage();
        ProgressStep getAttrList = pr.getNextProgressStep();
        // load the attribute list only when it is not in storage yet
        try {
            // A get by class name alone succeeds when the list is already held. On
            // ObjectNotFoundException it is fetched with empty criteria, reporting to the same
            // step.
            stor.get(AttributeList.class.getName());
            getAttrList.setProgress(100);
        } catch (ObjectNotFoundException ex) {
            stor.get(AttributeList.class.getName(), new AuCriteria(), getAttrList);
        }
        // Runs after the attribute step, so the parent's own call to getNextProgressStep gets the
        // step that follows it in the list built below.
        super.doSomething(e);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = super.createProgressStepList();
        // Index 0 puts this step ahead of the parent's steps, matching the order in which
        // doSomething takes them.
        list.add(0, new ProgressStep("Получить список атрибутов"));
        return list;
    }
}
