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

/**
 * Диалоговое окно для выбора пред-фильтров
 */
public class ManagerMatDetControlCreatePrefilterForm extends DialogForm {

	/**
	 * Виджет 1, имя в дереве
	 */
	public static String LEVEL_WIDGET_NAME;

	/**
	 * Виджет 2, имя в дереве
	 */
	public static String REPCODE_WIDGET_NAME;


	/**
	 * Виджет 1, уровень
	 */
	private GridObjectWidget levelWidget;

	/**
	 * Виджет 2, репкоды
	 */
	private GridObjectWidget repcodelWidget;

	/**
	 * Узел приложение
	 */
	protected UiNode.App app;

	/**
	 * Создает новое диалоговое окно
	 * @param title заголовок окна
	 * @param parent родительский узел
	 * @param param параметры для директора
	 * @param rootLevelName уровень в дереве приложения
	 * @throws Exception
	 */
	public ManagerMatDetControlCreatePrefilterForm(String title, UiNode parent, Object param, String rootLevelName)
			throws Exception {
		// The flags passed to the DialogForm constructor are kept as they stand; createUi builds
		// the content itself.
		super(title, parent, param, rootLevelName, true, true);
	}

	@Override
	public void createUi() throws Exception {
		// Основная панель
		JPanel contentPanel = new JPanel(new BorderLayout());

		// A zero-gap FlowLayout aligned to the right is placed in the north region of mainPanel.
		FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
		layout.setVgap(0);
		layout.setHgap(0);
		JPanel flow = new JPanel(layout);
		flow.setBackground(BACKGROUND_COLOR);

		mainPanel.add(flow, BorderLayout.NORTH);

		// Создаем виджеты
		levelWidget = new GridObjectWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLCREATEPREFILTERFORM_HEADERWIDGET), this,
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLLEVELMODEL_MODEL_DS"), false);
		// The director looks this name up among the child nodes, so it must be set before
		// makeDirector runs.
		LEVEL_WIDGET_NAME = levelWidget.getNodeName();
		// addWidget calls addChildNode again for the same widget.
		addChildNode(levelWidget);

		repcodelWidget = new GridObjectWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLCREATEPREFILTERFORM_CENTERWIDGET), this,
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLREPCODEMODEL_MODEL_DS"), false);
		REPCODE_WIDGET_NAME = repcodelWidget.getNodeName();
		addChildNode(repcodelWidget);

		// The level grid goes in the north region and the repcode grid fills the center; the
		// repcode grid has no top border side, so the two grids share one edge.
		addWidget(contentPanel, levelWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		addWidget(contentPanel, repcodelWidget, BorderLayout.CENTER, false, GenericWidget.Side.LEFT, null,
				GenericWidget.Side.RIGHT);


		initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f,
				UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f,
				UIManager.getColor("Widget.headerTextColor")));

		// Добавление основной панели к форме
		mainPanel.add(contentPanel, BorderLayout.CENTER);

		// pack sizes the dialog to fit the widgets and buttons it has been given.
		this.pack();

		isUiCreated = true;
		// The base createUi is called last, once the content and buttons exist.
		super.createUi();
	}

	/**
	 * Добавление виджета в контейнер
	 * 
	 * @param panel
	 *            панель, в которую добавляется виджет
	 * @param widget
	 *            добавляемый виджет
	 * @param constraints
	 *            расположение
	 * @param addFooter
	 *            добавлять ли подвал
	 * @param sides
	 *            стороны рамки виджета
	 */
	private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter,
			GenericWidget.Side... sides) {
		// A null widget is skipped without adding it.
		if (widget == null) {
			return;
		}
		widget.setBorder(sides);

		if (addFooter) {
			widget.addFooter();
		}

		// The header is always turned off for widgets in this dialog, so only their borders
		// separate them.
		widget.enableHeader(false);

		addChildNode(widget);
		panel.add(widget.getComponent(), constraints);
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new ManagerMatDetControlCreatePrefilterFormDirector(this, paramToDirector);
	}
}
