/*
 * Saves the salesman being edited in the salesman dialog. beforeDoing makes the active
 * EditSalesManDialog finish its edit, then doSomething takes a clone of the salesman held by
 * SalesManProperties and runs the checks in order: required fields, links to distributors, then
 * duplicate names. A failed check throws AuErrorException before anything is stored; declining the
 * duplicate prompt returns early after resuming the form. On success the clone is saved through
 * ObjectStorage and gets the returned OID, the cached SalesManList is dropped, the OID is passed
 * on as the "SalesManId" form parameter and selected in the form, and the dialog is closed next.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.Distributor;
import compass.aurora.business.SalesMan;
import compass.aurora.business.SalesManDistributor;
import compass.aurora.business.SalesManDistributorList;
import compass.aurora.business.SalesManList;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Implements ThreadableAction so that createProgressStepList supplies the step list; doSomething
 * takes its step from the progress watcher when calling saveBO.
 */
public class SaveSalesManAction extends SimpleAction implements ThreadableAction
{

    /**
     * Template with a single %s that askDuplicate fills with the clashing name; the HTML lets the
     * Swing confirm dialog show bold text and line breaks.
     */
    private static final String DUPLICATE_NAME_MSG =
        "<html>Пользователь с именем <b>%s</b> уже существует!<br>"
            + "Вы уверены, что хотите создать еще<br>"
            + "одного пользователя с таким именем?</html>";

