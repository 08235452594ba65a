/*
 * Defines one untitled, read-only column that shows the body of a NoticeLetterModel.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.manager.claims.data.model.NoticeLetterModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class NoticeLetterBodyDescriptor extends TableModelDescriptor {

	public NoticeLetterBodyDescriptor(String name) {
		super(name);

		// The empty header string leaves the column with no title text.
		addColumn(new AuTableColumn("", new ObjectAccessor(){
			
			@Override
			public Object getValue(Object object) throws Exception {
				return ((NoticeLetterModel) object).getBody();
			}
		}));
	}
}
