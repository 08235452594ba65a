/*
 * Creates a new pseudo news item and opens it in the news form with an addressee tree for choosing
 * recipients. doSomething builds the item through the overridable createDoc and stores it. It then
 * builds and stores the addressee tree using the next progress step, and marks the item's current
 * addressees in the cleared tree before the inherited handling runs. Subclasses swap createDoc and
 * extend the progress list.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Document;
import compass.aurora.business.is.News;
import compass.aurora.business.is.RootGroup;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObjectList;

import java.awt.event.ActionEvent;

public class CreateNewsAction extends SwitchAction implements ThreadableAction {

    public CreateNewsAction() {
        super();
        putValue(SHORT_DESCRIPTION, "Создать");
        putIcon("new.gif");
        setActionCode(48);
        setFormClassName(NewsForm.class.getName());
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuProgressWatcher progress = getApplication().getProgressWatcher();
        ObjectStorage stor = getApplication().getObjectStorage();
        Document doc = createDoc(stor);
        stor.add(doc);
        ProgressStep getGroups = progress.getNextProgressStep();
        // Passes null where the group action passes the group being edited.
        RootGroup root = (RootGroup) AddresseeUtil.getAddresseeTree(stor, getGroups, null);
        stor.add(root);
        BusinessObjectList addresses = (BusinessObjectList) doc.getAddressees();
        // Clearing before marking leaves only this item's addressees selected.
        AddresseeUtil.clearSelectedAdresses(root);
        AddresseeUtil.setAddressee(addresses, root);
        super.doSomething(e);
    }

    protected Document createDoc(ObjectStorage stor) throws Exception {
        // The oid from storage is passed as a string, and the author is the logged-in user's
        // account oid.
        News news = new News(stor.getNextOid().toString(), "Еще одна новость", stor.getAuthorizedUser().getUserAccount().getOid().toInt(), 0);
        news.setPseudoBO(true);
        return news;
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        // The first step listed is the one doSomething hands to getAddresseeTree.
        list.add(new ProgressStep("Получить список групп"));
        list.add(new ProgressStep("Получить список юзеров"));
        return list;
    }
}
