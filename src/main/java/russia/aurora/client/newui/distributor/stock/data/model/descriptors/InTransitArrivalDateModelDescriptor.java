/*
 * Builds a table descriptor with a single PossibleArrivalDate column, bound to
 * InTransitArrivalDateModel through an ObjectAccessor that reads and writes only the text form of
 * the date.
 */
package russia.aurora.client.newui.distributor.stock.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.distributor.stock.data.model.InTransitArrivalDateModel;

public class InTransitArrivalDateModelDescriptor extends TableModelDescriptor {

	public InTransitArrivalDateModelDescriptor(String descriptorName)
	{
		super(descriptorName);

		AuTableColumn possibleArrivalDateColumn = new AuTableColumn("PossibleArrivalDate", new ObjectAccessor() {

			@Override
			public Object getValue(Object obj)
			throws Exception {
				// Any row that is not an InTransitArrivalDateModel fails this cast with
				// ClassCastException, which the accessor's signature lets propagate.
				return ((InTransitArrivalDateModel)obj).getPossibleArrivalDateAsString();
			}

			@Override
			public void setValue(Object obj, Object value)
			throws Exception {
				((InTransitArrivalDateModel)obj).setPossibleArrivalDateAsString((String)value);
			}
		});
		addColumn(possibleArrivalDateColumn);
	}
}
