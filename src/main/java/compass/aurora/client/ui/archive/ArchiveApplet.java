/*
 * Desktop applet for managers working on the archive application. The constructor sets user type
 * code 2 and installs a ManagerActions container, from which the menu entries take their actions.
 * buildMenu fills the ordering, claims, stock, reporting, finance, mailing and master-data menus,
 * and completeMenu adds information support and monitoring and stores the redirect action.
 * startWork runs the base startup and then toNews. The applet also holds a current distributor
 * that other code can set and read.
 */
package compass.aurora.client.ui.archive;

import compass.aurora.business.Distributor;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.MainApplet;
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

/**
 * Apllication base for managers
 *
 */

public class ArchiveApplet extends MainApplet{

    /**
     * Starts as null and changes only through setCurrentDistributor; this class itself only
     * returns it from the getter.
     */
    private Distributor currentDistributor = null;

    public ArchiveApplet() {
        super();
        setUserTypeCode(2);
        // This is the container that completeMenu reads from through getActionContainer.
        setActionContainer(new ManagerActions(AuToolkit.getApplication()));
    }
    
    /** {@inheritDoc} */
    @Override
	public void startWork(final boolean isExpireAlert){
    	// Base startup runs first, so toNews comes after whatever the base class sets up.
    	super.startWork(isExpireAlert);
    	toNews();
    }

    /**
     * Each top-level menu is filled and then appended to mainMenu, so the order of the
     * mainMenu.add calls sets the order in which the menus appear.
     */
    protected void buildMenu() {
		// Заказ
		final JMenu mOrder = new JMenu("Заказ");
		addMenuItem(mOrder, EmployeeTrackingActions.TO_DISTRIBUTOR_SELECTION);
		addMenuItem(mOrder, QuotaActions.GET_DISTRIBUTORS_LIST);
    	addMenuItem(mOrder, QuotaActions.TO_IMPORT_FORM);
    	final JMenu mDD = new JMenu("Прямые поставки");
    	addMenuItem(mDD, InquiryActions.GET_DD_LISTS);
    	addMenuItem(mDD, InquiryActions.GET_DD_DISTRIBUTOR_LIST);
    	// Direct deliveries become a submenu inside the order menu, placed after its three plain
    	// items.
    	mOrder.add(mDD);
		mainMenu.add(mOrder);

		// Claims
		final JMenu mClaims = new JMenu("Претензии");
		addMenuItem(mClaims, EmployeeClaimActions.GET_DISTRIBUTOR_LIST);
		mainMenu.add(mClaims);

		//Склад
		final JMenu mStock = new JMenu("Склад");
		addMenuItem(mStock, StockActions.GET_DISTRIBUTOR_LIST);

		mainMenu.add(mStock);

		//Сократ
		final JMenu mReporting = new JMenu("Сократ");
		addMenuItem(mReporting, ReportingActions.GET_DISTRIBUTOR_LIST);
		mainMenu.add(mReporting);

		//Финансы
		final JMenu mFinance = new JMenu("Расчеты");
		addMenuItem(mFinance, FinanceActions.TO_DISTRIBUTOR_LIST);
		mainMenu.add(mFinance);

		// Рассылка
		final JMenu mSScr = new JMenu("Рассылка");
		addMenuItem(mSScr, SalesManActions.GET_SALESMAN_LIST);
		addMenuItem(mSScr, ManagerQuizActionContainer.GET_QUIZ_LIST);
		mainMenu.add(mSScr);

		final JMenu mMD = new JMenu("Мастер данные");
	    // Товарные группы
		addMenuItem(mMD, MasterDataActions.TO_PRODUCT_GROUP_LIST);
	    // Товары
		addMenuItem(mMD, MasterDataActions.GET_PRODUCT_LIST);
		// Separators split master data into product, currency-rate and distributor groups.
		mMD.addSeparator();
	    // Курсы валют
		addMenuItem(mMD, MasterDataActions.TO_CURRENCY_RATE);
		mMD.addSeparator();

	    // Типы дистрибьюторов
		addMenuItem(mMD, MasterDataActions.TO_DISTRIBUTOR_TYPE_LIST);
	    // Прайсы
		addMenuItem(mMD, PricelistActions.TO_PRICELIST_DIALOG);
		
		// The distributor list stays in the same group as distributor types and price lists.
		addMenuItem(mMD, MasterDataActions.TO_DISTRIBUTOR_LIST);

		//Матдеты
		mMD.addSeparator();
		// Product permissions form a nested submenu, attached to master data below the separator.
		final JMenu mMatDet = new JMenu("Разрешения продуктов");
		addMenuItem(mMatDet, MatdetActions.GET_DISTRIBUTOR_LIST);
		addMenuItem(mMatDet, MatdetActions.TO_SELECT_MATDET_PRICELIST_PLANT_DIALOG);
		addMenuItem(mMatDet, MatdetActions.TO_SELECT_MATDET_REGION_DIALOG);
		addMenuItem(mMatDet, MatdetActions.TO_SELECT_MATDET_DISTRCH_PLANT_DIALOG);
		addMenuItem(mMatDet, MatdetActions.TO_SELECT_MATDET_PLANT_DIALOG);
		addMenuItem(mMatDet, MatdetActions.TO_SELECT_MATDET_DISTRCH_DIALOG);
		addMenuItem(mMatDet, MatdetActions.TO_SELECT_MATDET_SALESORG_DIALOG);
		// The reconciliation results entry sits apart from the permission dialogs, below this
		// separator.
		mMatDet.addSeparator();

		//Reconciliation
		addMenuItem(mMatDet, ReconciliationMDActions.TO_RECONCILIATION_RESULTS_FORM);
		mMD.add(mMatDet);

 		// Master data is the last menu added here, after the permissions submenu is attached to
 		// it.
 		mainMenu.add(mMD);
    }

