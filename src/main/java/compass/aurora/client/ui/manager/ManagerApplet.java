/*
 * Sets up the manager variant of the main applet. The constructor fixes a user-type code and the
 * action container. The two menu hooks then fill mainMenu with submenus whose entries come from
 * named actions through addMenuItem. buildMenu adds the order, claims, stock, reporting, finance,
 * mailing and master-data menus. completeMenu adds the information-support and monitoring menus
 * and takes the redirector from the container, so that container must already be set. The applet
 * also holds a current Distributor that other code can get and set.
 */
package compass.aurora.client.ui.manager;

import compass.aurora.business.Distributor;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.MainApplet;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.MainActions;
import compass.aurora.client.ui.employee.claims.EmployeeClaimActions;
import compass.aurora.client.ui.employee.tracking.actions.EmployeeTrackingActions;
import compass.aurora.client.ui.manager.actions.ManagerActions;
import compass.aurora.client.ui.manager.actions.MasterDataActions;
import compass.aurora.client.ui.manager.actions.MatdetActions;
import compass.aurora.client.ui.manager.actions.StockActions;
import compass.aurora.client.ui.manager.finance.actions.FinanceActions;
import compass.aurora.client.ui.manager.inquiry.InquiryActions;
import compass.aurora.client.ui.manager.matdet.actions.ReconciliationMDActions;
import compass.aurora.client.ui.manager.monitoring.actions.MonitoringActions;
import compass.aurora.client.ui.manager.pricelist.actions.PricelistActions;
import compass.aurora.client.ui.manager.quota.QuotaActions;
import compass.aurora.client.ui.manager.reporting.actions.ReportingActions;
import compass.aurora.client.ui.manager.salesman.SalesManActions;
import compass.aurora.client.ui.quiz.ManagerQuizActionContainer;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ManagerApplet extends MainApplet
{
    /**
     * The field starts null, and getCurrentDistributor returns null until setCurrentDistributor is
     * called.
     */
    private Distributor сurrentDistributor = null;

    public ManagerApplet()
    {
        setUserTypeCode(2);
        // completeMenu reads REDIRECT from this container, so it has to be set here before the
        // menus are completed.
        setActionContainer(new ManagerActions(AuToolkit.getApplication()));
    }

    public void startWork(boolean isExpireAlert)
    {
        // The parent's start-up runs first; toNews is called only after it returns, and not at all
        // if it throws.
        super.startWork(isExpireAlert);
        toNews();
    }

    protected void buildMenu()
    {
        JMenu mOrder = new JMenu("Заказ");
        addMenuItem(mOrder, EmployeeTrackingActions.TO_DISTRIBUTOR_SELECTION);
        addMenuItem(mOrder, QuotaActions.GET_DISTRIBUTORS_LIST);
        addMenuItem(mOrder, QuotaActions.TO_IMPORT_FORM);
        // The direct-delivery submenu is filled first and then nested inside the order menu, after
        // the order menu's own three items.
        JMenu mDD = new JMenu("Прямые поставки");
        addMenuItem(mDD, InquiryActions.GET_DD_LISTS);
        addMenuItem(mDD, InquiryActions.GET_DD_DISTRIBUTOR_LIST);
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
        // Separators split the master-data menu into product items, the currency rate, and the
        // distributor and pricelist items; the last one comes just before the nested
        // product-permission submenu.
        mMD.addSeparator();
        addMenuItem(mMD, MasterDataActions.TO_CURRENCY_RATE);
        mMD.addSeparator();
        addMenuItem(mMD, MasterDataActions.TO_DISTRIBUTOR_TYPE_LIST);
        addMenuItem(mMD, PricelistActions.TO_PRICELIST_DIALOG);
        addMenuItem(mMD, MasterDataActions.TO_DISTRIBUTOR_LIST);
        mMD.addSeparator();

        // Holds one distributor list, six selection dialogs, then a separator and the
        // reconciliation results form.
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

        // The submenu is nested only after it is filled, so it is the last entry of the
        // master-data menu, which is itself the last menu buildMenu adds.
        mMD.add(mMatDet);
        mainMenu.add(mMD);
    }

    protected void completeMenu()
    {
        // redirector comes from the parent class; it takes the REDIRECT action, while the news
        // item below uses REDIRECT2.
        redirector = getActionContainer().get(MainActions.REDIRECT);
        JMenu mInfoSupport = new JMenu("Информационная поддержка");
        // addMenuItem returns the created item, so its label is replaced and its icon cleared
        // here; the declaration items below keep the text and icon they are given.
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

        // Monitoring items get the same relabelling and icon removal as the information-support
        // items.
        JMenu mMonitoring = new JMenu("Мониторинг");
        JMenuItem mIdocTrack = addMenuItem(mMonitoring, MonitoringActions.PARAMED_IDOC_LIST);
        mIdocTrack.setText("Отслеживание документов");
        mIdocTrack.setIcon(null);

        JMenuItem mPriceReprocessing = addMenuItem(mMonitoring, MonitoringActions.GET_REPROCESSING_LIST);
        mPriceReprocessing.setText("Список цен для повторной обработки");
        mPriceReprocessing.setIcon(null);
        mainMenu.add(mMonitoring);
    }

    public Distributor getCurrentDistributor()
    {
        return сurrentDistributor;
    }

    /**
     * Accepts null, which clears the current distributor, since no check is made.
     */
    public void setCurrentDistributor(Distributor distributor)
    {
        сurrentDistributor = distributor;
    }
}
