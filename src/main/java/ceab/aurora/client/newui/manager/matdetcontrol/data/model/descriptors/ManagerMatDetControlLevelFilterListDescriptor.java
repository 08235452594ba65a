/*
 * Defines a single read-only list column that shows each ManagerMatDetControlLevelModel row as its
 * level and description joined by " - ". For example, level "2" with description "Regional"
 * displays as "2 - Regional".
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLevelModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlLevelFilterListDescriptor extends TableModelDescriptor {

	public ManagerMatDetControlLevelFilterListDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn col = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLCREATEPREFILTERFORM_MANAGERMATDETCONTROLLEVELMODEL_LEVEL), new ObjectAccessor() {
		
			public Object getValue(Object obj) throws Exception {
				ManagerMatDetControlLevelModel logModel = (ManagerMatDetControlLevelModel) obj;
				// String concatenation turns a null level or description into the text "null"
				// instead of throwing, so a row with a missing part still renders.
				return logModel.getLevel() + " - " + logModel.getLevelDescription();
			}
		});
		
		addColumn(col);	
	}
}
