/*
 * Builds a modal prefilter dialog with one parameter grid, loaded from the
 * DISTRIBUTORPARAMETERSBOTTOMMODEL_MODEL_DS table descriptor, and an OK button. createUi creates
 * and configures the grid and stores its node name in a static field. It then adds the OK button
 * and hands over to the parent dialog's setup. makeDirector creates the matching director, whose
 * constructor finds the grid through that static name, so createUi has to run before the director
 * is made.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Диалоговое окно для выбора параметров юридического адреса
 */
public class ManagerLegalAddressPrefilterForm extends PrefilterDialogForm {
	
//-------------------------------- Визуальные элементы и их имена -------------------------------------------------
	
	/** Имя виджета с таблицей параметров*/
	public static String GRID_WIDGET_NAME;
	
//-----------------------------------------------------------------------------------------------------------------		
	
	/**
	 * Конструктор
	 * @param title - Название формы
	 * @param parent - Родительский узел
	 * @param param - Входящие параметры
	 * @throws Exception - Ошибка создания / неудачная инициализация
	 */
	public ManagerLegalAddressPrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
		super(title, parent, param, rootLevelName);
	}
	
    @Override
    public void createUi() throws Exception {
    	
		//Widget с таблицей параметров
		gridWidget = new GridWidget("", this, 
				MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORPARAMETERSBOTTOMMODEL_MODEL_DS"), false, false);
		
		initGridWidget(gridWidget);
		
		// The field is static, so all instances share it: each createUi call overwrites it, and
		// the director reads whichever value was written last.
		GRID_WIDGET_NAME = gridWidget.getNodeName();
		gridWidget.getGrid().setRowSelectionAllowed(false);
	    // Row selection is off, and AUTO_RESIZE_LAST_COLUMN makes the table give any width change
	    // only to the last column while the others keep their widths.
	    gridWidget.getGrid().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		gridWidget.getComponent().setPreferredSize(new Dimension(1000, 200));
		
		addChildNode(gridWidget);
		
    	//Кнопка ОК
    	initButtonOk(
    		Glossary.get("glossary.button.ok"), 
    		UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
    	
		// The panel asks for 600x300 while the grid alone asks for 1000x200, so the final dialog
		// size depends on how the parent layout treats these preferred sizes.
		getContentPanel().setPreferredSize(new Dimension(600, 300));
		
    	// Parent setup runs last, after the grid and the OK button already exist.
    	super.createUi();
    }
    
    @Override
    protected WidgetDirector makeDirector() {
    	return new ManagerLegalAddressPrefilterFormDirector(this, paramToDirector);
    }
}
