/*
 * A printed line made of leaf components at absolute form coordinates. AuFormPrinter extends its
 * bounds and adds components while analysing, and Page prints it relative to the page's base line.
 */
package compass.aurora.service.print.printer;

import java.awt.Component;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

class ComponentsLine extends Line {
  private List<ComponentInfo> components = 
    new ArrayList<ComponentInfo>();
    //хранилище компонентов, находящихся на одной строке
      
  public ComponentsLine() { }
  
   //Добавляет компоненту и его координаты к очереди
  public void add (Component component, int x, int y) {  
    components.add(new ComponentInfo(component, x ,y));
  }


  public void print(Graphics2D g2d, int baseY) {          
    for (ComponentInfo info : components) {
      info.print(g2d, baseY);   //Вызываем функцию печати для каждого компонента
    }
  }

  /**
   * Moves the line's bounds and every stored component together so they stay aligned.
   */
  public void shiftY (int dy) {
    super.shiftY(dy);
    for (ComponentInfo info : components) {
      info.shiftY(dy);
    }
  }



  protected static class ComponentInfo { 
    private int x, y;
    private Component component;
    
    public ComponentInfo(Component component, int x, int y) {
      this.component = component;
      this.x = x;
      this.y = y;
    }
    
    public void print(Graphics2D g2d, int baseY) {
      int yr = y-baseY;
      // Translates to the component's offset from the page top and back again, so each component
      // starts from the same origin.
      g2d.translate(x, yr);
      component.print(g2d);    //Вызываем функцию печати стандартного компонента
      g2d.translate(-x, -yr);
    }
    
    public void shiftY(int dy) {
      y += dy;
    }    
  }
}
