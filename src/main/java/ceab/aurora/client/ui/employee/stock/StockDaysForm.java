/*
 * Builds the stock days screen: a header with the list's interval and refresh time, a split grid
 * of two StockDaysView instances sharing one data source, and a color legend. prepare creates the
 * toolbar, the views, the scroll panes and the layout. resume needs those views: it takes the
 * StockDayList from the application's object storage and sorts it by distributor SAP code and
 * report date. It then wraps the list in a new ComplexReportBulk and gives that same bulk to both
 * views, so their rows line up. Scroll listeners keep the two vertical positions equal, and focus
 * listeners leave a selection on the focused side only.
 */
package ceab.aurora.client.ui.employee.stock;

import ceab.aurora.business.stock.StockDay;
import ceab.aurora.business.stock.StockDayList;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.employee.stock.actions.EmployeeStockActions;
import ceab.aurora.client.ui.employee.stock.print.StockDaysPrintableForm;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.Scrollable;

public class StockDaysForm extends AuForm
{
	private StockDaysView rowView;
	private StockDaysView view;

	/**
	 * Reads the interval and refresh datetime through the StockDayList accessors; its business
	 * object is set in resume.
	 */
	private AuGridView topHeaderView = new AuGridView(2, 1)
	{
		@Override
		public void init()
		{
			getDescriptor().addColumn(new AuTableColumn("Информация за",
				StockDayList.Interval_OA));
			getDescriptor().addColumn(new AuTableColumn("Время обновления",
				StockDayList.RefreshDatetime_OA));

			this.setLabelSize(200);
		}
	};

	private JScrollPane scrollPane = new JScrollPane();
	private JScrollPane rowViewScrollPane;
	private JScrollPane viewScrollPane;
		
	/**
	 * The background colors go both to the right view and to the legend, so editing a field
	 * changes cells and legend together; the editable foregrounds are not in the legend.
	 */
	private Color stockReportBackground = Color.cyan;
	private Color editableStockReportBackground = Color.red;
	private Color editableStockReportForeground = Color.white;
	private Color socratReportBackground = Color.decode("#A4F097");
	private Color editableSocratReportBackground = Color.yellow;
	private Color editableSocratReportForeground = Color.black;
	private Color emptyBackground = Color.lightGray;


	public StockDaysForm(AuPane pane)
	{
		super(pane, "Отчетность Дистрибьюторов по Складам");
		resumeForm = false;

		setPrintableTwinName(StockDaysPrintableForm.class.getName());
	}

	@Override
	public void prepare() throws Exception
	{
		// вверху формы
		createToolBarButton(SystemActions.BACK);
		createToolBarButton(EmployeeStockActions.REFRESH_STOCK_REPORT_LIST);
		createToolBarButton(EmployeeStockActions.DELETE_STOCK_DAY);
		createToolBarButton(EmployeeStockActions.DELETE_REPORT);
		createToolBarButton(EmployeeStockActions.UNLOCK_REPORT);
		createToolBarButton(EmployeeStockActions.VIEW_REPORT);
		createToolBarButton(SystemActions.PRINT);

		rowView = new StockDaysView(this, 2, false, false); 
		view = new StockDaysView(this, 3, false, false);


		rowViewScrollPane = new JScrollPane(rowView);
		// The left pane has no vertical bar of its own and moves only through the synchronizer.
		// Both panes keep a horizontal bar, so their viewports lose the same height and their rows
		// stay level.
		rowViewScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		rowViewScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		rowViewScrollPane.setBorder(null);

		view.setStockReportBackground(stockReportBackground);
		view.setEditableStockReportBackground(editableStockReportBackground);
		view.setEditableStockReportForeground(editableStockReportForeground);
		view.setSocratReportBackground(socratReportBackground);
		view.setEditableSocratReportBackground(editableSocratReportBackground);
		view.setEditableSocratReportForeground(editableSocratReportForeground);
		view.setEmptyBackground(emptyBackground);

		viewScrollPane = new JScrollPane(view);
		viewScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		viewScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		viewScrollPane.setBorder(null);

		JScrollBar sb1 = rowViewScrollPane.getVerticalScrollBar();
		JScrollBar sb2 = viewScrollPane.getVerticalScrollBar();
		// Each listener copies its value onto the other bar. The echo back sets an unchanged
		// value, which a Swing range model does not fire, so the pair does not loop.
		sb1.addAdjustmentListener(new ScrollSynchronizer(sb2));
		sb2.addAdjustmentListener(new ScrollSynchronizer(sb1));


		// The split pane tracks the outer viewport's width and height, so it fills scrollPane and
		// the inner panes do the scrolling.
		ScrollableSplitPane panel = new ScrollableSplitPane();
		panel.setLeftComponent(rowViewScrollPane);
		panel.setRightComponent(viewScrollPane);

		scrollPane.setViewportView(panel);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);


		JPanel panetop = new JPanel(new BorderLayout());
		panetop.setBackground(AuColor.COLOR_BACK);
		panetop.setForeground(AuColor.COLOR_FORE);
		panetop.add(topHeaderView, BorderLayout.CENTER);

