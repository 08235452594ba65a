/*
 * Lays out one HistoryDocumentObjectModel record as nine labeled AuGridObjectPair entries built in
 * the constructor. Each entry's ObjectAccessor casts the record and reads one property. All but
 * XID also override setValue to write an edit back, first casting it to the property's type:
 * AuDate for EndDate, Long for both SCN values and String for the rest. Each pair gets its own
 * integer pair from putConstraints, and no two pairs share one. This descriptor reads the same
 * model class as the list descriptor but leaves out the login and start-date properties.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.data.model.HistoryDocumentObjectModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class HistoryDocumentHeaderModelDescriptor extends TableModelDescriptor {

	public HistoryDocumentHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);

		// XID has only a getter here, so this entry gives no setValue of its own, unlike the other
		// eight.
		AuGridObjectPair XID = new AuGridObjectPair("XID",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getXID();
					}
				});

		XID.putConstraints(0, 0);
		addColumn(XID);

		AuGridObjectPair endDate = new AuGridObjectPair("EndDate",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getEndDate();
					}

					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setEndDate((AuDate) newValue);
					}
				});

		// Grouped by their second number, the pairs are 0: XID and EndDate; 1: EndSCN, EndUTCDate
		// and Id; 2: Operation only; 3: RowID, StartSCN and TableName. Any changed pair must stay
		// distinct from these.
		endDate.putConstraints(3, 0);
		addColumn(endDate);

		AuGridObjectPair endSCN = new AuGridObjectPair("EndSCN",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getEndSCN();
					}

					// An edit that is not a Long fails the cast; for example, an Integer 5 throws
					// ClassCastException instead of widening to 5L.
					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setEndSCN((Long) newValue);
					}
				});

		endSCN.putConstraints(0, 1);
		addColumn(endSCN);

		AuGridObjectPair endUTCDate = new AuGridObjectPair("EndUTCDate",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getEndUTCDate();
					}

					// EndUTCDate is a String property, unlike EndDate's AuDate, so edits here must
					// already be text.
					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setEndUTCDate((String) newValue);
					}
				});

		endUTCDate.putConstraints(1, 1);
		addColumn(endUTCDate);

		// Labeled Id, but bound to the document ID property through getDocumentID and
		// setDocumentID.
		AuGridObjectPair Id = new AuGridObjectPair("Id",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getDocumentID();
					}

					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setDocumentID((String) newValue);
					}
				});

		Id.putConstraints(3, 1);
		addColumn(Id);

		AuGridObjectPair operation = new AuGridObjectPair("Operation",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getOperation();
					}

					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setOperation((String) newValue);
					}
				});

		operation.putConstraints(3, 2);
		addColumn(operation);

		AuGridObjectPair rowID = new AuGridObjectPair("RowID",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getRowID();
					}

					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setRowID((String) newValue);
					}
				});

		rowID.putConstraints(1, 3);
		addColumn(rowID);

		AuGridObjectPair startSCN = new AuGridObjectPair("StartSCN",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getStartSCN();
					}

					// StartSCN follows the same Long cast rule as EndSCN above.
					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setStartSCN((Long) newValue);
					}
				});

		startSCN.putConstraints(2, 3);
		addColumn(startSCN);

		AuGridObjectPair tableName = new AuGridObjectPair("TableName",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getTableName();
					}

					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setTableName((String) newValue);
					}
				});

		tableName.putConstraints(3, 3);
		addColumn(tableName);
	}
}
