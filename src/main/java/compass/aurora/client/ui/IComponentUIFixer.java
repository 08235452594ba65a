package compass.aurora.client.ui;

import java.awt.Color;
import java.awt.Font;

/**
 * Интерфейс для визуальных компонентов, которые нуждаются
 * в задании различных параметров интерфейса
 */
public interface IComponentUIFixer {
   
    public Color getForeColor();
    
    public void setForeColor(Color foreColor);

    public Color getBackColor();
    
    public void setBackColor(Color backColor);

    public Font getRendererFont();
    
    public void setRendererFont(Font rendererFont);
    
    /**
     * Tells callers whether the colours and font above should be applied at all.
     */
    public boolean isFixStyle();
}
