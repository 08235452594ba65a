/*
 * Shows the product list as a grouped table, with a filter panel above it and a total line below
 * it. prepare builds the layout and counts groups and products on a clone of the stored
 * ProductList. resume takes a new clone, applies the filters read from the filter panel, gives the
 * result to the view and recounts, so the totals match the filtered list. Table widths are synced
 * later with invokeLater after resume, resize and show. The FiltrableForm methods delegate to the
 * ProductFilterPanel.
 */
package ceab.aurora.client.ui.manager.product;

import ceab.aurora.business.ProductList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.ActionContainer;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.filter.FilterPanel;
import ceab.aurora.client.ui.filter.FiltrableForm;
import ceab.aurora.client.ui.manager.actions.MasterDataActions;
import ceab.aurora.client.ui.product.ProductListView;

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
import javax.swing.SwingUtilities;

public class ProductListForm extends AuForm implements FiltrableForm, ComponentListener {
    /**
     * The inner panel with the input fields; it is null until createFilterPanel runs, so
     * getFilters and resetFilters need prepare first.
     */
    private ProductFilterPanel filterPane;
    /**
     * The wrapper panel from createFilterPanel; it adds the title and the filter and clear actions
     * around filterPane.
     */
    private FilterPanel filterPanel = null;
    private ProductListView productListView;
    private JScrollPane scrollPane = null;
    final JLabel total = new JLabel();


    public ProductListForm(AuPane pane) {
        super(pane);
        productListView = new ProductListView(this);
    }

    public void prepare() throws Exception {
        // Counting works on the clone, not on the object held in storage.
        ProductList productList = (ProductList) getStorage().get(ProductList.class.getName(), OID.POSITIVE);
        productList = productList.clone();
        filterPanel = createFilterPanel();
        scrollPane = new JScrollPane(productListView);

        ActionContainer container = getPane().getApplication().getActionContainer();

        Component bClose = new AuButton(container.get(MasterDataActions.CLOSE_FORM));

        JComponent bar = getToolBar();
        bar.add(bClose);



        total.setBackground(AuColor.COLOR_BACK);
        total.setForeground(AuColor.COLOR_FORE);
        total.setFont(new Font("Arial", Font.BOLD, 14));
        // каждая группа списка - коллекция продуктов
        int productSum = 0;
        for (Object o : productList.getGroups()) {
            productSum += ((Collection) o).size();
        }
        total.setText("Всего групп: " + productList.getGroups().size()+" продуктов: "+productSum);

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(filterPanel, BorderLayout.NORTH);
        panel.add(scrollPane, BorderLayout.CENTER);
        panel.add(total, BorderLayout.SOUTH);
        getForm().add(panel, BorderLayout.CENTER);
      // The listener is registered on this form itself, so resizing or showing the form re-syncs
      // the table widths.
      addComponentListener(this);
     }


    public void resume() throws Exception {
        ProductList productList = (ProductList) getStorage().get(ProductList.class.getName(), OID.POSITIVE);
        // A fresh clone is taken on every resume, so filters are applied to a new list and not
        // added on top of earlier results.
        productList = productList.clone();
        productList.setFilters(getFilters());
        productList.applyFilter();
        productListView.setBusinessObject(productList);
        // The horizontal scrollbar is never shown, and the view's table header is set as the
        // column header, so it stays fixed while rows scroll.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setColumnHeaderView(productListView.getTableHeader());
        int productSum = 0;
        for (Object o : productList.getGroups()) {
            productSum += ((Collection) o).size();
        }
        total.setText("Всего групп: " + productList.getGroups().size()+" продуктов: "+productSum);
        productListView.revalidate();
        filterPanel.revalidate();
        scrollPane.revalidate();
        getForm().revalidate();
        // Deferred so that the width sync runs after the events already queued, including the
        // layout requested by the revalidate calls above.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                productListView.syncTablesWidth();
            }
        });



    }





    public ArrayList getFilters() {
        return filterPane.getFilters();
    }

    public String getBOClassName() {
        return ProductList.class.getName();
    }

    public void resetFilters() {
        filterPane.reset();
    }

    /**
     * Sets filterPane as a side effect. The two actions come from the application's action
     * container and are handed to the FilterPanel wrapper.
     */
    private FilterPanel createFilterPanel() {
        filterPane = new ProductFilterPanel();
        Action action = getPane().getApplication().getActionContainer().get(SystemActions.FILTER_FICTION);
        Action clearAction = getPane().getApplication().getActionContainer().get(SystemActions.CLEARFILTER);
        FilterPanel res = new FilterPanel(filterPane, "Фильтр", false, action, clearAction);
        filterPane.confComps();
        // A text field fires its action listeners on Enter, so pressing Enter in any of the three
        // fields reaches the wrapper's enter-key listener.
        filterPane.getSapCodeField().addActionListener(res.getEnterKeyListener());
        filterPane.getRepCodeField().addActionListener(res.getEnterKeyListener());
        filterPane.getNameField().addActionListener(res.getEnterKeyListener());
        return res;

    }

    /**
     * The sync is deferred so that it runs after the resize has been laid out.
     */
    public void componentResized(ComponentEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                productListView.syncTablesWidth();
            }
        });
    }

    /**
     * Empty, because moving the form does not change the table widths.
     */
    public void componentMoved(ComponentEvent e) {
    }

    /**
     * The sync is deferred in the same way when the form becomes visible.
     */
    public void componentShown(ComponentEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                productListView.syncTablesWidth();
            }
        });

    }

    /**
     * Empty, because hiding the form needs no width sync.
     */
    public void componentHidden(ComponentEvent e) {
    }
}
