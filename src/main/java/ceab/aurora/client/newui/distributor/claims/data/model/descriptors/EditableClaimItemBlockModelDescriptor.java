/*
 * Describes a small form for editing one block of a claim item: a cases count, a pieces count and
 * a misfit reason, each an AuGridObjectPair bound to EditableClaimItemBlockModel. Every setter
 * receives the edited text as a String, stores it in the model, and then calls
 * setModelChanged(true). The pairs are placed by putConstraints with second arguments 0, 1 and 2
 * and the shared FIELDS_IPADX, and the reason field gets its choices from a list descriptor built
 * by ClaimsModelDescriptorsFactory.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.claims.data.model.EditableClaimItemBlockModel;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class EditableClaimItemBlockModelDescriptor extends TableModelDescriptor {

	private final int FIELDS_IPADX = 220;
	
	/**
	 * The reflection exceptions are declared on the constructor, so any caller must catch or
	 * rethrow them.
	 */
	public EditableClaimItemBlockModelDescriptor(String name) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(name);

		//Index 0
		AuGridObjectPair casesColumn = new AuGridObjectPair("Коробов", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object object) throws Exception {
				return ((EditableClaimItemBlockModel) object).getCases();
			}
			
			@Override
			public void setValue(Object object, Object value) throws Exception {
				((EditableClaimItemBlockModel) object).setCases((String) value);
				setModelChanged(true);
			}
		});
		// Cases and pieces are passed to the model as strings; the integer verifier screens the
		// text in the field.
		casesColumn.setInputVerifier(new AuIntegerInputVerifier());
		casesColumn.putConstraints(0, 0, 1, 0, FIELDS_IPADX);
		addColumn(casesColumn, true);

		//Index 1
		AuGridObjectPair picesColumn = new AuGridObjectPair( "Штук", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object object) throws Exception {
				return ((EditableClaimItemBlockModel) object).getPieces();
			}
			
			@Override
			public void setValue(Object object, Object value) throws Exception {
				((EditableClaimItemBlockModel) object).setPieces((String) value);
				setModelChanged(true);
			}
		});
		picesColumn.setInputVerifier(new AuIntegerInputVerifier());
		picesColumn.putConstraints(0, 1, 1, 0, FIELDS_IPADX);
		addColumn(picesColumn, true);
		
		//Index 2
		AuGridObjectPair misfitColumn = new AuGridObjectPair("Причина", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object object) throws Exception {
				return ((EditableClaimItemBlockModel) object).getMisfit();
			}

			// For "D03:text" the stored misfit is "D03"; text with no colon is stored whole, and
			// text that starts with a colon stores an empty string.
			@Override
			public void setValue(Object object, Object value) throws Exception {
				// Keep only the code part of a "code:description" value
				((EditableClaimItemBlockModel) object).setMisfit(((String) value).split(":")[0]);

				setModelChanged(true);
			}
		});
		misfitColumn.putConstraints(0, 2, 1, 0, FIELDS_IPADX);
		misfitColumn.setEditableControlType(3);
		// The list is built from the table descriptor registered under
		// CLAIMS_ITEM_MISFIT_CB_LIST_DS; every other argument is an empty string or 0.
		AuItemSelection.ResultListActionData csActionData = new AuItemSelection.ResultListActionData("", "", "",
							 ClaimsModelDescriptorsFactory.createTableDescriptor(
									 "CLAIMS_ITEM_MISFIT_CB_LIST_DS" ),
							 "", 0 );
		
		misfitColumn.setMetadata( csActionData);
		addColumn(misfitColumn, true);
	}
}
