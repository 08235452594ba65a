/*
 * Decides whether a widget's selection suits an action. The action may need no selection, exactly
 * one real row, or a non-empty set of rows, and group and total rows never count. The fetched
 * selection is stored through setData even when the check fails, so subclasses can read it with
 * getData.
 */
package ceab.aurora.client.newui.widget.commands;

import ceab.aurora.client.newui.widget.AbstractWidget;

import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;

import java.util.List;

public class WidgetDataSelectionChecker implements ActionChecker {
	protected AbstractWidget widget;
	private Object data;
	private SelectionType selectionType;

	public static enum SelectionType {
		NO_SELECTION, SINGLE_SELECTION, MULTIPLE_SELECTION
	}

	public WidgetDataSelectionChecker(SelectionType selectionType,
			AbstractWidget widget) {
		this.widget = widget;
		this.selectionType = selectionType;
	}

	@Override
	public boolean check() throws Exception {
		if (widget == null) {
			return false;
		}
		switch (selectionType) {
		case NO_SELECTION:
			return true;
		case SINGLE_SELECTION:
			Object data;
			// Either of these exceptions while reading the selection means there is no usable
			// selection, so the check returns false.
			try {
				data = widget.getSelectedObject();
			} catch (ArrayIndexOutOfBoundsException
					| NullPointerException e) {
				return false;
			}
			setData(data);
			return data != null && !(data instanceof GroupElement)
					&& !(data instanceof TotalElement);
		case MULTIPLE_SELECTION:
			List selections;
			try {
				selections = widget.getSelectedRows();
			} catch (ArrayIndexOutOfBoundsException
					| NullPointerException e) {
				return false;
			}
			setData(selections);
			return selections != null
					&& !selections.isEmpty()
					&& notContainsElementOfType(selections,
							GroupElement.class)
					&& notContainsElementOfType(selections, TotalElement.class);
		default:
			throw new NullPointerException("selectionType == mull");
		}
	}

	/**
	 * Only interfaces declared directly by each element's class are compared for equality, so an
	 * interface inherited through a superclass or superinterface is not found; a null element
	 * throws NullPointerException.
	 */
	protected static boolean notContainsElementOfType(List list,
			Class type) {
		for (Object o : list) {
			for (Class objectInterface : o.getClass()
					.getInterfaces()) {
				if (objectInterface.equals(type)) {
					return false; // Искомый тип есть среди интерфейсов данного объекта
				}
			}
		}
		return true; // Искомого типа нет
	}

	protected final void setData(Object data) {
		this.data = data;
	}

	protected final Object getData() {
		return data;
	}
}
