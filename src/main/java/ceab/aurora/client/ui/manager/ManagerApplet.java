/*
 * Sets up the distributor manager applet: the constructor sets the user type code and installs
 * ManagerActions as the action container. buildMenu adds the work menus for orders, claims, stock,
 * reporting, payments, mailings and master data. completeMenu adds the information support and
 * monitoring menus. Each menu is added to mainMenu in the order of the add calls, and each item is
 * made from an action key through addMenuItem. startWork runs the base start-up and then opens the
 * news page. The current distributor is held in a field with a getter and setter.
 */
package ceab.aurora.client.ui.manager;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.MainApplet;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.MainActions;
import ceab.aurora.client.ui.employee.claims.EmployeeClaimActions;
import ceab.aurora.client.ui.employee.tracking.actions.EmployeeTrackingActions;
import ceab.aurora.client.ui.manager.actions.ManagerActions;
import ceab.aurora.client.ui.manager.actions.MasterDataActions;
import ceab.aurora.client.ui.manager.actions.MatdetActions;
import ceab.aurora.client.ui.manager.actions.StockActions;
import ceab.aurora.client.ui.manager.finance.actions.FinanceActions;
import ceab.aurora.client.ui.manager.inquiry.InquiryActions;
import ceab.aurora.client.ui.manager.matdet.actions.ReconciliationMDActions;
import ceab.aurora.client.ui.manager.monitoring.actions.MonitoringActions;
import ceab.aurora.client.ui.manager.pricelist.actions.PricelistActions;
import ceab.aurora.client.ui.manager.quota.QuotaActions;
import ceab.aurora.client.ui.manager.reporting.actions.ReportingActions;
import ceab.aurora.client.ui.manager.salesman.SalesManActions;
import ceab.aurora.client.ui.quiz.ManagerQuizActionContainer;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Апплет менеджера дистрибьютора
 * Строит меню апплета
 * Действия меню реализованы в
 * классе ceab.aurora.client.ui.manager.actions.ManagerActions
 */
public class ManagerApplet extends MainApplet {

    /**
     * Null until setCurrentDistributor is called; in this class it is only read and written
     * through its two accessors.
     */
    private Distributor сurrentDistributor = null;

    public ManagerApplet() {
        // The user type code and the action container are set in the constructor, so both are in
        // place before startWork or the menu methods run on this instance.
        setUserTypeCode(2);
        setActionContainer(new ManagerActions(AuToolkit.getApplication()));
    }

    public void startWork(boolean isExpireAlert) {
        super.startWork(isExpireAlert);

        // Runs only after the base startWork has finished, so the news page opens on a started
        // applet.
        toNews();
    }


