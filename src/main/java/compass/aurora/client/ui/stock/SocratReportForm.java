/*
 * Base form that shows one Socrat report. It has a bold caption, title and address grids at the
 * top, the item table in a scroll pane, and a totals row at the bottom. prepare builds these parts
 * once and then calls makeToolBar for subclasses to fill. resume loads the report named by the
 * ReportId form parameter, binds it to all four views, and registers the form as a listener so
 * report changes trigger revalidate and repaint. resume also matches the totals table's look to
 * the item table's.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.business.stock.SocratReport;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.stock.print.SocratReportPrintableForm;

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

public abstract  class SocratReportForm extends AuForm implements BOListener{

    protected AuGridView title = null;
    protected AuGridView address = null;
    protected SocratReportTotalsView totals = null;
    protected JScrollPane jScrollPane = new JScrollPane();
    protected SocratReportView view;
    /**
     * Read only in prepare when the view is built, so a subclass must set it before prepare for it
     * to take effect.
     */
    protected boolean isEditable = false;
    protected SocratReport report;
    
    public SocratReportForm(AuPane pane) {
        super(pane);
        resumeForm = false;
        setPrintableTwinName(SocratReportPrintableForm.class.getName());
    }

    @Override
    public void boChanged(BOChangedEvent e) {
        revalidate();
        repaint();
    }

    @Override
    public void prepare() throws Exception {        
        // The views are created here rather than in the constructor, and resume relies on them
        // existing.
        view = new SocratReportView(this,isEditable);
        jScrollPane.setViewportView(view);
        getForm().add(jScrollPane, BorderLayout.CENTER);
        getForm().add(createTitlePane(), BorderLayout.NORTH);
        totals = new SocratReportTotalsView();
        JPanel tot = UiUtils.createScrollGap(totals, AuColor.COLOR_BACK);

        getForm().add(tot, BorderLayout.SOUTH);
        makeToolBar();
    }

    private JPanel createTitlePane() {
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

    
    private JPanel createReportNamePane(){
        JLabel name = new JLabel("Отчет по собственному складу");
        name.setBackground(AuColor.COLOR_BACK);
        name.setForeground(AuColor.COLOR_FORE);
        name.setFont(new Font("Dialog",Font.BOLD,12));
        JPanel pname = new JPanel(new FlowLayout(FlowLayout.CENTER));
        pname.setBackground(AuColor.COLOR_BACK);
        pname.setForeground(AuColor.COLOR_FORE);
        pname.add(name);
        return pname;
    }

    @Override
    public void resume() throws Exception {        
        // A missing or non-numeric ReportId makes parseInt throw NumberFormatException before
        // anything is loaded.
        int reportId = Integer.parseInt(getFormParameter("ReportId"));
        report = (SocratReport) getPane().getApplication().getObjectStorage().get(SocratReport.class.getName(), new OID(Integer.valueOf(reportId)));
        report.addBOListener(this);

        view.setBusinessObject(report);
        title.setBusinessObject(report);
        totals.setBusinessObject(report);
        address.setBusinessObject(report);


        addTotalsToFocusCycle();

        // Only when the view has an etalon table is its header moved into the scroll pane's column
        // header and its widths and styling copied onto the totals table.
        if (view.getEtalonTable() != null) {
            Component header = view.getTableHeader();
            jScrollPane.setColumnHeaderView(header);
            view.makeSameAppearance(view.getEtalonTable(), totals.getMainTable());
        }


        view.revalidate();
        title.revalidate();
        address.revalidate();
        getForm().revalidate();
    }

    /**
     * Relies on totals having been filled in resume, since getMainTable is null until the first
     * successful refresh.
     */
    protected void addTotalsToFocusCycle() {
        SocratReportView view = getSocratReportView();
        view.addTable(totals.getMainTable());

    }

    protected SocratReportView getSocratReportView() {
        return view;
    }

    protected JComponent getTotals() {
        return totals;
    }

    @Override
    public View getMainView() throws Exception {
        return view;
    }

    /**
     * Empty here. prepare calls it last, after all panels are in place.
     */
    protected void makeToolBar() throws Exception{

    }
}
