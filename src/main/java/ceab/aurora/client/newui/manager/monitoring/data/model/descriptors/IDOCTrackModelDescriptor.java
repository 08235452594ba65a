/*
 * Defines the columns of the IDOC tracking table. Each column is a header plus an ObjectAccessor
 * that casts the row object to IDOCTrackModel and returns one getter's value. Columns are added in
 * order, and the comparator indexes 0, 2 and 3 follow that order, so alphanumeric sorting applies
 * to the IDOC number, SAP code and document type columns. Only the IDOC number column gets a
 * custom renderer, and the two date columns format their values on read.
 */
package ceab.aurora.client.newui.manager.monitoring.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.manager.monitoring.data.model.IDOCTrackModel;
import ceab.aurora.client.newui.widget.renderers.IdocErrorRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class IDOCTrackModelDescriptor extends TableModelDescriptor {

	public IDOCTrackModelDescriptor(String descriptorName) {
		super(descriptorName);
		// Every accessor casts without checking, so a row of another type fails with
		// ClassCastException. The list class keeps other types out.
		AuTableColumn iDocNumberColumn = new AuTableColumn("Номер IDOC'а", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((IDOCTrackModel) obj).getIDocNumber();
			}
		});
		// Index 0 is the position this column takes once it is added on the next line. Reordering
		// the addColumn calls would shift which column is sorted this way.
		this.setComparator(0, new AlphanumComparator());
		this.addColumn(iDocNumberColumn, new IdocErrorRenderer());

		AuTableColumn businessDocumentColumn = new AuTableColumn("Документ", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((IDOCTrackModel) obj).getBusinessDocument();
			}
		});
		this.addColumn(businessDocumentColumn);

		AuTableColumn sapCodeColumn = new AuTableColumn("Sap код", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((IDOCTrackModel) obj).getSapCode();
			}
		});
		this.addColumn(sapCodeColumn);
		this.setComparator(2, new AlphanumComparator());

		AuTableColumn documentTypeColumn = new AuTableColumn("Тип документа", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((IDOCTrackModel) obj).getDocumentType();
			}
		});
		documentTypeColumn.setPreferredWidth(75);
		this.addColumn(documentTypeColumn);
		this.setComparator(3, new AlphanumComparator());

		AuTableColumn insertDateColumn = new AuTableColumn("Дата получения", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				// The pattern is set on the model's own AuDate each time a cell is read, so the
				// stored object keeps it. The date must not be null, because the call is made on
				// it directly.
				AuDate date = ((IDOCTrackModel) obj).getInsertDate();
				date.setDateFormat("dd.MM.yyyy HH:mm");
				return date;
			}
		});
		insertDateColumn.setPreferredWidth(140);
		this.addColumn(insertDateColumn);

		AuTableColumn lastProcessDateColumn = new AuTableColumn("Дата обработки", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				// This follows the same in-place formatting as the receipt date, with the same
				// pattern and the same need for a non-null value.
				AuDate date = ((IDOCTrackModel) obj).getLastProcessDate();
				date.setDateFormat("dd.MM.yyyy HH:mm");
				return date;
			}
		});
		lastProcessDateColumn.setPreferredWidth(140);
		this.addColumn(lastProcessDateColumn);

		AuTableColumn directionColumn = new AuTableColumn("Направление", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((IDOCTrackModel) obj).getDirection();
			}
		});
		directionColumn.setPreferredWidth(40);
		this.addColumn(directionColumn);

		AuTableColumn errorMessageColumn = new AuTableColumn("Информационное сообщение", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((IDOCTrackModel) obj).getErrorMessage();
			}
		});
		errorMessageColumn.setPreferredWidth(250);
		
		AuTableColumn senderPartnerNumberColumn = new AuTableColumn("Информационное сообщение", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((IDOCTrackModel) obj).getSenderPartnerNumber();
			}
		});
		senderPartnerNumberColumn.setPreferredWidth(140);

		// The message column is added last, so it sits at index 7, after the direction column.
		this.addColumn(errorMessageColumn);
		
	}
}
