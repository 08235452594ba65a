/*
 * Provides OK and Cancel for the MD export prefilter dialog. OK walks the filter models of the
 * form's tree widget and collects the positions of the checked MD levels. It clears the library
 * property of MatDetExportProperty, stores those positions there, and closes the dialog with the
 * same positions as an Integer array. Cancel closes with null.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.MDLevelModel;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMDExportPrefilterForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.manager.matdet.MatDetExportProperty;

import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMDExportPrefilterFormCommands {

	public static final String CANCEL = "CANCEL";	
	public static final String OK = "OK";
	
	public static class Ok extends BaseAction{

		public Ok(Director director) {
			super(OK, 
					Glossary.get("glossary.button.ok"), 
					UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11f,UIManager.getColor("Widget.headerTextColor")), 
					null, 
					null, 
					null, 
					director);
			setActionCode(0);			
			
		}

		@Override
		protected void doIt() throws Exception {
			WidgetDirector widgetDirector = (WidgetDirector) director;
			
			// The director's node must be the export prefilter form, since the tree widget is
			// taken from it.
			ManagerMDExportPrefilterForm exportFomr = (ManagerMDExportPrefilterForm) widgetDirector.getNode();
			TreeWidget treeWidget = exportFomr.getTreeWidget();
			
			FiltersGroupModel filtersGroupModel = treeWidget.getFilter();
			List<SingleFilterModel> modelList = filtersGroupModel.getData();
			List<Integer> array = new ArrayList<Integer>(modelList.size());
			
			// Indices are counted among MD levels only
			int counter = 0;
			// counter advances only for MDLevelModel entries, so positions count MD levels alone.
			// Example: [level checked, other filter, level unchecked, level checked] gives
			// positions 0, 1, 2 and the array [0, 2].
			for (SingleFilterModel model : modelList) 
			{
				if (!(model instanceof MDLevelModel))
					continue;
				// The Boolean is unboxed in the if test, so every MD level must carry a non-null
				// value.
				Boolean value = model.getValue();
				if (value)
				{
					array.add(new Integer(counter));
				}
				counter++;
			}
			
			// The library property is cleared before the levels are stored. Both calls are static,
			// so they act on shared state rather than on this dialog.
			MatDetExportProperty.clearProperty(MatDetExportProperty.library);
			MatDetExportProperty.putMDLevels(array.toArray(new Integer[array.size()]));
			
			// A second array is built for the modal result, so the stored property and the caller
			// get separate arrays with equal contents.
			Object result = array.toArray(new Integer[array.size()]);
			
			((DialogForm)formNode).destroyModal(result);
		}
		
	}
	
	public static class Close extends BaseAction{

		public Close(Director director) {
			super(CANCEL, 
					Glossary.get("glossary.button.cancel"), 
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f,UIManager.getColor("Widget.headerTextColor")), 
					null, 
					null, 
					null, 
					director);
			setActionCode(0);			
			
		}

		@Override
		protected void doIt() throws Exception {
			((DialogForm)formNode).destroyModal(null);
		}
		
	}
	
	
	
}
