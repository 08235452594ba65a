/*
 * Defines a one-column list of loading mappings, passing a width argument of 85 for that column.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class LoadingMappingListDescriptor extends TableModelDescriptor {

	public LoadingMappingListDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn col = new AuTableColumn("Склад отгрузки", new ObjectAccessor() {
			public Object getValue(Object item) throws Exception {
				LoadingMappingModel lm = (LoadingMappingModel) item;
				// Chains String.concat, so "S1", "P1", "Name" and "C" give "S1 - P1 Name C";
				// unlike +, concat throws NullPointerException when any of the four getters
				// returns null.
				return lm.getSapCode().concat(" - ").concat(lm.getPlantSapCode()).concat(" ").concat(lm.getPlantName()).concat(" ").concat(lm.getCountryName());
			} 
		}, 85);
		
		addColumn(col);
	}

}
