/*
 * Builds a header form with a single read-only field that shows the name of a
 * ManagerMatDetControlListHeaderModel under the glossary label for sales organization. It has a
 * title width of 150 and a field width of 300.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlListHeaderModelDescriptor extends TableModelDescriptor{
	
	public ManagerMatDetControlListHeaderModelDescriptor(String text) {
		super(text);
		
        /**
         * Столбец  Sales Organisation
         */
        AuGridObjectPair salesOrgColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTHEADERMODEL_SALESORG), new ObjectAccessor() 
        {
                public Object getValue(Object obj) throws Exception 
                {
                    // Only getValue is overridden, and the field is added with the one-argument
                    // addColumn instead of the two-argument form used by the editable prefilter
                    // fields.
                    return ((ManagerMatDetControlListHeaderModel) obj).getName();
                }
        });
        salesOrgColumn.putConstraints(0, 0);
        salesOrgColumn.setTitleWidth(150);
        salesOrgColumn.setFieldWidth(300);
       
        addColumn(salesOrgColumn);
	}
}
