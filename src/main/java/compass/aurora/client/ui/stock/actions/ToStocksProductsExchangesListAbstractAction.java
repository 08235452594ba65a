/*
 * Base for actions that open StocksExchangesForm with the stock transfers for a chosen date. A
 * caller must first call setDistributor, which loads the distributor's last closed report day, and
 * prepareProgressWatcher, because the dialog loop uses watcher. usePrefilterDialog asks for a
 * date, builds criteria and loads the transfer bulk. When the group count is not one it switches
 * to the form; otherwise it stops the watcher and shows a warning. Choosing OK in the warning
 * repeats the loop.
 */
package compass.aurora.client.ui.stock.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.LastClosedReportDay;
import compass.aurora.business.stock.StockExchangesBulk;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.distributor.stock.DatePrefilterView;
import compass.aurora.client.ui.stock.StocksExchangesForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import javax.swing.JOptionPane;

/**
 * The ToStocksProductsExchangesListAbstractAction class - 'From Products Transfers List Form TO' Action.
 *
 */
public abstract class ToStocksProductsExchangesListAbstractAction extends SwitchAction implements ThreadableAction {
	// date selection view shown in the prefilter dialog
	private DatePrefilterView prefilter     = new DatePrefilterView();
	// last closed report day of the distributor
	private LastClosedReportDay lastClosedReportDay;
	// criteria for loading the stock exchanges bulk
	private AuCriteria   resultCriteria;
	// the selected distributor
	private Distributor  distributor;
	// progress watcher for the loading steps
	protected AuProgressWatcher watcher;


	protected ToStocksProductsExchangesListAbstractAction(String caption) {
		super(caption);
		setFormClassName (StocksExchangesForm.class.getName());
	}

	protected void prepareProgressWatcher() {
		watcher = getApplication().getProgressWatcher();
	}

	/**
	 * Asks for a transfer date and loads the transfers, repeating until data is found
	 * or the user cancels one of the dialogs.
	 */
	protected void usePrefilterDialog() throws Exception {
		do {
			// A new view is built each round, bounded by the last closed report day.
			prefilter = new DatePrefilterView(lastClosedReportDay);
			if (JOptionPane.showConfirmDialog( getApplication().getVisualComponent(), 
					prefilter, "Выбор даты переноса продуктов", 
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)
					!= JOptionPane.OK_OPTION )
				break;
			setupCriteria(prefilter.getDate().toString());
			// The watcher is started only when stopped. It is stopped again before the warning, so
			// each new round starts with a fresh step list.
			if (watcher.isStopped())
				watcher.start(createProgressStepList());
			if (getAndCheckBO())
				break;
			// The loop ends only on CANCEL_OPTION. Closing the warning window returns
			// CLOSED_OPTION, which repeats the date dialog like OK does.
			if (watcher.isStarted())
				watcher.stop();					
		} while ( showDataWardingDialog(prefilter.getDate().toString())
				  != JOptionPane.CANCEL_OPTION ); 
	}

	protected boolean getAndCheckBO() throws Exception {
		// The loaded bulk is fetched from the toolkit's application with one progress step, and
		// only its group count is kept.
		if (((StockExchangesBulk) AuToolkit.getApplication().
				getObjectStorage().
				get(StockExchangesBulk.class.getName(),
					resultCriteria, 
					watcher.getNextProgressStep()))
				.getGroupCount() != 1) {
			// The switch happens inside the check, so a true result means the form has already
			// been opened.
			super.switchIt();
			return true;
		}
		return false;
	}
	
	protected void setupCriteria(String date) {
		resultCriteria = new AuCriteria(); 
		// distributor must be set through setDistributor first. LanguageData is "1" when
		// getDataLanguage is true, otherwise "0".
		resultCriteria.setCriterion("DistributorId", distributor.getOid());
		resultCriteria.setCriterion("Date", date); 
		resultCriteria.setCriterion("LanguageData", distributor.getDataLanguage()? "1": "0");
	}

	protected int showDataWardingDialog(String date) {
		return JOptionPane.showConfirmDialog(
				getApplication().getVisualComponent(),
				"Правил переноса на дату "+date+" нет",
				"", 
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE);
	}

	public void setDistributor(Distributor newOne) throws Exception {
		distributor = newOne;
		// The distributor is stored before this load. If the load fails, the field already holds
		// the new distributor, but lastClosedReportDay keeps its old value.
		lastClosedReportDay = (LastClosedReportDay) 
		AuToolkit.getApplication().getObjectStorage().
			get(LastClosedReportDay.class.getName(), 
				new AuCriteria("DistributorId", newOne.getOid()));
		LoggerContainer.registerEvent(30, ToStocksProductsExchangesListAbstractAction.class,
		   "Ид дистрибьютора: " +newOne.getOid().toString() +", последний ЗАКРЫТЫЙ отчетный день: "  +lastClosedReportDay.toString());
	}
	
}
