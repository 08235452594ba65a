/*
 * Builds an editable table descriptor for claim item rows with three columns: case count, piece
 * count and a reason. Each accessor reads from and writes to an EditableClaimItemModel. After
 * every write it calls setModelChanged(true), so any edit in these columns marks the model as
 * changed. The two count columns carry an AuIntegerInputVerifier, and the reason column is set up
 * with list metadata from ClaimsModelDescriptorsFactory.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.claims.data.model.EditableClaimItemModel;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class EditableClaimItemBlockModelDescriptor extends TableModelDescriptor {

	/**
	 * The checked reflection exceptions are declared rather than caught, so any raised while
	 * building the columns reach the caller.
	 */
	public EditableClaimItemBlockModelDescriptor(String descriptorName)
			throws InvocationTargetException, NoSuchMethodException,
			InstantiationException, IllegalAccessException {
		super(descriptorName);

		{
			AuGridObjectPair cobject = new AuGridObjectPair("Коробов", new ObjectAccessor() {
				@Override
				public Object getValue(Object object) throws Exception {
					return ((EditableClaimItemModel)object).getCases();
				}

				@Override
				public void setValue(Object object, Object value)
						throws Exception {
					((EditableClaimItemModel)object).setCases((String) value);
					// Runs only after setCases returns, so a throwing setter leaves the change
					// flag untouched.
					setModelChanged(true);
				}
			});
			cobject.setInputVerifier(new AuIntegerInputVerifier());


			cobject.putConstraints(0, 0);

			// Second argument false for both count columns; only the reason column passes true.
			this.addColumn(cobject, false);
		}

		{
			AuGridObjectPair cobject = new AuGridObjectPair("Штук", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((EditableClaimItemModel)obj).getPieces();
				}

				@Override
				public void setValue(Object object, Object value)
						throws Exception {
					((EditableClaimItemModel)object).setPieces((String)value);
					setModelChanged(true);
				}			
			});

			cobject.setInputVerifier(new AuIntegerInputVerifier());

			cobject.putConstraints(0, 1);

			this.addColumn(cobject, false);
		}

		{
			AuGridObjectPair cobject = new AuGridObjectPair("Причина", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((EditableClaimItemModel) obj).getMisfit();
				}

				@Override
				public void setValue(Object object, Object value)
						throws Exception {
					// The value must be a String, and a null value fails at split. For example,
					// "12:text" stores "12", text without ':' is stored whole, and ":text" stores
					// an empty string.
					String sl = (String) value;
					// keep only the part before the first ':'
					sl = sl.split(":")[0];
					((EditableClaimItemModel)object).setMisfit(sl);
					setModelChanged(true);
				}			
			});

			cobject.putConstraints(0, 2);
			cobject.setEditableControlType(3);
			// The metadata wraps a table descriptor the factory builds for
			// "CLAIMS_ITEM_MISFIT_CB_LIST_DS", together with three empty strings, another empty
			// string and Integer 0.
			cobject.setMetadata(new AuItemSelection.ResultListActionData("", "", "", 
					ClaimsModelDescriptorsFactory.createTableDescriptor(
							"CLAIMS_ITEM_MISFIT_CB_LIST_DS"), 
							"", Integer.valueOf(0)));
			this.addColumn(cobject, true);
		}
	}
}
