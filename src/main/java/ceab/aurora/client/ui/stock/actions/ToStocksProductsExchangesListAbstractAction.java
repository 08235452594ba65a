/*
 * Base class for actions that open StocksExchangesForm after the user picks a transfer date.
 * Callers must first call setDistributor, which also loads the distributor's last closed report
 * day, and then prepareProgressWatcher. usePrefilterDialog then asks for a date in a loop, builds
 * the storage criteria and requests a StockExchangesBulk. It switches to the form once the bulk's
 * group count is not 1.
 */
package ceab.aurora.client.ui.stock.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.LastClosedReportDay;
import ceab.aurora.business.stock.StockExchangesBulk;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.distributor.stock.DatePrefilterView;
import ceab.aurora.client.ui.stock.StocksExchangesForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import javax.swing.JOptionPane;

/** Общий компонент для действий по переносу продуктов между отчетами.
 */
public abstract class ToStocksProductsExchangesListAbstractAction extends SwitchAction implements ThreadableAction {
    
    /**
     * Loaded in setDistributor and passed to each new date dialog, so setDistributor must run
     * before usePrefilterDialog.
     */
    private LastClosedReportDay lastClosedReportDay;
    
    private DatePrefilterView prefilter = new DatePrefilterView();

    /**
     * Rebuilt by setupCriteria for every date the user confirms, and read by getAndCheckBO.
     */
    private AuCriteria resultCriteria;
    
    private Distributor distributor;
    
    protected AuProgressWatcher watcher;
    
    
    protected ToStocksProductsExchangesListAbstractAction(String name) {
        super(name);
        setFormClassName(StocksExchangesForm.class.getName());
    }
    
    protected void prepareProgressWatcher() {
        // Must run before usePrefilterDialog or getAndCheckBO, because both dereference watcher.
        watcher = getApplication().getProgressWatcher();
    }
    
    /**
     * Запрашивает дату переноса, пока не найдутся правила переноса
     * или пользователь не откажется.
     * 
     * @throws Exception
     */
    protected void usePrefilterDialog() throws Exception {
        do {
            prefilter = new DatePrefilterView(lastClosedReportDay);
            if (JOptionPane.showConfirmDialog(getApplication().getVisualComponent(), prefilter, "Выбор даты переноса продуктов", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
                String formattedDate = prefilter.getDate().toString();
                
                setupCriteria(formattedDate);
                
                // Start progress watcher.
                if (watcher.isStopped()) {
                    watcher.start(createProgressStepList());
                }
                
                // ask storage
                if (!getAndCheckBO()) {
                    if (watcher.isStarted()) {
                        watcher.stop();
                    }
                    
                    // Cancel ends the action with no switch. OK, or closing the warning window
                    // (which JOptionPane reports as CLOSED_OPTION), shows the date dialog again.
                    if (showDataWardingDialog(formattedDate) == JOptionPane.CANCEL_OPTION) {
                        return;
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        } while (true);
    }
    
    /**
     * @return
     * @throws Exception
     */
    protected boolean getAndCheckBO() throws Exception {
        StockExchangesBulk bulk = (StockExchangesBulk) AuToolkit.getApplication().getObjectStorage().get(StockExchangesBulk.class.getName(), resultCriteria, watcher.getNextProgressStep());
        // A group count of exactly 1 returns false and leads to the no-rules warning; a count of
        // 0, or of 2 and more, switches to the form.
        if (bulk.getGroupCount() != 1) {
            // switch
            super.switchIt();
            return true;
        }
        return false;
    }
    
    
    protected void setupCriteria(String formattedDate)
    {
        resultCriteria = new AuCriteria();
        resultCriteria.setCriterion("DistributorId", distributor.getOid());
        resultCriteria.setCriterion("Date", formattedDate);
        // LanguageData is "1" when the distributor's getDataLanguage() is true, otherwise "0".
        resultCriteria.setCriterion("LanguageData",  distributor.getDataLanguage() ? "1" : "0");
    }
    
    protected int showDataWardingDialog(String formattedDate) {
        return JOptionPane.showConfirmDialog(getApplication().getVisualComponent(), "Правил переноса на дату " + formattedDate + " нет", "", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
    }
    
    
    public void setDistributor(Distributor distributor) throws Exception {
        this.distributor = distributor;

        // Set last closed day
        Object o = AuToolkit.getApplication().getObjectStorage().get(LastClosedReportDay.class.getName(), new AuCriteria("DistributorId", distributor.getOid()));
        lastClosedReportDay = (LastClosedReportDay) o;
        
        LoggerContainer.registerEvent(30, ToStocksProductsExchangesListAbstractAction.class, "Ид дистрибьютора: " + distributor.getOid().toString() + ", последний ЗАКРЫТЫЙ отчетный день: " + lastClosedReportDay.toString());
    }
    
}
