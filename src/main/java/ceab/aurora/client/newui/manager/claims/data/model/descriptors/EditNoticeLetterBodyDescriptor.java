/*
 * Binds the body text of a NoticeLetterModel to one column with an empty label. The column reads
 * the text with getBody and writes edits back through setBody after casting the value to String.
 * It is registered with the one-argument addColumn overload.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.manager.claims.data.model.NoticeLetterModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class EditNoticeLetterBodyDescriptor extends TableModelDescriptor {
	public EditNoticeLetterBodyDescriptor(String descriptorName) {
		super(descriptorName);

		AuTableColumn column = new AuTableColumn("", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((NoticeLetterModel) object).getBody();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((NoticeLetterModel) object).setBody((String) value);
			}
		});

		addColumn(column);
	}
}