		getForm().add(panetop, BorderLayout.NORTH);
		getForm().add(scrollPane, BorderLayout.CENTER);
		getForm().add(getLegendPanel(), BorderLayout.SOUTH);
	}

	@Override
	public void resume() throws Exception
	{
		// resume expects the list to be in object storage under its class name before it runs.
		StockDayList list = (StockDayList) 
			getPane().getApplication().getObjectStorage().get(StockDayList.class.getName());

		// сортировка по кодам Дистрибьюторов и Дням
		list.resort(StockDay.DistributorSapCode_OA,
			StockDay.ReportDate_OA,
			true);

		// A new bulk is built on each resume. Sorting first keeps each distributor's days
		// adjacent, which the bulk's separator rows depend on.
		ComplexReportBulk report = new ComplexReportBulk(list);

		rowView.setBusinessObject(report);
		view.setBusinessObject(report);
		topHeaderView.setBusinessObject(list);

		// Headers sit in each scroll pane's column header, so they follow horizontal scrolling but
		// stay put when rows scroll vertically.
		rowViewScrollPane.setColumnHeaderView(rowView.getTitleTableHeader());
		viewScrollPane.setColumnHeaderView(view.getTitleTableHeader());

		// Puts the right pane back at its left edge after each reload.
		viewScrollPane.getHorizontalScrollBar().setValue(0);

		
		// Focusing any right table clears the selection in every left table, and the next loop
		// does the reverse, so the side without focus shows no selection.
		for (int i = 0; i < view.getAllTables().size(); i++)
		{
			view.getAllTables().get(i).addFocusListener(new FocusListener()
				{
					@Override
					public void focusGained(FocusEvent e)
					{
						for (int i = 0; i < rowView.getAllTables().size(); i++)
							rowView.getAllTables().get(i).clearSelection();
					}
					@Override
					public void focusLost(FocusEvent e)
					{
					}
				});
		}

		for (int i = 0; i < rowView.getAllTables().size(); i++)
		{
			rowView.getAllTables().get(i).addFocusListener(new FocusListener()
				{
					@Override
					public void focusGained(FocusEvent e)
					{
						for (int i = 0; i < view.getAllTables().size(); i++)
							view.getAllTables().get(i).clearSelection();
					}
					@Override
					public void focusLost(FocusEvent e)
					{
					}
				});
		}

	}

	@Override
	public View getMainView() throws Exception
	{
		return view;
	}


	private JPanel getLegendPanel()
	{
		// Three rows of two cells: "no report" with a blank cell beside it, then the stock and
		// Socrat report colors, then their editable variants.
		JPanel panel = new JPanel(new GridLayout(3, 2));

		panel.setBackground(AuColor.COLOR_BACK);
		panel.setForeground(AuColor.COLOR_FORE);

		panel.add(getLegendItemPanel(emptyBackground, " - нет отчета"));
		panel.add(new JLabel());

		panel.add(getLegendItemPanel(stockReportBackground,
			" - Отчет о движении товара"));
		panel.add(getLegendItemPanel(socratReportBackground,
			" - Отчет по собственному складу"));

		panel.add(getLegendItemPanel(editableStockReportBackground,
			" - редактируемый Отчет о движении товара"));
		panel.add(getLegendItemPanel(editableSocratReportBackground,
			" - редактируемый Отчет по собственному складу"));

		return panel;
	}

	private JPanel getLegendItemPanel(Color color, String text)
	{
		JPanel panel = new JPanel(new BorderLayout());

		panel.setBackground(AuColor.COLOR_BACK);
		panel.setForeground(AuColor.COLOR_FORE);

		JPanel swatch = new JPanel();

		// A 20 by 10 swatch with a black border sits to the left of its caption.
		swatch.setPreferredSize(new Dimension(20, 10));
		swatch.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		swatch.setBackground(color);

		JLabel label = new JLabel(text);
		label.setBackground(AuColor.COLOR_BACK);
		label.setForeground(AuColor.COLOR_FORE);

		panel.add(swatch, BorderLayout.WEST);
		panel.add(label, BorderLayout.CENTER);

		return panel;
	}

	/**
	 * Copies the value of whichever bar it listens to onto the bar it holds.
	 */
	private class ScrollSynchronizer implements AdjustmentListener
	{
		// Этот класс-слушатель обеспечивает синхронизированную 
		// прокрутку у двух панелей таблиц

		private JScrollBar sb;

		public ScrollSynchronizer(JScrollBar sb)
		{
			this.sb=sb;
		}
		@Override
		public void adjustmentValueChanged(AdjustmentEvent event)
		{
			sb.setValue(event.getValue());
		}
	}

	private class ScrollableSplitPane extends JSplitPane implements Scrollable
	{
		public ScrollableSplitPane()
		{
			super(JSplitPane.HORIZONTAL_SPLIT);
			// The left pane starts 250 pixels wide, with a 2 pixel divider.
			setDividerLocation(250);
			setDividerSize(2);
		}
		
		@Override
		public Dimension getPreferredScrollableViewportSize()
		{
			return super.getPreferredSize();
		}
			
		@Override
		public int getScrollableBlockIncrement(
			Rectangle visibleRect, int orientation, int direction)
		{
			// Increments are 1 pixel; with both tracking flags true the outer pane has nothing to
			// scroll.
			return 1;
		}
			
		@Override
		public boolean getScrollableTracksViewportHeight()
		{
			return true;
		}
			
		@Override
		public boolean getScrollableTracksViewportWidth()
		{
			return true;
		}
			
		@Override
		public int getScrollableUnitIncrement(
			Rectangle visibleRect, int orientation, int direction)
		{
			return 1;
		}
	}
}
