/*
 * Lists HistoryDocumentObjectModel records as ten editable AuTableColumn entries, added in the
 * constructor in this order: table name, operation, change date, change login, creation date,
 * creation login, start SCN, end SCN, RowID and creation transaction. Every accessor overrides
 * both getValue and setValue, casting the row to the model and each edit to the property's type.
 * Unlike the header descriptor, it calls no putConstraints. It also shows the login and start-date
 * properties, but not EndDate or the document ID.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.manager.ordering.data.model.HistoryDocumentObjectModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class HistoryDocumentObjectListModelDescriptor extends TableModelDescriptor {

	public HistoryDocumentObjectListModelDescriptor(String descriptorName) {
		super(descriptorName);

		AuTableColumn tableName = new AuTableColumn("Таблица данных",
				new ObjectAccessor() {

					// A row of any other type throws ClassCastException, and a null row throws
					// NullPointerException; every column below behaves the same way.
					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getTableName();
					}

					// Edits are cast to String before setTableName; a null edit passes the cast
					// and reaches the setter.
					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setTableName((String) newValue);
					}
				});

		addColumn(tableName);

		AuTableColumn operation = new AuTableColumn("Операция",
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

		addColumn(operation);

		// Labeled as the data change date but bound to endUTCDate, which is a String property, so
		// the column shows and takes the text the model holds.
		AuTableColumn endUTCDate = new AuTableColumn("Дата изменения данных",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getEndUTCDate();
					}

					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setEndUTCDate((String) newValue);
					}
				});

		addColumn(endUTCDate);

		// Labeled as the changed or deleted login and bound to endLogin, a String property that
		// the header descriptor does not show.
		AuTableColumn endLogin = new AuTableColumn("Изменено/удалено, логин",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getEndLogin();
					}

					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setEndLogin((String) newValue);
					}
				});

		addColumn(endLogin);

		// The creation date reads startUTCDate, the counterpart of endUTCDate above, and both are
		// Strings.
		AuTableColumn startUTCDate = new AuTableColumn("Дата создания данных",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getStartUTCDate();
					}

					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setStartUTCDate((String) newValue);
					}
				});

		addColumn(startUTCDate);

		// The creation login reads startLogin, pairing with endLogin as the start and end side of
		// the record.
		AuTableColumn startLogin = new AuTableColumn("Создано, логин",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getStartLogin();
					}

					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setStartLogin((String) newValue);
					}
				});

		addColumn(startLogin);

		AuTableColumn startSCN = new AuTableColumn("SCN начала действия записи",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getStartSCN();
					}

					// SCN edits are cast to Long, so an Integer such as 5 throws
					// ClassCastException rather than becoming 5L.
					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setStartSCN((Long) newValue);
					}
				});

		addColumn(startSCN);

		AuTableColumn endSCN = new AuTableColumn("SCN конца действия записи",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getEndSCN();
					}

					// The end SCN column follows the same Long rule as the start SCN column.
					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setEndSCN((Long) newValue);
					}
				});

		addColumn(endSCN);

		AuTableColumn rowID = new AuTableColumn("RowID",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getRowID();
					}

					// RowID is read and written as a String, matching the header descriptor's
					// RowID entry.
					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setRowID((String) newValue);
					}
				});

		addColumn(rowID);

		// Labeled as the creation transaction and bound to XID. Unlike the header descriptor, this
		// column also writes XID back through setXID.
		AuTableColumn XID = new AuTableColumn("Транзакция создания",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentObjectModel) dataObject).getXID();
					}

					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentObjectModel) dataObject).setXID((String) newValue);
					}
				});

		addColumn(XID);
	}
}
