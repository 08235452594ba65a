/*
 * Lays out the read-only header of a notice letter as four label and value pairs bound to
 * NoticeLetterModel: recipient, sender, creation date and outgoing number. None of the accessors
 * defines setValue, and each pair is added with the one-argument addColumn.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.NoticeLetterModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class NoticeLetterHeaderDescriptor extends TableModelDescriptor {

	public NoticeLetterHeaderDescriptor(String name) {
		super(name);
		
		AuGridObjectPair toColumn = new AuGridObjectPair("Кому:", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object object) throws Exception {
				return ((NoticeLetterModel) object).getToField();
			}
		});
		// The four pairs form a two-by-two grid: recipient and sender share first argument 0, date
		// and number share 1, and the second argument picks 0 or 1 within each.
		toColumn.putConstraints(0, 0);
		addColumn(toColumn);
		
		AuGridObjectPair fromColumn = new AuGridObjectPair("От:", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object object) throws Exception {
				return ((NoticeLetterModel) object).getFromField();
			}
		});
		fromColumn.putConstraints(0, 1);
		addColumn(fromColumn);
		
		AuGridObjectPair dateColumn = new AuGridObjectPair("Дата:", new ObjectAccessor() {
			
			@Override
			public Object getValue( Object object ) throws Exception
			{
				return ((NoticeLetterModel) object).getCreationDate();
			}
		});
		dateColumn.putConstraints(1, 0);
		addColumn(dateColumn);
		
		AuGridObjectPair numberColumn = new AuGridObjectPair("Исх. #", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object object) throws Exception {
				return ((NoticeLetterModel) object).getOutgoingNumber();
			}
		});
		numberColumn.putConstraints(1, 1);
		addColumn(numberColumn);
	}

}
