/*
 * Keeps open modal dialogs as a stack. add pushes a dialog, get returns the most recent one or
 * null when the stack is empty, and remove pops the most recent one.
 */
package ceab.aurora.client.ui;

import java.util.ArrayList;
import java.util.List;

public class ModalDialogContainer {

	private List<AuModalDialog>	dialogList = new ArrayList<AuModalDialog>();


	public boolean add (AuModalDialog dialog) {
		return dialogList.add(dialog);
	}

	/**
	 * Unlike get, this throws when the stack is empty.
	 */
	public AuModalDialog remove () {
		return dialogList.remove(dialogList.size() - 1);
	}


	public AuModalDialog get () {
		return (!dialogList.isEmpty()) ? dialogList.get(dialogList.size() - 1) : null;
	}

}
