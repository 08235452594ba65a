package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.InvisibleFormLoader;
import ceab.aurora.client.newui.widget.commands.MainMenuActionWrapper;

import core.aurora.service.AuWarningException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.lang.reflect.Constructor;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

/**
 * Команда, позволяющая переключиться с одной формы на другую. Если данная форма
 * уже загружена, просто переключаемся на нее. Если нет, загружаем заново и
 * кладем в дерево приложения.
 */
public class CommandSwitchForm extends BackgroundAction
		implements
			InvisibleFormLoader {
	
	/**
	 * Код действия. указывается, если случаи, когда нужно переключиться между
	 * формами
	 */
	public static final String SWITCH_FORM = "switch_form";
	/**
	 * полное имя формы, на которую нужно переключиться, в виде
	 * "имя_класса#имя_формы".
	 */
	public static final String PARAM_FORM_NAME = "param_form_name";

	/**
	 * фильтр, который передается в новую форму.
	 */
	public static final String PARAM_FILTER = "param_filter";

	/**
	 * имя корневого уровня, передаваемое в конструктор новой формы.
	 */
	public static final String PARAM_ROOT_LEVEL_NAME = "param_root_level_name";

	/**
	 * Если этот параметр равен true, форма будет "загружена в фоне" - добавлена
	 * в дерево приложения, но не показана на экране.
	 */
	public static final String PARAM_LOAD_INVISIBLE = "param_load_invisible";
	
	/**
	 * Спрашиваем ли подтверждение об изменениях в форме перед закрытием?
	 */
	public static final String PARAM_ASK_WHEN_CLOSING = "param_ask_when_closing";
	
	private UiNode source;
	private AbstractForm newForm;
	private WidgetDirector widgetDirector;

	/**
	 * Задаем начальные параметры.
	 * 
	 * @param director место исполнения команды.
	 * @param source узел, к которому присоединяется новая форма.
	 */
	public CommandSwitchForm(Director director, UiNode source) {
		super(SWITCH_FORM, director);

		this.source = source;
	}
	
	/**
	 * Проверяет, можно ли закрыть текущую форму, и готовит новую форму к загрузке.
	 */
	@Override
	public void beforeDoing() throws Exception {
		// Only a MainApplet application node is handled here; any other appNode type makes this
		// cast throw.
		FormDirector appDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
		AbstractForm lastOpenedForm = appDirector.getLastOpenedForm();
		// текущая форма не разрешила закрытие
		if (lastOpenedForm != null && !lastOpenedForm.askWhenClosing()) {
			// If the current form refuses to close, the command is stopped before any new form is
			// created or attached to the tree.
			setDoAnyway(false);
			return;
		}
		
		// ------------------------------------------------------------------
		// Извлекаем данные новой формы из значений параметров
		LoggerContainer.warning("IS EDT="+SwingUtilities.isEventDispatchThread());
		
		String fullFormName = (String) getParameter(PARAM_FORM_NAME);
		// The name must contain "#": with no "#" the array has one element and parts[1] throws. A
		// missing PARAM_FORM_NAME fails even earlier, on the split call.
		String[] parts = fullFormName.split(Pattern.quote("#"));
	
		String formClassName = parts[0];
		String formName = parts[1];
		Object param = getParameter(PARAM_FILTER);
		String rootLevelName = (String) getParameter(PARAM_ROOT_LEVEL_NAME);
		// ищем уже открытую форму в дереве приложения
		newForm = (AbstractForm) AppTreeHelper.findInSubTree(appNode, fullFormName);
		
		// A form already in the tree is reused as it is, so PARAM_ASK_WHEN_CLOSING is applied only
		// to newly created forms.
		if (newForm == null) {
			newForm = instantiateNewFormAndLoadDirector(formName, formClassName, param, rootLevelName);
			newForm.setAskWhenClosing(loadBooleanParameter(PARAM_ASK_WHEN_CLOSING, false));
			
			// присоединяем новую форму к дереву
			if (source instanceof UiNode.Form) {
				((UiNode.Form) source).addChildNode(newForm);
			} else {
				((UiNode.App) source).addChildNode(newForm);
			}
		} else {
			LoggerContainer.warning("USING OLD FORM " + formName);
		}

		// --------------------------------------------------------------------
		widgetDirector = newForm.getWidgetDirector();
		// The widget director's answer decides whether doIt runs at all.
		setDoAnyway(widgetDirector.beforeLoading(param));

		MainMenuActionWrapper.checkAndClear(isDoAnyway(), newForm);
	}

	/**
	 * Преключение на другую форму.
	 */
	@Override
	protected void doIt() throws Exception {
		FormDirector appDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
		if (source instanceof AbstractForm) {
			AbstractForm sourceForm = (AbstractForm) source;
			checkAndDestroyOtherLastForm(sourceForm);
		} else if (appDirector.getLastOpenedForm() != null) {
			AbstractForm sourceForm = appDirector.getLastOpenedForm();
			checkAndDestroyOtherLastForm(sourceForm);
		}
		

		// при невидимой загрузке форма только добавляется в дерево приложения,
		// но не показывается на экране
		boolean isLoadInvisible = loadBooleanParameter(PARAM_LOAD_INVISIBLE, false);

		// предупреждение при загрузке пробрасываем только после показа формы
		AuWarningException catchedWarning = null;
		// A warning from load is held back so that afterLoading, showing the form and recording it
		// as last opened still happen. It is rethrown at the end.
		try {
			newForm.load();
		} catch (AuWarningException warning) {
			catchedWarning = warning;
		}
		widgetDirector.afterLoading();
		
		
		// показываем форму на экране
		if (!isLoadInvisible)
			appDirector.showForm(newForm);
		
		// The form is recorded as last opened even when it is loaded invisibly;
		// loadAndGetInvisibleForm relies on this.
		appDirector.setLastOpenedForm(newForm);
		
		if(catchedWarning != null){
			throw catchedWarning;
		}
	}

	
	private void checkAndDestroyOtherLastForm(AbstractForm sourceForm) throws Exception {
		// This compares sourceForm with the new form. When switching to the form that is
		// sourceForm itself, that form is neither saved nor destroyed.
		if (!sourceForm.equals(newForm)) {
			sourceForm.getWidgetDirector().saveFiltering();
			sourceForm.destroy();
		}
	}
	
	
	@Override
	protected void onSuccess(Object result) throws Exception {
		UiUtils.dumpIsEDT(this);
		// This part of loading runs in onSuccess, which is separate from doIt; dumpIsEDT logs
		// which thread it is on.
		widgetDirector.afterLoadingInEDT();
		super.onSuccess(result);
	}

	@Override
	protected void onError(Exception e) {
		super.onError(e);
		// After a failure in either beforeDoing or doIt, the widget director is told about it.
		// widgetDirector is set only once beforeDoing gets that far, so it may still be null here.
		widgetDirector.onLoadingFailure(e);
	}

	/**
	 * ищет параметр с заданным ключом и выдает это как boolean,
	 * пытаясь приводить к нему строки.
	 * 
	 * @param parameterKey
	 * @param defaultValue
	 * @return {@code parameterKey} как boolean с приведением, или
	 * {@code defaultValue} 
	 */
	protected boolean loadBooleanParameter(String parameterKey, boolean defaultValue) {
		// A parameter that is absent or of any other type gives defaultValue. For strings, "TRUE"
		// and " true " give true, while "yes" gives false.
		Object objectResult = getParameter(parameterKey);
		if (objectResult == null) // том случае если параметр не задан вообще
			return defaultValue;

		if (objectResult instanceof Boolean) // в этом случае параметр задан как
												// Boolean, так что берем его в
												// чистом виде
			return (Boolean) objectResult;

		if (objectResult instanceof String) // в этом случае мы можем попробовать
											// разпарсить строковое параметра в
											// Boolean
			return Boolean.parseBoolean(((String) objectResult).trim());

		// в остальных случаях просто вернем дефолтовое значение.
		return defaultValue;
	}

	/**
	 * @param param - фильтр, который передается в новую форму.
	 * @return последняя открытая (невидимо загруженная) форма.
	 */
	@Override
	public UiNode loadAndGetInvisibleForm(Object param) {
		// В сущности, это просто отдельная командная кнопка, по этому делаем то, что
		// обычно делается при нажатии на кнопку - заносится параметр, и команда
		// вызывается вручную
		loadInvisibleFormWithParameterSaving(param);
		FormDirector be = (FormDirector) ((MainApplet) appNode).getFormDirector();
		return be.getLastOpenedForm();
	}

	/**
	 * Загружает форму невидимо с фильтром {@code param}, после чего
	 * восстанавливает прежнее значение параметра PARAM_LOAD_INVISIBLE.
	 * 
	 * @param param фильтр, записываемый в PARAM_FILTER
	 */
	private void loadInvisibleFormWithParameterSaving(Object param) {
		// The previous flag is read as a boolean, so an unset parameter is restored as false
		// rather than removed.
		Boolean oldValue = loadBooleanParameter(PARAM_LOAD_INVISIBLE, false);
		putParameter(PARAM_LOAD_INVISIBLE, true);
		
		putParameter(PARAM_LOAD_INVISIBLE, true);
		putParameter(PARAM_FILTER, param);
		// The command is run synchronously with the invisible flag set; the previous flag value is
		// put back afterwards.
		invokeManually();
		putParameter(PARAM_LOAD_INVISIBLE, oldValue);
	}

	/**
	 * Создание формы по параметрам
	 */
	private AbstractForm instantiateNewFormAndLoadDirector(String newFormName, String newFormClassName, Object param,
			String rootLevelName) throws Exception {
		LoggerContainer.error("MAKING NEW FORM " + newFormName);
		
		// The class must be public and have a public constructor taking (String, UiNode, Object,
		// String); otherwise reflection throws here.
		Class<?> newFormClass = Class.forName(newFormClassName);
		Constructor<?> newFormInstanceConstructor = newFormClass.getConstructor(String.class, UiNode.class, Object.class
				, String.class);
		AbstractForm newFormInstance = (AbstractForm) newFormInstanceConstructor.newInstance(newFormName, source, param,
				rootLevelName);

		// createUi is called before initialize.
		newFormInstance.createUi();
		newFormInstance.initialize();
		return newFormInstance;
	}

	/** 
	 * При {@code e == null} команда вызывается вручную.
	 */
	@Override
	@Deprecated
	public void actionPerformed(ActionEvent e) {
		// A null event is treated as a manual call rather than a user action.
		if (e == null)
			invokeManually();
		else
			super.actionPerformed(e);
	}
}
