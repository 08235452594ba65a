/*
 * Lays out user detail fields on a grid, placing each added pair at a column and row taken from
 * two counters that setupColumns and subclass overrides advance in turn while the constructor
 * runs.
 */
package ceab.aurora.client.newui.admin.users.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.admin.users.data.model.UserModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class UserInfoDescriptor extends TableModelDescriptor {
	private int gridObjectRowNumber = 0;
	private int gridObjectColumnNumber = 0;
	private final int MAX_ROWS = 5;
	private final boolean singleColumnView;

	public UserInfoDescriptor(String descriptorName, boolean singleColumnView) {
		super(descriptorName);
		// Must be assigned before setupColumns runs, because nextColumn reads it during
		// construction.
		this.singleColumnView = singleColumnView;
		setupColumns();
	}

	protected void setupColumns() {
			AuGridObjectPair userTypePair = new AuGridObjectPair("Тип пользователя", new ObjectAccessor() {
				@Override
				public Object getValue(Object entry) {
					return ((UserModel)entry).getUserType();
				}
			});
			userTypePair.putConstraints(nextColumn(), nextRow());
			addColumn(userTypePair);
		}

	protected int nextRow() {
		return gridObjectRowNumber++;
	}

	// In multi-column view, starts a new grid column once the current one is full
	protected int nextColumn() {
		// The row counter wraps at 4, so with five pairs the fifth lands at column 1, row 0, and
		// each multi-column grid column holds four pairs.
		if (!singleColumnView && gridObjectRowNumber == MAX_ROWS - 1) {
					gridObjectRowNumber = 0;
					gridObjectColumnNumber++;
				}
		return gridObjectColumnNumber;
	}
}
