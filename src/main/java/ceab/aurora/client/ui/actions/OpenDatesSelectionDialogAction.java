/*
 * Asks the user for a date interval before switching forms. beforeDoing shows a dialog and copies
 * the chosen DateFrom and DateTo into the criteria. doSomething then loads business objects of the
 * configured class with those criteria, stores the dates as application properties and hands over
 * to the inherited form switch. The continued flag carries the dialog's outcome from the first
 * step to the second, so beforeDoing must run before doSomething.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.DatesSelectionDialog;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class OpenDatesSelectionDialogAction extends SwitchAction implements ThreadableAction {

  /**
   * Name of class of BO to get from storage
   */
   private String objectClassName = null;

   /**
    * Criteria for BOs to get from storage
    */
   private AuCriteria criteria = new AuCriteria();
   private String pleasePhraze = "\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u0443\u043a\u0430\u0436\u0438\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u0432\u0430\u043b \u0434\u0430\u0442";
   private String dialogTitle = "\u0412\u044b\u0431\u043e\u0440 \u0438\u043d\u0442\u0435\u0440\u0432\u0430\u043b\u0430 \u0434\u0430\u0442";
   /**
    * Set by beforeDoing; it becomes false after a cancelled dialog, so doSomething then returns
    * without loading or switching.
    */
   protected boolean continued = true;

   /**
    * Constructor.
    * @param caption String
    */
  public OpenDatesSelectionDialogAction( String caption) {
    super( caption);
  }

  /* (non-Javadoc)
   * @see ceab.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
   */
  public ProgressStepList createProgressStepList() {
  	ProgressStepList list = new ProgressStepList();
  	list.add(new ProgressStep("\u041f\u043e\u043b\u0443\u0447\u0435\u043d\u0438 \u0411\u041e \u043f\u043e \u0438\u043d\u0442\u0435\u0440\u0432\u0430\u043b\u0443 \u0434\u0430\u0442"));
  	return list;
  }

  /**
   * Created on first use and reused afterwards, so the title is read only at creation; a later
   * setDialogTitle does not reach an existing dialog.
   */
  private DatesSelectionDialog dialog = null;

  /**
   * Method for pre-action activity (for ovveride).
   * @param e ActionEvent
   */
  protected void beforeDoing( ActionEvent e) throws Exception{
    if( dialog == null){
      dialog = new DatesSelectionDialog( getApplication(), getDialogTitle());
    }
    // A null phrase leaves the dialog's current phrase unchanged.
    if( getPleasePhraze() != null){
      dialog.setPleasePhraze( getPleasePhraze());
    }
    int result = dialog.showDialog();
    // 0 means the dialog was cancelled
    if( result == 0){
      continued = false;
      return;
    }
    continued = true;
    LoggerContainer.debug( "[ceab.aurora.client.ui.action.OpenDatesSelectionDialogAction] dateFrom=" +dialog.getDateFrom().toString()+
                           "; dateTo=" + dialog.getDateTo().toString());
    // Dates are stored as their toString forms; the criteria object lives as long as the action,
    // so it persists across runs and is visible through getCriteria.
    criteria.setCriterion( "DateFrom", dialog.getDateFrom().toString());
    criteria.setCriterion( "DateTo", dialog.getDateTo().toString());
  }

  /**
   * Method for main action activity (for ovveride).
   * @param e ActionEvent
   * @throws Exception
   */
  protected void doSomething( ActionEvent e) throws Exception{
    if( ! continued){
      return;
    }
    // The load uses the next progress step, the single one declared in createProgressStepList.
    getApplication().getObjectStorage().get( getObjectClassName(),
                                             criteria,
                                             getApplication().getProgressWatcher().getNextProgressStep());
    // Properties are cleared first so that, before the switch, the application holds only the two
    // dates from this run.
    getApplication().clearProperties();
    getApplication().putProperty( "DateFrom", dialog.getDateFrom().toString());
    getApplication().putProperty( "DateTo", dialog.getDateTo().toString());
    super.doSomething( e);
  }

  /**
   * setObjectClassName
   *
   * @param objectClassName String
   */
  public void setObjectClassName(String objectClassName) {
    this.objectClassName = objectClassName;
  }

  /**
   * getObjectClassName
   *
   * @return String
   */
  public String getObjectClassName() {
    return objectClassName;
  }

  /**
   * getCriteria
   *
   * @return AuCriteria
   */
  public AuCriteria getCriteria() {
    return criteria;
  }

  /**
   * setDialogTitle
   *
   * @param title String
   */
  public void setDialogTitle(String title) {
    this.dialogTitle = title;
  }

  /**
   * getDialogTitle
   *
   * @return String
   */
  public String getDialogTitle() {
    return dialogTitle;
  }

  /**
   * setPleasePhraze
   *
   * @param phraze String
   */
  public void setPleasePhraze(String phraze) {
    this.pleasePhraze = phraze;
  }

  /**
   * getPleasePhraze
   *
   * @return String
   */
  public String getPleasePhraze() {
    return pleasePhraze;
  }
}
