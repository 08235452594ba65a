/*
 * Displays the project's products as a grouped list. A filter panel sits above the list, a scroll
 * pane holds it, and a totals label sits below. prepare builds all components once, and resume
 * rebuilds the list from storage with the current filters and refreshes the totals. Resize and
 * show events, as well as each resume, schedule syncTablesWidth on the event thread. The
 * FiltrableForm methods hand the filter panel's state to the filtering actions, so they work only
 * after prepare has created the panel.
 */
package compass.aurora.client.ui.manager.product;

import compass.aurora.business.ProductList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.ActionContainer;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.filter.FilterPanel;
import compass.aurora.client.ui.filter.FiltrableForm;
import compass.aurora.client.ui.manager.actions.MasterDataActions;
import compass.aurora.client.ui.product.ProductListView;

import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * Форма показа списка продуктов проекта.
 *
 */
public class ProductListForm extends AuForm implements FiltrableForm, ComponentListener
{

    /**
     * Панель для показа панели фильтра.
     */
    private ProductFilterPanel filterPane;
    /**
     * The titled wrapper that contains filterPane. createFilterPanel sets both fields, so
     * getFilters and resetFilters need prepare to have run.
     */
    private FilterPanel filterPanel;

    /**
     * Представлению списка продуктов.
     */
    private ProductListView  productListView = new ProductListView(this);

    /**
     * Скроллпэйн.
     */
    private JScrollPane scrollPane;

    /**
     * Конструктор.
     *
     * @param pane
     */
    public ProductListForm(AuPane pane)
    {
        super(pane);
    }

    /**
     * Подготовка формы.
     *
     * @throws Exception Ошибка.
     */
    public void prepare() throws Exception
    {
        // In prepare the list is used only to fill the totals label, and no filter is applied yet.
        ProductList productList = ((ProductList) getStorage().get(
            ProductList.class.getName(),
            OID.POSITIVE)).clone();

        filterPanel = createFilterPanel();

        scrollPane = new JScrollPane(productListView);

        ActionContainer container = getPane().getApplication().getActionContainer();
        Component bClose = new AuButton(container.get(MasterDataActions.CLOSE_FORM));

        JComponent bar = getToolBar();
        bar.add(bClose);

        total.setBackground(AuColor.COLOR_BACK);
        total.setForeground(AuColor.COLOR_FORE);
        total.setFont( new Font("Arial",Font.BOLD, 14));
        // Each group is cast to a Collection and its size added; for example, groups of 3 and 5
        // products give "Всего групп: 2 продуктов: 8". A group that is not a Collection throws
        // ClassCastException.
        int productSum = 0;
        for (Object o : productList.getGroups())
        {
            productSum += ((Collection)o).size();
        }
        total.setText( "Всего групп: " + productList.getGroups().size() + " продуктов: " + productSum);

        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout());
        panel.add( filterPanel, BorderLayout.NORTH);
        panel.add( scrollPane, BorderLayout.CENTER);
        panel.add( total, BorderLayout.SOUTH);
        getForm().add(panel, BorderLayout.CENTER);
        // Registers this form so that resizing or showing it re-syncs the table widths.
        addComponentListener( this);
    }

    /**
     * Shared by prepare and resume. As a field initializer it exists before prepare runs, even
     * though it is declared below that method.
     */
    final JLabel total = new JLabel();

    /**
     * Возобновление формы.
     *
     * @throws Exception Ошибка.
     */
    public void resume() throws Exception
    {
        ProductList productList = ( (ProductList) getStorage().get(
            ProductList.class.getName(),
            OID.POSITIVE)).clone();
        // The filters are taken from the filter panel and applied to this clone before it reaches
        // the view, so the totals below are computed after filtering.
        productList.setFilters(getFilters());
        productList.applyFilter();

        productListView.setBusinessObject(productList);
         // With the horizontal scroll bar turned off, the table has to fit the visible width. The
         // view's own table header is installed as the scroll pane's column header, so it stays in
         // place while rows scroll vertically.
         scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
         scrollPane.setColumnHeaderView(productListView.getTableHeader());
        int productSum = 0;
        for (Object o : productList.getGroups())
        {
            productSum += ((Collection)o).size();
        }
        total.setText( "Всего групп: " + productList.getGroups().size() + " продуктов: " + productSum);

        productListView.revalidate();
        filterPanel.revalidate();
        scrollPane.revalidate();
        getForm().revalidate();

        // Deferred so it runs after the event-queue work already scheduled, including the layout
        // passes requested by the revalidate calls above.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                productListView.syncTablesWidth();
            }
        });
    }

    /**
     * Получение фильтров списков.
     *
     * @return        Список фильтров.
     */
    public ArrayList getFilters()
    {
        return filterPane.getFilters();
    }

    /**
     * Получение бизнес-класса.
     *
     * @return        Бизнес-класс списка объектов.
     */
    public String getBOClassName()
    {
        return ProductList.class.getName();
    }

    public void resetFilters()
    {
        filterPane.reset();
    }

    /**
     * Builds the product filter fields and wraps them in a FilterPanel titled "Фильтр" with the
     * filter and clear-filter actions. Pressing Enter in the SAP code, rep code or name field
     * triggers the panel's enter-key listener.
     */
    private FilterPanel createFilterPanel()
    {
        filterPane = new ProductFilterPanel();
        Action action = getPane().getApplication().getActionContainer().get(
            SystemActions.FILTER_FICTION);
        Action clearAction = getPane().getApplication().getActionContainer().get(
            SystemActions.CLEARFILTER);
        FilterPanel res = new FilterPanel(filterPane, "Фильтр", false, action, clearAction);
        filterPane.confComps();
        filterPane.getSapCodeField().addActionListener(res.getEnterKeyListener());
        filterPane.getRepCodeField().addActionListener(res.getEnterKeyListener());
        filterPane.getNameField().addActionListener(res.getEnterKeyListener());
        return res;
    }

    /**
     * The sync is posted to the event queue instead of running inside the resize callback.
     */
    public void componentResized( ComponentEvent e)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                productListView.syncTablesWidth();

            }
        });
    }

    /**
     * Moving the form needs no width sync, so this does nothing.
     */
    public void componentMoved( ComponentEvent e)
    {
    }

    public void componentShown( ComponentEvent e)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                productListView.syncTablesWidth();

            }
        });
    }

    public void componentHidden( ComponentEvent e)
    {
    }
}
