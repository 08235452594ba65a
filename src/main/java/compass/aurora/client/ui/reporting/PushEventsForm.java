/*
 * Form showing the push events of one client and period: a header grid with client, period,
 * elapsed time and currency above a table of weekly amounts per product group. resume takes the
 * PushEventList from object storage, sorts it by group order and binds both views to it. When the
 * table is editable, the form also listens to the list and repaints the table after each change.
 * prepare builds the layout and must run before anything is shown.
 */
package compass.aurora.client.ui.reporting;

import compass.aurora.business.reporting.PushEvent;
import compass.aurora.business.reporting.PushEventList;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PushEventsForm extends AuForm implements BOListener {
    
    private AuGridView headerView = new AuGridView(5, 1) {
	@Override
	public void init() {
	    descriptor.addColumn("Код клиента", "DistributorCode", false, 200);
	    descriptor.addColumn("Клиент", "DistributorName", false, 200);
	    descriptor.addColumn("Период", "PeriodName", false, 200);
	    descriptor.addColumn("Прошло от периода", "DaysPassedAsString", false, 200);
	    descriptor.addColumn("Валюта", "CurrencySapCode", false, 200);
	    setLabelSize(200);
	}
    };
    /**
     * Built editable, so resume registers the form as a listener on the list.
     */
    protected PushEventsView view = new PushEventsView(true);
    
    public PushEventsForm(AuPane pane) {
	super(pane);
	resumeForm = false;
    }

    /**
     * Empty, so the form has no toolbar buttons unless a subclass overrides it.
     */
    protected void makeToolBar() throws Exception {
    }

    @Override
    public void prepare() throws Exception {
	makeToolBar();
	String NAME = "Изменение плана отгрузки";
	JLabel nameLabel = new JLabel(NAME);
	nameLabel.setForeground(AuColor.COLOR_FORE);
	nameLabel.setBackground(AuColor.COLOR_BACK);
	nameLabel.setFont(new Font("Arial", Font.BOLD, 14));
	nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
	JPanel topPane = new JPanel(new BorderLayout());
	topPane.setBackground(AuColor.COLOR_BACK);
	topPane.add(nameLabel, BorderLayout.NORTH);
	topPane.add(headerView, BorderLayout.CENTER);
	// Everything sits in one panel at the top of the form, with the table below the header grid.
	topPane.add(view, BorderLayout.SOUTH);
	this.getForm().add(topPane, BorderLayout.NORTH);
    }

    @Override
    public void resume() throws Exception {
	PushEventList events = (PushEventList) this.getPane().getApplication().getObjectStorage().get(PushEventList.class.getName());
	// Sorted before binding, so the table rows come out in group order.
	events.resort(PushEvent.class.getName(), "getGroupOrderNum", 1, false);
	if(view.isEditable()){
	    events.addBOListener(this);
	}
	headerView.setBusinessObject(events);
	view.setBusinessObject(events);
    }

    @Override
    public View getMainView() throws Exception {
	return view;
    }

    @Override
    public void boChanged(BOChangedEvent ev) {
	// Revalidating and repainting makes the table redraw its cells, so edited values show without
	// binding the list again.
	LoggerContainer.debug("PushEventList to PushEventsForm.boChanged(e)");
	view.getTable().revalidate();
	view.getTable().repaint();
    }
}
