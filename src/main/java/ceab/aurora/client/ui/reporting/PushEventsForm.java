/*
 * Shows changes to a distributor's shipping plan: a header grid with distributor, period, days
 * passed and currency, above a PushEventsView table of weekly amounts per product group. prepare
 * stacks both in the top area of the form. resume loads the PushEventList from object storage,
 * re-sorts it by group order, and binds it to the header and the table. When the table allows
 * edits, the form also listens to the list and repaints the table on each change.
 */
package ceab.aurora.client.ui.reporting;

import ceab.aurora.business.reporting.PushEvent;
import ceab.aurora.business.reporting.PushEventList;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PushEventsForm extends AuForm implements BOListener {
	/**
	 * Five rows in one column, each read from a property of the PushEventList bound in resume.
	 */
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
	 * Created with editing on, which makes resume register this form as a listener on the list.
	 */
	protected PushEventsView view = new PushEventsView(true);
	
	public PushEventsForm(AuPane pane) {
		super(pane);
		resumeForm = false;
	}

	/**
	 * Empty here; prepare calls it before building the layout.
	 */
	protected void makeToolBar() throws Exception {
	}
	
	public void prepare()  throws Exception {
		makeToolBar();
		String NAME = "Изменение плана отгрузки";
		JLabel nameLabel = new JLabel(NAME);
		nameLabel.setForeground(AuColor.COLOR_FORE);
		nameLabel.setBackground(AuColor.COLOR_BACK);
		nameLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
		nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		// The label, header and table share one panel placed at NORTH, so the table gets its
		// preferred height instead of filling the form.
		JPanel topPane = new JPanel(new BorderLayout());		
		topPane.setBackground(AuColor.COLOR_BACK);		
		topPane.add(nameLabel, BorderLayout.NORTH);
		topPane.add(headerView, BorderLayout.CENTER);
		topPane.add(view, BorderLayout.SOUTH);
		
		getForm().add(topPane, BorderLayout.NORTH);
	}
	
	public void resume()  throws Exception {
		PushEventList events = (PushEventList) getPane().getApplication().getObjectStorage().
			get(PushEventList.class.getName());
		
		// The list is re-sorted by getGroupOrderNum before it is bound, so the rows appear in that
		// order.
		events.resort(PushEvent.class.getName(), "getGroupOrderNum", 1, false);
		// The form listens only when the view allows edits; boChanged then repaints the table.
		if (view.isEditable()) events.addBOListener(this);
		
		headerView.setBusinessObject(events);
		view.setBusinessObject(events);
	}
	
	public View getMainView() throws Exception {
		return view;
	}

	@Override
	public void boChanged(BOChangedEvent ev) {		
		LoggerContainer.debug("PushEventList to PushEventsForm.boChanged(e)");
		// Only revalidates and repaints the existing table; the columns are not rebuilt here.
		view.getTable().revalidate();
		view.getTable().repaint();
	}
}
