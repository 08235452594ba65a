/*
 * Builds the distributor selection form with a calendar, a distributors grid that allows multi-row
 * selection and has a history button, and a tree of preset distributor-type filters that can be
 * minimized to the left. Both widgets are registered as child nodes, with their names kept in
 * static fields. makeDirector creates a DistributorsSelectionClaimsFormDirector and gives it only
 * the form.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import javax.swing.ListSelectionModel;

/**
 * Форма выбора дистрибьютора
 *
 */
public class DistributorsSelectionClaimsForm extends GenericForm {
	//имя ноды грида с дистрибьюторами
	public static String DISTRIBUTORS_GRID_NAME;
	//имя ноды дерева с типами дистрибъюторов
	public static String DISTRIBUTOR_TYPES_TREE_NAME;
	

	public DistributorsSelectionClaimsForm(String formName, UiNode parent,
			Object param, String rootLevelName) {
		// Two extra arguments, true and 1, go to the GenericForm constructor; the other forms here
		// use the four-argument one.
		super(formName, parent, param, rootLevelName, true, 1);
	}

	@Override
	public void createUi() throws Exception {
		//добавляем календарь
		addCalendar();
		//создаем дистрибьюторы
		GridWidget distributorsGrid = new GridWidget("Список дистрибьюторов", this, 
				ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_MODEL_DS"), 
				true, true, 
				GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
		distributorsGrid.enableHeader(true);
		//множественное выделение строк
		distributorsGrid.getGrid().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		//кнопку для истории
		distributorsGrid.addHistoryButton();
		//не забываем зарегистрировать ноду
		addChildNode(distributorsGrid);
		//сохраняем имя ноды
		DISTRIBUTORS_GRID_NAME = distributorsGrid.getNodeName();
		//создаем дерево предустановленных типов дистрибюторов
		TreeWidget distributorTypesTree = new TreeWidget("Предустановленный фильтр", this, 
				ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"), 
				true, GenericWidget.MinimizeSide.LEFT, false, 
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);
		distributorTypesTree.enableHeader(true);
		//не забываем зарегистрировать ноду
		addChildNode(distributorTypesTree);
		//сохраняем имя ноды
		DISTRIBUTOR_TYPES_TREE_NAME = distributorTypesTree.getNodeName();
		
		//устанавливаем расположение на форме
		getContentPanel().add(distributorsGrid.getComponent(), "right");
		// "right" and "left" are constraints for whatever layout the content panel already has,
		// because this createUi, unlike the other forms, sets no BorderLayout; the panel's
		// existing layout decides where the two widgets go.
		getContentPanel().add(distributorTypesTree.getComponent(), "left");
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		// Unlike the other forms, paramToDirector is not passed on, so the director receives only
		// this form.
		return new DistributorsSelectionClaimsFormDirector(this);
	}

}