    //строит меню для аплета
    protected void buildMenu() {
        // Each item is created from an action key by addMenuItem; an item's place in the menu
        // follows the order of these calls.
        JMenu mOrder = new JMenu("Заказ");
        addMenuItem(mOrder, EmployeeTrackingActions.TO_DISTRIBUTOR_SELECTION);
        addMenuItem(mOrder, QuotaActions.GET_DISTRIBUTORS_LIST);
        addMenuItem(mOrder, QuotaActions.TO_IMPORT_FORM);

        JMenu mDD = new JMenu("Прямые поставки");
        addMenuItem(mDD, InquiryActions.GET_DD_LISTS);
        addMenuItem(mDD, InquiryActions.GET_DD_DISTRIBUTOR_LIST);
        // The direct deliveries submenu is filled first and then nested in the order menu, before
        // the order menu joins the main menu.
        mOrder.add(mDD);
        mainMenu.add(mOrder);

        JMenu mClaims = new JMenu("Претензии");
        addMenuItem(mClaims, EmployeeClaimActions.GET_DISTRIBUTOR_LIST);
        mainMenu.add(mClaims);

        JMenu mStock = new JMenu("Склад");
        addMenuItem(mStock, StockActions.GET_DISTRIBUTOR_LIST);
        addMenuItem(mStock, StockActions.GET_SINGLE_DISTRIBUTOR_SELECTION_LIST);
        mainMenu.add(mStock);

        JMenu mReporting = new JMenu("Сократ");
        addMenuItem(mReporting, ReportingActions.GET_DISTRIBUTOR_LIST);
        mainMenu.add(mReporting);

        JMenu mFinance = new JMenu("Расчеты");
        addMenuItem(mFinance, FinanceActions.TO_DISTRIBUTOR_LIST);
        addMenuItem(mFinance, FinanceActions.TO_SERVICE);
        addMenuItem(mFinance, FinanceActionContainer.TO_PAYMENTS_DISTRIBUTOR_SELECTION_LIST);
        mainMenu.add(mFinance);

        JMenu mSScr = new JMenu("Рассылка");
        addMenuItem(mSScr, SalesManActions.GET_SALESMAN_LIST);
        addMenuItem(mSScr, ManagerQuizActionContainer.GET_QUIZ_LIST);
        addMenuItem(mSScr, ManagerQuizActionContainer.TO_DISTRIBUTOR_LIST);
        mainMenu.add(mSScr);

        JMenu mMD = new JMenu("Мастер данные");
        addMenuItem(mMD, MasterDataActions.TO_PRODUCT_GROUP_LIST);
        addMenuItem(mMD, MasterDataActions.GET_PRODUCT_LIST);
        // Separators split the master data menu into groups: products, currency rate, distributor
        // settings and product permissions.
        mMD.addSeparator();
        addMenuItem(mMD, MasterDataActions.TO_CURRENCY_RATE);
        mMD.addSeparator();
        addMenuItem(mMD, MasterDataActions.TO_DISTRIBUTOR_TYPE_LIST);
        addMenuItem(mMD, PricelistActions.TO_PRICELIST_DIALOG);
        addMenuItem(mMD, MasterDataActions.TO_DISTRIBUTOR_LIST);
        mMD.addSeparator();
        // The product permissions submenu is nested in the master data menu and ends with the
        // reconciliation results form after a separator.
        JMenu mMatDet = new JMenu("Разрешения продуктов");
        addMenuItem(mMatDet, MatdetActions.GET_DISTRIBUTOR_LIST);
        addMenuItem(mMatDet, MatdetActions.TO_SELECT_MATDET_PRICELIST_PLANT_DIALOG);
        addMenuItem(mMatDet, MatdetActions.TO_SELECT_MATDET_REGION_DIALOG);
        addMenuItem(mMatDet, MatdetActions.TO_SELECT_MATDET_DISTRCH_PLANT_DIALOG);
        addMenuItem(mMatDet, MatdetActions.TO_SELECT_MATDET_PLANT_DIALOG);
        addMenuItem(mMatDet, MatdetActions.TO_SELECT_MATDET_DISTRCH_DIALOG);
        addMenuItem(mMatDet, MatdetActions.TO_SELECT_MATDET_SALESORG_DIALOG);
        mMatDet.addSeparator();
        addMenuItem(mMatDet, ReconciliationMDActions.TO_RECONCILIATION_RESULTS_FORM);
        mMD.add(mMatDet);
        mainMenu.add(mMD);

    }

    protected void completeMenu() {

        //информационная поддержка
        redirector = getActionContainer().get(MainActions.REDIRECT);
        JMenu mInfoSupport = new JMenu("Информационная поддержка");
        // The item that addMenuItem returns has its label replaced and its icon cleared, so it
        // shows only the given text.
        JMenuItem mNews = addMenuItem(mInfoSupport, MainActions.REDIRECT2);
        mNews.setText("Новости");
        mNews.setIcon(null);
        JMenuItem mDocs = addMenuItem(mInfoSupport, MainActions.VIEW_DOCUMENT_LIST);
        mDocs.setText("Документы");
        mDocs.setIcon(null);
        JMenu mDecsM = new JMenu("Декларации");
        addMenuItem(mDecsM, MainActions.VIEW_DECLARATION_LIST_FOOD);
        addMenuItem(mDecsM, MainActions.VIEW_DECLARATION_LIST_PETCARE);
        addMenuItem(mDecsM, MainActions.VIEW_DECLARATION_LIST_CHOCOLATE);
        addMenuItem(mDecsM, MainActions.VIEW_DECLARATION_LIST_ALL);
        mInfoSupport.add(mDecsM);
        mainMenu.add(mInfoSupport);

        JMenu mMonitoring = new JMenu("Мониторинг");
        // Both monitoring items get their own label and no icon, like the information support
        // items.
        JMenuItem mIdocTrack = addMenuItem(mMonitoring, MonitoringActions.PARAMED_IDOC_LIST);
        mIdocTrack.setText("Отслеживание документов");
        mIdocTrack.setIcon(null);
        JMenuItem mPriceReprocessing = addMenuItem(mMonitoring, MonitoringActions.GET_REPROCESSING_LIST);
        mPriceReprocessing.setText("Список цен для повторной обработки");
        mPriceReprocessing.setIcon(null);

        // добавить в конец все в структуру
        mainMenu.add(mMonitoring);


    }

    public Distributor getCurrentDistributor() {
        return сurrentDistributor;
    }

    public void setCurrentDistributor(Distributor distributor) {
        this.сurrentDistributor = distributor;
    }
}
