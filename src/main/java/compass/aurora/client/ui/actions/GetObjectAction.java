/*
 * Fetches objects of a configured class from the action's storage using a single attribute
 * criterion. beforeDoing builds a fresh AuCriteria holding attributeName=attributeValue in the
 * shared criteria field, and doSomething passes that field with the class name to
 * getStorage().get. A progress step is taken from the watcher only when the watcher is in use;
 * otherwise null is passed.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.progress.ProgressStep;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class GetObjectAction extends SimpleAction {
  /**
   * Protected so that subclasses can fill it in their own beforeDoing.
   */
  protected AuCriteria criteria;

	private String objectClassName;
	private String attributeName;
	private String attributeValue;

	public GetObjectAction(String name) {
		super(name);
	}

	public GetObjectAction(String name, String className) {
		super(name);
		setObjectClassName(className);
	}

	public void setObjectClassName(String name) {
		objectClassName = name;
	}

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
  
  public void setCriteria(AuCriteria criteria) {
    this.criteria = criteria;
  }

	protected void doSomething(ActionEvent event) throws Exception {
		ProgressStep ps = null;
		if (getProgressWatcher().isUsed())
			ps = getProgressWatcher().getNextProgressStep();
		getStorage().get(objectClassName, criteria, ps);
	}
  
	protected void beforeDoing(ActionEvent event) throws Exception {
          // A new object is built here, so any criteria given earlier through setCriteria are
          // discarded.
          criteria = new AuCriteria();
          criteria.setCriterion(attributeName, attributeValue);
	}


}
