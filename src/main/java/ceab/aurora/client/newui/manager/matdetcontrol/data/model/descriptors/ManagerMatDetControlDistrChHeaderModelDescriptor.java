/*
 * Describes four labelled fields for one ManagerMatDetControlDistrChHeaderModel: sales org, rep
 * code, level code and level description. Each AuGridObjectPair gets a title from Glossary and an
 * accessor that casts the model and returns one getter's value. It also gets a two-argument
 * putConstraints call and the same title width of 150 and field width of 300, then is registered
 * through addColumn.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlDistrChHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
* Manager Mat Det Control Distribution Channels header model descriptor.
*/
public class ManagerMatDetControlDistrChHeaderModelDescriptor extends TableModelDescriptor {
	
	public ManagerMatDetControlDistrChHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuGridObjectPair salesOrgColumn = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHHEADERMODEL_SALESORG),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// The cast means only ManagerMatDetControlDistrChHeaderModel objects can
						// be shown; any other type throws ClassCastException out of getValue.
						return ((ManagerMatDetControlDistrChHeaderModel) obj).getSalesOrg();
					}
				});
		// The four pairs use the constraint values 0,0 then 0,1 then 1,0 then 1,1, so no two pairs
		// share a combination.
		salesOrgColumn.putConstraints(0, 0);
		// All four pairs repeat 150 and 300. Changing them on one pair alone leaves that pair
		// sized differently from the other three.
		salesOrgColumn.setTitleWidth(150);
		salesOrgColumn.setFieldWidth(300);
		this.addColumn(salesOrgColumn);
		
		AuGridObjectPair repCodeColumn = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHHEADERMODEL_REPCODE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlDistrChHeaderModel) obj).getRepCode();
					}
				});
		repCodeColumn.putConstraints(0, 1);
		repCodeColumn.setTitleWidth(150);
		repCodeColumn.setFieldWidth(300);
		this.addColumn(repCodeColumn);

		AuGridObjectPair levelCodeColumn = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHHEADERMODEL_LEVELCODE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlDistrChHeaderModel)obj).getLevelCode();
					}
				});
		levelCodeColumn.putConstraints(1, 0);
		levelCodeColumn.setTitleWidth(150);
		levelCodeColumn.setFieldWidth(300);
		this.addColumn(levelCodeColumn);
		
		AuGridObjectPair levelDescriptionColumn = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHHEADERMODEL_LEVELDESCRIPTION),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlDistrChHeaderModel) obj).getLevelDescription();
					}
				});
		// The last pair follows the same pattern as the first three, differing only in its
		// constraint values and getter.
		levelDescriptionColumn.putConstraints(1, 1);
		levelDescriptionColumn.setTitleWidth(150);
		levelDescriptionColumn.setFieldWidth(300);
		this.addColumn(levelDescriptionColumn);


	}

}
