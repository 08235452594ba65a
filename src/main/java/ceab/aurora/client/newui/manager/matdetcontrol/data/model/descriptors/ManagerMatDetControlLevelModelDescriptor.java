/*
 * Lays out a single editable level field for ManagerMatDetControlLevelModel, with a picker whose
 * rows come from a list descriptor built by MatdetcontrolModelDescriptorsFactory. Reads and writes
 * are not symmetric: getValue shows the combined text "level - description", while setValue stores
 * the incoming String as the level alone.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLevelModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class ManagerMatDetControlLevelModelDescriptor extends TableModelDescriptor 
{
	public static final String SHOW_LEVEL = "SHOW_LEVEL";
	
	public ManagerMatDetControlLevelModelDescriptor(String text) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(text);
		
        AuGridObjectPair levelsColumn= new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLCREATEPREFILTERFORM_MANAGERMATDETCONTROLLEVELMODEL_LEVEL), new ObjectAccessor() {
        
			public Object getValue(Object obj) throws Exception  {
				 ManagerMatDetControlLevelModel level = (ManagerMatDetControlLevelModel) obj;
				 return level.getLevel() + " - " + level.getLevelDescription();
			}
			
			// Only the level is replaced; the description is left as it was, so the displayed text
			// changes only in its first half until the description is updated elsewhere.
			public void setValue(Object obj, Object value) throws Exception {
				((ManagerMatDetControlLevelModel)obj).setLevel((String) value);
			}
		});
        
        levelsColumn.setTitleWidth(150);
        // The title width of 150 matches the other pickers in this package, while the field width
        // here is 240.
        levelsColumn.setFieldWidth(240);
        levelsColumn.putConstraints(0, 0);
        levelsColumn.setEditableControlType(3);
        // The picker rows are described by the factory-built descriptor named
        // "MANAGERMATDETCONTROLLEVELMODEL_MODEL_LIST_DS". The two Russian captions name the list
        // of levels and the action that opens it.
        levelsColumn.setMetadata(new AuItemSelection.ResultListActionData(SHOW_LEVEL,  "Список уровней разрешения",  "", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLLEVELMODEL_MODEL_LIST_DS"), "Открыть список уровней разрешения", 0));
        
        addColumn(levelsColumn,true);
	}
	
}