	@Override
	protected void completeMenu() {
		// The redirect action is looked up by key in the action container and kept in the
		// inherited redirector field for use outside this method.
		redirector = getActionContainer().get(MainActions.REDIRECT);
		//Support block
		final JMenu mInfoSupport = new JMenu("Информационная поддержка");

		// News
		final JMenuItem mNews = addMenuItem(mInfoSupport, MainActions.REDIRECT2);
		// addMenuItem returns the created item, so its text is replaced and its icon removed
		// afterward, giving a plain labelled entry.
		mNews.setText("Новости");
		mNews.setIcon(null);

		// Documents
		final JMenuItem mDocs = addMenuItem(mInfoSupport, MainActions.VIEW_DOCUMENT_LIST);
		// Same override as the news entry: a fixed label and no icon.
		mDocs.setText("Документы");
		mDocs.setIcon(null);

		// Declarations
		final JMenu mDecsM = new JMenu("Декларации");
		addMenuItem(mDecsM, MainActions.VIEW_DECLARATION_LIST_FOOD);
		addMenuItem(mDecsM, MainActions.VIEW_DECLARATION_LIST_PETCARE);
		addMenuItem(mDecsM, MainActions.VIEW_DECLARATION_LIST_CHOCOLATE);
		addMenuItem(mDecsM, MainActions.VIEW_DECLARATION_LIST_ALL);
		// Declarations are grouped as a submenu of information support, after the news and
		// documents items.
		mInfoSupport.add(mDecsM);

		mainMenu.add(mInfoSupport);

		//Monitoring
		final JMenu mMonitoring = new JMenu("Мониторинг");

		final JMenuItem mIdocTrack = addMenuItem(mMonitoring, MonitoringActions.PARAMED_IDOC_LIST);
		// Monitoring items get the same treatment: fixed Russian labels and no icons.
		mIdocTrack.setText("Отслеживание документов");
		mIdocTrack.setIcon(null);
    	
    	
		final JMenuItem mPriceReprocessing = addMenuItem(mMonitoring, MonitoringActions.GET_REPROCESSING_LIST);
		mPriceReprocessing.setText("Список цен для повторной обработки");
		mPriceReprocessing.setIcon(null);
		// Monitoring is appended after information support, making it the last menu added in
		// completeMenu.
		mainMenu.add(mMonitoring);
	}

	/** {@inheritDoc} */
	@Override
	protected boolean isArchiveApplication() {
		// Fixed at true for every instance of this applet.
		return true;
	}

	/**
     * @return the currentDistributor
     */
    public Distributor getCurrentDistributor() {
        return currentDistributor;
    }

    /**
     * @param currentDistributor the currentDistributor to set
     */
    public void setCurrentDistributor(final Distributor currentDistributor) {
        this.currentDistributor = currentDistributor;
    }
}
