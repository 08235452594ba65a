/*
 * Switch action that first asks the user for a date interval, then loads objects of the configured
 * class for that interval before switching forms. beforeDoing shows the dialog and fills the
 * criteria. doSomething runs only if the dialog was not cancelled: it queries the object storage
 * with those criteria, stores the two dates as application properties, then hands over to the
 * parent switch. The single progress step it declares is the one doSomething consumes.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.DatesSelectionDialog;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class OpenDatesSelectionDialogAction extends SwitchAction implements ThreadableAction{

	private String objectClassName = null;
	/**
	 * One criteria object is kept for the action's lifetime, and each confirmed dialog overwrites
	 * DateFrom and DateTo in it.
	 */
	private final AuCriteria criteria = new AuCriteria();
	private String pleasePhraze = "Пожалуйста, укажите интервал дат";
	private String dialogTitle = "Выбор интервала дат";

	public OpenDatesSelectionDialogAction(String name) {
		super(name);
	}

    public ProgressStepList createProgressStepList(){
        ProgressStepList list=new ProgressStepList();
		list.add(new ProgressStep("Получени БО по интервалу дат"));

		return list;
    }

	/**
	 * Created on first use and reused afterwards, so the title is read only once, while the prompt
	 * text is reapplied on every run.
	 */
	private DatesSelectionDialog dialog = null;
	/**
	 * Carries the dialog outcome from beforeDoing to doSomething; a cancel sets it false, so no
	 * query or switch happens.
	 */
	protected boolean continued = true;

	@Override
	protected void beforeDoing(ActionEvent e) throws Exception {
		if(dialog == null) {
			dialog = new DatesSelectionDialog(getApplication(), getDialogTitle());
		}
		if(getPleasePhraze() != null) {
			dialog.setPleasePhraze(getPleasePhraze());
		}

		int result = dialog.showDialog();
		// 0 means the dialog was cancelled
		if(result == 0) {
			continued = false;
			return;
		}
		continued = true;
		LoggerContainer.debug("[compass.aurora.client.ui.action.OpenDatesSelectionDialogAction] dateFrom=" + dialog.getDateFrom().toString()
		        + "; dateTo=" + dialog.getDateTo().toString());
		criteria.setCriterion("DateFrom",dialog.getDateFrom().toString());
		criteria.setCriterion("DateTo",dialog.getDateTo().toString());
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		if(continued == false) {
			return;
		}

		getApplication().getObjectStorage().get(getObjectClassName(),criteria,getApplication().getProgressWatcher().getNextProgressStep());
		// Properties are cleared before the dates are put, so no earlier properties remain
		// alongside the new dates.
		getApplication().clearProperties();
        getApplication().putProperty("DateFrom",dialog.getDateFrom().toString());
        getApplication().putProperty("DateTo",dialog.getDateTo().toString());
		super.doSomething(e);
	}

	public void setObjectClassName(String objectClassName) {
		this.objectClassName = objectClassName;
	}

	public String getObjectClassName() {
		return objectClassName;
	}

	public AuCriteria getCriteria(){
		return criteria;
	}

	public void setDialogTitle(String title) {
		dialogTitle = title;
	}
	public String getDialogTitle() {
		return dialogTitle;
	}

	public void setPleasePhraze(String phraze) {
		pleasePhraze = phraze;
	}
	public String getPleasePhraze() {
		return pleasePhraze;
	}
}
