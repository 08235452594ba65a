/*
 * Abstract form that lays out a report: a bold centred heading, title and address grids on top,
 * the item table in a scroll pane, and a totals table below. prepare builds every component and
 * ends with makeToolBar, an empty hook for subclasses. resume must come after prepare: it loads
 * the report by the ReportId form parameter, registers the form as the report's listener, and
 * binds all four views to it.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.stock.print.SocratReportPrintableForm;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class SocratReportForm extends AuForm implements BOListener
{
    protected AuGridView                   title                = null;
    protected AuGridView                   address              = null;
    protected SocratReportTotalsView       totals               = null;
    protected JScrollPane                  jScrollPane          = new JScrollPane();
    protected SocratReportView             view;     
    
    /**
     * Read only in prepare when the item view is built, so a subclass must set it before prepare
     * for it to take effect.
     */
    protected boolean isEditable = false;
    protected SocratReport      report; 
      
    public SocratReportForm(AuPane pane)
    {
        super(pane);
        resumeForm = false;
        setPrintableTwinName(SocratReportPrintableForm.class.getName());
    }

    /**
     * A report change only triggers relayout and repaint; no view re-reads its data here.
     */
    public void boChanged(BOChangedEvent e)
    {
        revalidate();
        repaint();
    }

    
    public void prepare() throws Exception
    {
        // The item view exists only after this line, so resume before prepare would hit a null
        // view.
        view = new SocratReportView(this, isEditable);
        jScrollPane.setViewportView(view);
        getForm().add(jScrollPane, BorderLayout.CENTER);
        getForm().add(createTitlePane(), BorderLayout.NORTH);
        // Totals
        totals = new SocratReportTotalsView();
        JPanel tot = UiUtils.createScrollGap(totals, AuColor.COLOR_BACK);
        getForm().add(tot, BorderLayout.SOUTH);
        makeToolBar();
    }
    
    
    
    private JPanel createTitlePane()
    {
        title = new SocratReportTitleView(false);
        address = new SocratReportAddressView(false);
        
        JPanel titlePane = new JPanel(new BorderLayout());
        titlePane.setBackground(AuColor.COLOR_BACK);
        titlePane.setForeground(AuColor.COLOR_FORE);
        titlePane.add(createReportNamePane(), BorderLayout.NORTH);
        titlePane.add(title, BorderLayout.CENTER);
        titlePane.add(address, BorderLayout.SOUTH);        
        return titlePane;
    }

    private JPanel createReportNamePane()
    {
        JLabel name = new JLabel("Отчет по собственному складу");
        name.setBackground(AuColor.COLOR_BACK);
        name.setForeground(AuColor.COLOR_FORE);
        name.setFont(new Font("Dialog", Font.BOLD, 12));
        JPanel pname = new JPanel(new FlowLayout(FlowLayout.CENTER));
        pname.setBackground(AuColor.COLOR_BACK);
        pname.setForeground(AuColor.COLOR_FORE);
        pname.add(name);
        return pname;
    }
    
    
    public void resume() throws Exception
    {
        // A missing or non-numeric ReportId makes parseInt throw, so resume fails before anything
        // is bound.
        int reportId = Integer.parseInt(getFormParameter("ReportId"));
        report =
            (SocratReport)getPane().getApplication().getObjectStorage()
                    .get(SocratReport.class.getName(), new OID(Integer.valueOf(reportId)));
        report.addBOListener(this);
        view.setBusinessObject(report);
        title.setBusinessObject(report);
        totals.setBusinessObject(report);
        address.setBusinessObject(report);
        
        // Must follow binding the totals, because binding builds the table that is added to the
        // item view's focus cycle.
        addTotalsToFocusCycle();
        // Only with a reference table does the header move into the scroll pane's column header,
        // where it stays visible while scrolling. The totals table then copies that table's widths
        // and styling.
        if (view.getEtalonTable() != null)
        {
            Component header = view.getTableHeader();
            jScrollPane.setColumnHeaderView(header);
            view.makeSameAppearance(view.getEtalonTable(), totals.getMainTable());
        }
        view.revalidate();
        title.revalidate();
        address.revalidate();
        getForm().revalidate();
    }

    protected void addTotalsToFocusCycle()
    {
        SocratReportView view = getSocratReportView();
        view.addTable(totals.getMainTable());
    }

    protected SocratReportView getSocratReportView()
    {
        return view;
    }

    protected JComponent getTotals()
    {
        return totals;
    }

    public View getMainView() throws Exception
    {
        return view;
    }    
    
    
    protected void makeToolBar() throws Exception {}
    
}
