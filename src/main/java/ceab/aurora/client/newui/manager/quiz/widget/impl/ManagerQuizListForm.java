/*
 * Builds the quiz list screen. createUi creates a single GridWidget from the QUIZMODEL_MODEL_DS
 * table descriptor, adds it as a child node, records its node name in a static field and places it
 * in the content panel. makeDirector supplies the director that wires the actions and the data.
 * createUi must run before the director is built, because the director finds the grid by that
 * recorded name.
 */
package ceab.aurora.client.newui.manager.quiz.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.quiz.data.model.QuizModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

public class ManagerQuizListForm  extends GenericForm {
  private GridWidget centerWidget;
  /**
   * This field is static and set in createUi, so it is shared by all instances: it is null before
   * the first createUi, and each later call overwrites it.
   */
  public static String CENTER_WIDGET_NAME;

  public ManagerQuizListForm(String formName, UiNode parent, Object paramToFormOnCreate, String rootLevelName) {
    super(formName, parent, paramToFormOnCreate, rootLevelName);
  }

  public void createUi() throws Exception {
    //create widgets
    centerWidget = new GridWidget("Список опросов", this, QuizModelDescriptorsFactory.createTableDescriptor(QuizModelDescriptorsFactory.QUIZMODEL_MODEL_DS),
            true, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
    centerWidget.enableHeader(true);
    addChildNode(centerWidget);
    // The name is saved so that ManagerQuizListFormDirector can fetch this grid from the form's
    // children.
    CENTER_WIDGET_NAME = centerWidget.getNodeName();

    //and arrange widgets
    getContentPanel().setLayout(new BorderLayout());
    getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
    // The flag is set last, so it becomes true only once the grid is in the panel.
    isUiCreated = true;
  }

  protected WidgetDirector makeDirector() {
    return new ManagerQuizListFormDirector(this, paramToDirector);
  }
}
