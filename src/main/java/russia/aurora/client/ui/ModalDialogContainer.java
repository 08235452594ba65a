/*
 * Last-in-first-out stack of modal dialogs, where get peeks at the newest dialog and returns null
 * when the stack is empty.
 */
package russia.aurora.client.ui;

import java.util.ArrayList;
import java.util.List;

public class ModalDialogContainer
{
	private List<AuModalDialog> dialogList = new ArrayList<AuModalDialog>();

	public boolean add(AuModalDialog dialog)
	{
		return dialogList.add(dialog);
	}

	/**
	 * On an empty list, index -1 makes ArrayList throw IndexOutOfBoundsException, so check get()
	 * for null first.
	 */
	public AuModalDialog remove()
	{
		// removes the most recently added dialog
		return dialogList.remove(dialogList.size() - 1);
	}

	public AuModalDialog get()
	{
		return !dialogList.isEmpty() ? dialogList.get(dialogList.size() - 1) : null;
	}
}
