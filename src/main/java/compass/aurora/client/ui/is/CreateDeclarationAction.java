/*
 * An action that loads the distributor division list and creates a new Declaration marked as a
 * pseudo business object. It registers the Declaration with the object storage and then switches
 * to DeclarationForm through SwitchAction. The two progress steps from createProgressStepList are
 * used in order: the first by the list load and the second by createDoc.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.DistributorDivisionList;
import compass.aurora.business.is.Declaration;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateDeclarationAction extends SwitchAction implements ThreadableAction {

    public CreateDeclarationAction() {
        putValue(SHORT_DESCRIPTION, "Создать");
        putIcon("new.gif");
        setActionCode(48);
        setFormClassName("compass.aurora.client.ui.is.DeclarationForm");
    }

    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage storage = getApplication().getObjectStorage();
        // здесь загружаем справочник подразделений дистрибьюторов
        storage.get(
                DistributorDivisionList.class.getName(),
                OID.POSITIVE,
                getApplication().getProgressWatcher().getNextProgressStep()
        );
        Declaration declaration = createDoc(storage);
        storage.add(declaration);
        // The form switch runs only after the Declaration has been added to the storage.
        super.doSomething(e);
    }


    /**
     * The new Declaration gets the storage's next oid as its string id, a default title and the
     * signed-in user's account oid as an int. Progress is reported at 50 and then 100.
     */
    protected Declaration createDoc(ObjectStorage storage) throws Exception {
        ProgressStep step = getApplication().getProgressWatcher().getNextProgressStep();
        step.setProgress(50);
        Declaration declaration =
                new Declaration(
                        storage.getNextOid().toString(),
                        "Еще одна декларация",
                        storage.getAuthorizedUser().getUserAccount().getOid().toInt());
        declaration.setPseudoBO(true);
        step.setProgress(100);
        return declaration;
    }


    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение категорий"));
        list.add(new ProgressStep("Подготовка к созданию декларации"));
        return list;
    }
}
