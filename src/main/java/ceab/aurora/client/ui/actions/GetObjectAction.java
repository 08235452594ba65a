package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.progress.ProgressStep;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

/**
 * Action that loads one business object from ObjectStorage by class name and an AuCriteria built
 * just before the load.
 */
public class GetObjectAction extends SimpleAction {
	
	/**
	 * AuCriteria для получения бизнес-объекта
	 */
	protected AuCriteria criteria;
	
	/**
	 * Название бизнес-объекта
	 */
	private String objectClassName;
	
	private String attributeName;
	
	private String attributeValue;
	
	public GetObjectAction(String name) {
		super(name);
	}
	
	public GetObjectAction(String name, String objectClassName) {
		super(name);
		setObjectClassName(objectClassName);		
	}

	/**
	 * 
	 * @param name - класс бизнес-объекта
	 */
	public void setObjectClassName(String name) {
		objectClassName = name;
	}
	
	/**
	 * 
	 * @return - класс бизнес-объекта
	 */
	public String getObjectClassName() {
		return objectClassName;
	}
	
	public void setAttributeName(String name) {
		attributeName = name;
	}
	
	public String getAttributeName() {
		return attributeName;
	}
	
	public void setAttributeValue(String value) {
		attributeValue = value;
	}
	
	public String getAttributeValue() {
		return attributeValue;
	}
	
	/**
	 * Установка критерия
	 */
	public void setCriteria(AuCriteria criteria) {
		this.criteria = criteria;
	}
	
	/**
	 * Своя реализация действия,
	 * в которой получаем бизнес-объект по критерию из ObjectStorage
	 */
	protected void doSomething(ActionEvent e) throws Exception {
		
		// Stays null when no progress watcher is in use, and the storage call then runs without
		// reporting progress.
		ProgressStep ps = null;
		//-----------------------------------------------------------
		// проверяем, используется ли ProgressWatcher
		// и если да получаем очередной ProgressStep
		//-----------------------------------------------------------
		if (getProgressWatcher().isUsed()) ps = getProgressWatcher().getNextProgressStep();
		
		//-----------------------------------------------------------
		// получаем бизнес-объект по критерию из ObjectStorage
		//-----------------------------------------------------------
		this.getStorage().get(objectClassName, criteria, ps);
	}
	
	/**
	 * Устанавливаем значение критерии	
	 */
	protected void beforeDoing(ActionEvent e) throws Exception {
		// A fresh criteria object is built on every run, so anything passed to setCriteria is
		// replaced here; subclasses that keep a preset criteria must override this method.
		criteria = new AuCriteria();
		// Filters on a single attribute; attributeName and attributeValue must be set before the
		// action runs.
		criteria.setCriterion(attributeName, attributeValue);
	}
}
