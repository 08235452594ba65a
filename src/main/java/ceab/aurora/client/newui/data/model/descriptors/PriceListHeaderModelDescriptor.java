/*
 * Describes a price list header as four title and value pairs read from a PriceListHeaderModel,
 * each title taken from a Glossary lookup. The pairs are built in an array, given constraint
 * arguments by array index, given a title width of 100, and then added in array order.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.PriceListHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class PriceListHeaderModelDescriptor  extends TableModelDescriptor{

	public PriceListHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);
		AuGridObjectPair[] columns = new AuGridObjectPair[] {
				new AuGridObjectPair(Glossary.get("glossary.pricelist_type"), new ObjectAccessor() {
					@Override
					public Object getValue(Object o) throws Exception {
						return ((PriceListHeaderModel) o).getPriceListType();
					}
				}),
				new AuGridObjectPair(Glossary.get("glossary.sales_organization"), new ObjectAccessor() {
					@Override
					public Object getValue(Object o) throws Exception {
						return ((PriceListHeaderModel) o).getSalesOrganization();
					}
				}),
				new AuGridObjectPair(Glossary.get("glossary.currency"), new ObjectAccessor() {
					@Override
					public Object getValue(Object o) throws Exception {
						return ((PriceListHeaderModel) o).getCurrency();
					}
				}),
				new AuGridObjectPair(Glossary.get("glossary.date"), new ObjectAccessor() {
					@Override
					public Object getValue(Object o) throws Exception {
						return ((PriceListHeaderModel) o).getDate();
					}
				})
		};
		
		// Constraints map index i to (i / 2, i % 2): 0 to (0,0), 1 to (0,1), 2 to (1,0), 3 to
		// (1,1). They are tied to array positions, so reordering the array entries changes which
		// value gets which pair.
		columns[0].putConstraints(0, 0);
		columns[1].putConstraints(0, 1);
		columns[2].putConstraints(1, 0);
		columns[3].putConstraints(1, 1);
		
		// Constraints are set before this loop, so each pair already carries them and its title
		// width when addColumn receives it.
		for(AuGridObjectPair c: columns){
			c.setTitleWidth(100);
			addColumn(c);
		}
	}

}
