/*
 * Builds a modal prefilter dialog with a tree widget, loaded from the SINGLE_FILTER_MODEL_DS table
 * descriptor, plus OK and Cancel buttons. createUi creates the tree, publishes its node name in a
 * static field for the director's lookup, adds both buttons, and then lets the parent dialog
 * finish its setup. makeDirector supplies the matching director. getTreeWidget gives outside code
 * the same tree.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMDExportPrefilterForm extends PrefilterDialogForm {
	
//-------------------------------- Визуальные элементы и их имена -------------------------------------------------
	
	/** Имя виджета с деревом*/
	public static String TREE_WIDGET_NAME;
	
//-----------------------------------------------------------------------------------------------------------------		
	
	/**
	 * Конструктор
	 * @param title - Заголовок
	 * @param parent - Родительский узел
	 * @param param - Входящие параметры
	 * @throws Exception - Ошибка создания / неудачная инициализация
	 */
	public ManagerMDExportPrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
		super(title, parent, param, rootLevelName);
	}
	
    @Override
    public void createUi() throws Exception {
    	
		//Widget дерева
		treeWidget = new TreeWidget("Уровни разрешений" , this, 
				ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"), false);
		
		initTreeWidget(treeWidget);
		
		// The field is static and shared by all instances, and the director's constructor reads
		// it, so it must be set before the director is made.
		TREE_WIDGET_NAME = treeWidget.getNodeName();
		addChildNode(treeWidget);
		
    	//кнопка ОК
    	initButtonOk(
    		Glossary.get("glossary.button.ok"), 
    		UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
    	
    	//кнопка Отмена
    	initButtonCancel(
    		Glossary.get("glossary.button.cancel"),
    		UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));
    	
    	// Parent setup runs only after the tree and both buttons exist.
    	super.createUi();
    }
    
    @Override
    protected WidgetDirector makeDirector() {
    	// Passes the inherited paramToDirector on; the director hands it to its transformer.
    	return new ManagerMDExportPrefilterFormDirector(this, paramToDirector);
    }
    
    public TreeWidget getTreeWidget() {
		// Returns the inherited treeWidget field, which this class assigns only in createUi.
		return treeWidget;
	}
}
