/*
 * Builds a dialog with one grid, described by MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_MODEL_DS,
 * plus OK and Cancel buttons. createUi lays out the panels, registers the grid as a child node and
 * writes the grid's node name into the static OBJECT_WIDGET_NAME. The director from makeDirector
 * reads that name back to find the grid, then binds the buttons and loads the grid.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlEditForSoldToForm extends DialogForm
{

	/**
	 * Static, so each createUi call overwrites it with the newest form's grid name. The director's
	 * constructor uses it as the key into this form's children.
	 */
	public static String OBJECT_WIDGET_NAME;

	private GridObjectWidget gridObjectWidget;

	protected UiNode.App app;

	public ManagerMatDetControlEditForSoldToForm(String name, UiNode parent, Object param, String rootLevelName) throws Exception
	{
		super(name, parent, param, rootLevelName, true, true);
	}

	/**
	 * Создает содержимое формы: виджет-таблицу и кнопки.
	 */
	@Override
	public void createUi() throws Exception
	{
		//создание основной формы
		JPanel contentPanel = new JPanel(new BorderLayout());
		// Zero gaps keep the right-aligned top strip flush with the form edges. The strip gets no
		// children here.
		FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
		layout.setVgap(0);
		layout.setHgap(0);
		//Панель с выравниванием по правой стороне формы.
		JPanel flow = new JPanel(layout);
		flow.setBackground(BACKGROUND_COLOR);
		mainPanel.add(flow, BorderLayout.NORTH);

		//основное содержимое формы- виджет
		gridObjectWidget = new GridObjectWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLEDITFORSOLDTOFORM_HEADERWIDGET), this,
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_MODEL_DS"), false);
		gridObjectWidget.enableHeader(false);
		//Связь между контекстом и формой.
		OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
		addChildNode(gridObjectWidget);
		// The grid gets borders on the left, top and right only, has no footer, and sits at the
		// top of the content panel.
		addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);

		initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD,
				14.0F, UIManager.getColor("Widget.headerTextColor")));

		initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES,
				14.0F, UIManager.getColor("Widget.headerTextColor")));

		mainPanel.add(contentPanel, BorderLayout.CENTER);
		pack(); //Подгоняем размеры.

		// The flag is set before super.createUi(), so the base class already sees the UI as built
		// when it runs.
		isUiCreated = true;
		super.createUi();
	}

	/**
	 * A null widget is ignored. Otherwise the given border sides are applied, a footer is added
	 * only when asked, the header is hidden, the widget is registered as a child node, and its
	 * component goes into the container under the given constraints.
	 */
	private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter, GenericWidget.Side... sides)
	{
		if (widget == null)
		{
			return;
		}

		widget.setBorder(sides);
		if (addFooter)
		{
			widget.addFooter();
		}
		//отключение заголовков
		widget.enableHeader(false);
		addChildNode(widget);
		//добавлет виджет в контейнер
		panel.add(widget.getComponent(), constraints);

	}

	@Override
	protected WidgetDirector makeDirector()
	{
		// paramToDirector is handed to the director, which passes it on to its transformer.
		return new ManagerMatDetControlEditForSoldToFormDirector(this, paramToDirector);
	}

}