    public SaveSalesManAction()
    {

        super("Сохранить");
        setActionCode(96);
        setNotification("Пользователь сохранен");
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception
    {

        super.beforeDoing(e);

        // The cast assumes the active dialog is an EditSalesManDialog; finishEdit runs here,
        // before doSomething reads the salesman from SalesManProperties.
        EditSalesManDialog dialog =
            (EditSalesManDialog) getApplication().getPaneContainer().getActivePane().getActiveDialog();
        dialog.finishEdit();

    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception
    {

        super.doSomething(event);

        LoggerContainer.debug("save SalesMan info");

        ObjectStorage objectStorage = application.getObjectStorage();

        SalesManList salesManList =
            (SalesManList) objectStorage.get(SalesManList.class.getName(), OID.POSITIVE);

        // Works on a clone made by ObjectUtil.makeSerializableClone, so the checks and the OID set
        // after saving apply to the copy, not to the instance SalesManProperties holds.
        SalesMan salesMan =
            (SalesMan) ObjectUtil.makeSerializableClone(SalesManProperties.getInstance()
                .getSalesMan());

        SalesManForm form =
            (SalesManForm) application.getPaneContainer().getActivePane().getActiveForm();

        // Throws on the first empty required field, so none of the later checks or the save run.
        checkFill(salesMan);

        // Link checks run only when the OID is zero or positive; a negative OID skips them.
        if (salesMan.getOidAsInt() >= 0)
        {

            checkInconsistency(objectStorage, form, salesMan);
        }

        // True only when the user declines to create a second salesman with the same name;
        // askDuplicate has already resumed the form and set the close action, so this returns
        // without saving or setDone.
        if (isDuplicate(salesManList, salesMan, form))
        {
            return;
        }

        objectStorage.add(salesMan);

        OID oid =
            objectStorage.saveBO(salesMan, application.getProgressWatcher()
                .getNextProgressStep());

        salesMan.setOid(oid);

        // Drops the list fetched above under the same class name and OID.POSITIVE key, so its
        // state from before this save is not reused.
        objectStorage.remove(SalesManList.class.getName(), OID.POSITIVE);
        // SaveSalesManDistributorListAction reads this parameter back with Integer.parseInt, so it
        // must hold the integer form of the OID.
        addFormParameter("SalesManId", oid.toString());

        form.setSelectedSalesMan(oid);

        form.resume();

        setDone(true);
        setNextAction(SystemActions.CLOSE_DIALOG);
    }

    /**
     * Required fields are checked in a fixed order: Russian name, English name, e-mail, type,
     * division ID. The first failure throws, so the user sees one missing field at a time. The
     * overload used for each field is chosen by the getter's static type.
     */
    private void checkFill(SalesMan salesMan) throws AuErrorException
    {

        checkFieldValue(salesMan.getNationalName(), "ФИО (Рус)");
        checkFieldValue(salesMan.getInternationalName(), "ФИО (Eng)");
        checkFieldValue(salesMan.getEmail(), "E-Mail");

        checkFieldValue(salesMan.getType(), "Тип");
        checkFieldValue(salesMan.getDivisionID(), "Тип");

    }

    /*
     * Check fields 
     */

    private void checkFieldValue(String value, String fieldName) throws AuErrorException
    {

        // Whitespace-only text counts as empty; for example "   " trims to length 0 and fails.
        if (value == null || value.trim().length() == 0)
        {

            erroeMessage(fieldName);
        }
    }

    private void checkFieldValue(int value, String fieldName) throws AuErrorException
    {

        // Only zero counts as unset; negative values pass.
        if (value == 0)
        {

            erroeMessage(fieldName);
        }
    }

    private void checkFieldValue(Object value, String fieldName) throws AuErrorException
    {

        if (value == null)
        {

            erroeMessage(fieldName);
        }
    }

    /**
     * Never returns normally; it always throws with the field name shown in bold.
     */
    private void erroeMessage(String fieldName) throws AuErrorException
    {

        StringBuilder message = new StringBuilder("<html>Ошибка ввода!<br>Значение поля <b>");
        message.append(fieldName);
        message.append("</b> не должно быть пустым!</html>");

        throw new AuErrorException(message.toString());
    }

    /**
     * A single pass over every stored SalesManDistributor link builds two collections.
     * distributorId_Asm_Index maps a distributor to its ASM whenever the linked salesman appears
     * in the form's ASM index. salesManDistributorsId collects the distributors linked to the
     * edited salesman. Two rules are then enforced by throwing AuErrorException.
     */
    private void checkInconsistency(ObjectStorage objectStorage, SalesManForm form,
        SalesMan salesMan) throws AuException
    {

        Collection<OID> salesManDistributorsId = new ArrayList<OID>();
        // If several ASMs are linked to one distributor, put keeps the one met last in the list.
        Map<OID, Object> distributorId_Asm_Index = new HashMap<OID, Object>();

        SalesManDistributorList allAssignments =
            (SalesManDistributorList) objectStorage.get(SalesManDistributorList.class.getName());

        Map<?, ?> asmIndexMap = form.getAsmId_Asm_Index();

        for (Object assignmentObject : allAssignments)
        {

            SalesManDistributor assignment = (SalesManDistributor) assignmentObject;

            // The int IDs are wrapped in OID so they can serve as keys of the form's OID-keyed
            // maps and be compared with salesMan.getOid through ObjectUtil.equals.
            OID smId = new OID(Integer.valueOf(assignment.getSalesManID()));
            OID distrId = new OID(Integer.valueOf(assignment.getDistributorID()));

            if (asmIndexMap.containsKey(smId))
            {
                // Filling distr_id -> asm map - if the salesman of the link is an ASM
                distributorId_Asm_Index.put(distrId, asmIndexMap.get(smId));
            }

            if (ObjectUtil.equals(salesMan.getOid(), smId))
            {
                // Store SalesMan - Distributor links IDs 
                // for SalesMan which is changed - if salesmanId == oid
                salesManDistributorsId.add(distrId);
            }

        }

        // 1) Block user with links to distributors 
        if (!salesManDistributorsId.isEmpty() && !salesMan.isActive())
        {

            // For example, a salesman linked to 3 distributors and marked inactive gets a message
            // naming 3 distributors, and the save is aborted.
            StringBuilder message =
                new StringBuilder("<html>Пользователь связан с <b>")
                    .append(salesManDistributorsId.size())
                    .append("</b> дистрибьюторами<br>и не может быть заблокирован.</html>");
            throw new AuErrorException(message.toString());
        }

        // 2) Change type for user with links to distributors 
        SalesMan selected = form.getSelectedSalesMan();

        // This rule applies only when the edited salesman is an ASM and its type OID differs from
        // the type of the salesman selected in the form; otherwise the method returns without
        // error.
        if (salesMan.isAsm() && selected != null
            && !ObjectUtil.equals(selected.getType().getOid(), salesMan.getType().getOid()))
        {
            List<OID> intersectDistrsIdList = new ArrayList<OID>();

            // Keeps those of this salesman's distributors that already have an ASM in
            // distributorId_Asm_Index. For example, links to A and B with only B mapped give [B].
            for (Object salesManDistributorId : salesManDistributorsId)
            {
                OID distrId = (OID) salesManDistributorId;
                if (distributorId_Asm_Index.containsKey(distrId))
                {
                    intersectDistrsIdList.add(distrId);
                }
            }

            if (!intersectDistrsIdList.isEmpty())
            {

                StringBuilder message =
                    new StringBuilder("<html>Невозможно связать дистрибьюторов,")
                        .append("<br> т.к. часть из них уже связана с другими ASM");

                for (OID distID : intersectDistrsIdList)
                {
                    // The distributor's name comes from the form's distributor index and the ASM
                    // from the map built above, giving one message line per conflicting
                    // distributor.
                    Distributor distributor =
                        form.getDistrId_Distr_Index().get(distID);
                    SalesMan asm = (SalesMan) distributorId_Asm_Index.get(distributor.getOid());
                    message.append("<br>Дистрибьютор <b>").append(distributor.getName())
                        .append("</b> связан с <b>").append(asm.getName()).append("</b>.");

                }
                message.append("</html>");

                throw new AuErrorException(message.toString());
            }

        }
    }

    /**
     * Compares the edited salesman with each list entry. The trimmed national name is compared
     * first, ignoring case; the trimmed international name is compared only if that fails. The
     * list entries' own names are not trimmed. An entry with the same int OID is skipped, since it
     * is the salesman itself. Each match prompts the user, and a "yes" continues the scan, which
     * may prompt again. Returns false when nothing matches or every prompt is confirmed.
     */
    private boolean isDuplicate(SalesManList salesManList, SalesMan salesMan, SalesManForm form)
        throws Exception
    {

        for (int i = 0; i < salesManList.size(); i++)
        {
            SalesMan fromList = (SalesMan) salesManList.getBO(i);

            String dupName = null;
            String nName = getTrimmed(salesMan.getNationalName());
            String iName = getTrimmed(salesMan.getName());

            // For example, " Иванов " trims to "Иванов" and matches a stored "иванов".
            if (nName != null && nName.equalsIgnoreCase(fromList.getNationalName()))
            {

                dupName = nName;
            }
            else if (iName != null && iName.equalsIgnoreCase(fromList.getName()))
            {

                dupName = iName;
            }

            if (dupName != null && salesMan.getOidAsInt() != fromList.getOidAsInt()
                && askDuplicate(form, dupName))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Passes null through unchanged, so the null checks in isDuplicate still work.
     */
    private static String getTrimmed(String source)
    {

        if (source == null)
        {
            return source;
        }
        else
        {
            return source.trim();
        }
    }

    /**
     * Any answer other than YES, including closing the dialog, resumes the form, schedules
     * CLOSE_DIALOG and returns true, which stops the save.
     */
    private boolean askDuplicate(SalesManForm form, String dupName) throws Exception
    {

        Formatter fmt = new Formatter();
        fmt.format(DUPLICATE_NAME_MSG, dupName);

        if (UiUtils.showConfirmDialog(form, fmt.toString(), "Внимание!") != JOptionPane.YES_OPTION)
        {

            form.resume();
            setNextAction(SystemActions.CLOSE_DIALOG);
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public ProgressStepList createProgressStepList()
    {

        // A single step directed to the server, which covers the saveBO call in doSomething.
        return new ProgressStepList(ProgressStepList.TO_SERVER, "Сохранение SalesMan'а");
    }
}
