/*
 * Validates and saves the salesman being edited in the salesman dialog. doSomething clones the
 * salesman held by SalesManProperties and checks its required fields. For a non-negative oid it
 * also checks distributor assignments, then asks for confirmation on name clashes, and finally
 * saves through ObjectStorage and refreshes the form. A failed check throws AuErrorException with
 * an HTML message, so nothing is saved; a declined duplicate prompt returns early instead and
 * leaves done unset. On success the new OID is passed on as the SalesManId form parameter and the
 * dialog is set to close.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.SalesMan;
import ceab.aurora.business.SalesManDistributor;
import ceab.aurora.business.SalesManDistributorList;
import ceab.aurora.business.SalesManList;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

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

public class SaveSalesManAction extends SimpleAction implements
		ThreadableAction {
	/**
	 * Format pattern for askDuplicate; its single %s receives the trimmed name that clashed.
	 */
	private static final String DUPLICATE_NAME_MSG = "<html>Пользователь с именем <b>%s</b> уже существует!<br>"
			+ "Вы уверены, что хотите создать еще<br>одного пользователя с таким именем?</html>";

	public SaveSalesManAction() {
		super("Сохранить");
		setActionCode(96);
		setNotification("Пользователь сохранен");
	}

	/**
	 * Trims without failing on null: null comes back unchanged, so callers must still test the
	 * result for null, as isDuplicate does.
	 */
	private static String getTrimmed(String source) {
		if (source == null) {
			return source;
		}
		return source.trim();
	}

	@Override
	protected void beforeDoing(ActionEvent e) throws Exception {
		// The active dialog must be an EditSalesManDialog, or the cast throws ClassCastException;
		// finishEdit runs here, before doSomething reads the salesman from SalesManProperties.
		super.beforeDoing(e);
		((EditSalesManDialog) getApplication().getPaneContainer()
				.getActivePane().getActiveDialog()).finishEdit();
	}

	@Override
	protected void doSomething(ActionEvent event) throws Exception {
		super.doSomething(event);
		LoggerContainer.debug("save SalesMan info");
		final ObjectStorage objectStorage = application.getObjectStorage();
		final SalesManList salesManList = (SalesManList) objectStorage.get(
				SalesManList.class.getName(), OID.POSITIVE);
		// Every check, setOid and the save act on the object returned by makeSerializableClone,
		// not on the instance held by SalesManProperties.
		final SalesMan salesMan = (SalesMan) ObjectUtil
				.makeSerializableClone(SalesManProperties.getInstance()
						.getSalesMan());
		final SalesManForm form = (SalesManForm) application.getPaneContainer()
				.getActivePane().getActiveForm();
		checkFill(salesMan);
		// The assignment check runs only when the oid int is zero or more; a salesman with a
		// negative oid skips it.
		if (salesMan.getOidAsInt() >= 0) {
			checkInconsistency(objectStorage, form, salesMan);
		}
		// True means the user declined a duplicate; askDuplicate has already resumed the form and
		// set the next action, so this leaves without saving and without setDone.
		if (isDuplicate(salesManList, salesMan, form)) {
			return;
		}
		objectStorage.add(salesMan);
		// saveBO returns the OID the salesman is stored under; it replaces the clone's oid and
		// becomes the SalesManId parameter and the form's selection.
		final OID oid = objectStorage.saveBO(salesMan, application
				.getProgressWatcher().getNextProgressStep());
		salesMan.setOid(oid);
		// Removes the SalesManList stored under OID.POSITIVE, the same entry read at the start of
		// this method, once the save has returned.
		objectStorage.remove(SalesManList.class.getName(), OID.POSITIVE);
		addFormParameter("SalesManId", oid.toString());
		form.setSelectedSalesMan(oid);
		form.resume();
		setDone(true);
		setNextAction(SystemActions.CLOSE_DIALOG);
	}

	/**
	 * Checking stops at the first empty field, because erroeMessage throws. Each call uses the
	 * checkFieldValue overload that matches the getter's static type.
	 */
	private void checkFill(SalesMan salesMan) throws AuErrorException {
		checkFieldValue(salesMan.getNationalName(), "ФИО (Рус)");
		checkFieldValue(salesMan.getInternationalName(), "ФИО (Eng)");
		checkFieldValue(salesMan.getEmail(), "E-Mail");
		checkFieldValue(salesMan.getType(), "Тип");
		checkFieldValue(salesMan.getDivisionID(), "Тип");
	}

	/**
	 * A string made only of whitespace counts as empty.
	 */
	private void checkFieldValue(String value, String fieldName)
			throws AuErrorException {
		if (value == null || value.trim().length() == 0) {
			erroeMessage(fieldName);
		}
	}

	/**
	 * For int fields, zero counts as unset.
	 */
	private void checkFieldValue(int value, String fieldName)
			throws AuErrorException {
		if (value == 0) {
			erroeMessage(fieldName);
		}
	}

	private void checkFieldValue(Object value, String fieldName)
			throws AuErrorException {
		if (value == null) {
			erroeMessage(fieldName);
		}
	}

	/**
	 * Always throws and never returns normally, so each check that calls it aborts the whole save.
	 */
	private void erroeMessage(String fieldName) throws AuErrorException {
		final StringBuilder message = new StringBuilder(
				"<html>Ошибка ввода!<br>Значение поля <b>");
		message.append(fieldName);
		message.append("</b> не должно быть пустым!</html>");
		throw new AuErrorException(message.toString());
	}

	/**
	 * Runs two rules over all SalesManDistributor assignments. It maps each distributor whose
	 * salesman is a key in the form's ASM index to that index value, and collects the distributors
	 * of the edited salesman. First, a salesman with any distributor cannot be made inactive.
	 * Second, when an ASM's type differs from the selected salesman's, none of its distributors
	 * may already map to an ASM. Example: the salesman holds distributors 3 and 5 and an indexed
	 * ASM holds 5, so the second rule throws naming distributor 5 and that ASM.
	 */
	private void checkInconsistency(final ObjectStorage objectStorage,
			final SalesManForm form, final SalesMan salesMan)
			throws AuException {
		final Collection<OID> salesManDistributorsId = new ArrayList<OID>();
		final Map<OID, Object> distributorId_Asm_Index = new HashMap<OID, Object>();
		final SalesManDistributorList allAssignments = (SalesManDistributorList) objectStorage
				.get(SalesManDistributorList.class.getName());
		final Map<?, ?> asmIndexMap = form.getAsmId_Asm_Index();
		for (Object assignmentObject : allAssignments) {
			SalesManDistributor assignment = (SalesManDistributor) assignmentObject;
			OID smId = new OID(assignment.getSalesManID());
			OID distrId = new OID(assignment.getDistributorID());
			if (asmIndexMap.containsKey(smId)) {
				// When a distributor has more than one ASM assignment, the last one read wins.
				distributorId_Asm_Index.put(distrId, asmIndexMap.get(smId));
			}
			if (ObjectUtil.equals(salesMan.getOid(), smId)) {
				salesManDistributorsId.add(distrId);
			}
		}
		// Example: two assigned distributors and isActive false give a message carrying the count
		// 2.
		if (!salesManDistributorsId.isEmpty() && !salesMan.isActive()) {
			StringBuilder message = new StringBuilder(
					"<html>Пользователь связан с <b>");
			message.append(salesManDistributorsId.size());
			message.append("</b> дистрибьюторами");
			message.append("<br>и не может быть заблокирован.</html>");
			throw new AuErrorException(message.toString());
		}
		SalesMan selected = form.getSelectedSalesMan();
		// Applies only when a salesman is selected on the form and its type OID differs from the
		// edited salesman's type OID.
		if (salesMan.isAsm()
				&& selected != null
				&& !ObjectUtil.equals(selected.getType().getOid(), salesMan
						.getType().getOid())) {
			final List<OID> intersectDistrsIdList = new ArrayList<OID>();
			for (Object distributorIdObject : salesManDistributorsId) {
				OID distrId = (OID) distributorIdObject;
				if (distributorId_Asm_Index.containsKey(distrId)) {
					intersectDistrsIdList.add(distrId);
				}
			}
			if (!intersectDistrsIdList.isEmpty()) {
				StringBuilder message = new StringBuilder(
						"<html>Невозможно связать дистрибьюторов,<br>"
								+ " т.к. часть из них уже связана с другими ASM");
				for (OID distID : intersectDistrsIdList) {
					// Distributor names come from the form's distributor index and ASM names from
					// distributorId_Asm_Index, whose values are cast to SalesMan; each clashing
					// distributor adds its own line.
					Distributor distributor = form
							.getDistrId_Distr_Index().get(distID);
					SalesMan asm = (SalesMan) distributorId_Asm_Index
							.get(distributor.getOid());
					message.append("<br>Дистрибьютор <b>");
					message.append(distributor.getName());
					message.append("</b> связан с <b>");
					message.append(asm.getName());
					message.append("</b>.");
				}
				message.append("</html>");
				throw new AuErrorException(message.toString());
			}
		}
	}

	/**
	 * For each list entry, compares the trimmed national name first and, only if that fails, the
	 * trimmed name, both ignoring case. An entry with the same oid int is the salesman itself and
	 * is skipped. Returns true at the first clash the user declines; clashes the user accepts are
	 * passed over and the scan goes on.
	 */
	private boolean isDuplicate(final SalesManList salesManList,
			final SalesMan salesMan, final SalesManForm form) throws Exception {
		for (int i = 0; i < salesManList.size(); i++) {
			SalesMan fromList = (SalesMan) salesManList.getBO(i);
			String dupName = null;
			final String nName = getTrimmed(salesMan.getNationalName());
			final String iName = getTrimmed(salesMan.getName());
			// Only the edited names are trimmed; list entries are compared as stored, so a stored
			// name with extra spaces does not match.
			if (nName != null && nName.equalsIgnoreCase(fromList.getNationalName())) {
				dupName = nName;
			} else if (iName != null
					&& iName.equalsIgnoreCase(fromList.getName())) {
				dupName = iName;
			}
			if (dupName != null && salesMan.getOidAsInt() != fromList.getOidAsInt()
					&& askDuplicate(form, dupName)) {
				return true;
			}
		}
		return false;
	}

	private boolean askDuplicate(final SalesManForm form, String dupName)
			throws Exception {
		final Formatter fmt = new Formatter();
		fmt.format(DUPLICATE_NAME_MSG, dupName);
		// Any answer other than YES counts as declining, including closing the prompt: the form is
		// resumed, the dialog set to close, and true stops the save.
		if (UiUtils.showConfirmDialog(form, fmt.toString(), "Внимание!") != JOptionPane.YES_OPTION) {
			form.resume();
			setNextAction(SystemActions.CLOSE_DIALOG);
			return true;
		}
		return false;
	}

	@Override
	public ProgressStepList createProgressStepList() {
		return new ProgressStepList(ProgressStepList.TO_SERVER,
				"Сохранение SalesMan'а");
	}
}
