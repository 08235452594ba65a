package ceab.aurora.client.ui;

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

/**
 * Класс для отображения табов. Каждая вкладка может содержать простой элемент или отдельный View
 * на другой бизнес-объект
 *
 */

public abstract class TabbedView extends PanelView {

    /**
     * Вкладка внутри табиков.
     * Представляет из себя связку Наименование вкладки -- визуальный элемент.
     * А так же дополнительными (необязательными) полями -- аксессором к полю БО и типом LayoutManager элемента
     */
    protected class Tab{
        private String title;
        private JComponent view;
        private ObjectAccessor accessor;
        private LayoutManager layoutManager;

        public Tab(String title, JComponent view) {
            this.title  = title;
            this.view   = view;
            // It always defaults to a centred FlowLayout. The accessor constructor reuses this, so
            // accessor tabs are centred too.
            layoutManager = new FlowLayout( FlowLayout.CENTER );
        }
        
        public Tab(String title, JComponent view, LayoutManager layoutManager) {
            this.title  = title;
            this.view   = view;
            this.layoutManager = layoutManager;
        }
        
        public Tab(String title, JComponent view, ObjectAccessor accessor) {
            this(title, view);
            this.accessor = accessor;
        }
        /** @return title  Наименование текущей вкладки */
        public String getTitle() {
            return title;
        }
        /** @return View  Визуальный компонент данной вкладки */
        public JComponent getView() {
            return view;
        }
        /** Аксессор к полю БО, может быть null */
        public ObjectAccessor getObjectAccessor() {
            return accessor;
        }
        /** LayoutManager для вкладки */
        public LayoutManager getLayoutManager() {
            return layoutManager;
        }
    }
    
    protected List<Tab> tabs = new ArrayList<Tab>();
    private BusinessObject bo;
    protected JTabbedPane tabbedPane;

    /**
     * Конструктор
     */
    public TabbedView(){
        // init runs from the superclass constructor, before the subclass's field initialisers.
        // Fields that init touches may therefore still be null or zero, although tabs is already
        // set.
        init();
    }
    /** Иницализация. Именно тут и добавляются вкладки см addTab */
    abstract protected void init();

    /**
     * Добавить вкладку
     * @param title    Название
     * @param view    View элемент для отображения
     * @param accessor Аксессор к полю БО.
     */
    public void addTab( String title, JComponent view, ObjectAccessor accessor){
        // The accessor is used to extract the nested business object for the tab's View in
        // setBusinessObject.
        addTab( new Tab(title, view, accessor));
    }
    /**
     * Добавить вкладку
     * Естественно такая вкладка будет статической. Те бизнес-объект будет не тот же что и у
     * данного класса, а тот, который установился в конструкторе вкладки View
     * @param title    Название
     * @param view    View элемент для отображения
     */
    public void addTab( String title, JComponent view ){
        addTab(new Tab(title, view));
    }
    /**
     * Добавить вкладку
     * Естественно такая вкладка будет статической. Те бизнес-объект будет не тот же что и у
     * данного класса, а тот, который установился в конструкторе вкладки View
     * @param title    Название
     * @param view    View элемент для отображения
     * @param layoutManager   Layout View См также Tab
     */
    public void addTab( String title, JComponent view, LayoutManager layoutManager) {
        addTab( new Tab(title, view, layoutManager));
    }
    /**
     * Добавить вкладку
     * Все основные добавления вкладок ведут на этот метод -- именно поэтому tab protected
     * @param tab  Вкладка для отображения
     */
    public void addTab( Tab tab ){
        // Tabs appear in the order they are added. They show only after the next refresh, which
        // rebuilds the whole pane.
        tabs.add( tab );
    }
    @Override
    public void setBusinessObject(BusinessObject bo) {
        // The object is stored before the tabs are updated, so getBusinessObject returns it even
        // if a tab later throws.
        this.bo = bo;
        for (Tab tab : tabs) {
            // Tabs whose component is not a View keep whatever content they were built with.
            if (tab.getView() instanceof View){
                if (tab.getObjectAccessor()!=null){
                    // When an accessor is present it must yield a BusinessObject. A null result
                    // also fails with IllegalArgumentException, which stops the remaining tabs.
                    if (tab.getObjectAccessor().getValueQuiet(bo) instanceof BusinessObject){
                        ((View)tab.getView()).setBusinessObject( 
                                (BusinessObject)tab.getObjectAccessor().getValueQuiet(bo) );
                    }else{
                        throw new IllegalArgumentException("ObjectAccessor does not return BusinessObject");
                    }
                }else{
                    ((View)tab.getView()).setBusinessObject(bo);
                }
            }
        }
        // The whole tab pane is rebuilt after every assignment of a business object.
        refresh();
    }
    @Override
    public BusinessObject getBusinessObject() {
        return bo;
    }
    @Override
    public void refresh() throws RuntimeException {
        // A new JTabbedPane is built on every call. Any external reference to the old tabbedPane
        // goes stale.
        removeAll();
        setLayout(new BorderLayout());
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);

        tabbedPane = new JTabbedPane();
        tabbedPane.setBackground( AuColor.COLOR_BACK );
        tabbedPane.setForeground( AuColor.COLOR_FORE );
        tabbedPane.setFont(new Font("Arial", Font.BOLD, 14));
        tabbedPane.setTabPlacement(JTabbedPane.LEFT);

        for (Tab tab : tabs) {
            JPanel pane = new JPanel( tab.getLayoutManager() );
            pane.setBackground( AuColor.COLOR_BACK );
            pane.setForeground( AuColor.COLOR_FORE );
            // The CENTER constraint has an effect only when the tab's layout is a BorderLayout.
            // With the default FlowLayout it is ignored.
            pane.add( tab.getView(), BorderLayout.CENTER );

            tabbedPane.addTab( tab.getTitle(), pane );
            tab.getView().revalidate();
        }
        add(tabbedPane, BorderLayout.CENTER);
        // Index 0 throws IndexOutOfBoundsException when init added no tabs, so a view with no tabs
        // cannot refresh.
        tabbedPane.setSelectedIndex(0);
        revalidate();
    }
    @Override
    public void updateBO() throws Exception {
        for (Tab tab : tabs) {
            // Views are updated in tab order. The first exception stops the rest.
            if (tab.getView() instanceof View){
                ((View)tab.getView()).updateBO();
            }
        }
    }
    @Override
    public boolean checkControls() throws Exception {
        for (Tab tab : tabs) {
            // Checking stops at the first failing View, so later tabs are not checked.
            if (tab.getView() instanceof View && !((View)tab.getView()).checkControls()){
                return false;
            }
        }
        return true;
    }
}
