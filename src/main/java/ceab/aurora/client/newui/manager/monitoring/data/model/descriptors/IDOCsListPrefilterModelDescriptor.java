/*
 * Describes the editable prefilter form for the IDOC list as six AuGridObjectPair fields. Each
 * field has an accessor whose getValue reads one IDOCsListPrefilterModel property and whose
 * setValue writes it straight into the given model object. Each field is positioned by
 * putConstraints and then added with the flag true. The date and flag fields also get an editable
 * control type, and the date fields get a pattern.
 */
package ceab.aurora.client.newui.manager.monitoring.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.monitoring.data.model.IDOCsListPrefilterModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class IDOCsListPrefilterModelDescriptor extends TableModelDescriptor {

	public IDOCsListPrefilterModelDescriptor(String descriptorName) {
		super(descriptorName);

		// setValue casts the incoming value to String, so a value of another type fails with
		// ClassCastException. The date and flag fields cast to AuDate and Boolean in the same way.
		AuGridObjectPair SapCodeColumn = new AuGridObjectPair("SapCode", new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				return ((IDOCsListPrefilterModel) obj).getSapCode();
			}

			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((IDOCsListPrefilterModel) obj).setSapCode((String) value);
			}

		});
		// The constraint pairs run (0,0), (1,0), (0,1), (1,1), (0,2), (1,2). The fields therefore
		// come in three pairs that share a second value: code and number, from and to dates, and
		// the two error flags.
		SapCodeColumn.putConstraints(0, 0);
		this.addColumn(SapCodeColumn, true);

		AuGridObjectPair IDOCNumberColumn = new AuGridObjectPair("IDOC number", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((IDOCsListPrefilterModel) obj).getIDOCNumber();
			}

			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((IDOCsListPrefilterModel) obj).setIDOCNumber((String) value);
			}
		});
		IDOCNumberColumn.putConstraints(1, 0);
		this.addColumn(IDOCNumberColumn, true);
		
		AuGridObjectPair dateFromColumn = new AuGridObjectPair("С", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object obj) throws Exception {
			return ((IDOCsListPrefilterModel) obj).getDateFrom();
			}
			
			@Override
			public void setValue(Object obj, Object value) throws Exception {
			((IDOCsListPrefilterModel) obj).setDateFrom((AuDate) value);
			}
		});
		dateFromColumn.putConstraints(0, 1);
		dateFromColumn.setEditableControlType(7);
		// This is the same pattern string the tracking table sets on its date values.
		dateFromColumn.setMetadata("dd.MM.yyyy HH:mm");
		this.addColumn(dateFromColumn, true);
		
		AuGridObjectPair toFromColumn = new AuGridObjectPair("По", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((IDOCsListPrefilterModel) obj).getDateTo();
			}
			
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((IDOCsListPrefilterModel) obj).setDateTo((AuDate) value);
			}
		});
		toFromColumn.putConstraints(1, 1);
		toFromColumn.setEditableControlType(7);
		toFromColumn.setMetadata("dd.MM.yyyy HH:mm");
		this.addColumn(toFromColumn, true);
		
		AuGridObjectPair withErrorsColumns = new AuGridObjectPair("С ошибкой", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((IDOCsListPrefilterModel) obj).getWithErrors();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
			((IDOCsListPrefilterModel) obj).setWithErrors((Boolean) value);
			}
		});
		withErrorsColumns.putConstraints(0, 2);
		// Each flag has its own accessor and its own model field, so the model may end up with
		// both true, both false or either left null.
		withErrorsColumns.setEditableControlType(4);
		this.addColumn(withErrorsColumns, true);
		
		AuGridObjectPair withoutErrorsColumn = new AuGridObjectPair("Без ошибки", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((IDOCsListPrefilterModel) obj).getWithoutErrors();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((IDOCsListPrefilterModel) obj).setWithoutErrors((Boolean) value);
			}
		});
		withoutErrorsColumn.putConstraints(1, 2);
		withoutErrorsColumn.setEditableControlType(4);
		this.addColumn(withoutErrorsColumn, true);
		
	}
}
