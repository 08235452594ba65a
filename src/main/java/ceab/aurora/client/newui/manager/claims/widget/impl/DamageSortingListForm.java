/*
 * Lays out the goods sorting act form with a header grid object widget above a grouped grid of
 * goods, each built from its own table descriptor. Both widgets are registered as child nodes, and
 * their node names are stored in static fields. makeDirector creates a
 * DamageSortingListFormDirector, which uses those names to pick the two widgets out of the form's
 * children.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

/**
 * Форма акта разбраковки товаров
 *
 */
public class DamageSortingListForm extends GenericForm {

	//шапка акта
	private GridObjectWidget headerWidget;
	//имена нод
	public static String HEADER_WIDGET_NAME;
	//таблица с данными по товарам
	private GroupGridWidget centerWidget;
	//имена нод
	public static String CENTER_WIDGET_NAME;

	public DamageSortingListForm(String formName, UiNode parent,
			Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		// верхняя часть до центральной таблицы - шапка акта
		headerWidget = new GridObjectWidget("Акт разбраковки", this, 
				ClaimsModelDescriptorsFactory.createTableDescriptor("DAMAGE_SORTING_LIST_HEADER_MODEL_DS"),
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		// This is set only here, so the director constructor finds the header widget only after
		// createUi has run; being static, the field holds the name from the most recent createUi
		// call.
		HEADER_WIDGET_NAME = headerWidget.getNodeName();
		// центральная часть
		centerWidget = new GroupGridWidget("", this, 
				ClaimsModelDescriptorsFactory.createTableDescriptor("DAMAGE_SORTING_LIST_ITEM_MODEL_DS"),
				null, false,
				new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
		centerWidget.enableHeader(true);
		centerWidget.getGrid().setRowSelectionAllowed(false);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		//развертываем форму
		getContentPanel().setLayout(new BorderLayout());
		// With BorderLayout, NORTH keeps the header at its preferred height while CENTER gives the
		// goods grid all remaining space.
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new DamageSortingListFormDirector(this, paramToDirector);
	}
}
