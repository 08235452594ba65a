/*
 * Base panel for the application's forms, with a toolbar row on top and, below it, a title label
 * above a central work panel that subclasses fill through getForm. Most helpers reach the
 * application, its properties and its ActionContainer through the AuPane passed in, so they need a
 * non-null pane, which the no-argument constructor does not supply. Toolbar buttons are built from
 * actions looked up by id, and such an action receives the form's application when it has none.
 * Lifecycle and view methods are hooks with empty or throwing defaults for subclasses to override.
 * switchTableFilters uses reflection to switch on filtering in every FilterableTable field.
 */
package compass.aurora.client.ui;

import compass.aurora.client.ui.actions.ActionContainer;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.Util;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.CriteriaMaker;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class AuForm extends JPanel implements Form, ActionListener, TableModelListener, CriteriaMaker
{

	/** Имя представления, показываемого по умолчанию */
	public static String MAIN_VIEW = "mainView";

	/** Объект-вкладка */
	private final AuPane pane;

	/** Панель инструментов формы */
	private final JComponent toolBar;

	/** Рабочий уголок */
	private final JPanel form = new JPanel();

	/** Признак готовности формы к работе */
	private boolean isReady = false;

	// -----------------------------
	// WEB
	// -----------------------------

	protected boolean resumeForm = true;

	// -------------------------------------------------------------------------
	/**
	 * Конструктор
	 */
	public AuForm()
	{
		this(null, null);
	}

	public AuForm(AuPane pane)
	{
		this(pane, null);
	}

	/**
	 * Places the toolbar NORTH and a panel CENTER that holds the title NORTH and the work panel
	 * CENTER; a null title gives an empty label that setTitleText can fill later.
	 */
	public AuForm(AuPane pane, String title)
	{
		// Строим графику формы
		toolBar = new JPanel();
		toolBar.setLayout(new BoxLayout(toolBar, BoxLayout.X_AXIS));
		this.pane = pane;
		setLayout(new BorderLayout());
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBackground(AuColor.COLOR_BACK);
		titleLabel = new JLabel(title);
		// renderTitleLabel is overridable and runs here, inside the constructor, so an override
		// sees its own class's fields not yet initialised.
		renderTitleLabel(titleLabel);
		mainPanel.add(titleLabel, BorderLayout.NORTH);
		mainPanel.add(form, BorderLayout.CENTER);
		add(toolBar, BorderLayout.NORTH);
		form.setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
	}

	protected void renderTitleLabel(JLabel label)
	{
		label.setForeground(AuColor.COLOR_FORE);
		label.setBackground(AuColor.COLOR_BACK);
		label.setFont(new Font("Arial", Font.BOLD, 14));
		label.setHorizontalAlignment(JLabel.CENTER);
	}

	// =========================================================================
	// Сервис
	// =========================================================================

	public void prepare() throws Exception
	{}

	/**
	 * Рабочий уголок формы
	 * 
	 * @return рабочий уголок формы
	 */
	protected JPanel getForm()
	{
		return form;
	}

	/**
	 * Панель элементов управления
	 * 
	 * @return панель элементов управления
	 */
	protected JComponent getToolBar()
	{
		return toolBar;
	}

	/**
	 * Вкладка
	 * 
	 * @return вкладка
	 */
	public AuPane getPane()
	{
		return pane;
	}

	public ObjectStorage getObjectStorage()
	{
		// Goes through the pane, while getStorage goes through the application; both need a pane.
		return getPane().getObjectStorage();
	}

	public Application getApplication()
	{
		return getPane().getApplication();
	}

	public ActionContainer getActionContainer()
	{
		return getApplication().getActionContainer();
	}

	// =========================================================================
	// Реализация общих форменных интерфейсов
	// =========================================================================

	public void actionPerformed(ActionEvent e)
	{}

	public void tableChanged(TableModelEvent e)
	{}

	// =========================================================================
	// Удобные функции
	// =========================================================================

	public void alert(String message)
	{
		getPane().alert(message);
	}

	public boolean getReady()
	{
		return isReady;
	}

	protected void setReady(boolean b)
	{
		// isReady starts false and changes only through this setter.
		isReady = b;
	}

	/**
	 * Приостановлена работа формы
	 */
	public void pause()
	{}

	/**
	 * Возобновлена работа формы
	 */
	public void resume() throws Exception
	{}

	public View getMainView() throws Exception
	{
		// Default for forms without a main view, so getView(MAIN_VIEW) fails unless a subclass
		// overrides this.
		throw new Exception("Form [" + getClass().getName() + "] says: I have no main view, guys.");
	}

	/**
	 * The MAIN_VIEW name goes to getMainView and any other name is looked up in getViewHash; an
	 * unknown name returns null.
	 */
	public View getView(String name) throws AuException
	{
		try
		{
			if (name.equals(MAIN_VIEW))
			{
				return getMainView();
			} else
			{
				return (View) getViewHash().get(name);
			}
		} catch (Exception ex)
		{
			// Any failure here, including a null name or the default throwing hooks, is passed
			// with a message to Util.transform and its result thrown.
			throw Util.transform("Ошибка взаимодействия с экраной формой", ex);
		}
	}

	public Hashtable getViewHash() throws Exception
	{
		throw new Exception("Form [" + getClass().getName() + "] says: I have no hash of views, guys.");
	}

	public boolean checkControls() throws Exception
	{
		// Default validation accepts everything; subclasses override it to check their controls.
		return true;
	}

	public void updateBO() throws Exception
	{}

	public AuCriteria getCriteria(int level)
	{
		// Default forms supply no criteria at any level or for any column.
		return null;
	}

	public AuCriteria getCriteria(String columnName)
	{
		return null;
	}

	// -----------------------------
	// Печать
	// -----------------------------

	private String printableTwinName = "";

	public void setPrintableTwinName(String s)
	{
		this.printableTwinName = s;
	}

	/**
	 * Возвращает имя черно-белого представления текущего экрана
	 * 
	 * @return имя черно-белого представления текущего экрана
	 */
	public String getPrintableTwinName()
	{
		return printableTwinName;
	}

	// -------------------------------------------------------------------------
	// Утилитные методы на поприще создания кнопок на тулбаре
	// -------------------------------------------------------------------------

	/**
	 * Создать кнопку действия в тулбаре
	 * 
	 * @param id
	 *            идентификатор действия
	 * @return кнопка
	 * @throws Exception
	 *             нет такого действия
	 */
	protected AbstractButton createToolBarButton(Object id) throws Exception
	{
		return createToolBarButton(null, id);
	}

	/**
	 * Создать кнопку действия в тулбаре
	 * 
	 * @param text
	 *            требуемое название
	 * @param id
	 *            идентификатор действия
	 * @return кнопка
	 * @throws AuErrorException
	 *             нет такого действия
	 */
	protected AbstractButton createToolBarButton(String text, Object id) throws AuErrorException
	{
		ActionContainer actionContainer = getActionContainer();
		Action action = actionContainer.get(id);
		return createToolBarButton(text, action);
	}

	/**
	 * Создать кнопку действия в тулбаре
	 * 
	 * @param action
	 *            действие
	 * @return кнопка
	 */
	protected AbstractButton createToolBarButton(Action action)
	{
		return createToolBarButton(null, action);
	}

	/**
	 * Создать кнопку действия в тулбаре с заданным именем
	 * 
	 * @param text
	 *            требуемое название
	 * @param action
	 *            действие
	 * @return кнопка
	 */
	protected AbstractButton createToolBarButton(String text, Action action)
	{
		// Actions that have no application yet are bound to this form's application before the
		// button is made.
		if (action instanceof AuAction)
		{
			AuAction auAction = (AuAction) action;
			if (auAction.getApplication() == null)
			{
				auAction.setApplication(getApplication());
			}
		}

		AbstractButton button = new AuButton(action);

		// With an icon the button is capped at 26x26 so BoxLayout does not stretch it, and the
		// text becomes only a tooltip; without an icon the text is the label.
		if (action.getValue(Action.SMALL_ICON) != null)
		{

			button.setMaximumSize(new Dimension(26, 26));
			if (text != null)
			{
				button.setToolTipText(text);
			}
		}
		else if (text != null)
		{
			button.setText(text);
		}

		// Buttons are appended left to right in call order.
		getToolBar().add(button);
		return button;
	}

	/**
	 * "Причесанный" вариант "createToolBarButton"
	 */
	protected AbstractButton addElegantToolBarButton(Object id) throws Exception
	{
		return addElegantToolBarButton(null, id);
	}

	protected AbstractButton addElegantToolBarButton(String text, Object id) throws AuErrorException
	{
		ActionContainer actionContainer = getActionContainer();
		Action action = actionContainer.get(id);
		return addElegantToolBarButton(text, action);
	}

	protected AbstractButton addElegantToolBarButton(Action action)
	{
		return addElegantToolBarButton(null, action);
	}

	/**
	 * Same binding as createToolBarButton, but styled as a flat button that shows its border only
	 * while hovered, and the text is always the label.
	 */
	protected AbstractButton addElegantToolBarButton(String text, Action action)
	{
		if (action instanceof AuAction)
		{
			AuAction auAction = (AuAction) action;
			if (auAction.getApplication() == null)
			{
				auAction.setApplication(getApplication());
			}
		}

		final AbstractButton button = new AuButton(action);

		button.setBorder(new BevelBorder(BevelBorder.RAISED)
		{
			@Override
			public Insets getBorderInsets(Component c)
			{
				// Extra right inset widens the button to the right of its content.
				return new Insets(4, 4, 4, 10);
			}
		});

		// The border starts hidden and the focus ring is never drawn; the mouse listener below
		// shows the border on hover.
		button.setBorderPainted(false);
		button.setFocusPainted(false);
		button.setFont(LookDefaults.BUTTON_TOOLBAR_FONT);
		button.setBackground(LookDefaults.BUTTON_TOOLBAR_BACKGROUND);
		if (text != null)
		{
			button.setText(text);
		}

		button.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseEntered(MouseEvent e)
			{
				// Disabled buttons do not react to hover.
				if (button.isEnabled())
				{
					button.setBorderPainted(true);
				}
			}

			@Override
			public void mouseExited(MouseEvent e)
			{
				if (button.isEnabled())
				{
					button.setBorderPainted(false);
				}
			}
		});

		getToolBar().add(button);

		return button;
	}

	// =========================================================================
	// Вспомогательные методы
	// =========================================================================

	/**
	 * Добавить параметер формы <br/>
	 * Внимание! Параметры формы - глобальны для всего приложения
	 * 
	 * @param name
	 *            имя параметра
	 * @param value
	 *            значение параметра
	 */
	public void addFormParameter(String name, String value)
	{
		// Stored in the application's shared properties, so every form sees it and the same name
		// overwrites the earlier value.
		getApplication().putProperty(name, value);
	}

	public String getFormParameter(String name)
	{
		return StringUtil.toString(getPane().getApplication().getProperty(name));
	}

	protected Object getProperty(Object key)
	{
		return getApplication().getProperty(key);
	}

	/**
	 * Получить контейнер
	 */
	public Container getContainer()
	{
		return this;
	}

	protected AuButton createButton(Object actionId)
	{
		// Unlike the toolbar helpers, this neither adds the button to the toolbar nor binds the
		// action to the application.
		return new AuButton(getActionContainer().get(actionId));
	}

	// =========================================================================
	// Вебосодержимое
	// =========================================================================

	public boolean isResumeForm()
	{
		return resumeForm;
	}

	public void setResumeForm(boolean resumeForm)
	{
		this.resumeForm = resumeForm;
	}

	// =========================================================================
	// Утилитарные методы
	// =========================================================================
	private final JLabel titleLabel;

	protected JLabel getTitleLabel()
	{
		return titleLabel;
	}

	public void setTitleText(String s)
	{
		titleLabel.setText(s);
	}

	protected ObjectStorage getStorage()
	{
		return getApplication().getObjectStorage();
	}

	/**
	 * Walks every field declared from the concrete form class up to AuForm and calls
	 * switchTableFilter(TRUE) on those whose type implements FilterableTable.
	 */
	public void switchTableFilters()
	{
		for (Field f : getAllFields(getClass(), null))
		{
			Class<?> fieldClass = f.getType();
			List<Class<?>> interfaces = getAllInterfaces(fieldClass, null);

			// Only interfaces listed directly by the field type or its superclasses count, because
			// getAllInterfaces does not expand superinterfaces.
			if (interfaces.contains(FilterableTable.class))
			{
				Class<?>[] params = new Class[1];
				params[0] = Boolean.class;
				try
				{
					for (Method method : fieldClass.getMethods())
					{
						if (method.getName().equals("switchTableFilter"))
						{
							if (!Modifier.isPublic(f.getModifiers()))
							{
								// Non-public fields are opened so their value can be read here.
								f.setAccessible(true);
							}
							// Every public method with this name is called with TRUE regardless of
							// its parameter list; a mismatch throws and is logged.
							method.invoke(f.get(this), Boolean.TRUE);
						}
					}
				}
				catch (Exception e)
				{
					// A failure skips the rest of this field's methods, and the loop goes on with
					// the next field.
					LoggerContainer.debug(e);
				}
			}
		}
	}

	/**
	 * Collects declared fields from the class, then each superclass, stopping after AuForm's own
	 * fields or before exclusiveParent. For example, MyForm extends BaseForm extends AuForm gives
	 * MyForm, BaseForm and AuForm fields in that order, and with exclusiveParent BaseForm only
	 * MyForm's fields. A class outside AuForm's hierarchy is walked up to Object.
	 */
	protected List<Field> getAllFields(Class<?> clas, Class<?> exclusiveParent)
	{
		List<Field> result = new ArrayList<Field>(Arrays.asList(clas.getDeclaredFields()));

		if (clas.equals(AuForm.class))
		{
			return result;
		}

		Class<?> parent = clas.getSuperclass();
		if (parent != null && (exclusiveParent == null || !parent.equals(exclusiveParent)))
		{
			List<Field> parentResult = getAllFields(parent, exclusiveParent);
			result.addAll(parentResult);
		}
		return result;
	}

	/**
	 * Same walk and stopping rules as getAllFields, but it collects the interfaces each class
	 * names directly, and a type outside AuForm's hierarchy is walked up to Object.
	 */
	protected List<Class<?>> getAllInterfaces(Class<?> clas, Class<?> exclusiveParent)
	{
		List<Class<?>> result = new ArrayList<Class<?>>(Arrays.asList(clas.getInterfaces()));

		if (clas.equals(AuForm.class))
		{
			return result;
		}

		Class<?> parent = clas.getSuperclass();
		if (parent != null && (exclusiveParent == null || !parent.equals(exclusiveParent)))
		{
			List<Class<?>> parentResult = getAllInterfaces(parent, exclusiveParent);
			result.addAll(parentResult);
		}
		return result;
	}
}
