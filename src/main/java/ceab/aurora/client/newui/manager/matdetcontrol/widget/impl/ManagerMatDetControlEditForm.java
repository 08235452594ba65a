/*
 * Builds a dialog with one grid, described by MANAGERMATDETCONTROLEDITMODEL_MODEL_DS, plus three
 * buttons: a neutral close-mat-det button, OK and Cancel. createUi lays out the panels, registers
 * the grid as a child node and stores its node name in the static OBJECT_WIDGET_NAME. The director
 * built in makeDirector uses that name to find the grid, hands the grid to the close-mat-det
 * command and loads it.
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
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlEditForm extends DialogForm
{
	/**
	 * Static, so each createUi call overwrites it. The director's constructor reads it to look up
	 * the grid among this form's children.
	 */
	public static String OBJECT_WIDGET_NAME;

	private GridObjectWidget gridObjectWidget;

	protected UiNode.App app;

	public ManagerMatDetControlEditForm(String name, UiNode parent, Object param, String rootLevelName) throws Exception
	{
		super(name, parent, param, rootLevelName, true, true);
	}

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
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLEDITFORM_HEADERWIDGET),
				this,
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLEDITMODEL_MODEL_DS"), false);
		gridObjectWidget.enableHeader(false);
		//Связь между контекстом и формой.
		OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
		addChildNode(gridObjectWidget);
		// The grid is bordered on the left, top and right, has no footer, and sits at the top of
		// the content panel.
		addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);

		// The neutral button gets a ban icon in the same 14-point header text colour as the OK and
		// Cancel icons.
		initButtonNeutral(
				Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLEDITFORM_CLOSEMATDET),
				UiUtils.createDefaultIcon(FontAwesome.BAN, 14.0F,
						UIManager.getColor("Widget.headerTextColor")));
		// The button is fetched by name right after initButtonNeutral, so the fixed 180 by 25 size
		// applies to the button just created. The size suits its longer caption.
		getButton(DialogForm.NEUTRAL_BUTTON_NAME).setPreferredSize(new Dimension(180, 25));
		initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD,
				14.0F, UIManager.getColor("Widget.headerTextColor")));

		initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES,
				14.0F, UIManager.getColor("Widget.headerTextColor")));

		//Добавляет содержимое формы в основную панель формы
		mainPanel.add(contentPanel, BorderLayout.CENTER);
		pack(); //Подгоняем размеры.

		isUiCreated = true;
		// isUiCreated is set first, so the base createUi already sees a finished UI.
		super.createUi();
	}

	/**
	 * A null widget is skipped. Otherwise the border sides are set, a footer is added only on
	 * request, the header is hidden, the widget becomes a child node, and its component is added
	 * to the container with the given constraints.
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
		// paramToDirector goes to the director, which forwards it to its transformer.
		return new ManagerMatDetControlEditFormDirector(this, paramToDirector);
	}

}
