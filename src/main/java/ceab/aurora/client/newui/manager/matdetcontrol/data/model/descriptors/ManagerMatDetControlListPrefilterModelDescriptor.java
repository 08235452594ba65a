/*
 * Builds the list prefilter form as one editable sales organization field bound to the name of a
 * ManagerMatDetControlListPrefilterModel. getValue reads the value with getName, and setValue
 * writes it with setName, so a value chosen in the picker is read back unchanged. The picker rows
 * come from a table descriptor built by MatdetcontrolModelDescriptorsFactory.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListPrefilterModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class ManagerMatDetControlListPrefilterModelDescriptor extends TableModelDescriptor 
{
	public static final String SHOW_SALESORG = "SHOW_SALESORG";
	
	public ManagerMatDetControlListPrefilterModelDescriptor(String text) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(text);
		
		 // Sales organization, picked from a result list
        AuGridObjectPair salesOrgColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTPREFILTERFORM_MANAGERMATDETCONTROLLISTPREFILTERMODEL_SALESORG), new ObjectAccessor() 
        {
            public Object getValue(Object obj) throws Exception 
            {
                return ((ManagerMatDetControlListPrefilterModel) obj).getName();
            }
            // The value is cast to String, so a non-String value throws ClassCastException before
            // the name changes.
            public void setValue(Object obj, Object value) throws Exception 
            {
                ((ManagerMatDetControlListPrefilterModel) obj).setName((String)value);
            }
        });
        
        salesOrgColumn.setTitleWidth(150);
        // The field width here is 350, wider than the 240 of the level picker.
        salesOrgColumn.setFieldWidth(350);
        salesOrgColumn.putConstraints(0, 0);
        salesOrgColumn.setEditableControlType(3);
        // The arguments follow the same order as in the history prefilter: key, a Russian caption
        // naming the sales organization list, an empty string, the list descriptor the factory
        // builds from the given name, the caption for the action that opens the list, and 0.
        salesOrgColumn.setMetadata(new AuItemSelection.ResultListActionData(SHOW_SALESORG,  "Список сбытовых организаций",  "", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLLISTPREFILTERMODEL_MODEL_LIST_DS "), "Открыть список сбытовых организаций", 0));
        addColumn(salesOrgColumn,true);
	}	
}
