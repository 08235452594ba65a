/*
 * Builds titled borders with the title at the leading edge on the top line, set in Arial, bold or
 * plain. The outline is a rounded LineBorder. Each constructor takes a different mix of line
 * colour, line thickness, font size and title colour. Any value not passed defaults to gray, 1
 * pixel, size 11 and AuColor.COLOR_FORE.
 */
package ceab.aurora.client.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class AuTitledBorder extends TitledBorder
{
  public AuTitledBorder(String title, boolean isBold)
  {
    // The true third LineBorder argument rounds the outline's corners.
    super(new LineBorder(Color.gray, 1, true), title,
            TitledBorder.LEADING, TitledBorder.TOP, 
            new Font("Arial", isBold ? Font.BOLD : Font.PLAIN, 11),
            AuColor.COLOR_FORE);
  }

  public AuTitledBorder(String title, Color color, boolean isBold)
  {
    super(new LineBorder(color, 1, true), title,
            TitledBorder.LEADING, TitledBorder.TOP, 
            new Font("Arial", isBold ? Font.BOLD : Font.PLAIN, 11),
            AuColor.COLOR_FORE);
  }

  public AuTitledBorder(String title, Color color, int lineThickness, boolean isBold)
  {
    super(new LineBorder(color, lineThickness, true), title,
            TitledBorder.LEADING, TitledBorder.TOP, 
            new Font("Arial", isBold ? Font.BOLD : Font.PLAIN, 11),
            AuColor.COLOR_FORE);
    
  }
    
  /**
   * Here the Color is the title's colour, not the line's, unlike the (String, Color, boolean)
   * form; the line stays gray.
   */
  public AuTitledBorder(String title, int fontSize, Color titleColor, boolean isBold)
  {
    super(new LineBorder(Color.gray, 1, true), title,
            TitledBorder.LEADING, TitledBorder.TOP, 
            new Font("Arial", isBold ? Font.BOLD : Font.PLAIN, fontSize),
            titleColor);
  }

  public AuTitledBorder(String title, Color color, int fontSize, Color titleColor, boolean isBold)
  {
    super(new LineBorder(color, 1, true), title,
            TitledBorder.LEADING, TitledBorder.TOP, 
            new Font("Arial", isBold ? Font.BOLD : Font.PLAIN, fontSize),
            titleColor);
  }  
}
