/*
 * Shows the recipient, sender, creation date and outgoing number of a NoticeLetterModel as four
 * AuGridObjectPair entries. Only getValue is overridden, so these fields are displayed but not
 * written back. The entries use the four combinations of 0 and 1 in putConstraints, giving each a
 * distinct constraint pair.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.NoticeLetterModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class EditNoticeLetterHeaderDescriptor extends TableModelDescriptor {
	public EditNoticeLetterHeaderDescriptor(String descriptorName) {
		super(descriptorName);

		AuGridObjectPair column = new AuGridObjectPair("Кому:", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((NoticeLetterModel) object).getToField();
			}
		});
		// Constraint pairs run (0, 0) recipient, (0, 1) sender, (1, 0) date and (1, 1) outgoing
		// number.
		column.putConstraints(0, 0);

		addColumn(column);

		column = new AuGridObjectPair("От:", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((NoticeLetterModel) object).getFromField();
			}
		});
		column.putConstraints(0, 1);

		addColumn(column);

		column = new AuGridObjectPair("Дата:", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((NoticeLetterModel) object).getCreationDate();
			}
		});
		column.putConstraints(1, 0);

		addColumn(column);

		column = new AuGridObjectPair("Исх. #", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((NoticeLetterModel) object).getOutgoingNumber();
			}
		});
		column.putConstraints(1, 1);

		addColumn(column);
	}
}
