/*
 * Describes a two-column table of MassCopyFromModel rows that shows the ship-to and rep-code
 * values. Both captions are taken from the ship-to SKU setting keys in Glossary. Neither accessor
 * overrides setValue, so the descriptor itself supplies only reads.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.massoperations.data.model.MassCopyFromModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class MassCopyFromModelDescriptor extends TableModelDescriptor {

	public MassCopyFromModelDescriptor(String offerType) {
		super(offerType);

		AuGridObjectPair compassShiptoBOShiptoColumn = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSSHIPTOBOSHIPTO),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MassCopyFromModel) obj).getShipto();
					}

				});
		// The two columns get five-argument constraints that differ only in the second value, 0
		// here and 1 for the rep-code column; the trailing 3, 0, 0 are the same for both.
		compassShiptoBOShiptoColumn.putConstraints(0, 0, 3, 0, 0);
		addColumn(compassShiptoBOShiptoColumn);
		AuGridObjectPair compassRepcodeBORepcodeColumn = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODE),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MassCopyFromModel) obj).getRepcode();
					}

				});
		compassRepcodeBORepcodeColumn.putConstraints(0, 1, 3, 0, 0);
		addColumn(compassRepcodeBORepcodeColumn);
	}

}
