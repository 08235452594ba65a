/*
 * Shows a list of tabs, each wrapping a component, in a JTabbedPane with the tabs placed on the
 * left. Subclasses fill the list in init, which the constructor calls. setBusinessObject gives
 * each tab component that is a View either the object itself or a child object read through that
 * tab's accessor, then rebuilds the pane with refresh. updateBO and checkControls pass through to
 * those View tabs in list order.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.ObjectAccessor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public abstract class TabbedView extends PanelView {
	/**
	 * One tab's title, its component, the layout of the panel that wraps it, and an optional
	 * accessor that picks the child business object the tab shows.
	 */
	protected class Tab {
		/** заголовок */
		private final String title;
		/** компонент */
		private final JComponent view;
		/** дочерний бизнес-объект */
		private ObjectAccessor accessor;
		/** менеджер компоновки */
		private final LayoutManager layoutManager;
		
		/**
		 * Конструктор 
		 * @param title заголовок
		 * @param view компонент
		 */
		public Tab(String title, JComponent view) {
			this.title = title;
			this.view = view;
			// FlowLayout ignores the BorderLayout.CENTER constraint used in refresh and centers
			// the component at its preferred size.
			this.layoutManager = new FlowLayout(FlowLayout.CENTER);
		}
		
		/** 
		 * Конструктор 
		 * @param title заголовок
		 * @param view компонент
		 * @param layoutManager менеджер компоновки внутри табу
		 * */
		public Tab(String title, JComponent view, LayoutManager layoutManager) {
			this.title = title;
			this.view = view;
			this.layoutManager = layoutManager;
		}
		
		/**
		 * Конструктор 
		 * @param title заголовок
		 * @param view компонент
		 * @param accessor дочерний бизнес-объект
		 */
		public Tab(String title, JComponent view, ObjectAccessor accessor) {
			this(title, view);
			this.accessor = accessor;
		}
		
		/**
		 * получить заголовок
		 * @return заголовок
		 */
		public String getTitle() {
			return title;
		}

		/**
		 * получить представление
		 * @return представление
		 */
		public JComponent getView() {
			return view;
		}

		/**
		 * получить дочерний бизнес-объект
		 * @return дочерний бизнес-объект
		 */
		public ObjectAccessor getObjectAccessor() {
			return accessor;
		}
		
		/** получить менеджер компоновки */
		public LayoutManager getLayoutManager() {
			return layoutManager;
		}
	}
	
	/** табы представления */
	protected List<Tab> tabs = new ArrayList<Tab>();

	/** представляемый бизнес-объект */
	private BusinessObject bo;
	
	/** контейнер */
	protected JTabbedPane tabbedPane;
	
	/** 
	 * Конструктор 
	 */
	public TabbedView() {
		// init runs before any subclass field initializers or constructor body, so subclass fields
		// are still unset while it adds tabs; tabs itself is already created at this point.
		init();
	}
	
	/** инициализация представления */
	protected abstract void init();
	
	public void addTab(String title, JComponent view, ObjectAccessor accessor) {
		addTab(new Tab(title, view, accessor));
	}
	
	public void addTab(String title, JComponent view) {
		addTab(new Tab(title, view));
	}
	
	public void addTab(String title, JComponent view, LayoutManager layoutManager) {
		addTab(new Tab(title, view, layoutManager));
	}
	
	/**
	 * Tabs are only recorded here; they appear on screen the next time refresh runs.
	 */
	public void addTab(Tab tab) {
		tabs.add(tab);
	}
	
	@Override
	public void setBusinessObject(BusinessObject bo) {
		this.bo = bo;
		for (Tab tab : tabs) {
			// Tab components that are not Views are still laid out but receive no business object.
			if (tab.getView() instanceof View) {
				if (tab.getObjectAccessor() != null) {
					// With an accessor, the tab gets the value read from bo; a result that is null
					// or not a BusinessObject throws, even though earlier tabs have already
					// received their objects.
					Object o = tab.getObjectAccessor().getValueQuiet(bo);
					if (o instanceof BusinessObject) {
						((View) tab.getView()).setBusinessObject((BusinessObject) o);
					} else {
						throw new IllegalArgumentException("ObjectAccessor does not return BusinessObject");
					}
				} else {
					((View) tab.getView()).setBusinessObject(bo);
				}
			}
		}
		// The pane is rebuilt after every tab has its object, so tabs added since the last rebuild
		// show up now.
		refresh();
	}
	
	@Override
	public BusinessObject getBusinessObject() {
		return bo;
	}
	
	@Override
	public void refresh() throws RuntimeException {
		// Each call discards the previous JTabbedPane and builds a new one, so the selection
		// always resets to the first tab.
		removeAll();
		setLayout(new BorderLayout());
		setBackground(AuColor.COLOR_BACK);
		setForeground(AuColor.COLOR_FORE);

		tabbedPane = new JTabbedPane();
		tabbedPane.setBackground(AuColor.COLOR_BACK);
		tabbedPane.setForeground(AuColor.COLOR_FORE);
		tabbedPane.setFont( new Font("Arial", Font.BOLD, 14) );
 		tabbedPane.setTabPlacement(JTabbedPane.LEFT);
		
		for (Tab tab : tabs) {
			JPanel pane = new JPanel(tab.getLayoutManager());
			pane.setBackground(AuColor.COLOR_BACK);
			pane.setForeground(AuColor.COLOR_FORE);
			pane.add(tab.getView(), BorderLayout.CENTER);
			tabbedPane.addTab(tab.getTitle(), pane);
			tab.getView().revalidate();
		}
		add(tabbedPane, BorderLayout.CENTER);
		// With no tabs added, setSelectedIndex(0) throws IndexOutOfBoundsException.
		tabbedPane.setSelectedIndex(0);
		revalidate();
	}
	
	@Override
	public void updateBO() throws Exception {
		for (Tab tab : tabs) {
			if (tab.getView() instanceof View) {
				((View) tab.getView()).updateBO();
			}
		}
	}
	
	@Override
	public boolean checkControls() throws Exception {
		boolean result = true;
		for (Tab tab: tabs) {
			if (tab.getView() instanceof View) {
				// Stops at the first View whose check fails, so later tabs are not checked;
				// exceptions thrown by a check propagate to the caller.
				result = result && ((View) tab.getView()).checkControls();
				if (!result) return false;
			}
		}
		return true;
	}
	
}
